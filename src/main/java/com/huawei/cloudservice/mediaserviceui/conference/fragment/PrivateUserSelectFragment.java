/*
 * Shows a dialog for picking the target of a private chat: either one conference user or an "all
 * people" row that clears the target. loadUserList chooses a candidate source based on the
 * viewer's own status in ConferenceDataManager. Each source drops the viewer's own entry, keeps
 * one entry per combined id, and sorts through compareUsers. The adapter is then refreshed with
 * submitList. Typing in the search box switches the list to searchAttendees results, and clearing
 * it restores the full list. The chosen target goes to the PrivateChatView that initView fetches
 * from the manager. EventBus registration and DismissSettingEvent handling match the
 * message-setting dialog.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.ConfUserUtils;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.constant.DismissSettingEvent;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectionUtil;
import unnamed.ToastUtil;
import unnamed.PrivateChatView;
import unnamed.StringResourceIds;
import unnamed.SimpleTextWatcher;
import unnamed.DataBindingUtil;
import unnamed.ConferenceDataManager;
import unnamed.SearchBarBinding;
import unnamed.LayoutRes;
import unnamed.PrivateSelectAdapter;
import unnamed.DismissableDialog;

public class PrivateUserSelectFragment extends BaseDialogFragment implements DismissableDialog {
    public static final String TAG = PrivateUserSelectFragment.class.getSimpleName();
    public final ConferenceDataManager conferenceManager = ConferenceDataManager.getInstance();
    public SearchBarBinding binding;
    public RelativeLayout allPeopleLayout;
    public TextView clearButton;
    public EditText searchInput;
    public RecyclerView userListView;
    public PrivateSelectAdapter userAdapter;

    /**
     * Replaced, never edited in place, by loadUserList; the adapter gets the new list only when a
     * caller passes it to submitList.
     */
    public List<ConfUserInfo> userList = new ArrayList<>();
    /**
     * Stays null until initView fetches it, and updateAllPeopleVisibility and both click handlers
     * read it, so they must not run before that assignment.
     */
    public PrivateChatView privateUserCallback;
    public ImageView checkIcon;

    private void onAllPeopleClick(View view) {
        // A null target is how this dialog expresses the "all people" choice.
        privateUserCallback.setPrivateInfo(null);
        dismiss();
    }

    private void onUserItemClick(View view, int position, ConfUserInfo info) {
        // A user refused by isPrivateChatAllowed triggers a toast, and the dialog stays open so
        // another user can be picked.
        if (!conferenceManager.isPrivateChatAllowed(info)) {
            ToastUtil.showToastResBottom(getContext(), StringResourceIds.wise_can_not_private);
            return;
        }

        privateUserCallback.setPrivateInfo(info);
        privateUserCallback.getPrivateRtmUserId();
        dismiss();
    }

    public final void updateAllPeopleVisibility() {
        // The all-people row is hidden only when isWebinarShareOnly is true and the viewer is not
        // presenting or co-host; in every other case it is shown and its check icon is set.
        if (conferenceManager.isWebinarShareOnly() && !conferenceManager.isPresentingOrCoHost()) {
            allPeopleLayout.setVisibility(View.GONE);
        } else {
            allPeopleLayout.setVisibility(View.VISIBLE);
            // The match is on text, so the icon shows only if the callback's current name equals
            // the localized all_people string exactly.
            if (TextUtils.equals(privateUserCallback.getPrivateName(),getString(StringResourceIds.all_people))){
                checkIcon.setVisibility(View.VISIBLE);
            }else {
                checkIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The row visibility is updated first, then the list is rebuilt from the manager, and only
     * then does the adapter receive the new list.
     */
    public final void refreshUserList() {
        updateAllPeopleVisibility();
        loadUserList();
        userAdapter.submitList(userList);
    }

    public final void loadUserList() {
        // Order matters: a presenter or co-host gets the wider list even if the other flags are
        // also true; an audience member always gets the narrower getCoHostUsers list.
        if (conferenceManager.isPresentingOrCoHost()) {
            userList = getChatableUsers();
        } else if (conferenceManager.isSelfAudience()) {
            userList = getCoHostUsers();
        } else if (conferenceManager.isLiveWebinar()) {
            userList = getChatableUsers();
        } else {
            userList = getCoHostUsers();
        }
    }

    /**
     * Ties on confUserSortCompare fall through to three steps: role 4 before other roles, then
     * entries sharing a userId by ascending joinIndex, then display names by locale collation. For
     * example, joinIndex 3 against 5 gives -2, so the entry that joined earlier comes first.
     */
    public final int compareUsers(Collator collator, String selfId, String chairmanId, ConfUserInfo info1, ConfUserInfo info2) {
        int result = ConfUserUtils.confUserSortCompare(info1.getCombinedId(), info2.getCombinedId(), selfId, chairmanId);
        if (result == 0) {
            // Users with role 4 are placed ahead of the others
            if (info1.getRole() == 4 && info2.getRole() != 4) {
                return -1;
            } else if (info1.getRole() != 4 && info2.getRole() == 4) {
                return 1;
            } else {
                if (TextUtils.equals(info1.getUserId(), info2.getUserId())) {
                    return info1.getJoinIndex() - info2.getJoinIndex();
                } else {
                    return collator.compare(info1.getDisplayName(), info2.getDisplayName());
                }
            }
        }
        return result;
    }

    @Override
    public void initView(View view) {
        userListView = binding.searchResultShow;
        searchInput = binding.SearchInput;
        clearButton = binding.searchTxt;
        allPeopleLayout = binding.options;
        checkIcon = binding.clearIcon;
        allPeopleLayout.setOnClickListener(this::onAllPeopleClick);
        binding.searchXButton.setOnClickListener(this::onCloseClick);
        setupListeners();
        loadUserList();
        privateUserCallback = conferenceManager.getMessageView();
        userAdapter = new PrivateSelectAdapter(userList);
        userListView.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener((v, position, info) -> onUserItemClick(v, position, info));
        updateAllPeopleVisibility();
    }

    public final void resetSearch() {
        clearButton.setVisibility(View.GONE);
        searchInput.getText().clear();
        binding.superTittle.setVisibility(View.GONE);
        hideKeyboard();
        refreshUserList();
        updateAllPeopleVisibility();
    }

    /**
     * Keeps only roles 0, 4 and 1, excluding the viewer; a null or empty user list gives an empty
     * mutable list without sorting.
     */
    public final List<ConfUserInfo> getChatableUsers() {
        List<ConfUserInfo> allUsers = conferenceManager.getAllUsers();
        List<ConfUserInfo> filteredUsers = new ArrayList<>();

        if (null == allUsers || allUsers.isEmpty()) {
            return filteredUsers;
        }

        for (ConfUserInfo user : allUsers) {
            if (TextUtils.equals(user.getCombinedId(), conferenceManager.getSelfCombinedId())) {
                continue;
            }
            if (user.getRole() == 0) {
                filteredUsers.add(user);
            } else if (user.getRole() == 4) {
                filteredUsers.add(user);
            } else if (user.getRole() == 1) {
                filteredUsers.add(user);
            }
        }
        return sortUsers(filteredUsers);
    }

    /**
     * Narrower than getChatableUsers: only roles 1 and 4 are kept, excluding the viewer.
     */
    public final List<ConfUserInfo> getCoHostUsers() {
        List<ConfUserInfo> allUsers = conferenceManager.getAllUsers();
        List<ConfUserInfo> filteredUsers = new ArrayList<>();

        if (null == allUsers || allUsers.isEmpty()) {
            return filteredUsers;
        }

        for (ConfUserInfo user : allUsers) {
            if (TextUtils.equals(user.getCombinedId(), conferenceManager.getSelfCombinedId())) {
                continue;
            }


            if (user.getRole() == 1) {
                filteredUsers.add(user);
            } else if (user.getRole() == 4) {
                filteredUsers.add(user);
            }
        }
        return sortUsers(filteredUsers);
    }

    public List<ConfUserInfo> sortUsers(List<ConfUserInfo> users) {
        // Keying by combined id keeps one entry per id, with later duplicates replacing earlier
        // ones. A TreeMap with natural ordering throws on a null key, so every user needs a
        // non-null combined id.
        Map<String, ConfUserInfo> userMap = new TreeMap<>();
        for (ConfUserInfo user : users) {
            userMap.put(user.getCombinedId(), user);
        }

        // A collator for the default locale makes name ties follow that locale's alphabetical
        // rules, not raw char codes.
        Collator collator = Collator.getInstance(Locale.getDefault());
        String chairmanId = conferenceManager.getChairmanCombinedId();
        String selfId = conferenceManager.getSelfCombinedId();
        List<ConfUserInfo> sortedList = new ArrayList<>(userMap.values());
        Collections.sort(sortedList, (u1, u2) -> compareUsers(collator, selfId, chairmanId, u1, u2));
        return sortedList;
    }

    public final List<ConfUserInfo> searchUsers(String keyword) {
        // Follows the same branches as loadUserList, except that a presenter or co-host searches
        // every other user regardless of role.
        List<ConfUserInfo> users = conferenceManager.isPresentingOrCoHost() ? sortUsers(getOtherUsers())
                : conferenceManager.isSelfAudience() ? getCoHostUsers()
                : conferenceManager.isLiveWebinar() ? getChatableUsers() : getCoHostUsers();
        return searchAttendees(keyword, users);
    }

    public final List<ConfUserInfo> getOtherUsers() {
        List<ConfUserInfo> allUsers = conferenceManager.getAllUsers();
        if (null == allUsers || allUsers.isEmpty()) {
            return new ArrayList<>();
        }

        String selfId = conferenceManager.getSelfCombinedId();
        // Removes only the first entry matching the viewer and then stops. The removal goes
        // through the iterator of the list that getAllUsers returned, and that same list is
        // returned.
        for (Iterator<ConfUserInfo> iter = allUsers.iterator(); iter.hasNext(); ) {
            ConfUserInfo user = iter.next();
            if (TextUtils.equals(user.getCombinedId(), selfId)) {
                iter.remove();
                break;
            }
        }
        return allUsers;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_private_user_select, container, false);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The search is reset before unregistering, so clearing the text and its watcher-driven
        // refresh run while the dialog is still subscribed, and the next opening starts from the
        // full list.
        resetSearch();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void setupListeners() {
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                Logger.d(TAG, "afterTextChanged:" + text);
                // Whitespace-only input counts as empty and restores the full list; non-blank
                // input is searched untrimmed, unlike release(), which searches the trimmed text.
                if (text.trim().length() > 0) {
                    performSearch(text);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                   refreshUserList();
                   binding.superTittle.setVisibility(View.GONE);
                }
            }
        });

        clearButton.setOnClickListener(this::onClearClick);
        searchInput.setOnClickListener(this::onSearchClick);
    }

    private void onClearClick(View view) {
        resetSearch();
    }

    @Override
    public void release() {
        updateAllPeopleVisibility();
        String query = searchInput.getText().toString().trim();
        // A non-blank query is re-run only while the field is selected; otherwise the full list is
        // rebuilt from the manager.
        if (searchInput.isSelected() && query.length() > 0) {
            performSearch(query);
        } else {
            loadUserList();
            userAdapter.submitList(userList);
        }
    }

    private void onSearchClick(View view) {
        showKeyboard();
    }

    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchInput, 0);
    }

    public final void performSearch(String query) {
        // Search results never include the all-people row, and superTittle is shown only when
        // nothing matched.
        allPeopleLayout.setVisibility(View.GONE);
        List<ConfUserInfo> results = searchUsers(query);
        userAdapter.submitList(results);
        binding.superTittle.setVisibility(CollectionUtil.isEmpty(results) ? View.VISIBLE : View.GONE);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissFragment(DismissSettingEvent event){
        dismiss();
    }

}

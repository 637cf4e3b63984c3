/*
 * Shows a searchable dialog of the users returned by getHostAndCoHostUsers, and tapping a user who
 * is not already chairman passes that user to InMeetingMediator.transferChairman. Each search or
 * reset asks ConferenceDataManager again, so the list follows the current users rather than the
 * ones seen at initView. The text watcher filters on non-blank input through searchAttendees and
 * restores the full list when the text becomes blank.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;

import unnamed.InMeetingMediator;
import unnamed.ConferenceUserListAdapter;
import unnamed.ListPanelBinding;
import unnamed.SimpleTextWatcher;
import unnamed.DataBindingUtil;
import unnamed.ConferenceDataManager;
import unnamed.LayoutRes;
import unnamed.SetHostDialogController;

public class SearchSetHostFragment extends BaseDialogFragment implements SetHostDialogController {
    /**
     * Assigned in onViewCreated; attachView and item clicks read it, so they rely on onViewCreated
     * having already run.
     */
    public InMeetingMediator hostManager;
    public TextView clearButton;
    public EditText searchInput;
    public RecyclerView recyclerView;
    public ListPanelBinding binding;
    public ConferenceUserListAdapter hostAdapter;

    private void onHostItemClick(View view, int position, ConfUserInfo info) {
        // Tapping the current chairman is logged and ignored, so no transfer is requested.
        if (info.isChairman()) {
            Logger.e("SearchSetHostFragment", "set Chairman is chairman");
            return;
        }
        hostManager.transferChairman(info);
    }

    @Override
    public void attachView(View view) {
        hideKeyboard();
        // Hides the keyboard first, then tells the conference UI view to set its set-host dialog
        // state to false.
        hostManager.getConfUiView().showSetHostDialog(false);
    }

    @Override
    public void initView(View view) {
        recyclerView = binding.contactRv;
        searchInput = binding.searchEdittext;
        clearButton = binding.memSearchCancel;
        setupListeners();

        // The adapter starts with the users present at this moment; later updates go through
        // submitList.
        hostAdapter = new ConferenceUserListAdapter(ConferenceDataManager.getInstance().getHostAndCoHostUsers());
        recyclerView.setAdapter(hostAdapter);
        hostAdapter.setItemClickListener((view1, position, info) -> onHostItemClick(view1, position, info));
    }

    public final void clearSearch() {
        clearButton.setVisibility(View.GONE);
        // Clearing the text fires the watcher's blank branch, which also restores the full host
        // list.
        searchInput.getText().clear();
        hideKeyboard();
    }

    public final List<ConfUserInfo> getSearchResults(String query) {
        return searchAttendees(query, ConferenceDataManager.getInstance().getHostAndCoHostUsers());
    }

    public  void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void setupListeners() {
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                Logger.d("SearchSetHostFragment", "afterTextChanged:" + text);
                // Blank or whitespace-only text hides the clear button and shows every host and
                // co-host again.
                if (text.trim().length() > 0) {
                    searchHosts(text);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                    showAllHosts();
                }
            }
        });

        clearButton.setOnClickListener(this::onClearClick);
        searchInput.setOnClickListener(this::onSearchClick);
    }

    private void onClearClick(View view) {
        clearSearch();
    }

    private void onSearchClick(View view) {
        showKeyboard();
    }

    public  void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchInput, 0);
    }

    public final void searchHosts(String query) {
        List<ConfUserInfo> results = getSearchResults(query);
        // The same adapter is set again before each submitList, in both this method and
        // showAllHosts.
        recyclerView.setAdapter(hostAdapter);
        hostAdapter.submitList(results);
    }

    public final void showAllHosts() {
        List<ConfUserInfo> hosts = ConferenceDataManager.getInstance().getHostAndCoHostUsers();
        recyclerView.setAdapter(hostAdapter);
        hostAdapter.submitList(hosts);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.uconf_framgent_search_set_host, container, false);
        // Passes the fragment itself to the layout's binding so the layout's expressions can refer
        // to it.
        binding.setModel(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hostManager = InMeetingMediator.getInstance();
    }
}

/*
 * Shows the conference participant list with a search box, an operation area, a bottom toolbar
 * built from ConfMenuItem entries, and a count title that combines online and waiting-room
 * attendees. The presenter is created in onCreate, told about onCreate, onCreateView and
 * onDestroy, and set to null in onDestroy; click and list callbacks check it before forwarding, so
 * calls after destroy are ignored. Views exist only after onCreateView, and most helpers skip
 * their work while those fields are still null. View clicks and list item clicks go through UiHook
 * with an AspectJ join point and then reach the static body methods. Rename and confirm dialogs
 * share one EditDialogBuilder field, and the previous builder is dismissed before a new one
 * replaces it.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import org.greenrobot.eventbus.Subscribe;
import unnamed.UiHook;
import org.aspectj.runtime.reflect.Factory;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.view.component.StickyHeadersLinearLayoutManager;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActivityRouter;
import unnamed.PopWindowBuilder;
import unnamed.MainThreadExecutor;
import unnamed.MuteAllToolbarItem;
import unnamed.NickNameUtil;
import unnamed.EditDialog;
import unnamed.EditDialogBuilder;
import unnamed.ParticipantAdapter;
import unnamed.BookResult;
import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AppContextHolder;
import unnamed.AudienceLogSource;
import unnamed.ConfMenuHandler;
import unnamed.ConfUI;
import unnamed.HeadPortraitPath;
import unnamed.ConfMenuItem;
import unnamed.AnalyticsReporter;
import unnamed.DialogButtonConfig;
import unnamed.ToastBuilder;
import unnamed.ConfAttendeeView;
import unnamed.ConfUiConfig;
import org.aspectj.runtime.internal.Conversions;

/**
 * Participant list page that serves as the view for AudienceLogSource. The button callbacks post
 * their work to the main thread, so they can be called from any thread. Direct setters such as
 * onCountChanged and showSpeakers do not post.
 */
public class GuestFragment extends ParticipantBaseFragment
        implements ConfAttendeeView, View.OnClickListener, ParticipantAdapter.ParticipantListener {
    /**
     * Static part for the execution of onClick(View), made once in initJoinPoints and used for
     * each JoinPoint built in onClick.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Static part for participant item clicks; its signature string records the method as
     * onItemClicked with an AttendeeInfo and a boolean, and onParticipantSelected uses it for each
     * JoinPoint it builds.
     */
    public static JoinPoint.StaticPart onItemClickedJoinPoint;

    /**
     * Log tag used by every HCLog call in this class.
     */
    public static final String TAG = GuestFragment.class.getSimpleName();

    /**
     * Inflated only once, in onCreateView; while it is non-null, later onCreateView calls return
     * it without building anything again. It is also the anchor for the waiting-room popup.
     */
    public View rootView;

    /**
     * Toolbar row whose TextView children are made from ConfMenuItem entries in onCreateView and
     * looked up by id in the set*Visibility helpers; null until onCreateView.
     */
    public LinearLayout bottomArea;

    /**
     * Operation area shown or hidden by onCountChanged.
     */
    public View operArea;

    /**
     * Empty-result view toggled by onListEmptyChanged; it is separate from the conf_empty_view
     * handed to searchLayout.
     */
    public View emptyView;

    public RecyclerView recyclerView;

    public SearchLayout searchLayout;

    /**
     * Created in onCreateView with this fragment as its listener; filterParticipants dereferences
     * it without a null check.
     */
    public ParticipantAdapter adapter;

    /**
     * Set in onCreate through initPresenter and cleared in onDestroy; a null value makes clicks
     * and list callbacks do nothing.
     */
    public AudienceLogSource presenter;

    /**
     * Removed from recyclerView in onDestroy.
     */
    public RecyclerView.OnScrollListener scrollListener;

    /**
     * Chooses whether searchLayout is VISIBLE or GONE when the view is first built.
     */
    public boolean showSearch;

    /**
     * Count of attendees in CONF_ATTENDEE_STATE_IN_CONF from the latest updateParticipantList;
     * added to waitingRoomCount for the title.
     */
    public int onlineCount;

    /**
     * Size of the latest list given to showAttendeeList, or 0 when that list was null.
     */
    public int waitingRoomCount;

    /**
     * The single edit dialog builder; showRenameDialog and isEditDialogBuilderInited both dismiss
     * the old one before replacing it.
     */
    public EditDialogBuilder editDialog;

    static {
        // Builds the join point static parts when the class loads, before any instance can handle
        // a click.
        initJoinPoints();
    }

    /**
     * The no-argument path leaves the search box hidden.
     */
    public GuestFragment() {
        showSearch = false;
        HCLog.info(TAG,  " new GuestFragment ");
    }

    /**
     * When Android recreates the fragment it uses the no-argument constructor, so a showSearch
     * given here is not restored and falls back to false.
     */
    @SuppressLint("ValidFragment")
    public GuestFragment(boolean showSearch) {
        this.showSearch = showSearch;
        HCLog.info(TAG,  " new GuestFragment ");
    }

    /**
     * Registers both static parts with the AspectJ Factory under the source name
     * GuestFragment.java and the declaring class GuestFragment; the trailing numbers are passed
     * through as given.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("GuestFragment.java", GuestFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.GuestFragment",
                        "android.view.View", "v", "", "void"), 672);
        onItemClickedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.view.fragment.GuestFragment",
                        "com.huawei.hwmsdk.model.result.AttendeeInfo:boolean", "item:isInWaitingRoom", "", "void"), 703);
    }

    @Override
    public void promptInput(String title, String hint, final DialogButtonConfig.ButtonClickListener confirmListener) {
        // The lambda has three arguments, so it calls the private showConfirmDialog overload,
        // which builds an edit dialog on the main thread.
        MainThreadExecutor.getInstance().post(() -> showConfirmDialog(title, hint, confirmListener));
    }

    @Override
    public void showConfirmDialog(String userUuid, String nickName, String password, boolean isNeedAutoJoin,
                                  DialogButtonConfig.ButtonClickListener cancelListener) {
        // This public overload does not open the edit dialog; it posts requestVerify, which asks
        // the dialog factory for a count dialog.
        MainThreadExecutor.getInstance().post(() -> requestVerify(userUuid, nickName, password, isNeedAutoJoin,
                cancelListener));
    }

    @Override
    public void onAdmitAttendee(AttendeeInfo attendeeInfo) {
        // Admits only when both the presenter and the attendee are present, but the admit event is
        // reported in either case.
        if (presenter != null && attendeeInfo != null) {
            presenter.allowWaitingEnter(attendeeInfo.getUserId(), false);
        }
        AnalyticsReporter.getInstance().reportEvent("Participant", "admit", (JSONObject) null);
    }

    @Override
    public void onCallAttendee(AttendeeInfo attendeeInfo) {
        // attendeeInfo is passed on unchecked, so a null attendee reaches the presenter.
        if (presenter != null) {
            presenter.onCallClick(attendeeInfo);
        }
    }

    @Override
    public void onHangUpAttendee(AttendeeInfo attendeeInfo) {
        if (presenter != null) {
            presenter.onHangupClick(attendeeInfo);
        }
    }

    @Override
    public void onAttendeeDetailRequest(AttendeeInfo attendeeInfo) {
        // Forwards to the presenter's onRemoveClick.
        if (presenter != null) {
            presenter.onRemoveClick(attendeeInfo);
        }
    }

    @Override
    public void setMicState(boolean activated) {
        // Posts an update to the activated state of the mute-all button.
        MainThreadExecutor.getInstance().post(() -> setMuteAllActivated(activated));
    }

    @Override
    public void onHandStatusChanged(int visibility) {
        // Maps this callback to the hands-up button's visibility.
        MainThreadExecutor.getInstance().post(() -> setHandsUpVisibility(visibility));
    }

    @Override
    public void onPageChanged(int visibility) {
        // Maps this callback to the apply-chair button's visibility.
        MainThreadExecutor.getInstance().post(() -> setApplyChairVisibility(visibility));
    }

    @Override
    public void showToast(String text) {
        // The text is not shown as a toast; it becomes the apply-chair button's label.
        MainThreadExecutor.getInstance().post(() -> setApplyChairText(text));
    }

    @Override
    public void onRoleChanged(int visibility) {
        // Maps this callback to the mute-all button's visibility.
        MainThreadExecutor.getInstance().post(() -> setMuteAllVisibility(visibility));
    }

    @Override
    public void onVolumeChanged(int visibility) {
        // Maps this callback to the unmute-all button's visibility.
        MainThreadExecutor.getInstance().post(() -> setUnmuteAllVisibility(visibility));
    }

    @Override
    public void onLayoutChanged(int visibility) {
        // Maps this callback to the hands-down button's visibility.
        MainThreadExecutor.getInstance().post(() -> setHandsDownVisibility(visibility));
    }

    @Override
    public void onSpeakerChanged(int visibility) {
        // Maps this callback to the more button's visibility.
        MainThreadExecutor.getInstance().post(() -> setMoreBtnVisibility(visibility));
    }

    @Override
    public void onCountChanged(int visibility) {
        // Does nothing before onCreateView, when operArea is still null.
        if (operArea != null) {
            operArea.setVisibility(visibility);
        }
    }

    @Override
    public List<Integer> getDisabledMenuIds() {
        // Five fixed menu ids; Arrays.asList returns a fixed-size list, so callers cannot add or
        // remove entries.
        return Arrays.asList(R.id.hwmconf_participant_item_mute_unmute, R.id.hwmconf_inmeeting_video_btn,
                R.id.hwmconf_inmeeting_hands_up_toast, R.id.hwmconf_participant_item_watch,
                R.id.hwmconf_participant_item_broadcast);
    }

    @Override
    public List<Integer> getHiddenMenuIds() {
        // Twelve fixed menu ids to hide, returned as a fixed-size list.
        return Arrays.asList(R.id.hwmconf_menu_rename, R.id.hwmconf_participant_item_local_record,
                R.id.hwmconf_menu_set_attendee, R.id.hwmconf_participant_release_host,
                R.id.hwmconf_participant_item_set_chair, R.id.hwmconf_participant_item_set_cohost,
                R.id.hwmconf_participant_item_redial, R.id.hwmconf_participant_item_call_other_numbers,
                R.id.hwmconf_menu_attendee_profile, R.id.hwmconf_participant_allow_unmute_self,
                R.id.hwmconf_participant_lock_meeting, R.id.hwmconf_participant_item_report);
    }

    @Override
    public void updateAttendeeList(List<AttendeeInfo> theAttendees) {
        // The list must not be null, because updateParticipantList iterates it without a check.
        MainThreadExecutor.getInstance().post(() -> updateParticipantList(theAttendees));
    }

    public void filterParticipants(String filterName) {
        // Sets the in-conference-only flag again before each filter run, so each search covers
        // only the attendees given by showAttendeeList through setInConfAttendees.
        ParticipantAdapter.AttendeeFilter filter = adapter.getFilter();
        filter.setInConferenceOnly(true);
        // Filters with the whole current search text; typing "an" filters by "an", not by the last
        // character.
        filter.filter(filterName);
    }

    @Override
    public void showAttendeeList(List<AttendeeInfo> attendeeInfoList) {
        // A null list is treated as empty, so waitingRoomCount becomes 0 and the adapter gets an
        // empty list.
        if (attendeeInfoList == null) {
            HCLog.info(TAG,  "updateAttendeeInWaitingRoom attendeeInfoList == null");
            attendeeInfoList = new ArrayList<>();
        }
        waitingRoomCount = attendeeInfoList.size();
        // With 5 online and 2 waiting, the title is formatted with 7; only a ParticipantActivity
        // host gets its title updated.
        if (getActivity() instanceof ParticipantActivity) {
            ((ParticipantActivity) getActivity()).setActivityTitle(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_participant_num_only_online), onlineCount + waitingRoomCount));
        }
        if(adapter != null){
            // Skipped before onCreateView, but waitingRoomCount is still updated and is used by
            // the next title update.
            adapter.setInConfAttendees(attendeeInfoList);
        }
    }
    @Override
    public void showSpeakers(List<ConfSpeaker> speakers) {
        if(adapter != null){
            // Speakers go straight to the adapter without posting; before onCreateView they are
            // dropped.
            adapter.updateSpeakers(speakers);
        }
    }
    @Override
    public void onListEmptyChanged(boolean visible) {
        if (emptyView != null) {
            // true gives VISIBLE and false gives GONE, so a hidden empty view takes no space.
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showAdmitAllDialog() {
        // Cancel dismisses and reports admit_all_cancel; confirm goes to onAdmitAllConfirmed,
        // which dismisses before admitting.
        showDoubleConfirm(AppContextHolder.getContext().getString(R.string.hwmconf_waiting_room_admit_all_guests_in_waiting_room_to_meeting),
                AppContextHolder.getContext().getString(R.string.hwmconf_waiting_room_no), (dialog, button, index) -> {
                    dialog.dismiss();
                    AnalyticsReporter.getInstance().reportEvent("Participant", "admit_all_cancel", (JSONObject) null);
                }, AppContextHolder.getContext().getString(R.string.hwmconf_waiting_room_admit_dialog_yes),
                (dialog, button, index) -> onAdmitAllConfirmed(dialog, button, index));
        // Reported whenever the dialog is requested, even when showDoubleConfirm shows nothing
        // because the host is not a ConfBaseActivity.
        AnalyticsReporter.getInstance().reportEvent("Participant", "admit_all", (JSONObject) null);
    }

    @Override
    public void showProgress(String message, int duration, int gravity) {
        // Shown as a toast on the application context with zero offset, so it does not depend on
        // the fragment's activity; duration and gravity are passed through.
        ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext()).setText(message).
                setOffset(0).setDurationType(duration).setGravity(gravity).show();
    }

    @Override
    public void setRecordingState(boolean isMeetingMode) {
        // Hands isMeetingMode to whichever of the two participant hosts this fragment is in; any
        // other host ignores the call.
        if (getActivity() instanceof ParticipantActivity) {
            ((ParticipantActivity) getActivity()).returnToConf(isMeetingMode);
        } else if (getActivity() instanceof WebinarParticipantActivity) {
            ((WebinarParticipantActivity) getActivity()).returnToMeeting(isMeetingMode);
        }
    }

    public void showWaitingRoomMenu() {
        // The popup is shown only while the activity is alive, has one item for removing all
        // guests, and is anchored at the bottom of rootView.
        if (getActivity() != null && !getActivity().isFinishing()) {
            PopWindowItem item = new PopWindowItem(getActivity(),
                    AppContextHolder.getContext().getString(R.string.hwmconf_waiting_room_remove_all));
            item.setTextColor(R.color.hwmconf_color_normal_seven);
            List<PopWindowItem> items = new ArrayList<>();
            items.add(item);
            new PopWindowBuilder(getActivity()).setItems(items).setOnItemClickListener((item1, position) -> {
                onWaitingMoreItemClicked(item1, position);
            }).setWidth(-1).setHeight(-1)
                    .setOutsideTouchable(true)
                    .setTitle(AppContextHolder.getContext().getString(R.string.hwmconf_more)).setShowTitle(true).setShowCancel(true)
                    .showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
        // Reported even when the activity is gone and no menu was shown.
        AnalyticsReporter.getInstance().reportEvent("Participant", "waiting_list_more", (JSONObject) null);
    }

    private void onWaitingMoreItemClicked(PopWindowItem item, int position) {
        // Position 0 is the only item in the menu; any other position is ignored.
        switch (position) {
            case 0:
                showRemoveAllDialog();
                break;
            default:
                break;
        }
    }

    public final void showRemoveAllDialog() {
        // Without a presenter no dialog is shown, but the remove_all event is still reported.
        if (presenter != null) {
            showDoubleConfirm(AppContextHolder.getContext().getString(R.string.hwmconf_waiting_room_remove_all_guests_from_waiting_room),
                    AppContextHolder.getContext().getString(R.string.hwmconf_waiting_room_no),
                    (dialog, button, index) -> {
                        dialog.dismiss();
                        AnalyticsReporter.getInstance().reportEvent("Participant", "remove_all_cancel", (JSONObject) null);
                    },
                    AppContextHolder.getContext().getString(R.string.hwmconf_waiting_room_remove_all_dialog_yes),
                    (dialog, button, index) -> onRemoveAllConfirmed(dialog, button, index));
        }
        AnalyticsReporter.getInstance().reportEvent("Participant", "remove_all", (JSONObject) null);
    }

    private void onAdmitAllConfirmed(Dialog dialog, Button button, int index) {
        // Dismisses first, so the dialog closes even when the presenter has already been released.
        dialog.dismiss();
        if (presenter != null) {
            presenter.allowAllWaitingEnter();
        }
        AnalyticsReporter.getInstance().reportEvent("Participant", "admit_all_confirm", (JSONObject) null);
    }

    private void onRemoveAllConfirmed(Dialog dialog, Button button, int index) {
        // Dismisses first; the remove-all request is sent only while the presenter exists, and the
        // confirm event is reported in either case.
        dialog.dismiss();
        if (presenter != null) {
            presenter.removeAllFromWaitingRoom();
        }
        AnalyticsReporter.getInstance().reportEvent("Participant", "remove_all_confirm", (JSONObject) null);
    }

    public void initPresenter() {
        HCLog.info(TAG, " setPresenter ");
        // Called from onCreate; the presenter gets this fragment as its view.
        this.presenter = new AudienceLogSource(this);
    }

    @Override
    public void onStatusUpdated(int visibility) {
        // Hides or shows the whole toolbar row without touching individual buttons.
        MainThreadExecutor.getInstance().post(() -> setBottomAreaVisibility(visibility));
    }

    @Override
    public void showInputDialog(String title, String msg, DialogButtonConfig.ButtonClickListener listener) {
        // Delegates to the host's showDialog; a host that is not a ConfBaseActivity shows nothing.
        if (getActivity() instanceof ConfBaseActivity) {
            ((ConfBaseActivity) getActivity()).showDialog(title, msg, listener);
        }
    }

    @Override
    public void showDoubleConfirm(String title, String cancelText,
                                    DialogButtonConfig.ButtonClickListener cancelListener,
                                    String confirmText,
                                    final DialogButtonConfig.ButtonClickListener confirmListener) {
        // Delegates to the host's two-button dialog; a host that is not a ConfBaseActivity shows
        // nothing and no listener runs.
        if (getActivity() instanceof ConfBaseActivity) {
            ((ConfBaseActivity) getActivity()).showTwoButtonDialog(title, cancelText, cancelListener, confirmText, confirmListener);
        }
    }

    @Override
    public void showPermissionDialog(final DialogButtonConfig.ButtonClickListener listener, boolean showCheck, String name, boolean showHistory) {
        // The arguments are reordered for showRenameDialog, which takes name last.
        MainThreadExecutor.getInstance().post(() -> showRenameDialog(listener, showCheck, showHistory, name));
    }

    private void showRenameDialog(DialogButtonConfig.ButtonClickListener listener, boolean showCheck, boolean showHistory,
                                  String name) {
        if (getActivity() == null) {
            return;
        }
        // Dismisses any earlier edit dialog so a new rename request never stacks a second one on
        // top.
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }
        editDialog = new EditDialogBuilder(getActivity());
        // Input is limited to 64 characters. Cancel uses RenameCancelListener, and confirm wraps
        // the caller's listener in RenameConfirmListener; both restore the system UI before their
        // own work.
        editDialog.setInputMaxLength(64)
                .setHint(AppContextHolder.getContext().getString(R.string.hwmconf_change_nick_name_hint_new_name))
                .addButton(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        R.style.hwmconf_ClBtnTransBgGrayTxt, R.id.hwmconf_participant_item_rename_cancel,
                        new RenameCancelListener(this))
                .addButton(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str), -1,
                        R.id.hwmconf_participant_item_rename_confirm, new RenameConfirmListener(this, listener));
        // In landscape the system UI is changed with false and the title is hidden on the built
        // dialog; the rename buttons later call updateSystemUi with true.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LayoutUtil.updateSystemUi(getActivity(), false);
            editDialog.build().setTitleVisibility(View.GONE);
        } else {
            editDialog.setTitle(AppContextHolder.getContext().getString(R.string.hwmconf_joinconf_your_new_nickname))
                    .setTitleGravity(Gravity.CENTER).setTitleColor(R.color.hwmconf_dialog_title_gray)
                    .setTitleSize(R.dimen.hwmconf_sp_20);
        }
        HCLog.info(TAG, "isIsEnableSaveAnonymousNickName:" + ConfUI.isEnableSaveAnonymousNickName()
                + "; showCheck:" + showCheck);
        // The save checkbox appears only when the caller asks for it and saving anonymous
        // nicknames is enabled; it starts unchecked.
        if (showCheck && ConfUI.isEnableSaveAnonymousNickName()) {
            editDialog.setCheckBox(AppContextHolder.getContext().getString(R.string.hwmconf_change_nick_name_save), false);
        }
        if (showHistory) {
            // showCheck selects both the history source and the list a deleted name is removed from.
            // Anonymous names go with true and regular names go with false.
            List list = showCheck ? NickNameUtil.getAnonymousNickNameList() : NickNameUtil.getNickNameList();
            editDialog.setSuggestions(list, nickName -> NickNameUtil.deleteNickNameRecord(nickName, showCheck));
        }
        // A null or empty name leaves the field empty so the hint shows.
        if (!TextUtils.isEmpty(name)) {
            editDialog.setInputText(name);
        }
        editDialog.show();
    }

    private void requestVerify(String userUuid, String nickName, String password, boolean isNeedAutoJoin,
                               DialogButtonConfig.ButtonClickListener cancelListener) {
        // Nothing happens once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        ConfUI.getInstance();
        // The count dialog gets the caller's values, a full-width layout and the current activity.
        ConfUI.getDialogFactory().createCountDialog(userUuid, nickName, password,
                width, isNeedAutoJoin, null,
                    cancelListener,
                    getActivity());
    }

    private void showConfirmDialog(String title, String hint, final DialogButtonConfig.ButtonClickListener confirmListener) {
        // A true result means the activity is gone or finishing; otherwise editDialog now holds a
        // fresh builder.
        if (isEditDialogBuilderInited()) {
            return;
        }
        // Cancel only dismisses the dialog. Confirm leaves closing to its listener, and a tap
        // outside also closes the dialog.
        editDialog.setTitle(title).setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_20)
                .setTitleGravity(Gravity.CENTER_HORIZONTAL).setTitlePadding(0, 0, 0, 0)
                .setHint(hint).setCancelable(true)
                .setCanceledOnTouchOutside(true).addButton(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        R.style.hwmconf_ClBtnTransBgGrayTxt,R.id.hwmconf_participant_apply_chair_cancel,
                        (dialog, button, index) -> {
                    ((EditDialog) dialog).dismiss();
                })
                .addButton(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                        -1, R.id.hwmconf_participant_apply_chair_confirm, confirmListener).setKeepOpen(true).setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Label setter reached from showToast; the button is looked up by id inside bottomArea each
     * time.
     */
    private void setApplyChairText(String text) {
        if (bottomArea != null) {
            TextView applyBtn = bottomArea.findViewById(R.id.hwmconf_participant_apply_chair);
            if (applyBtn != null) {
                applyBtn.setText(text);
            }
        }
    }

    /**
     * Each visibility helper calls adjustBottomMargins after a change, so the first visible button
     * stays flush left.
     */
    private void setApplyChairVisibility(int visibility) {
        if (bottomArea != null) {
            TextView applyBtn = bottomArea.findViewById(R.id.hwmconf_participant_apply_chair);
            if (applyBtn != null) {
                applyBtn.setVisibility(visibility);
                adjustBottomMargins();
            }
        }
    }

    /**
     * Only the activated state changes, so margins are left as they are.
     */
    private void setMuteAllActivated(boolean isAllMuted) {
        if (bottomArea != null) {
            TextView muteAll = bottomArea.findViewById(R.id.hwmconf_participant_mute_all);
            if (muteAll != null) {
                muteAll.setActivated(isAllMuted);
            }
        }
    }

    private void setUnmuteAllVisibility(int visibility) {
        if (bottomArea != null) {
            TextView unmuteAll = bottomArea.findViewById(R.id.hwmconf_participant_unmute_all);
            if (unmuteAll != null) {
                unmuteAll.setVisibility(visibility);
                adjustBottomMargins();
            }
        }
    }

    private void setMuteAllVisibility(int visibility) {
        if (bottomArea != null) {
            TextView muteAll = bottomArea.findViewById(R.id.hwmconf_participant_mute_all);
            if (muteAll != null) {
                muteAll.setVisibility(visibility);
                adjustBottomMargins();
            }
        }
    }

    private void setMoreBtnVisibility(int visibility) {
        if (bottomArea != null) {
            TextView moreBtn = bottomArea.findViewById(R.id.hwmconf_participant_more_btn);
            if (moreBtn != null) {
                moreBtn.setVisibility(visibility);
                adjustBottomMargins();
            }
        }
    }

    private void setHandsUpVisibility(int visibility) {
        if (bottomArea != null) {
            TextView handsUp = bottomArea.findViewById(R.id.hwmconf_participant_bottom_hands_up);
            if (handsUp != null) {
                handsUp.setVisibility(visibility);
                adjustBottomMargins();
            }
        }
    }

    private void setHandsDownVisibility(int visibility) {
        if (bottomArea != null) {
            TextView handsDown = bottomArea.findViewById(R.id.hwmconf_participant_bottom_hands_down);
            if (handsDown != null) {
                handsDown.setVisibility(visibility);
                adjustBottomMargins();
            }
        }
    }

    /**
     * Toggles the whole row; its children keep their own visibility.
     */
    private void setBottomAreaVisibility(int visibility) {
        if (bottomArea != null) {
            bottomArea.setVisibility(visibility);
        }
    }

    private void updateParticipantList(List<AttendeeInfo> theAttendees) {
        // Counts again from zero on each update; with 3 attendees of which 2 are in the
        // conference, onlineCount becomes 2.
        onlineCount = 0;
        for( AttendeeInfo attendeeInfo : theAttendees){
            if(attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF){
                onlineCount++;
            }
        }
        // Uses the waitingRoomCount from the latest showAttendeeList, so the title always adds
        // both counts.
        if (getActivity() instanceof ParticipantActivity) {
            ((ParticipantActivity) getActivity()).setActivityTitle(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_participant_num_only_online), onlineCount + waitingRoomCount));
        }
        if (adapter != null) {
            // A new empty list is passed as the second list on every update.
            adapter.setAttendeeLists(theAttendees, new ArrayList<>());
        }
    }

    // Every visible button but the first gets a left margin.
    public final void adjustBottomMargins() {
        // Works only while the row is VISIBLE, and skips hidden and non-TextView children, which
        // do not count as first. With children A gone, B and C visible, B gets a left margin of 0
        // and C 32dp, and both get 11dp at top and bottom. The params must be
        // LinearLayout.LayoutParams, as onCreateView adds them.
        if (bottomArea.getVisibility() == View.VISIBLE) {
            boolean isFirstText = true;
            for (int i = 0; i < bottomArea.getChildCount(); i++) {
                View child = bottomArea.getChildAt(i);
                if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams markParams = (LinearLayout.LayoutParams) child.getLayoutParams();

                    int leftMargin = isFirstText ? 0 : LayoutUtil.dpToPx(AppContextHolder.getAppContext(), 32);
                    int topMargin = LayoutUtil.dpToPx(AppContextHolder.getAppContext(), 11);

                    markParams.setMargins(leftMargin, topMargin, 0, LayoutUtil.dpToPx(AppContextHolder.getAppContext(), 11));


                    isFirstText = false;
                }
            }
        }
    }

    // Returns true when no dialog builder could be made because the activity is gone.
    public final boolean isEditDialogBuilderInited() {
        if ((getActivity() == null) || getActivity().isFinishing()) {
            HCLog.error(TAG, " isEditDialogBuilderInited getActivity is null or finishing");
            return true;
        }
        // Reached only while the activity is alive; the old dialog is dismissed before the new
        // builder takes the field, and false tells the caller to go on.
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }

        editDialog = new EditDialogBuilder(getActivity());
        return false;
    }

    @Override
    public void onAttendeeRemoved(AttendeeInfo item) {
        // Navigates with the conf message route, then sets an alpha enter animation and no exit
        // animation on the current activity.
        ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=confmsg");
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.hwmconf_enter_alpha,0);
        }
    }

    // The click body runs through the aspect advice.
    @Override
    public void onClick(View v) {
        // Throwables from the advice are rethrown unchanged through sneakyThrow, checked ones
        // included, without wrapping.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            aspect.invokeWithLog(new ViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does nothing once the presenter has been released. Fixed button ids go straight to the
     * presenter. Any other view counts as a toolbar item, and it is dispatched only when its tag
     * is a ConfMenuItem and a handler is registered.
     */
    public static final void onClickBody(GuestFragment fragment, View v, JoinPoint joinPoint) {
        // Reads the field once, so every branch uses the same presenter.
        AudienceLogSource localPresenter = fragment.presenter;
        if (localPresenter == null) {
            return;
        }
        int id = v.getId();

        // Fixed toolbar ids go to the matching presenter action; these ids come from the
        // ConfMenuItem ids set in onCreateView.
        if (id == R.id.hwmconf_participant_mute_all) {
            localPresenter.onMuteAllClick();
        } else if (id == R.id.hwmconf_participant_unmute_all) {
            localPresenter.onCancelMuteAllClick();
        } else if (id == R.id.hwmconf_participant_bottom_hands_up) {
            localPresenter.onRaiseHandClick();
        } else if (id == R.id.hwmconf_participant_more_btn) {
            localPresenter.onClickBottomMore(v);
        } else if (id == R.id.hwmconf_participant_apply_chair) {
            localPresenter.handleRequestChairman();
        } else if (id == R.id.hwmconf_participant_bottom_hands_down) {
            localPresenter.onLowerHandClick();
        } else {
            // The meeting info is read before the handler and the tag are checked.
            BookResult meetingInfoWrapper = BookResult.fromMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());

            ConfMenuHandler callback = ConfUI.getConfMenuHandler();

            if (callback != null && v.getTag() != null && (v.getTag() instanceof ConfMenuItem)) {
                callback.onToolbarItemClick((ConfMenuItem) v.getTag(), meetingInfoWrapper);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: super first, then the presenter is created, then it receives its own
        // onCreate.
        HCLog.info(TAG, " enter onCreate " + this);
        super.onCreate(savedInstanceState);
        initPresenter();
        AudienceLogSource localPresenter = presenter;
        if (localPresenter != null) {
            localPresenter.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        HCLog.info(TAG, " start onDestroy " + this);
        // The presenter gets onDestroy before the field is cleared, so later callbacks find null
        // and return.
        super.onDestroy();
        AudienceLogSource localPresenter = presenter;
        if (localPresenter != null) {
            localPresenter.onDestroy();
            presenter = null;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreateView " + this);
        // The whole build and the presenter's onCreateView run only for the first view of this
        // instance; later calls reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hwmconf_fragment_guest_layout, container, false);
            recyclerView = rootView.findViewById(R.id.conf_participant_list);
            searchLayout = rootView.findViewById(R.id.conf_participant_search_layout);
            emptyView = rootView.findViewById(R.id.hwmconf_search_result_empty);
            searchLayout.setVisibility(showSearch ? View.VISIBLE : View.GONE);
            if (recyclerView != null) {
                // The list view's id matches none of the fixed ids, so its clicks reach the
                // toolbar branch and are dispatched only if its tag is a ConfMenuItem.
                recyclerView.setOnClickListener(this);
            }
            searchLayout.setEmptyView(rootView.findViewById(R.id.conf_empty_view));
            // Each text change filters with the whole current text; the other two callbacks do
            // nothing.
            searchLayout.addSearchTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    filterParticipants(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            if (recyclerView != null) {
                // Sticky-header layout with a fixed size, so content changes do not resize the
                // RecyclerView.
                recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getActivity()));
                recyclerView.setHasFixedSize(true);
                // Zero add and move durations make updates appear at once; change animations are
                // turned off so a rebound row does not cross-fade.
                if (recyclerView.getItemAnimator() != null) {
                    recyclerView.getItemAnimator().setAddDuration(0L);
                    recyclerView.getItemAnimator().setMoveDuration(0L);
                }
                // The cast requires the animator to be a SimpleItemAnimator.
                if (recyclerView.getItemAnimator() != null) {
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
            }

            adapter = new ParticipantAdapter(this);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }

            operArea = rootView.findViewById(R.id.conf_participant_oper_area);

            bottomArea = rootView.findViewById(R.id.conf_participant_bottom_area);
            // Toolbar items come from the UI strategy, given the kicked list from the user info
            // provider; null or empty hides the row.
            List<ConfMenuItem> toolbarItems = ConfUiStrategyFactory.getStrategy().restoreParticipants(ConfUI.getUserInfoProvider().getKickedList());
            if (toolbarItems == null || toolbarItems.size() == 0) {
                bottomArea.setVisibility(View.GONE);
                bottomArea.setPadding(0, 0, 0, 0);
            } else {
                bottomArea.setVisibility(View.VISIBLE);
                // Old children are removed so that only the buttons made from toolbarItems remain.
                bottomArea.removeAllViews();
                bottomArea.setPadding(0, 0, 0, 0);
                for (ConfMenuItem item : toolbarItems) {
                    // Each button gets the item's id and the item as its tag, so onClickBody can
                    // route it by either. It starts GONE until a presenter callback shows it, and
                    // it is sized 84 by 28dp.
                    TextView menuView = (TextView) inflater.inflate(R.layout.hwmconf_participant_toolbar_menu, null);
                    menuView.setText(item.getTextRes());
                    menuView.setId(item.getId());
                    menuView.setOnClickListener(this);
                    menuView.setTag(item);
                    menuView.setVisibility(View.GONE);
                    LinearLayout.LayoutParams smsParams = new LinearLayout.LayoutParams(LayoutUtil.dpToPx(AppContextHolder.getAppContext(), 84), LayoutUtil.dpToPx(AppContextHolder.getAppContext(), 28));
                    bottomArea.addView(menuView, smsParams);
                    if (item instanceof MuteAllToolbarItem) {
                        // The mute-all button starts with its activated state matching whether the
                        // conference is all muted.
                        menuView.setActivated(NativeSDK.getConfStateApi().getConfIsAllMuted());
                    }
                }
                // All buttons are still GONE here, so no margins change until a visibility helper
                // runs it again.
                adjustBottomMargins();
            }
            AudienceLogSource localPresenter = presenter;
            if (localPresenter != null) {
                localPresenter.onCreateView();
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        HCLog.info(TAG,  "guestFragment resume, clear record");
        if (adapter != null) {
            // Each resume clears the adapter's pending avatars.
            adapter.clearPendingAvatars();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause sets share-only back to false in ConfUiConfig.
        ConfUiConfig.getInstance().setShareOnly(false);
    }

    // The item click body runs through the aspect advice.
    @Override
    public void onParticipantSelected(AttendeeInfo item, boolean isInWaitingRoom) {
        try {
            // Boxes the flag for the join point and the closure arguments; exceptions are rethrown
            // unchanged.
            JoinPoint joinPoint = Factory.makeJP(onItemClickedJoinPoint, this, this, item,
                    Conversions.booleanObject(isInWaitingRoom));
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, item, Conversions.booleanObject(isInWaitingRoom), joinPoint};
            aspect.invokeWithLog(new ItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void onItemClickedBody(GuestFragment fragment, AttendeeInfo item, boolean isInWaitingRoom,
                                               JoinPoint joinPoint) {
        AudienceLogSource localPresenter = fragment.presenter;
        // Clicks after the presenter is released are ignored.
        if (localPresenter != null) {
            localPresenter.onParticipantItemClick(item, isInWaitingRoom);
        }
    }

    /**
     * Factory that passes showSearch to the constructor and logs the new instance.
     */
    public static GuestFragment newInstance(boolean showSearch) {
        GuestFragment fragment = new GuestFragment(showSearch);
        HCLog.info(TAG,  " newInstance GuestFragment " + fragment);
        return fragment;
    }

    /**
     * Runs on the main thread for each HeadPortraitPath event from an EventBus this fragment is
     * registered with; the event's content is not read and the whole list is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitPath event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as it is; the RuntimeException
     * return type lets callers write throw sneakyThrow(thrown).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

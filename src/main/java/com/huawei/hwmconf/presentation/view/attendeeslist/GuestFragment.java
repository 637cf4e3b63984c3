/*
 * Drives a participant-list page that hides many management menu items, disables others and shows
 * bottom buttons and dialogs for nicknames, chair requests and waiting-room admit or remove-all.
 * Clicks and row selections pass through UiHook with an AspectJ join point, and the static body
 * methods forward them to AudienceLogSource. AudienceLogSource answers through the
 * ConfAttendeeView callbacks here. Most callbacks post a task to ConfMessageDispatcher that
 * changes the visibility, activated flag or text of one view inside bottomArea. The presenter is
 * created lazily by getDataController and released in onDestroy, so each presenter call is guarded
 * by a null check.
 */
package com.huawei.hwmconf.presentation.view.attendeeslist;

import unnamed.UiHook;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityRouter;
import unnamed.AppContextHolder;
import unnamed.AnalyticsReporter;
import unnamed.AudienceLogSource;
import unnamed.AvatarLoader;
import unnamed.ConfAttendeeView;
import unnamed.ConfViewBase;
import unnamed.ConfUiConfig;
import unnamed.EditDialogBuilder;
import unnamed.DialogButtonConfig;
import unnamed.EmptyPagerListener;
import unnamed.ConfMessageDispatcher;
import unnamed.EditDialog;
import org.aspectj.lang.JoinPoint;
import unnamed.HeadPortraitPath;
import unnamed.BookResult;
import unnamed.ConfMenuItem;
import unnamed.NickNameUtil;
import org.aspectj.runtime.internal.Conversions;
import unnamed.ParticipantAdapter;
import unnamed.ParticipantListPresenter;
import unnamed.ToastBuilder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabPagerView;
import org.aspectj.runtime.reflect.Factory;

public class GuestFragment extends BaseAttendeeFragment implements ConfAttendeeView,
                                                                   ParticipantAdapter.ParticipantListener {
    /**
     * Static join-point descriptions for onClick and onParticipantSelected, built by
     * initStaticParts in the static initializer before any instance handles a click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public static JoinPoint.StaticPart onItemClickedStaticPart;

    /**
     * Fixed EmptyPagerListener returned by getPresenter; the data controller is audienceLogSource,
     * not this.
     */
    public final TabPagerView presenter = new EmptyPagerListener();

    /**
     * Created on demand by getAttendeeAdapter; read it through that method to avoid a null.
     */
    public ParticipantAdapter participantAdapter;

    /**
     * Holds the current edit dialog; initEditDialog and showNickNameDialog dismiss the previous
     * builder before making a new one, so an old dialog does not stay open behind the new one.
     */
    public EditDialogBuilder dialogBuilder;

    static {
        initStaticParts();
    }

    public String getLogTag() {
        return "GuestFragment";
    }

    /**
     * Created by the first getDataController call and set back to null in onDestroy; every use
     * checks for null first.
     */
    public AudienceLogSource audienceLogSource;

    /**
     * Builds the adapter once, passing this fragment as its
     * ParticipantAdapter.ParticipantListener.
     */
    @Override
    public ParticipantAdapter getAttendeeAdapter() {
        if (participantAdapter == null) {
            participantAdapter = new ParticipantAdapter(this);
        }
        return participantAdapter;
    }

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing entries throws
     * UnsupportedOperationException.
     */
    @Override
    public List<Integer> getHiddenMenuIds() {
        return Arrays.asList(R.id.hwmconf_menu_rename,
                R.id.hwmconf_participant_item_local_record,
                R.id.hwmconf_menu_set_attendee,
                R.id.hwmconf_participant_release_host,
                R.id.hwmconf_participant_item_set_chair,
                R.id.hwmconf_participant_item_set_cohost,
                R.id.hwmconf_participant_item_redial,
                R.id.hwmconf_participant_item_call_other_numbers,
                R.id.hwmconf_menu_attendee_profile,
                R.id.hwmconf_participant_allow_unmute_self,
                R.id.hwmconf_participant_lock_meeting,
                R.id.hwmconf_participant_item_report);
    }

    /**
     * Fixed-size list, as in getHiddenMenuIds.
     */
    @Override
    public List<Integer> getDisabledMenuIds() {
        return Arrays.asList(R.id.hwmconf_participant_item_mute_unmute,
                R.id.hwmconf_inmeeting_video_btn,
                R.id.hwmconf_inmeeting_hands_up_toast,
                R.id.hwmconf_participant_item_watch,
                R.id.hwmconf_participant_item_broadcast);
    }

    /**
     * A new empty, mutable list on each call, so this page adds no toolbar items.
     */
    @Override
    public List<ConfMenuItem> getToolbarItems() {
        List<ConfMenuItem> toolbarItemList = new ArrayList<>();
        return toolbarItemList;
    }

    @Override
    public TabPagerView getPresenter() {
        return presenter;
    }

    /**
     * The dialog is built only when the dispatcher runs the posted task, and showOptionDialog then
     * skips it if no activity is attached.
     */
    @Override
    public void showConfirmDialog(final String title, final String content, final String doubleConfirmTitle,
                                  final boolean isCheckBox,
                                  final DialogButtonConfig.ButtonClickListener doubleConfirmListener) {
        ConfMessageDispatcher.getInstance().post(
                () -> showOptionDialog(title, content, doubleConfirmTitle, isCheckBox, doubleConfirmListener));
    }

    @Override
    public void showInputDialog(String confirmTitle, String confirmContent,
                                DialogButtonConfig.ButtonClickListener listener) {
        // Only a ConfBaseActivity host can show the dialog; with another host or a detached
        // fragment nothing appears and listener is never called. The cancel button only dismisses.
        if (getActivity() instanceof ConfBaseActivity) {
            ((ConfBaseActivity) getActivity()).showTwoButtonDialog(confirmTitle,
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                    (dialog, button, index) -> dialog.dismiss(), confirmContent, listener);
        }
    }

    @Override
    public void showDoubleConfirm(String confirmTitle, String confirmContent,
                                  DialogButtonConfig.ButtonClickListener listener,
                                  String doubleConfirmTitle,
                                  DialogButtonConfig.ButtonClickListener doubleConfirmListener) {
        // Same host check as showInputDialog; both listeners come from the caller, so each must
        // dismiss the dialog itself, as the lambdas in showAdmitAllDialog and showRemoveAllDialog
        // do.
        if (getActivity() instanceof ConfBaseActivity) {
            ((ConfBaseActivity) getActivity()).showTwoButtonDialog(confirmTitle, confirmContent, listener,
                    doubleConfirmTitle,
                    doubleConfirmListener);
        }
    }

    @Override
    public void onCallAttendee(AttendeeInfo attendee) {
        // Row events reach the presenter only after getDataController has created it.
        if (audienceLogSource != null) {
            audienceLogSource.onCallClick(attendee);
        }
    }

    @Override
    public void onCountChanged(int visibility) {
        // operArea is inherited; the argument is applied unchanged as its visibility, and nothing
        // happens while it is null.
        View headerView = this.operArea;
        if (headerView != null) {
            headerView.setVisibility(visibility);
        }
    }

    @Override
    public void onAttendeeRemoved(AttendeeInfo attendeeInfo) {
        // The route string goes to ActivityRouter unchanged; the host activity's pending
        // transition is then set to the enter-alpha animation with no exit animation.
        ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=confmsg");

        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
        }
    }

    @Override
    public void onRoleChanged(int layoutType) {
        // Deferred through ConfMessageDispatcher like the other view callbacks; layoutType is used
        // as the mute-all button's visibility, and the setter re-reads bottomArea when the task
        // runs.
        ConfMessageDispatcher.getInstance().post(() -> setMuteAllVisibility(layoutType));
    }

    @Override
    public void onLayoutChanged(int visibility) {
        // The int is used as the hands-down button's visibility.
        ConfMessageDispatcher.getInstance().post(() -> setHandsDownVisibility(visibility));
    }

    @Override
    public void promptInput(String content, String nickName, DialogButtonConfig.ButtonClickListener listener) {
        // Shows the chair-request dialog later, with content as title and nickName as input hint.
        ConfMessageDispatcher.getInstance().post(() -> showApplyChairDialog(content, nickName, listener));
    }

    @Override
    public void onSpeakerChanged(int role) {
        // role is used as the more button's visibility.
        ConfMessageDispatcher.getInstance().post(() -> setMoreButtonVisibility(role));
    }

    @Override
    public void showToast(String msg) {
        // msg is not shown as a toast here; it becomes the apply-chair button's text.
        ConfMessageDispatcher.getInstance().post(() -> setApplyChairText(msg));
    }

    /**
     * Uses the application context, so the toast does not need this fragment to be attached; the
     * duration argument goes to setOffset, the duration type is fixed at 0, and the toast cannot
     * be interrupted.
     */
    @Override
    public void showProgress(String text, int duration, int gravity) {
        ToastBuilder.getInstance().setContext(AppContextHolder.getApplicationContext())
                .setText(text)
                .setInterruptible(false)
                .setEllipsize(null)
                .setDurationType(0)
                .setOffset(duration)
                .setGravity(gravity)
                .show();
    }

    @Override
    public void onPageChanged(int visibility) {
        // visibility is applied to the apply-chair button.
        ConfMessageDispatcher.getInstance().post(() -> setApplyChairVisibility(visibility));
    }

    @Override
    public void onHandStatusChanged(int status) {
        // status is used as the hands-up button's visibility.
        ConfMessageDispatcher.getInstance().post(() -> setHandsUpVisibility(status));

    }

    @Override
    public void onVolumeChanged(int visibility) {
        // visibility is applied to the unmute-all button.
        ConfMessageDispatcher.getInstance().post(() -> setUnmuteAllVisibility(visibility));
    }

    @Override
    public void onStatusUpdated(int visibility) {
        // Shows or hides the whole bottom area, not only operArea.
        ConfMessageDispatcher.getInstance().post(() -> setOperAreaVisibility(visibility));
    }

    @Override
    public void showSpeakers(List<ConfSpeaker> speakerList) {
        //不显示主讲人数据
    }

    @Override
    public ParticipantListPresenter<? extends ConfViewBase> getDataController() {
        // Until this runs, every forwarding method skips its presenter call; a call after
        // onDestroy creates a fresh presenter.
        if (audienceLogSource == null) {
            audienceLogSource = new AudienceLogSource(this);
        }
        return audienceLogSource;
    }

    /**
     * This callback and the next two do nothing on this page.
     */
    @Override
    public void showAttendeeList(List<AttendeeInfo> attendeeList) {
    }

    @Override
    public void updateAttendeeList(List<AttendeeInfo> attendeeList) {
    }

    @Override
    public void onListEmptyChanged(boolean isEnable) {
    }

    /**
     * state is applied later as the mute-all button's activated flag, not its visibility.
     */
    @Override
    public void setMicState(boolean state) {
        //设置全员静音状态
        ConfMessageDispatcher.getInstance().post(() -> setMuteAllActivated(state));

    }

    @Override
    public void setRecordingState(boolean isRecording) {
        // Returns to the meeting through whichever of the two host types is attached, passing the
        // recording flag; any other host or a detached fragment is ignored.
        if (getActivity() instanceof ParticipantActivity) {
            ((ParticipantActivity) getActivity()).returnToConf(isRecording);
        } else if (getActivity() instanceof WebinarParticipantActivity) {
            ((WebinarParticipantActivity) getActivity()).returnToMeeting(isRecording);
        }
    }

    @Override
    public void showPermissionDialog(DialogButtonConfig.ButtonClickListener listener, boolean needCheckBox,
                                     String text, boolean enable) {
        // Arguments are reordered for showNickNameDialog: needCheckBox becomes isCheckBox, enable
        // becomes isEnable and text becomes nickContent.
        ConfMessageDispatcher.getInstance().post(() -> showNickNameDialog(listener, needCheckBox, enable, text));
    }

    /**
     * Returns true when no dialog can be made (no activity, or it is finishing) and false once a
     * fresh EditDialogBuilder is ready; callers return early on true.
     */
    public final boolean initEditDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            HCLog.error(getLogTag(), " isEditDialogBuilderInited getActivity is null or finishing");
            return true;
        }
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
            dialogBuilder = null;
        }
        dialogBuilder = new EditDialogBuilder(getActivity());
        return false;
    }

    @Override
    public void onAttendeeDetailRequest(AttendeeInfo attendeeInfo){
        // Forwards to the presenter's onRemoveClick.
        if (audienceLogSource != null) {
            audienceLogSource.onRemoveClick(attendeeInfo);
        }
    }

    @Override
    public void onHangUpAttendee(AttendeeInfo attendeeInfo) {
        if (audienceLogSource != null) {
            audienceLogSource.onHangupClick(attendeeInfo);
        }
    }

    @Override
    public void onAdmitAttendee(AttendeeInfo attendeeInfo) {
        // The user id is read only for a non-null attendeeInfo; the admit event is reported even
        // when the presenter call is skipped.
        if (audienceLogSource != null && attendeeInfo != null) {
            audienceLogSource.allowWaitingEnter(attendeeInfo.getUserId(), false);
        }
        AnalyticsReporter.getInstance().reportEvent("Participant", "admit", (JSONObject) null);
    }

    // Routes the click through the click aspect; the actual handling is in onClickBody.
    @Override
    public void onClick(View view) {
        try {
            // The join point carries this and the clicked view; the GuestFragmentClickClosure gets
            // the same values plus the join point.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook aspectManager = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            aspectManager.invokeWithLog(new GuestFragmentClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the hook unchanged and unchecked, so onClick keeps a
            // signature with no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static, so the closure can call it with the fragment passed in. It picks one presenter
     * action by view id, and while audienceLogSource is null nothing runs, the final branch
     * included.
     */
    public static final void onClickBody(GuestFragment fragment, View view, JoinPoint joinPoint) {
        int viewId = view.getId();
        AudienceLogSource audienceLogSource = fragment.audienceLogSource;
        if (audienceLogSource == null) {
            return;
        }
        if (viewId == R.id.hwmconf_participant_mute_all) {
            audienceLogSource.onMuteAllClick();
        } else if (viewId == R.id.hwmconf_participant_unmute_all) {
            audienceLogSource.onCancelMuteAllClick();
        } else if (viewId == R.id.hwmconf_participant_bottom_hands_up) {
            audienceLogSource.onRaiseHandClick();
        } else if (viewId == R.id.hwmconf_participant_more_btn) {
            audienceLogSource.onClickBottomMore(view);
        } else if (viewId == R.id.hwmconf_participant_apply_chair) {
            audienceLogSource.handleRequestChairman();
        } else if (viewId == R.id.hwmconf_participant_bottom_hands_down) {
            audienceLogSource.onLowerHandClick();
        } else {
            BookResult.fromMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            AvatarLoader.getConfMenuHandler();
        }
    }

    // Routes the item click through the click aspect; the actual handling is in onItemClickedBody.
    @Override
    public void onParticipantSelected(AttendeeInfo item, boolean isInWaitingRoom) {
        try {
            // The boolean is boxed for the join point and the argument array alike.
            JoinPoint joinPoint = Factory.makeJP(onItemClickedStaticPart, this, this, item,
                    Conversions.booleanObject(isInWaitingRoom));
            UiHook aspectManager = UiHook.getInstance();
            Object[] args = {this, item, Conversions.booleanObject(isInWaitingRoom), joinPoint};
            aspectManager.invokeWithLog(new GuestFragmentItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Forwards the selected row with its waiting-room flag, only once the presenter exists.
     */
    public static final void onItemClickedBody(GuestFragment fragment, AttendeeInfo item, boolean isInWaitingRoom,
                                               JoinPoint joinPoint) {
        AudienceLogSource audienceLogSource = fragment.audienceLogSource;
        if (audienceLogSource != null) {
            audienceLogSource.onParticipantItemClick(item, isInWaitingRoom);
        }
    }

    /**
     * Both static parts come from one Factory; the declaring type, parameter types and parameter
     * names in these strings have to stay in step with the onClick and onParticipantSelected
     * signatures.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("GuestFragment.java", GuestFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.attendeeslist.GuestFragment",
                        "android.view.View", "v", "", "void"), 522);
        onItemClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onParticipantSelected",
                        "com.huawei.hwmconf.presentation.view.attendeeslist.GuestFragment",
                        "com.huawei.hwmsdk.model.result.AttendeeInfo:boolean", "item:isInWaitingRoom", "", "void"),
                553);
    }

    private void setMoreButtonVisibility(int role) {
        View bottomArea = this.bottomArea;
        if (null != bottomArea) {
            TextView mMore = (TextView) bottomArea.findViewById(R.id.hwmconf_participant_more_btn);
            if (mMore != null) {
                mMore.setVisibility(role);
                // Margins are recomputed after each button visibility change, as in the other
                // visibility setters; setMuteAllActivated and setApplyChairText skip this because
                // they leave visibility alone.
                adjustBottomAreaMargins();
            }
        }
    }

    /**
     * x goes to setVisibility, so it has to be a View visibility constant.
     */
    private void setMuteAllVisibility(int x) {
        View bottomArea = this.bottomArea;
        if (bottomArea != null) {
            TextView muteAllButton = (TextView) bottomArea.findViewById(R.id.hwmconf_participant_mute_all);
            if (muteAllButton != null) {
                muteAllButton.setVisibility(x);
                adjustBottomAreaMargins();
            }
        }
    }


    private void setHandsUpVisibility(int status) {
        View bottomArea = this.bottomArea;
        if (null != bottomArea) {
            TextView mHandsUp = (TextView) bottomArea.findViewById(R.id.hwmconf_participant_bottom_hands_up);
            if (mHandsUp != null) {
                mHandsUp.setVisibility(status);
                adjustBottomAreaMargins();
            }
        }
    }

    private void setHandsDownVisibility(int visibility) {
        View bottomArea = this.bottomArea;
        if (null != bottomArea) {
            TextView mHandsDown = (TextView) bottomArea.findViewById(R.id.hwmconf_participant_bottom_hands_down);
            if (mHandsDown != null) {
                mHandsDown.setVisibility(visibility);
                adjustBottomAreaMargins();
            }
        }
    }

    /**
     * Changes bottomArea itself, so button margins are not recomputed.
     */
    private void setOperAreaVisibility(int visibility) {
        View bottomArea = this.bottomArea;
        if (bottomArea != null) {
            bottomArea.setVisibility(visibility);
        }
    }

    private void setUnmuteAllVisibility(int visibility) {
        View bottomArea = this.bottomArea;
        if (null != bottomArea) {
            // Despite the local name, this looks up the unmute-all button.
            TextView muteAllButton = (TextView) bottomArea.findViewById(R.id.hwmconf_participant_unmute_all);
            if (muteAllButton != null) {
                muteAllButton.setVisibility(visibility);
                adjustBottomAreaMargins();
            }
        }
    }

    /**
     * Sets only the activated flag, so layout and margins stay as they are.
     */
    private void setMuteAllActivated(boolean status) {
        View bottomArea = this.bottomArea;
        if (bottomArea != null) {
            TextView muteAllButton = (TextView) bottomArea.findViewById(R.id.hwmconf_participant_mute_all);
            if (muteAllButton != null) {
                muteAllButton.setActivated(status);
            }
        }
    }

    private void setApplyChairText(String text) {
        View bottomArea = this.bottomArea;
        if (bottomArea != null) {
            TextView applyChairText = (TextView) bottomArea.findViewById(R.id.hwmconf_participant_apply_chair);
            if (applyChairText != null) {
                applyChairText.setText(text);
            }
        }
    }

    private void setApplyChairVisibility(int visibility) {
        View bottomArea = this.bottomArea;
        if (null != bottomArea) {
            TextView applyChairView = (TextView) bottomArea.findViewById(R.id.hwmconf_participant_apply_chair);
            if (applyChairView != null) {
                applyChairView.setVisibility(visibility);
                adjustBottomAreaMargins();
            }
        }
    }

    /**
     * Builds a fresh nickname dialog whose cancel button goes through DismissRestoringListener and
     * whose confirm button wraps the caller's listener in LayoutRestoringListener, and both show
     * the system bars again. Unlike initEditDialog, this checks only for a null activity, not a
     * finishing one.
     */
    private void showNickNameDialog(DialogButtonConfig.ButtonClickListener listener, boolean isCheckBox, boolean isEnable, String nickContent){
        if (getActivity() == null) {
            return;
        }

        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
            dialogBuilder = null;
        }
        dialogBuilder = new EditDialogBuilder(getActivity());
        dialogBuilder
                .setInputType(64)
                .setHint(AppContextHolder.getAppContext().getString(R.string.hwmconf_change_nick_name_hint_new_name))
                .addButton(AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        R.style.hwmconf_ClBtnTransBgGrayTxt,
                        R.id.hwmconf_participant_item_rename_cancel,
                        new DismissRestoringListener(this))
                .addButton(AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                        -1,
                        R.id.hwmconf_participant_item_rename_confirm,
                        new LayoutRestoringListener(this, listener));
        // In landscape the system bars are hidden and the input is forced visible, which is why
        // both buttons use restoring listeners; in portrait a centred title is set and the bars
        // are not touched.
        boolean isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            LayoutUtil.setSystemBarsVisible(getActivity(), false);
            dialogBuilder.setInputVisibility(View.VISIBLE);
        } else {
            dialogBuilder
                    .setTitle(AppContextHolder.getAppContext().getString(R.string.hwmconf_joinconf_your_new_nickname))
                    .setTitleGravity(Gravity.CENTER)
                    .setTitleColor(R.color.hwmconf_dialog_title_gray)
                    .setTitleSize(R.dimen.hwmconf_sp_20);
        }
        HCLog.info(getLogTag(), "isIsEnableSaveAnonymousNickName:" + AvatarLoader.isMuteOnEntryEnabled() + "; " +
                "showCheck:" + isCheckBox);
        // The save checkbox needs both the caller's flag and the AvatarLoader check printed above,
        // and it starts unchecked.
        if (isCheckBox && AvatarLoader.isMuteOnEntryEnabled()) {
            dialogBuilder.setCheckBox(AppContextHolder.getAppContext().getString(R.string.hwmconf_change_nick_name_save),
                    false);
        }
        // Suggestions come from the anonymous nickname list when isCheckBox is true and from the
        // normal list otherwise; deleting one removes the record from the list picked by that same
        // flag.
        if (isEnable) {
            List<String> hisNickNameList = isCheckBox ?
                    NickNameUtil.getAnonymousNickNameList() : NickNameUtil.getNickNameList();
            dialogBuilder.setSuggestions(hisNickNameList,
                    nickName -> NickNameUtil.deleteNickNameRecord(nickName, isCheckBox));
        }
        // A null or empty nickContent leaves the input blank.
        if (!TextUtils.isEmpty(nickContent)) {
            dialogBuilder.setInputText(nickContent);
        }
        dialogBuilder.show();
    }

    private void showOptionDialog(String title, String content, String buttonText, boolean isCheckBox,
                                  DialogButtonConfig.ButtonClickListener listener) {
        // Nothing is shown without a host activity; -1 and null are passed through to
        // createCountDialog unchanged.
        if (getActivity() != null) {
            AvatarLoader.getInstance();
            AvatarLoader.getDialogFactory().createCountDialog(title,
                    content,
                    buttonText,
                    -1,
                    isCheckBox,
                    null, listener,
                    getActivity());
        }
    }

    /**
     * Dismisses first, so the dialog closes even when audienceLogSource is null; the confirm event
     * is reported either way.
     */
    private void confirmAdmitAll(Dialog dialog, Button button, int index) {
        dialog.dismiss();
        if (audienceLogSource != null) {
            audienceLogSource.allowAllWaitingEnter();
        }
        AnalyticsReporter.getInstance().reportEvent("Participant", "admit_all_confirm", (JSONObject) null);
    }

    /**
     * admit_all is reported as soon as the dialog is requested, then admit_all_cancel or
     * admit_all_confirm by the button pressed; with a host other than ConfBaseActivity no dialog
     * appears but admit_all is still reported.
     */
    public void showAdmitAllDialog() {
        showDoubleConfirm(AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_admit_all_guests_in_waiting_room_to_meeting),
                AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_no),
                (dialog, button, index) -> {
                    dialog.dismiss();
                    AnalyticsReporter.getInstance().reportEvent("Participant", "admit_all_cancel", (JSONObject) null);
                }, AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_admit_dialog_yes),
                (dialog, button, index) -> confirmAdmitAll(dialog, button, index));
        AnalyticsReporter.getInstance().reportEvent("Participant", "admit_all", (JSONObject) null);
    }

    private void confirmRemoveAll(Dialog dialog, Button button, int index) {
        dialog.dismiss();
        if (audienceLogSource != null) {
            audienceLogSource.removeAllFromWaitingRoom();
        }
        AnalyticsReporter.getInstance().reportEvent("Participant", "remove_all_confirm", (JSONObject) null);
    }

    /**
     * The dialog is requested only when the presenter exists, while remove_all is reported in
     * every case.
     */
    public void showRemoveAllDialog() {
        if (audienceLogSource != null) {
            showDoubleConfirm(AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_remove_all_guests_from_waiting_room),
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_no),
                    (dialog, button, index) -> {
                        dialog.dismiss();
                        AnalyticsReporter.getInstance().reportEvent("Participant", "remove_all_cancel", (JSONObject) null);
                    }, AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_remove_all_dialog_yes),
                    (dialog, button, index) -> confirmRemoveAll(dialog, button, index));
        }

        AnalyticsReporter.getInstance().reportEvent("Participant", "remove_all", (JSONObject) null);
    }

    private void showApplyChairDialog (String content, String nickName, DialogButtonConfig.ButtonClickListener listener) {
        // Returns when initEditDialog reports no usable activity; otherwise dialogBuilder is
        // fresh.
        if (initEditDialog()) {
            return;
        }

        // Cancel dismisses the dialog directly, and with keep-open set, closing after confirm is
        // left to the caller's listener.
        dialogBuilder
                .setTitle(content)
                .setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_20)
                .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                .setTitlePadding(0, 0, 0, 0)
                .setHint(nickName)
                .setAlignedMode()
                .setCancelable(true)
                .addButton(AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        R.style.hwmconf_ClBtnTransBgGrayTxt,
                        R.id.hwmconf_participant_apply_chair_cancel,
                        (dialog, button, index) -> ((EditDialog) dialog).dismiss())
                .addButton(AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                        -1,
                        R.id.hwmconf_participant_apply_chair_confirm,
                        listener)
                .setKeepOpen(true)
                .setCancelable(true)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        HCLog.info(getLogTag(), "guestFragment resume, clear record");
        // Each resume clears the adapter's pending avatar records, creating the adapter first if
        // needed.
        getAttendeeAdapter().clearPendingAvatars();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 清除仅共享状态
        ConfUiConfig.getInstance().setShareOnly(false);
    }

    @Override
    public void onDestroy() {
        HCLog.info(getLogTag(), " start onDestroy " + this);
        super.onDestroy();
        // super.onDestroy runs first; the presenter is then released and nulled, so later clicks
        // and callbacks skip it unless getDataController makes a new one.
        if (audienceLogSource != null) {
            audienceLogSource.onDestroy();
            audienceLogSource = null;
        }
    }

    /**
     * EventBus delivers this on the main thread; the event's content is ignored and the whole
     * adapter is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitPath keyValuePair) {
        getAttendeeAdapter().notifyDataSetChanged();
    }

    /**
     * Same unchecked rethrow helper as in the two dialog listener classes.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

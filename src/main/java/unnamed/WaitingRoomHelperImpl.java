/*
 * Watches the conference waiting room and prompts the host. registerCallback subscribes
 * waitingListCallback to the SDK, and each waiting-list change goes through
 * handleWaitingListChanged. That method refreshes the participants badge and may show an admit
 * dialog that closes itself after five seconds. ConfUiConfig holds the shared state: its retry
 * count remembers the last waiting size that was prompted, and isAudioForced serves as the
 * no-more-reminder flag. Button clicks either admit the single waiting person through the SDK or
 * open the participants page.
 */
package unnamed;

import org.json.JSONObject;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.view.component.ConfToolbar;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;

import java.util.List;

/**
 * 等候室实现提示功能
 */
public class WaitingRoomHelperImpl implements WaitingRoomCallback {

    public static final String TAG = "WaitingRoomHelperImpl";

    /**
     * Set once in the constructor. The field initializers read it only when their callbacks fire,
     * which is after construction.
     */
    public ConfMeetingView presenter;

    public ConfStateNotifyCallback
            waitingListCallback = new ConfStateNotifyCallback() {

        /**
         * 等候区成员信息变化回调
         *
         * @param waitingMemberInfo 等候区成员信息 参见 {@link AttendeeList}
         */
        @Override
        public void onWaitingListChanged(AttendeeList waitingMemberInfo) {
            handleWaitingListChanged(waitingMemberInfo);
        }
    };

    public WaitingRoomHelperImpl(ConfMeetingView presenter) {
        this.presenter = presenter;
    }

    /**
     * Main-looper handler used only as a timer. Because dispatchMessage is overridden without
     * calling the default, only a message with what equal to 0 has any effect, and nothing else
     * sent here is handled.
     */
    public Handler dispatchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 0 && null != presenter) {
                presenter.dismissDialogByUsage(DialogUsageType.WAITING_ROOM_ADMIT);
            }
        }
    };

    @Override
    public void onConfInitDataReturned() {
        // Unless the share-only flag is set, seeds the stored retry count with the current waiting
        // size, so a later change notification with the same size does not open the dialog again.
        updateWaitingCountView();
        List<AttendeeInfo> waitingInfos = NativeSDK.getConfStateApi().getWaitingList();
        if (waitingInfos != null) {
            HCLog.info(TAG, "returnConfInitData ConfUIConfig WaitingCount is: " + ConfUiConfig
                    .getInstance().getRetryCount() + ", Now WaitingCount is: " + waitingInfos.size());
            if (!ConfUiConfig.getInstance().isShareOnly()) {
                ConfUiConfig.getInstance().setRetryCount(waitingInfos.size());
            }
        }

        // In share-only mode the count was not seeded above, so a non-null list goes straight
        // through the dialog logic. Clearing the flag afterwards stops later init callbacks from
        // repeating this.
        if (ConfUiConfig.getInstance().isShareOnly() && waitingInfos != null) {
            HCLog.info(TAG, "returnConfInitData show waiting dialog.");
            handleWaitingListChanged(new AttendeeList().setAttendeeInfos(waitingInfos).setAttendeeSize(waitingInfos.size()));
            ConfUiConfig.getInstance().setShareOnly(false);
        }
    }


    @Override
    public void unregisterCallback() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(waitingListCallback);
    }

    @Override
    public void registerCallback() {
        // Must be paired with unregisterCallback using the same waitingListCallback instance, so
        // the SDK can find and remove it.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(waitingListCallback);
    }

    /**
     * 更新等候区人数
     */
    @Override
    public void updateWaitingCountView() {
        // Without a participants button there is no badge to update, so the method returns and
        // leaves the badge as it was; a null list does the same.
        if (!ConfToolbar.hasParticipantsButton()) {
            HCLog.info(TAG, " no ParticipantMenu");
            return;
        }
        List<AttendeeInfo> waitingList = NativeSDK.getConfStateApi().getWaitingList();
        if (null == waitingList) {
            HCLog.info(TAG, " updateWaitingCountView waitingList is null!");
            return;
        }
        int waitingSize = waitingList.size();
        String waitingCntStr = "";
        // Badge text is an empty string for 0, the number itself for 1 to 99, and 99+ for anything
        // above 99, so 150 shows as 99+.
        if (waitingSize > 99) {
            waitingCntStr = "99+";
        } else if (waitingSize > 0) {
            waitingCntStr = String.valueOf(waitingSize);
        }
        presenter.updateAttendeeBadgeText(waitingCntStr);
    }

    /**
     * 准入用户
     *
     * @param userId   准入的用户id
     * @param isNotify 是否开启自动准入
     */
    public final void allowAttendeeEnter(int userId, boolean isNotify) {
        HCLog.info(TAG, "allowWaitingEnter start. userId = " + userId + ", enableAutoAllow = " + isNotify);
        // isNotify goes to the SDK as the enable-auto-allow flag shown in the log, and the outcome
        // arrives asynchronously through the wrapped callback.
        NativeSDK.getConfCtrlApi().allowWaitingAttendeeEnter(userId, isNotify,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        HCLog.info(TAG, "allowWaitingEnter onSuccess.");
                    }

                    @Override
                    public void onRemind(SDKERR reason) {
                        String errorMsg = ErrorMessageFactory.getMessageForError(reason);
                        // A timeout, or a reason with no mapped message, falls back to the generic
                        // failed-to-admit string, so the toast still has a message.
                        if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(errorMsg)) {
                            errorMsg =
                                    AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_fail_to_admit_guest);
                        }
                        if (null != presenter) {
                            presenter.showToast(errorMsg, 2000, 17);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        // A failure is only logged here; onRemind is the only path that shows the
                        // user a toast.
                        HCLog.info(TAG, "allowWaitingEnter onFailed. retCode = " + retCode);
                    }
                }));
    }

    public final DialogConfig buildWaitingDialog(final AttendeeList waitingInfo, String showDialogText, String negativeText,
                                            String positiveText, boolean isCancelable) {
        // The WAITING_ROOM_ADMIT usage type is how dismissDialogByUsage finds this dialog later.
        // The first button goes to onFirstButtonClick and the second to onSecondButtonClick. Both
        // lambdas capture waitingInfo, so a click acts on the list the dialog was built from, not
        // on the latest list.
        return new DialogConfig.DialogConfigBuilder().title(showDialogText).usageType(DialogUsageType.WAITING_ROOM_ADMIT).cancelable(isCancelable).addButton(
                new DialogButtonConfig(negativeText,
                        (dialog, button, stringId) -> onFirstButtonClick(waitingInfo, dialog, button, stringId))).addButton(
                new DialogButtonConfig(positiveText,
                        (dialog, button, stringId) -> onSecondButtonClick(waitingInfo, dialog, button, stringId))).build();
    }

    /**
     * 等候室通知
     *
     * @param waitingInfo 等候室成员列表信息
     */
    public void handleWaitingListChanged(final AttendeeList waitingInfo) {
        HCLog.info(TAG, " handleWaitingListChanged start. "
                + " waitingInfo size = " + waitingInfo.getAttendeeSize() + ", isNoMoreNotify = "
                + ConfUiConfig.getInstance().isAudioForced());

        // The badge is refreshed before any early return, so it follows every notification even
        // when no dialog is shown.
        updateWaitingCountView();

        // 等候室人数为0、不再提醒或没有成员列表菜单
        if (waitingInfo.getAttendeeSize() <= 0 || ConfUiConfig.getInstance().isAudioForced()
                || !ConfToolbar.hasParticipantsButton()) {
            HCLog.info(TAG,
                    " handleWaitingListChanged list size is empty or isNoMoreNotify = true! or no ParticipantMenu");
            // Only an empty list resets the stored count to 0, so the next arrival counts as a
            // change. When the dialog is suppressed by the flag or by a missing button, the count
            // is kept. In every suppressed case, any open admit dialog is closed if a presenter is
            // set.
            if (waitingInfo.getAttendeeSize() == 0) {
                ConfUiConfig.getInstance().setRetryCount(waitingInfo.getAttendeeSize());
            }
            if (null != presenter) {
                presenter.dismissDialogByUsage(DialogUsageType.WAITING_ROOM_ADMIT);
            }
            return;
        }

        // For sizes 0, 1, 1, 3 in turn, the dialog appears for the first 1 and for the 3, while
        // the repeated 1 returns here.
        if (ConfUiConfig.getInstance().getRetryCount() == waitingInfo.getAttendeeSize()) {
            HCLog.info(TAG, " handleWaitingListChanged list size same to last, size is : " + waitingInfo.getAttendeeSize());
            return;
        }
        // The size is stored before the dialog is built, so a repeat of this size is ignored even
        // after the dialog is dismissed.
        ConfUiConfig.getInstance().setRetryCount(waitingInfo.getAttendeeSize());

        // 数据初始化
        String showDialogText = "";
        boolean isCancelable = false;
        String negativeText = "";
        String positiveText = "";
        // One waiting person gets a cancelable dialog titled with the formatted display name, with
        // view as the first button and admit as the second. Two or more get a non-cancelable
        // dialog titled with the count, with don't-show-again first and view second.
        if (waitingInfo.getAttendeeSize() == 1) {
            String userName = AttendeeNameUtil.getDisplayName(waitingInfo.getAttendeeInfos().get(0));
            userName = NameFormatter.formatName(userName);
            showDialogText = String.format(
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_placeholder_is_in_waiting_room),
                    userName);
            negativeText = AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_view);
            positiveText = AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_admit);
            isCancelable = true;
        } else {
            showDialogText = String.format(
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_placeholder_people_are_in_waiting_room),
                    waitingInfo.getAttendeeSize());
            negativeText =
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_dont_show_again);
            positiveText = AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_view);
            isCancelable = false;
        }
        HCLog.info(TAG, " handleWaitingListChanged.  showText = " + RouterUtil.resolveKeyC(showDialogText));
        // 创建dialog参数
        DialogConfig dialogConfig = buildWaitingDialog(waitingInfo, showDialogText,
                negativeText, positiveText, isCancelable);
        presenter.showDialog(dialogConfig);
        if (null != dispatchHandler) {
            // 5秒后自动关闭准入弹窗
            dispatchHandler.removeMessages(0);
            dispatchHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    private void onFirstButtonClick(AttendeeList waitingInfo, Dialog dialog, Button button, int stringId) {
        // The size check matches the layout chosen in handleWaitingListChanged: for one person
        // this button is view, and for several it is don't-show-again.
        if (waitingInfo.getAttendeeSize() == 1) {
            if (null != presenter) {
                ConfUiConfig.getInstance().setSwitchPending(true);
                presenter.routeToParticipantPageDelayed();
            }
            // 查看等候区点击上报
            ThreadManager.getInstance().report("InMeeting", "check_waiting_room", (JSONObject) null);
        } else {
            // 第一个按钮是不再提醒
            ConfUiConfig.getInstance().setAudioForced(true);
            // 不再提醒点击上报
            ThreadManager.getInstance().report("InMeeting", "no_more_reminder", (JSONObject) null);
        }

        // The dialog is closed after either branch. In the several-person branch, the flag just
        // set makes handleWaitingListChanged suppress every later dialog for as long as the flag
        // stays set.
        presenter.dismissDialogByUsage(DialogUsageType.WAITING_ROOM_ADMIT);
    }

    private void onSecondButtonClick(AttendeeList waitingInfo, Dialog dialog, Button button, int stringId) {
        if (waitingInfo.getAttendeeSize() == 1) {
            // The auto-allow flag comes from the dialog's checked state when the dialog implements
            // Checkable3, and is false otherwise. Only the first attendee of the captured list is
            // admitted, which matches the single-person size check.
            boolean isEnable = dialog instanceof Checkable3 && ((Checkable3) dialog).isChecked();
            allowAttendeeEnter(waitingInfo.getAttendeeInfos().get(0).getUserId(), isEnable);
            //准入上报
            ThreadManager.getInstance().report("InMeeting", "admit", (JSONObject) null);
        } else {
            // With several people waiting, this second button is view, so it routes to the
            // participants page the same way the single-person first button does.
            if (null != presenter) {
                ConfUiConfig.getInstance().setSwitchPending(true);
                presenter.routeToParticipantPageDelayed();
            }
            // 查看等候区点击上报
            ThreadManager.getInstance().report("InMeeting", "check_waiting_room", (JSONObject) null);
        }

        presenter.dismissDialogByUsage(DialogUsageType.WAITING_ROOM_ADMIT);
    }
}

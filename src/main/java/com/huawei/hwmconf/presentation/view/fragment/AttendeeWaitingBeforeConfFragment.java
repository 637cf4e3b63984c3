/*
 * Shows a guest's waiting screen before a conference starts, with a title, the scheduled start
 * time and the earliest time a guest may start it. The conference-state callback is registered in
 * onAttach and removed in onDetach, and both it and onCreateView pass GuestWaitingBeforeConfInfo
 * into refreshWaitingInfo. A password result in the waiting info, or a password-related join
 * failure, opens an input dialog. Confirming that dialog retries joinConfById with the typed
 * password, and cancelling leaves the conference. Other join failures end in a message dialog
 * whose button also leaves. The single dialog field holds whichever dialog is current, and each
 * show method dismisses the previous one first.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import org.greenrobot.eventbus.EventBus;
import unnamed.UiHook;
import unnamed.DialogClickListener;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.JoinFailureReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import java.util.Date;

import unnamed.AnalyticsReporter;
import unnamed.AppContextHolder;
import unnamed.AttendeeWaitingInvoker;
import unnamed.AvatarLoader;
import unnamed.CallStateManager;
import unnamed.ConfUiConfig;
import unnamed.EditDialogBuilder;
import unnamed.DialogButtonConfig;
import unnamed.ErrorMsgHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.EditDialog;
import unnamed.ConfMessageDispatcher;
import unnamed.DateFormatUtils;
import unnamed.LoginFeedbackEvent;
import unnamed.MyInfoCache;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AttendeeWaitingBeforeConfFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Built once by initJoinPoints from the static initializer, so it is set before any instance
     * can receive a click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    private static final String logTag = AttendeeWaitingBeforeConfFragment.class.getSimpleName();

    private ImageView backgroundView;

    private TextView startTimeTipsView;

    private TextView startTimeTextView;

    private TextView canJoinTimeTipsView;

    private TextView canJoinTimeTextView;

    private TextView titleView;

    private View rootView;

    /**
     * The one dialog currently shown by this fragment. showSimpleDialog and showPasswordDialog
     * dismiss and replace it, so a new prompt never stacks on an old one.
     */
    private Dialog dialog;

    /**
     * Takes no arguments bundle, because all displayed state is read from the SDK at view creation
     * and through the callback.
     */
    public static BaseFragment newInstance() {
        BaseFragment fragment = new AttendeeWaitingBeforeConfFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Registered before super.onAttach and removed in onDetach, so state notifications reach
        // this fragment between attach and detach, which can be before any view exists.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Click goes through the woven aspect, which then runs the static body below
        try {
            // The fragment is passed as both the executing object and the target, with the clicked
            // view as the single argument. The args array order (fragment, view, join point)
            // matches the parameters of the static click body, which the invoker calls back
            // through UiHook.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook aspectManager = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            aspectManager.invokeWithLog(new AttendeeWaitingInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The call never returns normally; it rethrows the original Throwable unchanged,
            // including checked ones, and the throw keyword only ends this branch's control flow.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the orientation-dependent top margin after a rotation that the activity
        // handles itself.
        updateLayoutMargin(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused if the fragment's view is created again, so the
        // view fields keep pointing at the same widgets.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hwmconf_fragment_attendee_waiting_before_conf, container, false);
            // Any tap on the background is routed to onClick and from there to the dispatched
            // message.
            rootView.setOnClickListener(this);

            this.backgroundView = rootView.findViewById(R.id.hwmconf_waiting_befor_conf_background);
            this.startTimeTipsView = rootView.findViewById(R.id.hwmconf_start_time_tips);
            this.startTimeTextView = rootView.findViewById(R.id.hwmconf_start_time_text);
            this.canJoinTimeTipsView = rootView.findViewById(R.id.hwmconf_can_join_time_tips);
            this.canJoinTimeTextView = rootView.findViewById(R.id.hwmconf_can_join_time_text);
            this.titleView = rootView.findViewById(R.id.hwmconf_waiting_before_conf_title);
        }
        // onConfigurationChanged is not called for the starting orientation, so the margin is
        // applied here from the current configuration on every view creation.
        updateLayoutMargin(getContext().getResources().getConfiguration());

        // Fills the screen from the SDK's current waiting info; later changes arrive through
        // confStateCallback.
        refreshWaitingInfo(NativeSDK.getConfStateApi().getGuestWaitingBeforeConfInfo());
        return rootView;
    }

    @Override
    public void onDetach() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        super.onDetach();
    }

    /**
     * Portrait gets a 135dp top margin and any other orientation 25dp, converted to pixels. The
     * cast assumes the background sits in a ConstraintLayout, and the params are set back so the
     * change is laid out. Before the view exists, backgroundView is null and nothing happens.
     */
    private void updateLayoutMargin(Configuration newConfig) {
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (backgroundView != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams)backgroundView.getLayoutParams();
            layoutParams.topMargin = LayoutUtil.dpToPx(getContext(), isPortrait ? 135.f : 25.f);
            this.backgroundView.setLayoutParams(layoutParams);
        }
    }

    private final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {

        @Override
        public void onGuestWaitingBeforeConfInfoChanged(GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo) {
            // A null notification is logged and dropped: no refresh and no password prompt.
            if (guestWaitingBeforeConfInfo == null) {
                HCLog.error(logTag, "onGuestWaitingBeforeConfInfoChanged, guestWaitingBeforeConfInfo null!");
                return;
            }
            refreshWaitingInfo(guestWaitingBeforeConfInfo);
            // The screen is refreshed first. Then either authentication result opens the same
            // password prompt as handleJoinConfNeedPwd, with no tip line, replacing any dialog
            // already shown.
            if (guestWaitingBeforeConfInfo.getResult() == SDKERR.CMS_PARTICIPANT_AUTHENTICATION_FAILED
                    || guestWaitingBeforeConfInfo.getResult() == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD) {
                String titleStr = AppContextHolder.getResources().getString(R.string.hwmconf_joinbeforehost_password_error);
                String messageStr = AppContextHolder.getResources().getString(R.string.hwmconf_join_input_pwd_hint);
                showPasswordDialog(titleStr, messageStr, "",
                        (dialog1, button, which) -> onDialogCancelled(dialog1, button, which),
                        (dialog1, button, which) -> onDialogConfirmed(dialog1, button, which));
            }
        }

        // Dismissing before leaving closes the prompt whether or not the leave request succeeds.
        private void onDialogCancelled(Dialog dialog1, Button button, int which) {
            dialog1.dismiss();
            leaveConf();
        }

        // The cast relies on the dialog being the EditDialog built by showPasswordDialog.
        private void onDialogConfirmed(Dialog dialog1, Button button, int which) {
            EditDialog inputDialog = (EditDialog)dialog1;
            joinConfFromDialog(inputDialog);
        }
    };

    /**
     * Starts the join analytics event, then reads meeting and waiting info fresh from the SDK
     * rather than from the last notification. The password is the dialog text, and the nickname
     * comes from the cached own contact, or "" when no cache exists. Mic and camera states copy
     * the waiting info, and the speaker is forced on. The dialog is dismissed in both branches.
     * When either piece of info is null, no join is attempted and nothing else is shown.
     */
    private void joinConfFromDialog(EditDialog inputDialog) {
        CallStateManager.getUtilsApi().startEvent("ut_index_common_join_conf");
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo =
                NativeSDK.getConfStateApi().getGuestWaitingBeforeConfInfo();
        if (confInfo != null && guestWaitingBeforeConfInfo != null) {
            CorporateContactInfoModel me = MyInfoCache.getInstance(AppContextHolder.getApplication()).getMyInfoCached();
            JoinConfByIdParam param = new JoinConfByIdParam();
            param.setConfPassword(inputDialog.getInputText())
                    .setConfId(confInfo.getConfId())
                    .setNickname(me == null ? "" : me.getName())
                    .setIsMicOn(guestWaitingBeforeConfInfo.getIsMicOn())
                    .setIsSpkOn(true)
                    .setIsCamOn(guestWaitingBeforeConfInfo.getIsCamOn());
            // The join is asynchronous, so dismissing right after it does not wait for the result,
            // which arrives in the doJoinConfById callback.
            doJoinConfById(param);
            inputDialog.dismiss();
        } else {
            HCLog.error(logTag, "onClickConfirm, but meetingInfo or guestWaitingBeforeConfInfo is null!");
            inputDialog.dismiss();
        }
    }

    /**
     * Null input is logged and ignored, leaving the current text and visibility as they were.
     */
    private void refreshWaitingInfo(GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo) {
        if (guestWaitingBeforeConfInfo == null) {
            HCLog.error(logTag, "waitingBeforeConf, guestWaitingBeforeConfInfo is null!");
            return;
        }

        // Null checks are needed because the callback can deliver info after onAttach but before
        // onCreateView has found the views. A VMR conflict failure reason selects the "host in the
        // meeting" title, and any other reason selects "waiting for host".
        if (titleView != null) {
            int titleId = guestWaitingBeforeConfInfo.getFailureReason()
                    == JoinFailureReason.JOIN_FAILURE_REASON_VMR_CONFLICT
                    ? R.string.hwmconf_joinbeforehost_host_in_the_meeting : R.string.hwmconf_joinbeforehost_wait_host;
            titleView.setText(titleId);
        }

        long startTimeStamp = guestWaitingBeforeConfInfo.getStartTimeStamp();
        HCLog.info(logTag, "guestWaitingBeforeConfInfo, startTime is " + startTimeStamp
                + ", allowGuestStartConf " + guestWaitingBeforeConfInfo.getAllowGuestStartConf()
                + ", allowGuestStartConfTime " + guestWaitingBeforeConfInfo.getAllowGuestStartConfTime());
        // The timestamp is in seconds, multiplied by 1000 for Date. A value of 0 hides both the
        // start row and the can-join row.
        if (startTimeStamp == 0) {
            setTimeViewsVisibility(View.GONE);
        } else {
            // Setting both rows visible here restores a can-join row that an earlier refresh hid,
            // before the branch below decides whether to hide it again.
            setTimeViewsVisibility(View.VISIBLE);
            Date date = new Date(startTimeStamp * 1000);
            String startTime = DateFormatUtils.formatDate(date, "yyyy/MM/dd HH:mm");
            if (startTimeTextView != null) {
                // The leading space separates the time from its label view.
                startTimeTextView.setText(" " + startTime);
            }

            // A guest start time is shown only when guest start is allowed and the lead time is
            // positive; otherwise just that row is hidden.
            if (guestWaitingBeforeConfInfo.getAllowGuestStartConf() && guestWaitingBeforeConfInfo.getAllowGuestStartConfTime() > 0) {
                // The lead time is in minutes. For example, a start of 10000 s with a lead of 15
                // gives 10000 - 15 * 60 = 9100 s as the earliest start.
                long canJoinTimeStamp = startTimeStamp - guestWaitingBeforeConfInfo.getAllowGuestStartConfTime() * 60;
                String canJoinTime = DateFormatUtils.formatDate(new Date(canJoinTimeStamp * 1000), "yyyy/MM/dd HH:mm");
                if (canJoinTimeTextView != null) {
                    canJoinTimeTextView.setText(" " + canJoinTime);
                }
            } else {
                setCanJoinTimeVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides or shows the start-time row and the can-join row together.
     */
    private void setTimeViewsVisibility(int visibility) {
        setCanJoinTimeVisibility(visibility);
        setStartTimeVisibility(visibility);
    }

    private void setCanJoinTimeVisibility(int visibility) {
        if (canJoinTimeTipsView != null) {
            canJoinTimeTipsView.setVisibility(visibility);
        }
        if (canJoinTimeTextView != null) {
            canJoinTimeTextView.setVisibility(visibility);
        }
    }

    private void setStartTimeVisibility(int visibility) {
        if (startTimeTipsView != null) {
            startTimeTipsView.setVisibility(visibility);
        }
        if (startTimeTextView != null) {
            startTimeTextView.setVisibility(visibility);
        }
    }

    /**
     * The previous dialog is dismissed and cleared before the factory creates the new one, which
     * is kept in the dialog field. textType is passed to the factory unchanged.
     */
    private void showSimpleDialog(String title, String discription, int textType,
                                  DialogClickListener neutralClickListener) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.dialog = AvatarLoader.getDialogFactory()
                .createChoiceDialog(title, discription, textType, neutralClickListener, getContext());
    }

    /**
     * The tip line is hidden when subMessageStr is null or empty. The cancel button is added
     * first, with the gray transparent style, and the confirm button second, with no style. The
     * returned dialog becomes the current dialog field.
     */
    private void showPasswordDialog(String titleStr, String messageStr, String subMessageStr,
                                    DialogClickListener cancelClickListener,
                                    DialogClickListener confirmClickListener) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.dialog = new EditDialogBuilder(getContext())
                .setTitle(titleStr)
                .setMessage(messageStr)
                .setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_18)
                .setMessageGravity(1)
                .setMessagePadding(0, 0, 0, 0)
                .setTip(subMessageStr)
                .setTipTextSize(R.dimen.hwmconf_sp_12)
                .setTipTopMargin(16)
                .setTipMaxLines(4)
                .setMessageTextSize(18)
                .addButton(AppContextHolder.getResources().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        R.style.hwmconf_ClBtnTransBgGrayTxt, -1, cancelClickListener)
                .addButton(AppContextHolder.getResources().getString(R.string.hwmconf_dialog_confirm_btn_str), -1, -1, confirmClickListener)
                .setTipVisibility(TextUtils.isEmpty(subMessageStr)
                        ? View.GONE : View.VISIBLE)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    private void doJoinConfById(JoinConfByIdParam param) {
        HCLog.info(logTag, "WaitingBeforeConf, doJoinConfById confId: " + param.getConfId()
                + ", isCamOn: " + param.getIsCamOn() + ", isMicOn: " + param.getIsMicOn());
        // Both outcomes arrive asynchronously. Failures are reported to analytics with the numeric
        // error code and its description before they are handled.
        NativeSDK.getConfMgrApi().joinConfById(param,
                new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onFailed(SDKERR error, JoinConfFailedInfo data) {
                        AnalyticsReporter.getInstance().reportJoinResult(param.getConfId(),
                                0, String.valueOf(error.getValue()),
                                error.getDescription());
                        handleJoinConfFailed(error, data);
                    }

                    @Override
                    public void onSuccess(JoinConfResultInfo obj) {
                        handleJoinConfSuccess(obj);
                    }
                });
    }

    /**
     * Routes by error code. "Needs password" reopens the plain prompt, and "conference not found"
     * or "authentication failed" reopens it with the "enter correct password" tip. All other codes
     * build a message and end in a message dialog, unless a toast is shown instead.
     */
    private void handleJoinConfFailed(SDKERR retCode, JoinConfFailedInfo data) {
        HCLog.info(logTag, "waitingBeforeConf, handleJoinConfFailed retCode: " + retCode);
        if (retCode == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD) {
            handleJoinConfNeedPwd();
        } else if (retCode == SDKERR.CMS_CONF_DATA_NOT_FOUND
                || retCode == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED) {
            handleWrongPassword();
        } else {
            String err = ErrorMessageFactory.getMessageForError(retCode);
            // The two lockout codes, and then the access error, replace the factory message with a
            // fixed string.
            if (retCode == SDKERR.CMS_CONF_LINK_LOGIN_LOCKED || retCode == SDKERR.CMS_CONF_ANONYMOUS_LOGIN_LOCKED) {
                err = AppContextHolder.getResources().getString(R.string.hwmconf_input_tomuch_error_pwd);
            } else if (retCode == SDKERR.SDK_ACCESS_ERROR) {
                err = AppContextHolder.getResources().getString(R.string.hwmconf_sip_disconnect_join_error);
            }

            // An empty message is reported and replaced with the SIP-disconnect string, so the
            // dialog below never has an empty title.
            if (TextUtils.isEmpty(err)) {
                // 弹框内容为空，不预期显示
                ErrorMessageFactory.reportError("ut_event_join_conf_fail_common_prompt", retCode.getValue());

                // 设为默认值
                err = AppContextHolder.getResources().getString(R.string.hwmconf_sip_disconnect_join_error);
            }
            // These two RTC codes also post a quick-feedback event on the default EventBus,
            // carrying the final message.
            if (retCode == SDKERR.RTC_SDK_SYNSEND_MSG_ERR || retCode == SDKERR.RTC_SDK_PARAM_ERROR) {
                EventBus.getDefault().post(new LoginFeedbackEvent(err,
                        FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL, err, retCode));
            }
            // 查询到错误码 toast展示，不需要再走默认的展示
            if (ErrorMsgHelper.showErrorToast(retCode.getValue())) {
                // A toast matched from the remote error list replaces the local dialog, so this
                // fragment's dialog stays as it was.
                HCLog.info(logTag, "find match error code from remote json, do not show local message!");
                return;
            }

            // Reached only when no remote toast matched.
            handleErrorMsg(retCode, err, data);
        }
    }

    /**
     * Opens the password prompt with no tip line; confirm retries the join and cancel leaves.
     */
    private void handleJoinConfNeedPwd() {
        HCLog.info(logTag, "waitingBeforeConf, handleJoinConfNeedPwdNotify ");
        String titleStr = AppContextHolder.getResources().getString(R.string.hwmconf_joinbeforehost_password_error);
        String messageStr = AppContextHolder.getResources().getString(R.string.hwmconf_join_input_pwd_hint);
        showPasswordDialog(titleStr, messageStr, "",
                (dialog, button, which) -> onPasswordCancelled(dialog, button, which),
                (dialog, button, which) -> onPasswordConfirmed(dialog, button, which));
    }

    private void onPasswordCancelled(Dialog dialog, Button button, int which) {
        dialog.dismiss();
        leaveConf();
    }

    private void onPasswordConfirmed(Dialog dialog, Button button, int which) {
        EditDialog inputDialog = (EditDialog)dialog;
        joinConfFromDialog(inputDialog);
    }

    /**
     * Opens the same prompt as handleJoinConfNeedPwd, with an extra tip asking for the correct
     * password.
     */
    private void handleWrongPassword() {
        String titleStr = AppContextHolder.getResources().getString(R.string.hwmconf_joinbeforehost_password_error);
        String messageStr = AppContextHolder.getResources().getString(R.string.hwmconf_join_input_pwd_hint);
        String subMessageStr = AppContextHolder.getResources().getString(R.string.hwmconf_joinbeforehost_enter_correct_password);
        showPasswordDialog(titleStr, messageStr, subMessageStr,
                (dialog, button, which) -> onWrongPasswordCancelled(dialog, button, which),
                (dialog, button, which) -> onWrongPasswordConfirmed(dialog, button, which));
    }

    private void onWrongPasswordCancelled(Dialog dialog, Button button, int which) {
        dialog.dismiss();
        leaveConf();
    }

    private void onWrongPasswordConfirmed(Dialog dialog, Button button, int which) {
        EditDialog inputDialog = (EditDialog)dialog;
        joinConfFromDialog(inputDialog);
    }

    /**
     * Both success and failure clear the conference UI resources, and a failure is also reported
     * to analytics. Reminders are ignored.
     */
    private void leaveConf() {
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void obj) {
                HCLog.info(logTag, "waitingBeforeConf, leaveConf onSuccess ");
                ConfUiConfig.getInstance().clearConfUiResource();
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.error(logTag, "waitingBeforeConf, leaveConf onFailed ");
                AnalyticsReporter.getInstance().reportLeaveConfFailed(error.getValue(), false);
                ConfUiConfig.getInstance().clearConfUiResource();
            }

            @Override
            public void onRemind(SDKERR error) {

            }
        }));
    }

    /**
     * Acknowledging a join error leaves the conference instead of keeping the guest on the waiting
     * screen.
     */
    private void onConflictConfirmed(Dialog dialog, Button button, int which) {
        dialog.dismiss();
        leaveConf();
    }

    /**
     * The error text is passed as the dialog's title and the acknowledge label as its second text.
     * The listener leaves the conference when the user confirms.
     */
    private void handleErrorMsg(SDKERR retCode, String err, JoinConfFailedInfo data) {
        HCLog.info(logTag, "waitingBeforeConf, handleErrorMsg err: " + err);
        String ok = AppContextHolder.getResources().getString(R.string.hwmconf_conflict_i_know);

        showSimpleDialog(err, ok, 3,
                (dialog, button, which) -> onConflictConfirmed(dialog, button, which));
    }

    /**
     * Only reports a successful join to analytics, using an empty conference ID when data is null;
     * this fragment changes no views here.
     */
    private void handleJoinConfSuccess(JoinConfResultInfo data) {
        HCLog.info(logTag, "waitingBeforeConf, handleJoinConfSuccess ");
        AnalyticsReporter.getInstance().reportJoinResult(data == null ? "" : data.getConfId(),
                0, "0", "");
    }

    // Original body of onClick, invoked through the aspect closure
    public static final void AttendeeWaitingBeforeConfFragment_onClick_android_view_View(AttendeeWaitingBeforeConfFragment cusHook, View v, JoinPoint joinPoint) {
        // Dispatches message 900002 with no payload, whichever view was tapped.
        ConfMessageDispatcher.getInstance().dispatch(900002, null);
    }

    /**
     * Describes the public void onClick(View) method of this class as a method-execution join
     * point, which onClick pairs with each click's arguments.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AttendeeWaitingBeforeConfFragment.java", AttendeeWaitingBeforeConfFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingBeforeConfFragment",
                        "android.view.View", "v", "", "void"), 223);
    }

    /**
     * Declaring T lets a checked Throwable be thrown without a throws clause, and the unchecked
     * cast is not checked at run time.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

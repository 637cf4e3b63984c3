/*
 * Drives joining a conference by numeric ID and turns the SDK outcome into view updates, dialogs
 * and events. joinConfById checks the ID, stores confId and nickname and waits for a network
 * check. buildAndJoinConf then fills a JoinConfByIdParam with permission-gated mic and camera
 * flags, and doJoinConfById hands it to the native SDK. Success is reported and routed; a failure
 * is reported and dispatched by SDKERR to a password dialog, a sticky token event or
 * handleErrorMsg. Password dialogs retry through joinConfWithDialogPassword with the stored confId
 * and nickname. initDataWithIntent should run first, since the mic and camera fields keep their
 * defaults until its lookups arrive.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.model.ConfTypeModel;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import app.core.uikit.widget.component.titlebar.ConfJoinInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseJoinConfPresenter {
    public static final String TAG = BaseJoinConfPresenter.class.getSimpleName();
    /**
     * Holds the dialog this presenter opened last; showInputDialog and showConfirmDialog dismiss
     * it before assigning a new one.
     */
    public Dialog dialog;
    public BaseJoinConfView view;
    /**
     * Requested camera and mic states, off and on until initDataWithIntent's lookups arrive; a
     * join param also requires the matching permission before turning either on.
     */
    public boolean isCameraOn = false;
    public boolean isMicOn = true;
    /**
     * Set by joinConfById only after the ID passes the digit check, then reused by
     * joinConfWithDialogPassword and reported as the ID of a cascading success.
     */
    public String confId = "";
    public String nickname = "";
    public List<ConfInfoDaoModel> confInfoList;

    public BaseJoinConfPresenter(BaseJoinConfView view) {
        this.view = view;
        confInfoList = new ArrayList<>();
    }

    /**
     * Both saved switches load asynchronously and are applied on the main thread, so a join issued
     * before they arrive uses the defaults; a failed lookup is logged and leaves the field
     * unchanged.
     */
    public void initDataWithIntent(Intent intent) {
        BizApiRegistry.getConfSysDao().isTurnOnCamera()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isOpen -> isCameraOn = isOpen,
                throwable -> HCLog.error(TAG, "initDataWithIntent getCameraSwitch" + throwable.toString()));
        BizApiRegistry.getConfSysDao().isTurnOnMic()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isOpen -> isMicOn = isOpen, throwable ->
                HCLog.error(TAG, "initDataWithIntent getMicSwitch " + throwable.toString()));
    }

    /**
     * 加入会议
     *
     * @param confId 会议ID
     * @param nickName 昵称
     * @param confPrefix 会议前缀
     * @param savedPassword 入会密码
     * @param confTypeModel 入会类型
     */
    public void joinConfById(String confId, String nickName, String confPrefix, String savedPassword,
        ConfTypeModel confTypeModel) {
        // joinConfWithDialogPassword starts the same event again for a password retry.
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_common_join_conf");
        HCLog.info(TAG, " userClick enter conf by id " + "confId: " + StringUtil.maskByLength(confId));
        // A non-digit ID is reported as a function interrupt, and the method returns before
        // confId, nickname or the view change.
        if (!StringUtil.isDigits(confId)) {
            HCLog.info(TAG, "confId contain other character or activity is null");
            ThreadManager.getConfLogReporter().reportFunctionInterrupt("func_interrupt_join_conf",
                FunctionInterruptErrorCode.CONFID_ID_INVALID.getErrorCode(),
                FunctionInterruptErrorCode.CONFID_ID_INVALID.getErrorDesc());
            return;
        }
        this.confId = confId;
        this.nickname = nickName;
        ConfJoinInfo confJoinInfo;
        // Only cascading joins carry prefix and password; other types drop them, so the nulls that
        // joinCloudConf passes are never read.
        if (confTypeModel == ConfTypeModel.CASCADING_TYPE_CONF) {
            confJoinInfo = new ConfJoinInfo(confId, nickName, confPrefix, savedPassword);
        } else {
            confJoinInfo = new ConfJoinInfo(confId, nickName);
        }
        // The check result is handled on the main thread; an error in the check itself reports the
        // network interrupt but, unlike a false result, no join result.
        NetworkCheckHelper.getInstance().checkNetwork(view.getActivity())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> joinConfAfterNetworkCheck(confJoinInfo, confTypeModel, confId, result),
                throwable -> {
                    HCLog.error(TAG, "join conf failed: " + throwable.toString());
                    ThreadManager.getConfLogReporter().reportFunctionInterrupt("func_interrupt_join_conf",
                        FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorCode(),
                        FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorDesc());
                });
    }

    public void joinCloudConf(String number, String nickname) {
        joinConfById(number, nickname, null, null, ConfTypeModel.CLOUD_TYPE_CONF);
    }

    private void joinConfAfterNetworkCheck(ConfJoinInfo conf, ConfTypeModel confTypeModel, String confId,
        Boolean isConnected) {
        // Proceeds only for Boolean.TRUE and a non-null conf, so null counts as no network; the
        // mic and camera fields are read now, at join time.
        if (isConnected != null && isConnected && conf != null) {
            buildAndJoinConf(conf, confTypeModel, isMicOn, isCameraOn);
        } else {
            ThreadManager.getConfLogReporter().reportFunctionInterrupt("func_interrupt_join_conf",
                FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorCode(),
                FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorDesc());
            ThreadManager.getConfLogReporter().reportJoinResult(confId, 0,
                "", "检查网络连接失败");
        }
    }

    public final void buildAndJoinConf(ConfJoinInfo conf, ConfTypeModel confTypeModel, boolean isMicOn,
        boolean isCameraOn) {
        HCLog.info(TAG, "enter joinConfById ");
        // Loading is shown and the join button disabled while the SDK call runs, until a result
        // handler hides the loading again.
        if (view != null) {
            view.showLoading();
            view.setJoinBtnEnable(false);
        }
        JoinConfByIdParam param = new JoinConfByIdParam();
        if (conf != null) {
            // The password starts empty. Mic and camera are on only when requested and permitted:
            // isMicOn true without AUDIO_PERMISSION sends false. The speaker is requested on in
            // every case.
            param.setConfPassword("").setConfId(conf.getConfId()).setNickname(conf.getNickname())
                .setIsMicOn(isMicOn && PermissionUtil.hasPermission("AUDIO_PERMISSION"))
                .setIsSpkOn(true)
                .setIsCamOn(isCameraOn && PermissionUtil.isCameraGranted());
            // Cascading joins also send the prefix, the cascading flag and the stored password in
            // place of the empty one; the flag later picks the callback branches in
            // doJoinConfById.
            if (confTypeModel == ConfTypeModel.CASCADING_TYPE_CONF) { //级联会议 入会
                param.setConfPrefix(conf.getConfPrefix());
                param.setIsCascadingMeeting(true);
                param.setConfPassword(conf.getPassword());
            }
            // A non-empty nickname field overrides the conf's nickname. joinConfById sets both
            // from the same argument.
            if (!TextUtils.isEmpty(nickname)) {
                param.setNickname(nickname);
            }
        }
        doJoinConfById(param);
    }

    public final void doJoinConfById(JoinConfByIdParam param) {
        HCLog.info(TAG, " doJoinConfById confId: " + param.getConfId());
        // On success the ConfUiConfig background flag is set from the cascading flag before
        // handleJoinConfSuccess runs, because that method reads the flag to choose the reported
        // ID.
        NativeSDK.getConfMgrApi().joinConfById(param,
            new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                @Override
                public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                    if (param.getIsCascadingMeeting()) {
                        ConfUiConfig.getInstance().setHasBackground(true);
                    } else {
                        ConfUiConfig.getInstance().setHasBackground(false);
                    }
                    handleJoinConfSuccess(joinConfResultInfo);
                }

                @Override
                public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                    // Each failure is reported with the SDKERR value and description before
                    // handling; cascading failures first pass through handleJoinConfNotFound.
                    ThreadManager.getConfLogReporter().reportJoinResult(param.getConfId(), 0,
                        String.valueOf(sdkerr.getValue()), sdkerr.getDescription());
                    if (param.getIsCascadingMeeting()) {
                        handleJoinConfNotFound(sdkerr, joinConfFailedInfo);
                    } else {
                        handleJoinConfFailed(sdkerr, joinConfFailedInfo);
                    }
                }
            });
    }

    /**
     * 入会处理回调结果成功
     * @param joinConfResultInfo joinConfResultInfo
     */
    public final void handleJoinConfSuccess(JoinConfResultInfo joinConfResultInfo) {
        HCLog.info(TAG, " handleJoinConfSuccess ");
        // Reports the typed confId when the background flag is set, as after a cascading join,
        // else the result's ID; a null result on a non-cascading join reports an empty ID.
        String conFNumberId = confId;
        String resultId = "";
        if (joinConfResultInfo != null) {
            resultId = joinConfResultInfo.getConfId();
        }
        if (!ConfUiConfig.getInstance().hasBackground()) {
            conFNumberId = resultId;
        }
        ThreadManager.getConfLogReporter().reportJoinResult(conFNumberId, 0, "0", "");
        if (view != null) {
            view.hideLoading();
            view.onJoinConfSuccess();
        }
        ConfRouter.joinById(joinConfResultInfo);
    }

    /**
     * 处理入会失败
     * @param errorCode errorCode
     * @param data data
     */
    public final void handleJoinConfFailed(SDKERR errorCode, JoinConfFailedInfo data) {
        HCLog.info(TAG, " handleJoinConfFailed retCode: " + errorCode);
        // A password request opens the input dialog and skips the rest of the failure handling.
        if (errorCode == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD) {
            handleJoinConfNeedPwdNotify();
            return;
        }
        // Not-found or auth-failed codes reopen the password dialog with the not-exist tip shown.
        if (errorCode == SDKERR.CMS_CONF_DATA_NOT_FOUND
            || errorCode == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED) {
            showPasswordErrorDialog();
        } else {
            // Posted sticky, so a subscriber that registers after this still receives it; no
            // message or dialog is shown here.
            if (errorCode == SDKERR.CMS_USER_TOKEN_AUTH_FAILED) {
                HCLog.info(TAG, "handleJoinConfFailed token invalid");
                EventBus.getDefault().postSticky(new UsgTokenError(""));
            } else {
                // Other codes first announce the failure, then take the factory message, which
                // local strings override for the two codes below.
                EventBus.getDefault().post(new JoinConfFailedHolder(true));
                String conflictMsg = ErrorMessageFactory.getMessageForError(errorCode);
                if ((errorCode == SDKERR.CMS_CONF_LINK_LOGIN_LOCKED)) {
                    conflictMsg = AppContextHolder.getAppContext().getString(R.string.hwmconf_conf_frequent_operations);
                } else if (errorCode == SDKERR.SDK_ACCESS_ERROR) {
                    conflictMsg = AppContextHolder.getAppContext().getString(R.string.hwmconf_sip_disconnect_join_error);
                }
                // When no message resolves, the code is reported under the common-prompt event,
                // the generic join-fail text is used, and a feedback event carrying that text and
                // the code is posted.
                if (TextUtils.isEmpty(conflictMsg)) {
                    ErrorMessageFactory.reportError("ut_event_join_conf_fail_common_prompt",
                        errorCode.getValue());
                    conflictMsg = AppContextHolder.getAppContext().getString(R.string.hwmconf_join_fail_tip);
                    EventBus.getDefault().post(
                        new FeedbackEvent(conflictMsg, FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL,
                            conflictMsg, errorCode));
                }
                handleErrorMsg(errorCode, conflictMsg, data);
            }
        }
    }

    public final void handleJoinConfNotFound(SDKERR errorCode, JoinConfFailedInfo data) {
        // Used for cascading joins: not-found codes give a centered 3000 ms toast and re-enable
        // the button instead of opening the password dialog; other codes fall back to
        // handleJoinConfFailed.
        if (errorCode == SDKERR.CMS_CONF_DATA_NOT_FOUND
            || errorCode == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED) {
            if (view != null) {
                String message = AppContextHolder.getAppContext().getString(R.string.hwmconf_id_psd_not_exist);
                view.hideLoading();
                view.showToastMessage(message, 3000, Gravity.CENTER);
                view.setJoinBtnEnable(true);
            }
        } else {
            handleJoinConfFailed(errorCode, data);
        }
    }

    public final void handleJoinConfNeedPwdNotify() {
        HCLog.info(TAG, " handleJoinConfNeedPwdNotify ");
        if (view != null) {
            String title = AppContextHolder.getAppContext()
                .getString(R.string.hwmconf_join_input_pwd_title);
            String hint = AppContextHolder.getAppContext()
                .getString(R.string.hwmconf_join_input_pwd_hint);
            String error = "";
            view.hideLoading();
            // Cancel re-enables the button, announces the failure and closes; confirm retries with
            // the typed password. The empty error keeps the tip hidden.
            showInputDialog(title, hint, error,
                (dialog, which1, which2) -> onRetryWithAudioConfirm(dialog, which1, which2),
                (dialog, which1, which2) -> onPwdDialogPositive(dialog, which1, which2));
        }
    }

    public final void showInputDialog(String title, String hint, String error,
        DialogClickListener negativeListener, DialogClickListener positiveListener) {
        // Any earlier dialog is closed first so the field refers only to the new one.
        // view.getActivity() is dereferenced directly; callers in this class check view before
        // calling.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new EditDialogBuilder(view.getActivity())
            .setTitle(title)
            .setHint(hint)
            .setTitleColor(R.color.hwmconf_dialog_title_gray)
            .setTitleSize(R.dimen.hwmconf_sp_20)
            .setTitleStyle(1)
            .setTitlePadding(0, 0, 0, 0)
            .setTip(error)
            .setTipTextSize(R.dimen.hwmconf_sp_12)
            .setInputGravity(16)
            .setInputMargin(4)
            .setInputType(18)
            .addButton(AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                R.style.hwmconf_ClBtnTransBgGrayTxt, -1, negativeListener)
            .addButton(AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                -1, -1, positiveListener)
            .setTipVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .show();
    }

    private void onRetryWithAudioConfirm(Dialog dialog, Button button, int which) {
        // Posts the same JoinConfFailedHolder(true) event as the generic failure path in
        // handleJoinConfFailed.
        view.setJoinBtnEnable(true);
        EventBus.getDefault().post(new JoinConfFailedHolder(true));
        dialog.dismiss();
    }

    /**
     * The cast holds because EditDialogBuilder builds the dialog passed to this listener.
     */
    private void onPwdDialogPositive(Dialog dialog, Button button, int which) {
        joinConfWithDialogPassword((EditDialog) dialog);
    }

    public final void showPasswordErrorDialog() {
        if (view != null) {
            String title = AppContextHolder.getAppContext().getString(R.string.hwmconf_join_input_pwd_title);
            String hint = AppContextHolder.getAppContext().getString(R.string.hwmconf_join_input_pwd_hint);
            String error = AppContextHolder.getAppContext().getString(R.string.hwmconf_id_psd_not_exist);
            view.hideLoading();
            // Same dialog as the password request but with the not-exist tip visible; its cancel
            // only re-enables the button and posts no failure event.
            showInputDialog(title, hint, error,
                (dialog, which1, which2) -> onDismissWithoutJoin(dialog, which1, which2),
                (dialog, which1, which2) -> onIdErrorDialogPositive(dialog, which1, which2));
        }
    }

    private void onDismissWithoutJoin(Dialog dialog, Button button, int which) {
        view.setJoinBtnEnable(true);
        dialog.dismiss();
    }

    private void onIdErrorDialogPositive(Dialog dialog, Button button, int which) {
        // Retries exactly as the confirm of the password-request dialog does.
        joinConfWithDialogPassword((EditDialog) dialog);
    }

    /**
     * 根据输入的密码入会
     *
     * @param editDialog 对话框
     */
    public final void joinConfWithDialogPassword(EditDialog editDialog) {
        if (view == null) {
            HCLog.error(TAG, "baseJoinConfView is null");
            return;
        }
        NetworkType networkType = NetworkUtils.getNetworkType(AppContextHolder.getApplication());
        // Offline: a centered toast and a re-enabled button, with no SDK call. Both branches reach
        // the dismiss below.
        if (networkType == NetworkType.NETWORK_NO) {
            view.showToastMessage(
                AppContextHolder.getAppContext().getString(R.string.hwmconf_network_error),
                3000,
                Gravity.CENTER);
            view.setJoinBtnEnable(true);
        } else {
            view.showLoading();
            PrivateSdkApi.getUtilsApi().startEvent("ut_index_common_join_conf");
            JoinConfByIdParam param = new JoinConfByIdParam();
            // Built from the stored confId and nickname plus the typed password. No prefix or
            // cascading flag is set, so the callbacks take the non-cascading branches.
            param.setConfPassword(editDialog.getInputText()).setConfId(confId)
                .setNickname(nickname)
                .setIsMicOn(isMicOn && PermissionUtil.hasPermission("AUDIO_PERMISSION"))
                .setIsSpkOn(true)
                .setIsCamOn(isCameraOn && PermissionUtil.isCameraGranted());
            doJoinConfById(param);
        }
        // The input was already read into param, so dismissing here does not lose it.
        editDialog.dismiss();
    }

    /**
     * Does nothing without a view; otherwise it hides loading, re-enables the button, then picks
     * one display for the code.
     */
    public final void handleErrorMsg(SDKERR errorCode, String errorMsg, JoinConfFailedInfo data) {
        HCLog.info(TAG, " handleErrorMsg err: " + errorMsg);
        if (view != null) {
            this.view.hideLoading();
            view.setJoinBtnEnable(true);
            if (errorCode == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
                JoinConfHelper.handleJoinFailedConflict(data);
            } else if (errorCode == SDKERR.CMS_CLIENT_NOT_SUPPORT) {
                showVersionTooEarlyDialog();
            } else {
                // A true return means ErrorMsgHelper matched the code, and the local message is
                // skipped.
                if (ErrorMsgHelper.showErrorToast(errorCode.getValue())) {
                    HCLog.info(TAG, "find match error code from remote json, do not show local message!");
                    return;
                }
                // Restricted errors get a confirm dialog with the conflict_i_know button text,
                // style 3 and no listener; the rest get a centered 3000 ms toast unless the
                // external-conference code applies.
                if (Constants.restrictedErrors.contains(errorCode)) {
                    showConfirmDialog(errorMsg, AppContextHolder.getAppContext()
                            .getString(R.string.hwmconf_conflict_i_know),
                        3,
                        null);
                } else if (errorCode == SDKERR.CMS_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF) {
                    ExternalConfDialogUtil.showNotAllowJoinExternalConfDialog();
                } else {
                    this.view.showToastMessage(errorMsg, 3000, Gravity.CENTER);
                }
            }
        }
    }

    public final void showVersionTooEarlyDialog() {
        if (view != null) {
            String title = AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_the_version_is_too_early);
            String no = AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_no);
            // The first button only dismisses; the second dismisses and starts an upgrade check
            // whose result or error is only logged.
            view.showMultiButtonDialog(title, no, (dialog, b, i) -> dialog.dismiss(),
                AppContextHolder.getAppContext().getString(R.string.hwmconf_waiting_room_version_dialog_yes),
                (dialog, b, i) -> {
                    dialog.dismiss();
                    UpgradeImpl.getInstance(AppContextHolder.getApplication()).checkUpgrade().subscribe(hwmUpgradeCheckResultInfo ->
                            HCLog.info(TAG, "checkUpgrade"),
                        throwable -> HCLog.error(TAG, throwable.toString()));
                });
        }
    }

    public void showConfirmDialog(String message, String buttonMessage, int style,
        DialogClickListener listener) {
        // Follows the same replace-before-show rule as showInputDialog; the listener may be null,
        // as handleErrorMsg passes it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = ConfUI.getDialogFactory()
            .createChoiceDialog(message, buttonMessage, style, listener, view.getActivity());
    }
}

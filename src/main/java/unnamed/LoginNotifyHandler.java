/*
 * Receives login-related notifications from the native SDK and turns them into app actions. It
 * forwards login-invalid reasons to LoginCallbackWrapper, and for kickouts stops the foreground
 * service and posts sticky EventBus events. For corporate-info changes it reads the current login
 * state and posts a UserCorpInfoEvent, and it also posts a sticky event when the SDK reports
 * deprecation.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.LoginNotifyCallback;
import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

public class LoginNotifyHandler extends LoginNotifyCallback {
    public static final String TAG = "g";

    /**
     * 登录失效通知
     * @param reason 详见{@link SDKERR}
     * @param reasonDesc 原因描述
     */
    @Override
    public void onLoginInvalidNotify(final SDKERR reason, final String reasonDesc) {
        HCLog.info(TAG, " onLoginErrorNotify result: " + reason);
        LoginCallbackWrapper.dispatchLoginFailure(reason);
    }

    /**
     * 用户被踢下线通知
     * @param kickoutReason 踢出原因
     * @param reasonDesc 被踢原因描述
     */
    @Override
    public void onKickoutNotify(final KickoutReason kickoutReason, final String reasonDesc) {

        HCLog.info(TAG, "onKickout reason: " + kickoutReason + " reasonDesc: " + reasonDesc);
        // During a secure-mode re-login, a kickout is only logged. No service stop or event
        // follows.
        if (LoginStatusCache.isSecure()) {
            HCLog.info(TAG, "isChangePwdReLogin true");
            return;
        }
        // The foreground service is stopped before the events are posted.
        ForegroundServiceHelper.stopForegroundService(AppContextHolder.getContext(), false);
        // Sticky posts are kept by EventBus, so subscribers that register after this call still
        // receive the kickout event and the disabled state.
        EventBus.getDefault().postSticky(new KickoutEvent("onKickOut", kickoutReason));
        EventBus.getDefault().postSticky(new EnabledState(false));
    }

    /**
     * 用户所属企业信息变更通知
     * @param errcode errcode
     * @param userCorpInfoNotifyType 所属企业变更状态
     */
    @Override
    @SuppressLint("IfLackElseCheck")
    public void onUserCorpInfoNotify(final SDKERR errcode, final UserCorpInfoNotifyType userCorpInfoNotifyType) {
        HCLog.info(TAG, " onUserCorpInfoNotify: " + errcode + " userCorpInfoNotifyType: " + userCorpInfoNotifyType);
        // Reads the login state on every notification. A null result is logged as an error and
        // nothing else happens.
        LoginStateInfo loginStateInfo = NativeSDK.getLoginApi().getLoginStateInfo();
        if (loginStateInfo != null) {
            // The event is posted only when logged in and errcode is SDKERR_SUCCESS. It carries
            // the relogin flag as it stands before the reset below.
            if (loginStateInfo.getLoginState() == LoginState.LOGIN_STATUS_LOGINED && errcode == SDKERR.SDKERR_SUCCESS) {
                EventBus.getDefault().post(new UserCorpInfoEvent(LoginStatusCache.isRelogin(), userCorpInfoNotifyType));
            } else {
                HCLog.info(TAG, "log out");
            }
            // When the user joined a corporation, any pending relogin flag is cleared. This
            // happens whether or not the event above was posted.
            if (userCorpInfoNotifyType == UserCorpInfoNotifyType.USER_JOIN_THE_CORP) {
                if (LoginStatusCache.isRelogin()) {
                    LoginStatusCache.setRelogin(false);
                }
            }
        } else {
            HCLog.error(TAG, "loginStateInfo is null");
        }
    }

    /**
     * sdk废弃通知
     * @param reason 错误码
     * @param deprecatedSDKCheckResult 废弃详情
     */
    @Override
    public void onDeprecatedSDKCheckNotify(final SDKERR reason, final DeprecatedSDKCheckResult deprecatedSDKCheckResult) {
        // deprecatedSDKCheckResult must be non-null, because its getters are called while building
        // this log line.
        HCLog.info(TAG, "onDeprecatedSDKCheckNotify " + "{" +
                "policy: " + deprecatedSDKCheckResult.getPolicy() +
                ", frequency: " + deprecatedSDKCheckResult.getFrequency() +
                ", descriptionZh: " + deprecatedSDKCheckResult.getDescriptionZh() +
                ", descriptionEn: " + deprecatedSDKCheckResult.getDescriptionEn() +
                "}");
        EventBus.getDefault().postSticky(new DeprecatedSdkEvent());
    }
}

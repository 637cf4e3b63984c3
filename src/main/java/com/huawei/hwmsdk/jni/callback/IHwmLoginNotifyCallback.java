/*
 * Declares the account-level events a login listener receives: login state changes, login
 * invalidation, kickout, corporate-info changes, waiting-room support, deprecated-SDK check
 * results, upgrade download progress and network dial-test progress.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.NetDialProgressInfo;

/**
 * Eight abstract methods with no defaults. Each check and progress event passes an SDKERR together
 * with its info object, so the error and the data arrive in one call.
 */
public interface IHwmLoginNotifyCallback {
    /**
     * 状态变化通知
     */
    void onLoginStateInfoChanged(LoginStateInfo loginStateInfo);

    /**
     * 废弃SDK检查结果通知
     */
    void onDeprecatedSDKCheckNotify(SDKERR errorReason, DeprecatedSDKCheckResult deprecatedSDKCheckResult);

    /**
     * 升级文件下载进度通知
     */
    void onDownloadUpgradeFileProgressNotify(SDKERR errorReason, DownloadProgressInfo downloadProgressInfo);

    /**
     * 拨测进度通知
     */
    void onNetDialTestProgressNotify(SDKERR errorReason, NetDialProgressInfo netDialProgressInfo);

    /**
     * 登录失效通知
     */
    void onLoginInvalidNotify(SDKERR result, String description);

    /**
     * 通知账号被踢出
     */
    void onKickoutNotify(KickoutReason reason, String description);

    /**
     * 用户所在企业信息变更通知
     */
    void onUserCorpInfoNotify(SDKERR errorReason, UserCorpInfoNotifyType type);

    /**
     * 支持等候室变化通知
     */
    void onSupportWaitingRoomChanged(boolean isSupportWaitingRoom);
}

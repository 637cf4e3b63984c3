/*
 * Supplies empty bodies for the IHwmLoginNotifyCallback methods so a subclass overrides only the
 * login events it handles. All other notifications, including those carrying an SDKERR, are
 * silently ignored, and no state is kept.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.NetDialProgressInfo;

public class LoginNotifyCallback implements IHwmLoginNotifyCallback {
    @Override
    public void onKickoutNotify(KickoutReason kickoutReason, String reason) {
    }

    @Override
    public void onLoginStateInfoChanged(LoginStateInfo loginStateInfo) {
    }


    @Override
    public void onUserCorpInfoNotify(SDKERR sdkerr, UserCorpInfoNotifyType userCorpInfoNotifyType) {

    }

    @Override
    public void onLoginInvalidNotify(SDKERR sdkerr, String errDesc) {
    }

    @Override
    public void onDownloadUpgradeFileProgressNotify(SDKERR sdkerr, DownloadProgressInfo downloadProgressInfo){}

    @Override
    public void onDeprecatedSDKCheckNotify(SDKERR sdkerr, DeprecatedSDKCheckResult deprecatedSDKCheckResult) {
    }

    @Override
    public void onNetDialTestProgressNotify(SDKERR sdkerr, NetDialProgressInfo netDialProgressInfo) {
    }

    @Override
    public void onSupportWaitingRoomChanged(boolean isSupportWaitingRoom) {
    }
}

/*
 * Gives empty implementations of the IHwmPrivateLoginNotifyCallback methods for configuration,
 * corporate, VMR and domain-strategy events. A subclass overrides only those it handles. Nothing
 * is cached, so an override must store any configuration it needs later.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.UserConfigParam;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;
import com.huawei.hwmsdk.model.result.ShareVmrInfo;
import com.huawei.hwmsdk.model.result.UserVmrConfigInfo;

public class PrivateLoginNotifyCallback implements IHwmPrivateLoginNotifyCallback {
    public void onInvitationSettingChanged(boolean bInvitationEnabled) {}

    /**
     * Configuration arrives as a raw JSON string. Parsing it, and handling malformed or empty
     * text, is left entirely to an override.
     */
    public void onConfigInfoChanged(String json) {}

    public void onAppConfigChanged(String json) {}

    public void onUserConfigInfoChanged(UserConfigParam configParam) {}

    public void onCorpConfigInfoChanged(CorpConfigParam configParam) {}

    public void onRequestPairCodeNotify(ProjectionCodeInfo projectionCodeInfo) {}

    public void onSiteSwitchNotify(String info) {}

    public void onShareVmrInfoNotify(ShareVmrInfo shareVmrInfo) {}

    /**
     * The error code and its text are ignored unless this method is overridden.
     */
    public void onRequestMediaSeparateLogNotify(SDKERR error, String errInfo) {}

    public void onUserVmrConfigInfoChanged(UserVmrConfigInfo userVmrConfigInfo) {}

    /**
     * There are no arguments, so an override learns only that the event occurred.
     */
    public void onCaVerifyExpired() {}

    public void onCorpTypeInfoChanged(LoginCorpType loginCorpType) {}

    public void onLoginPrivateStateInfoChanged(LoginPrivateStateInfo loginStateInfo) {}

    public void onJoinCorpAuditing() {}

    public void onServerDomainNameStrategyChanged(ServerDomainStrategy domainStrategy) {}

    public void onConfNoticeNotify(LoginConfNoticeNotifyInfo confNoticeNotifyInfo) {}

}

/*
 * Declares private login-side events: CA verification expiry, pairing-code changes, media-separate
 * log requests, the invitation approval setting, configuration pushes, site switches, server
 * domain-name strategy, ShareVmrInfo, join-corp auditing, corporate and user configuration,
 * conference notices, private login state, personal meeting configuration and corporate type.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.UserConfigParam;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;
import com.huawei.hwmsdk.model.result.ShareVmrInfo;
import com.huawei.hwmsdk.model.result.UserVmrConfigInfo;

/**
 * Sixteen abstract methods and no defaults. onConfigInfoChanged and onAppConfigChanged each
 * receive a plain String, so the listener gets raw text it must interpret itself.
 * onUserConfigInfoChanged and onCorpConfigInfoChanged instead deliver typed parameter objects.
 */
public interface IHwmPrivateLoginNotifyCallback {
    /**
     * CA校验过期通知
     */
    void onCaVerifyExpired();

    /**
     * 投屏码信息变化通知
     */
    void onRequestPairCodeNotify(ProjectionCodeInfo projectionCodeInfo);

    /**
     * 请求媒体分离日志通知
     */
    void onRequestMediaSeparateLogNotify(SDKERR errorType, String hint);

    /**
     * 邀请设置变化通知
     */
    void onInvitationSettingChanged(boolean isNeedApproval);

    /**
     * 配置信息变更通知
     */
    void onConfigInfoChanged(String appConfig);

    /**
     * 应用配置信息变更通知
     */
    void onAppConfigChanged(String userConfig);

    /**
     * 站点切换通知
     */
    void onSiteSwitchNotify(String serverAddress);

    /**
     * 收到服务器域名策略通知
     */
    void onServerDomainNameStrategyChanged(ServerDomainStrategy serverDomainStrategyVo);


    /**
     * 共享云会议室信息通知
     */
    void onShareVmrInfoNotify(ShareVmrInfo shareVmrInfo);

    /**
     * 个人配置信息变更通知
     */
    void onUserConfigInfoChanged(UserConfigParam userConfig);

    /**
     * 加入企业审核中通知
     */
    void onJoinCorpAuditing();

    /**
     * 企业配置信息变更通知
     *
     * @param corpConfigVo 企业配置信息
     */
    void onCorpConfigInfoChanged(CorpConfigParam corpConfigVo);

    /**
     * 收到服务器的会议通知
     *
     * @param confNoticeVo 会议通知内容
     */
    void onConfNoticeNotify(LoginConfNoticeNotifyInfo confNoticeVo);


    /**
     * 登录私有状态信息
     */
    void onLoginPrivateStateInfoChanged(LoginPrivateStateInfo loginPrivateStateInfo);

    /**
     * 个人会议配置信息变更通知
     */
    void onUserVmrConfigInfoChanged(UserVmrConfigInfo userVmrConfigInfo);

    /**
     * 企业类型变化通知
     */
    void onCorpTypeInfoChanged(LoginCorpType loginCorpType);

}

/*
 * Contract an integrating app implements to give the SDK the local user's identity, tokens,
 * consent flags and site. Most methods are plain getters that return a value directly.
 * queryAccessedUserInfo returns nothing and delivers its answer through a callback.
 */
package com.huawei.cloudservice.mediasdk.common.api;

import com.huawei.cloudservice.mediasdk.common.api.AbstractUserInfoProvider.SiteId;

import java.util.List;
import java.util.Map;

/**
 * 本地用户信息提供者，由接入方实现（一般继承 AbstractUserInfoProvider）
 */
public interface LocalUserInfoProvider {
    boolean cannotUseConference();

    List<String> getAllowedFeature();

    int getAuthType();

    SiteId getSiteId();

    Map<String, String> getUserExtension();

    String getUserId();

    String getUserCountryCode();

    String getUserNickName();

    String getUserImage();

    String getDeviceId();

    String getUserAccessToken();

    String getUserRefreshToken();

    void queryAccessedUserInfo(String accessCode, QueryAccessedUserInfoCallBack callback);

    /**
     * The list overload of the single-code lookup; both overloads report through the same callback
     * type.
     */
    void queryAccessedUserInfo(List<String> accessCodeList, QueryAccessedUserInfoCallBack callback);

    void prepareSelfInfo();

    void handleTokenUpdate();

    boolean isAgreeProtocol();

    boolean isOpenImproveExperience();
}

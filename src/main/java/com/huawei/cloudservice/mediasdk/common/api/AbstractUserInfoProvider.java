/*
 * Gives LocalUserInfoProvider a base with default answers, leaving user id, country code,
 * nickname, device id and access token to subclasses. It also defines the SiteId codes, which
 * valueOfString maps from a constant name or a code. handleTokenUpdate is final: while
 * MediaDataWrapper does not mark the conference profile initialized, it asks the conference
 * service for the stored service id to query the profile.
 */
package com.huawei.cloudservice.mediasdk.common.api;

import com.huawei.cloudservice.mediasdk.MediaServiceFactory;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * User information provider.
 * If need userProvider must implement this interface
 */
public abstract class AbstractUserInfoProvider implements LocalUserInfoProvider {
  public enum SiteId {
    CN("1"), //是中国
    AE("5"),//是中东国家
    AD("7"),
    RU("8"),//俄罗斯
    NONE("");//不填

    private String value;

    SiteId(String value) {
      this.value = value;
    }

    /**
     * 按名称或站点值转换成站点Id
     *
     * @param value 站点值
     * @return 站点Id
     */
    public static SiteId valueOfString(String value) {
      // Matches case-sensitively against each name and code in turn, so "RU" and "8" both give RU,
      // while "ru", null or any other text gives NONE.
      if (Objects.equals(CN.toString(), value) || Objects.equals(CN.getValue(), value)) {
        return CN;
      }
      if (Objects.equals(AE.toString(), value) || Objects.equals(AE.getValue(), value)) {
        return AE;
      }
      if (Objects.equals(AD.toString(), value) || Objects.equals(AD.getValue(), value)) {
        return AD;
      }
      if (Objects.equals(RU.toString(), value) || Objects.equals(RU.getValue(), value)) {
        return RU;
      }
      return NONE;
    }

    public String getValue() {
      return value;
    }
  }

  public static final String TAG = "AbstractUserInfoProvider";

  @Override
  public boolean cannotUseConference() {
    return true;
  }

  @Override
  public List<String> getAllowedFeature() {
    // Returns a new empty list on each call, so callers may change it without affecting later
    // calls.
    return new ArrayList<>();
  }

  @Override
  public int getAuthType() {
    return 0;
  }

  @Override
  public SiteId getSiteId() {
    return SiteId.CN;
  }

  @Override
  public Map<String, String> getUserExtension() {
    return null;
  }

  /**
   * get user identity.
   */
  @Override
  public abstract String getUserId();

  /**
   * 国家码.
   */
  @Override
  public abstract String getUserCountryCode();

  /**
   * get user nick name.
   */
  @Override
  public abstract String getUserNickName();

  /**
   * get user image data, empty by default.
   */
  @Override
  public String getUserImage() {
    return "";
  }

  /**
   * get device id.
   */
  @Override
  public abstract String getDeviceId();

  /**
   * get user access token.
   */
  @Override
  public abstract String getUserAccessToken();

  /**
   * Returns null by default.
   */
  @Override
  @Deprecated
  public String getUserRefreshToken() {
    return null;
  }

  /**
   * Default does nothing and never calls the callback; subclasses that support lookups override
   * both overloads.
   */
  @Override
  public void queryAccessedUserInfo(String accessCode, QueryAccessedUserInfoCallBack callback) {
  }

  @Override
  public void queryAccessedUserInfo(List<String> accessCodeList,
      QueryAccessedUserInfoCallBack callback) {
  }

  /**
   * onUserTokenInvalid.
   */
  public void onUserTokenInvalid() {
  }

  /**
   * prepareSelfInfo.
   */
  @Override
  public void prepareSelfInfo() {
  }

  /**
   * handleTokenUpdate.
   */
  @Override
  public final void handleTokenUpdate() {
    if (!MediaDataWrapper.getInstance().isConfProfileInfoInit()) {
      ConferenceService confService = MediaServiceFactory.getInstance()
          .getConfService(MediaDataWrapper.getInstance().getServiceId());
      if (confService == null) {
        Logger.w(TAG, "handleTokenUpdate: confService is null");
        // Returns without querying when no conference service is found for the stored service id.
        return;
      }
      // Passes null for all three arguments; the query repeats on every token update until
      // something marks the profile initialized in MediaDataWrapper.
      confService.queryProfile(null, null, null);
    }
  }

  /**
   * 获得是否同意隐私协议.
   *
   * @return 同意/不同意
   */
  @Override
  public boolean isAgreeProtocol() {
    return true;
  }

  /**
   * set Open Improve Experience default value is true.
   *
   * @return false FFT closed, true FFT opened
   */
  @Override
  public boolean isOpenImproveExperience() {
    return true;
  }
}

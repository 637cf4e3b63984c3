/*
 * Keeps process-wide SDK state in one shared instance reached through getInstance: application
 * context, user info provider, device and service ids, and the conference profile with a flag
 * telling whether it has been set up. Other code, such as
 * AbstractUserInfoProvider.handleTokenUpdate, reads the flag and the service id from here.
 */
package com.huawei.cloudservice.mediasdk.common;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.api.LocalUserInfoProvider;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConfProfileInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * MediaDataWrapper (MediaDataWrapper).
 */
public class MediaDataWrapper {
  private static final String TAG = "MediaDataWrapper";

  private Context context;
  private LocalUserInfoProvider userProvider;
  private String deviceId;
  private String serviceId;
  private ConfProfileInfo mConfProfileInfo;
  private boolean mConfProfileInfoInit;

  private ConcurrentHashMap<String, String> cachePreviewRtcAppIds = new ConcurrentHashMap<>();

  /**
   * Private so that SingletonHolder.INSTANCE stays the only instance.
   */
  private MediaDataWrapper() {
  }

  public static MediaDataWrapper getInstance() {
    return MediaDataWrapper.SingletonHolder.getInstance();
  }

  public ConfProfileInfo getConfProfileInfo() {
    return mConfProfileInfo;
  }

  public Context getContext() {
    return context;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getServiceId() {
    return serviceId;
  }

  /**
   * Asks the provider for its access token; when no provider is set it returns null, and an empty
   * or null token is logged as an error but still returned.
   */
  public String getUserToken() {
    LocalUserInfoProvider userProvider = getUserProvider();
    String userToken = null;
    if (userProvider != null) {
      userToken = userProvider.getUserAccessToken();
    }
    if (TextUtils.isEmpty(userToken)) {
      Logger.e(TAG, "userToken is isEmpty");
    }
    return userToken;
  }

  public LocalUserInfoProvider getUserProvider() {
    if (userProvider != null) {
      return userProvider;
    }
    Logger.e(TAG, "LocalUserInfoProvider is null");
    return null;
  }

  public boolean isConfProfileInfoInit() {
    return mConfProfileInfoInit;
  }

  /**
   * Ignored; the app id is not stored.
   */
  public void setAppId(String appId) {
  }

  public void setConfProfileInfo(ConfProfileInfo confProfileInfo) {
    mConfProfileInfo = confProfileInfo;
  }

  public void setConfProfileInfoInit(boolean mConfProfileInfoInit) {
    this.mConfProfileInfoInit = mConfProfileInfoInit;
  }

  /**
   * Stores the application context of whatever context is passed; a null argument is ignored and
   * leaves the earlier context in place.
   */
  public void setContext(Context context) {
    if (context != null) {
      this.context = context.getApplicationContext();
    }
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setServiceId(String serviceId) {
    this.serviceId = serviceId;
  }

  public void setUserProvider(LocalUserInfoProvider userProvider) {
    this.userProvider = userProvider;
  }

  /**
   * SingletonHolder.
   */
  public static class SingletonHolder {
    /**
     * Created when SingletonHolder is first initialized, which the first getInstance call
     * triggers.
     */
    public static final MediaDataWrapper INSTANCE = new MediaDataWrapper();

    public static MediaDataWrapper getInstance() {
      return INSTANCE;
    }
  }
}

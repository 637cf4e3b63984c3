package com.huawei.hwmbiz.login.api;

import androidx.annotation.NonNull;

import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.login.model.PrivacyModel;
import com.huawei.hwmbiz.login.model.PrivacyType;
import com.huawei.hwmbiz.login.model.PrivacyStatementInfo;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import unnamed.DevicePrivacyInfo;
import unnamed.PrivacyStatementHolder;

/**
 * Methods returning Observable deliver their result when subscribed; isSign, isSignLatest and the
 * URL getters answer synchronously.
 */
public interface PrivacyApi extends UnClearableApi{
    /**
     * get version
     *
     * @return cloud server version
     */
    Observable<PrivacyModel> getLatestVersion();

    /**
     * get version
     *
     * @return cloud server version
     */
    Observable<PrivacyModel> getLatestVersionSmartRooms(@NonNull PrivacyType privacyType);

    Observable<DevicePrivacyInfo> getDevicePrivacy(ActivationDeviceType type, String serialNumber);

    /**
     * the locale version is sign
     *
     * @return whether signed
     */
    boolean isSign();

    /**
     * is the latest sign
     *
     * @return the latest sign
     */
     boolean isSignLatest();

    /**
     * the latest version id sign
     *
     * @param isJoin whether to join
     * @param privacyType 隐私协议
     */
     void sign(boolean isJoin, @NonNull PrivacyType privacyType);

    /**
     * refuse to sign the newest agreement version
     *
     * @param islogin 是否登录
     * @param privacyType 隐私协议
     */
    void refuseSign(boolean islogin, @NonNull PrivacyType privacyType);

    /**
     * upload the lasted sign
     *
     * @param isJoin whether to join
     * @param privacyType 隐私协议
     */
    @HookDisable
    Observable<String> uploadSignVersion(String version, boolean isJoin, @NonNull PrivacyType privacyType);

    /**
     * get user improve plan version
     *
     * @return data improve version
     */
    Observable<PrivacyStatementInfo> getUserImprovePlanVersion();

    /**
     * get the user inprove plan sign
     *
     * @return the user improve plan version
     */
    @NonNull
    Observable<PrivacyStatementInfo> getOnlineUserImprovePlanVersion();

    /**
     * the locale time is not join the data improve plan
     *
     * @param dataPlanVersion 数据协议版本
     * @param isJoin 是否加入
     * @param privacyType 隐私协议类型
     * @return data improve version
     */
    Observable<String> joinUserImprovePlan(String dataPlanVersion, boolean isJoin, PrivacyType privacyType);

    /**
     * Gets service url.
     * @return the url of service agreement.
     */
    @NonNull
    String getServiceUrl(@NonNull String lang);

    /**
     * lang must not be null, and the returned URL is never null by contract.
     */
    @NonNull
    String getPrivacyUrl(@NonNull String lang);

    /**
     * Same contract as getPrivacyUrl: non-null lang in, non-null URL out.
     */
    @NonNull
    String getPrivacyChangeUrl(@NonNull String lang);
    @NonNull

    /**
     * 获取用户产品改进计划获取地址
     */
    String getUserImprovePlanUrl(@NonNull String lang);

    /**
     * fileName must not be null; the content arrives as a PrivacyStatementHolder.
     */
    Observable<PrivacyStatementHolder> getSmartRoomsPrivacyContent(@NonNull String fileName);

    /**
     * privacyType must not be null; the path is emitted as a String.
     */
    Observable<String> getTVLatestHtmlPath(@NonNull PrivacyType privacyType);
}

package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.QueryNonceType;
import com.huawei.hwmsdk.model.param.QueryUserInfoParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.DownloadUpgradeInfo;
import com.huawei.hwmsdk.model.result.UploadInfo;
import com.huawei.hwmsdk.model.result.VersionInfo;

/**
 * 登录业务
 */
public class IHwmLogin {
    /**
     * Instance natives reached through this singleton, which holds no Java-side state.
     */
    public static IHwmLogin getInstance() {
        return INSTANCE;
    }

    public static final IHwmLogin INSTANCE = new IHwmLogin();
    /**
     * 通过AppId登录
     *
     * @param appIdAuthInfo appId认证登陆信息
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int loginByAppId(AppIdAuthInfo appIdAuthInfo);
    /**
     * The notify and result callbacks are separate primitive longs. Java cannot check them and
     * keeps nothing alive through them.
     */
    public native int setLoginNotifyCallback(long notifyCallback);
    public native int setLoginResultCallback(long resultCallback);

    /**
     * 查询用户信息
     *
     * @param queryParam 查询用户信息对象
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int queryUserInfo(QueryUserInfoParam queryParam);

    /**
     * 登出
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int logout();

    /**
     * 获取登录状态信息
     *
     * @return 登录状态信息
     */
    public native String getLoginStateInfo();

    /**
     * 清除所有登陆信息
     *
     */
    public native void clearLoginCache();

    /**
     * 是否支持等候室
     *
     * @return true or false
     */
    public native boolean getSupportWaitingRoom(boolean enable);

    /**
     * 网络拨测
     *
     * @param param 拨测参数
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int netDialTest(int param);

    /**
     * 读取从OBS拉取的配置信息
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int applyObsJsonConfigFromDB();

    /**
     * 请求随机码
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int queryNonce();

    /**
     * 按类型请求随机码
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int queryNonceInfoByType(QueryNonceType queryNonceType);

    /**
     * 查询版本信息
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int queryVersionInfo(VersionInfo info);

    /**
     * 取消下载升级
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int cancelDownloadUpgrade();

    /**
     * 下载升级文件
     *
     * @param doUpgrade 下载升级信息
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int downloadUpgradeFile(DownloadUpgradeInfo doUpgrade);

    /**
     * 切换到前台
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int switchToForeground();

    /**
     * 切换到后台
     *
     * @return 错误码 {@link Common.SDK_ERROR_CODE}
     */
    public native int switchToBackground();

    /**
     * 请求上传信息
     *
     * @param info 上传信息
     * @return 错误码
     */
    public native int requestUploadInfo(UploadInfo info);

    /**
     * 获取企业配置信息
     *
     * @return 企业配置信息 JSON
     */
    public native String getCorpConfigInfo();

    /**
     * 获取需要校验的SDK版本信息
     *
     * @return 需要校验的SDK版本信息  JSON
     */
    public native String getDeprecatedSDKCheckInfo();
}

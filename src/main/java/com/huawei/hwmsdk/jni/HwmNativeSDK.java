/*
 * Declares static native entry points into the SDK library. init takes the app's runtime
 * parameters and returns 0 on success. The getters return a long or a string from native code, one
 * per service area, with no Java-side checking.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.AppInfoParam;

public class HwmNativeSDK {

    /**
     * Created eagerly when the class loads; all methods are static, so this object holds no state
     * and getInstance just returns it.
     */
    public static final HwmNativeSDK INSTANCE = new HwmNativeSDK();

    public static HwmNativeSDK getInstance() {
        return INSTANCE;
    }

    /**
     * SDK初始化，纯jni接口和jar包中暴露的jni部分使用
     *
     * @param param SDK依赖的运行环境和参数
     * @return 0-初始化成功，其他值-初始化失败
     */
    public static native int init(AppInfoParam param);

    public static native long getLoginApi();

    public static native long getConfMgrApi();

    public static native long getConfCtrlApi();

    public static native long getConfStateApi();

    public static native long getNetworkApi();

    public static native long getDeviceMgrApi();

    public static native long getRenderApi();

    public static native long getConfUsgApi();

    public static native String getSdkInfo();

}

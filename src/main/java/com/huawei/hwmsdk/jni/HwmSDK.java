/*
 * Declares static native calls for setup and teardown (init, initPrivate, setLog, release),
 * long-valued getters per service area, a version query, and a type-plus-string message send. No
 * Java state is kept and no call order is enforced here.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.param.LogParam;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

/**
 * HWMSDK工具类
 */
public class HwmSDK {

    /**
     * Created eagerly at class load; all members are static, so this instance carries no state.
     */
    public static final HwmSDK INSTANCE = new HwmSDK();

    public static HwmSDK getInstance() {
        return INSTANCE;
    }

    public static native int init(AppInfoParam appInfoParam);
    public static native void release();

    public static native long getLoginApi();
    public static native long getConfMgrApi();
    public static native long getConfCtrlApi();
    public static native long getConfStateApi();
    public static native long getNetworkApi();
    public static native long getUtilsApi();
    public static native long getDeviceMgrApi();
    public static native long getCallApi();
    public static native String getSdkVersion();
    public static native int sendMsg(int type, String msg);
    public static native int setJsonCallback(long msg);
    public static native int initPrivate(AndroidAppInfoParamPrivate androidAppInfoParamPrivate);

    public static native int setLog(LogParam logParam);
}

/*
 * Holds process-wide, lazily built wrappers around the native private SDK's API handles, plus
 * timed pass-through calls into that SDK. When the class loads, its static block registers one
 * JSON callback, built over the privateCallbacks list, with the native side. Listeners added later
 * join that same list. Each getter except getMiscApi asks the native SDK for the current pointer
 * on every call and rebuilds its cached wrapper whenever the pointer changes. The getters are
 * synchronized on the class, so concurrent callers share one wrapper per API.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateJsonCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.HwmPrivateNativeSDK;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateJsonCallback;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

import java.util.concurrent.CopyOnWriteArrayList;

public class CallStateManager extends SdkApi {
    public static PrivateCallApi callApi = null;
    public static PrivateConfCtrlApi confCtrlApi = null;
    public static PrivateConfMgrApi confMgrApi = null;
    public static PrivateConfShareApi confShareApi = null;
    public static PrivateConfStateApi confStateApi = null;
    public static HwmPrivateDeviceWrapper deviceMgrApi = null;
    public static PrivateLoginApi loginApi = null;
    public static HwmPrivateUtilsApi utilsApi = null;
    public static PrivateNetworkApi networkApi = null;
    public static PrivateConfChatManager miscApi;

    /**
     * Shared with the IPrivateJsonCallback built in the static block; as a copy-on-write list, an
     * add never disturbs an iteration already running over it.
     */
    public static CopyOnWriteArrayList<IHwmPrivateJsonCallback> privateCallbacks = new CopyOnWriteArrayList<>();
    static {
        // Runs once at class load, so the native side receives this callback's pointer before any
        // method of this class can run.
        IPrivateJsonCallback privateJsonCallback = new IPrivateJsonCallback(privateCallbacks);
        HwmPrivateNativeSDK.setPrivateJsonCallback(privateJsonCallback.getcPointer());
    }

    /**
     * Null and already registered callbacks are ignored; synchronized so the contains check and
     * the add cannot interleave between two callers of this method.
     */
    public static synchronized void addPrivateJsonCallback(IHwmPrivateJsonCallback callback) {
        if (callback != null && !privateCallbacks.contains(callback)) {
            privateCallbacks.add(callback);
        }
    }

    /**
     * initSdk
     * @param appInfo AndroidAppInfoParamPrivate
     * @return SDKERR
     */
    public static SDKERR initSdk(AndroidAppInfoParamPrivate appInfo) {
        // Wall-clock timing used only for logging: a call taking 1500 ms logs "initPrivate spent
        // 1500", and the native result is returned whatever the duration.
        long now = System.currentTimeMillis();
        int ret = HwmPrivateNativeSDK.initPrivate(appInfo);
        SDKERR sdkerr = SDKERR.enumOf(ret);
        long time = System.currentTimeMillis() - now;
        if (time > 1000) {
            HCLog.error("SDK", "initPrivate spent " + time);
        }
        return sdkerr;
    }

    /**
     * isKeepCallNeeded
     * @return boolean
     */
    public static boolean isKeepCallNeeded() {
        // Same 1000 ms slow-call logging as initSdk, returning the native boolean unchanged.
        long now = System.currentTimeMillis();
        boolean ret = HwmPrivateNativeSDK.needKeepCall();
        long time = System.currentTimeMillis() - now;
        if (time > 1000) {
            HCLog.error("SDK", "needKeepCall spent " + time);
        }
        return ret;
    }

    /**
     * sendJsonMessage
     * @param msgId int
     * @param json String
     * @return SDKERR
     */
    public static SDKERR sendJsonMessage(int msgId, String json) {
        // The native int result is mapped through SDKERR.enumOf, with the same slow-call logging
        // as initSdk.
        long now = System.currentTimeMillis();
        int ret = HwmPrivateNativeSDK.sendPrivateJsonMsg(msgId, json);
        SDKERR sdkerr = SDKERR.enumOf(ret);
        long time = System.currentTimeMillis() - now;
        if (time > 1000) {
            HCLog.error("SDK", "sendPrivateJsonMsg spent " + time);
        }
        return sdkerr;
    }

    /**
     * getCallApi
     * @return PrivateCallApi
     */
    public static synchronized PrivateCallApi getCallApi() {
        // The pointer is read on every call; if it differs from the cached wrapper's, a new
        // wrapper replaces the cache, so the result always matches the pointer just read, while
        // wrappers handed out earlier keep their old pointer.
        long cPointer = HwmPrivateNativeSDK.getPrivateCallApi();
        if (callApi == null) {
            callApi = new PrivateCallApi(cPointer);
        } else if (callApi.getcPointer() != cPointer) {
            callApi = null;
            callApi = new PrivateCallApi(cPointer);
        }
        return callApi;
    }

    /**
     * getMiscApi
     * @return PrivateConfChatManager
     */
    public static synchronized PrivateConfChatManager getMiscApi() {
        // Unlike the other getters, no native pointer is read: the wrapper is created on first use
        // and then kept for the life of the class.
        if (miscApi == null) {
            miscApi = new PrivateConfChatManager();
        }
        return miscApi;
    }

    /**
     * getConfCtrlApi
     * @return PrivateConfCtrlApi
     */
    public static synchronized PrivateConfCtrlApi getConfCtrlApi() {
        // This getter and each getter below use the same pointer-compare caching as getCallApi.
        long cPointer = HwmPrivateNativeSDK.getPrivateConfCtrlApi();
        if (confCtrlApi == null) {
            confCtrlApi = new PrivateConfCtrlApi(cPointer);
        } else if (confCtrlApi.getcPointer() != cPointer) {
            confCtrlApi = null;
            confCtrlApi = new PrivateConfCtrlApi(cPointer);
        }
        return confCtrlApi;
    }

    /**
     * getConfMgrApi
     * @return PrivateConfMgrApi
     */
    public static synchronized PrivateConfMgrApi getConfMgrApi() {
        long cPointer = HwmPrivateNativeSDK.getPrivateConfMgrApi();
        if (confMgrApi == null) {
            confMgrApi = new PrivateConfMgrApi(cPointer);
        } else if (confMgrApi.getcPointer() != cPointer) {
            confMgrApi = null;
            confMgrApi = new PrivateConfMgrApi(cPointer);
        }
        return confMgrApi;
    }

    /**
     * getConfShareApi
     * @return PrivateConfShareApi
     */
    public static synchronized PrivateConfShareApi getConfShareApi() {
        long cPointer = HwmPrivateNativeSDK.getPrivateConfShareApi();
        if (confShareApi == null) {
            confShareApi = new PrivateConfShareApi(cPointer);
        } else if (confShareApi.getcPointer() != cPointer) {
            confShareApi = null;
            confShareApi = new PrivateConfShareApi(cPointer);
        }
        return confShareApi;
    }

    /**
     * getConfStateApi
     * @return PrivateConfStateApi
     */
    public static synchronized PrivateConfStateApi getConfStateApi() {
        long cPointer = HwmPrivateNativeSDK.getPrivateConfStateApi();
        if (confStateApi == null) {
            confStateApi = new PrivateConfStateApi(cPointer);
        } else if (confStateApi.getcPointer() != cPointer) {
            confStateApi = null;
            confStateApi = new PrivateConfStateApi(cPointer);
        }
        return confStateApi;
    }

    /**
     * getDeviceMgrApi
     * @return HwmPrivateDeviceWrapper
     */
    public static synchronized HwmPrivateDeviceWrapper getDeviceMgrApi() {
        long cPointer = HwmPrivateNativeSDK.getPrivateDeviceMgrApi();
        if (deviceMgrApi == null) {
            deviceMgrApi = new HwmPrivateDeviceWrapper(cPointer);
        } else if (deviceMgrApi.getcPointer() != cPointer) {
            deviceMgrApi = null;
            deviceMgrApi = new HwmPrivateDeviceWrapper(cPointer);
        }
        return deviceMgrApi;
    }

    /**
     * getLoginApi
     * @return PrivateLoginApi
     */
    public static synchronized PrivateLoginApi getLoginApi() {
        long cPointer = HwmPrivateNativeSDK.getPrivateLoginApi();
        if (loginApi == null) {
            loginApi = new PrivateLoginApi(cPointer);
        } else if (loginApi.getcPointer() != cPointer) {
            loginApi = null;
            loginApi = new PrivateLoginApi(cPointer);
        }
        return loginApi;
    }

    /**
     * getNetworkApi
     * @return PrivateNetworkApi
     */
    public static synchronized PrivateNetworkApi getNetworkApi() {
        long cPointer = HwmPrivateNativeSDK.getPrivateNetworkApi();
        if (networkApi == null) {
            networkApi = new PrivateNetworkApi(cPointer);
        } else if (networkApi.getcPointer() != cPointer) {
            networkApi = null;
            networkApi = new PrivateNetworkApi(cPointer);
        }
        return networkApi;
    }

    /**
     * getUtilsApi
     * @return HwmPrivateUtilsApi
     */
    public static synchronized HwmPrivateUtilsApi getUtilsApi() {
        long cPointer = HwmPrivateNativeSDK.getPrivateUtilsApi();
        if (utilsApi == null) {
            utilsApi = new HwmPrivateUtilsApi(cPointer);
        } else if (utilsApi.getcPointer() != cPointer) {
            utilsApi = null;
            utilsApi = new HwmPrivateUtilsApi(cPointer);
        }
        return utilsApi;
    }

    /**
     * Instances only pass a native pointer to SdkApi; every field and method above is static and
     * needs no instance.
     */
    public CallStateManager(long cPointer) {
        super(cPointer);
    }
}

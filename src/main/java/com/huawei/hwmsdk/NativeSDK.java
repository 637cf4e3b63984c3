/*
 * Entry point that loads the native library and hands out one cached wrapper per native interface.
 * Most getters ask HwmNativeSDK for the current native pointer and build a new wrapper when none
 * is cached or when the pointer differs from the cached wrapper's, so callers always get a wrapper
 * for the live native object. The share and render getters build a Java implementation once and
 * never replace it.
 */
package com.huawei.hwmsdk;

import android.app.Application;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.HwmNativeSDK;
import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.result.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class NativeSDK extends SdkApi {
    /**
     * Caches filled lazily by the getters below; being public and static, they can also be
     * reassigned directly.
     */
    public static IConfCtrl iConfCtrl;
    public static IConfMgr iConfMgr;
    public static IConfShare iConfShare;
    public static IConfState iConfState;
    public static IConfUsg iConfUsg;
    public static IDeviceMgr iDeviceMgr;
    public static ILogin iLogin;
    public static INetwork iNetwork;
    public static IRender iRender;

    public NativeSDK(long cPointer) {
        super(cPointer);
    }

    /**
     * Example: a cached wrapper holding pointer A while native now reports B is replaced by a new
     * IConfCtrl(B); if it still reports A, the same instance is returned.
     */
    public static synchronized IConfCtrl getConfCtrlApi() {
        IConfCtrl iConfCtrl2;
        synchronized (NativeSDK.class) {
            long confCtrlApi = HwmNativeSDK.getConfCtrlApi();
            // The first call always builds a wrapper, even if the native pointer is 0.
            if (iConfCtrl == null) {
                iConfCtrl = new IConfCtrl(confCtrlApi);
            } else if (iConfCtrl.getcPointer() != confCtrlApi) {
                iConfCtrl = null;
                iConfCtrl = new IConfCtrl(confCtrlApi);
            }
            iConfCtrl2 = iConfCtrl;
        }
        return iConfCtrl2;
    }

    public static synchronized IConfMgr getConfMgrApi() {
        IConfMgr iConfMgr2;
        synchronized (NativeSDK.class) {
            long confMgrApi = HwmNativeSDK.getConfMgrApi();
            if (iConfMgr == null) {
                iConfMgr = new IConfMgr(confMgrApi);
            } else if (iConfMgr.getcPointer() != confMgrApi) {
                iConfMgr = null;
                iConfMgr = new IConfMgr(confMgrApi);
            }
            iConfMgr2 = iConfMgr;
        }
        return iConfMgr2;
    }

    /**
     * Not tied to a native pointer, so the first IConfShareImpl is kept for the process's
     * lifetime.
     */
    public static synchronized IConfShare getConfShareApi() {
        IConfShare iConfShare2;
        synchronized (NativeSDK.class) {
            if (iConfShare == null) {
                iConfShare = new IConfShareImpl();
            }
            iConfShare2 = iConfShare;
        }
        return iConfShare2;
    }

    public static synchronized IConfState getConfStateApi() {
        IConfState iConfState2;
        synchronized (NativeSDK.class) {
            long confStateApi = HwmNativeSDK.getConfStateApi();
            if (iConfState == null) {
                iConfState = new IConfState(confStateApi);
            } else if (iConfState.getcPointer() != confStateApi) {
                iConfState = null;
                iConfState = new IConfState(confStateApi);
            }
            iConfState2 = iConfState;
        }
        return iConfState2;
    }

    public static synchronized IConfUsg getConfUsgApi() {
        IConfUsg iConfUsg2;
        synchronized (NativeSDK.class) {
            long confUsgApi = HwmNativeSDK.getConfUsgApi();
            if (iConfUsg == null) {
                iConfUsg = new IConfUsg(confUsgApi);
            } else if (iConfUsg.getcPointer() != confUsgApi) {
                iConfUsg = null;
                iConfUsg = new IConfUsg(confUsgApi);
            }
            iConfUsg2 = iConfUsg;
        }
        return iConfUsg2;
    }

    public static synchronized IDeviceMgr getDeviceMgrApi() {
        IDeviceMgr iDeviceMgr2;
        synchronized (NativeSDK.class) {
            long deviceMgrApi = HwmNativeSDK.getDeviceMgrApi();
            if (iDeviceMgr == null) {
                iDeviceMgr = new IDeviceMgr(deviceMgrApi);
            } else if (iDeviceMgr.getcPointer() != deviceMgrApi) {
                iDeviceMgr = null;
                iDeviceMgr = new IDeviceMgr(deviceMgrApi);
            }
            iDeviceMgr2 = iDeviceMgr;
        }
        return iDeviceMgr2;
    }

    /**
     * Replacing ILogin reruns its constructor, so notify listeners added to the old instance are
     * not carried over to the new one.
     */
    public static synchronized ILogin getLoginApi() {
        ILogin iLogin2;
        synchronized (NativeSDK.class) {
            long loginApi = HwmNativeSDK.getLoginApi();
            if (iLogin == null) {
                iLogin = new ILogin(loginApi);
            } else if (iLogin.getcPointer() != loginApi) {
                iLogin = null;
                iLogin = new ILogin(loginApi);
            }
            iLogin2 = iLogin;
        }
        return iLogin2;
    }

    public static synchronized INetwork getNetworkApi() {
        INetwork iNetwork2;
        synchronized (NativeSDK.class) {
            long networkApi = HwmNativeSDK.getNetworkApi();
            if (iNetwork == null) {
                iNetwork = new INetwork(networkApi);
            } else if (iNetwork.getcPointer() != networkApi) {
                iNetwork = null;
                iNetwork = new INetwork(networkApi);
            }
            iNetwork2 = iNetwork;
        }
        return iNetwork2;
    }

    /**
     * Like the share getter, creates IRenderImpl once with no native pointer check.
     */
    public static synchronized IRender getRenderApi() {
        IRender iRender2;
        synchronized (NativeSDK.class) {
            if (iRender == null) {
                iRender = new IRenderImpl();
            }
            iRender2 = iRender;
        }
        return iRender2;
    }

    /**
     * Parses the native JSON and maps its "sdkInfo" object; null on a missing object or a JSON
     * parse error.
     */
    public static SdkInfo getSdkInfo() {
        String sdkInfo = HwmNativeSDK.getSdkInfo();
        try {
            JSONObject jSONObject = new JSONObject(sdkInfo);
            if (jSONObject.optJSONObject("sdkInfo") != null) {
                return JsonUtils.fromJson(jSONObject.optJSONObject("sdkInfo").toString(), SdkInfo.class);
            }
            return null;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            return null;
        }
    }

    /**
     * Delegates all setup to SdkPreInit and then returns success whatever that call did.
     */
    public static SDKERR init(Application application, AppInfoParam appInfoParam) {
        SdkPreInit.getInstance().sdkPreInit(application, appInfoParam);
        return SDKERR.SDKERR_SUCCESS;
    }

    static {
        // Runs when the class is first initialized, so the native library is loaded before any
        // static getter or init can reach HwmNativeSDK.
        System.loadLibrary("hwm_sdk_ext");
    }
}

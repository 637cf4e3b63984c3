/*
 * Wraps the native conference-manager binding IHwmConfMgr in a Java API for conference calls,
 * booking, cycle conferences, VMR rooms, projection and waiting-room data. The constructor hands
 * two listener lists to native callback bridges and then touches the related control, state and
 * device APIs. Each asynchronous method first stores its callback in CallbackManager under a fixed
 * string key, then calls native code and logs any call that takes over one second. A nonzero
 * return code unregisters the callback and reports the failure at once, while a zero code leaves
 * the callback registered for a later reply. Setters return the native code as SDKERR, and the
 * getters parse a JSON string returned by native code into model objects.
 */
package com.huawei.hwmsdk;

import com.google.gson.reflect.TypeToken;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.IConfMgrResultCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ServerCodecType;
import com.huawei.hwmsdk.enums.ServerMultiPicType;
import com.huawei.hwmsdk.jni.IHwmConfMgr;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrResultCallback;
import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.MediaCapbilityParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.ConfListItem;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;
import com.huawei.hwmsdk.model.result.StartProjectionResult;
import com.huawei.hwmsdk.model.result.SupportCapability;
import com.huawei.hwmsdk.model.result.UIConfigCapability;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallStateManager;
import unnamed.DynamicModelManager;
import unnamed.JsonUtils;

/**
 * The native pointer goes to SdkApi. Every method below reaches native code through the
 * IHwmConfMgr singleton rather than through this pointer.
 */
public class IConfMgr extends SdkApi {
    /**
     * Result listeners given to the result bridge in the constructor. The list is set at its
     * declaration, so it already exists when the constructor body runs. No add or remove method
     * for it exists here, so callers use this public field directly.
     */
    public CopyOnWriteArrayList<IHwmConfMgrResultCallback> mConfMgrResultCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Notify listeners, managed through addConfMgrNotifyCallback and removeConfMgrNotifyCallback.
     * The constructor assigns it just before building the notify bridge from it.
     */
    public CopyOnWriteArrayList<IHwmConfMgrNotifyCallback> mConfMgrNotifyCallbacks;

    public IConfMgr(long ptr) {
        super(ptr);
        IHwmConfMgr.getInstance().setConfMgrResultCallback(new IConfMgrResultCallback(mConfMgrResultCallbacks).getcPointer());
        mConfMgrNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmConfMgr.getInstance().setConfMgrNotifyCallback(new IConfMgrNotifyCallback(mConfMgrNotifyCallbacks).getcPointer());

        // The API objects these getters return are discarded, so only their side effects matter.
        // They run after both native callbacks are set.
        NativeSDK.getConfCtrlApi();
        CallStateManager.getConfMgrApi();
        NativeSDK.getConfStateApi();
        CallStateManager.getConfStateApi();
        NativeSDK.getDeviceMgrApi();
        CallStateManager.getDeviceMgrApi();
    }


    /**
     * Expects native JSON shaped like {"result":[...]}. For example, {"result":[]} gives an empty
     * list, a missing "result" key gives Collections.emptyList(), and text that is not a JSON
     * object is logged and also gives an empty list. Callers therefore cannot tell "no
     * conferences" from a parse error.
     */
    public List<ConfListItem> getConfListInfo() {
        String buf = IHwmConfMgr.getInstance().getConfListInfo();
        try {
            JSONObject object = new JSONObject(buf);
            JSONArray jsonArray = object.optJSONArray("result");
            if (jsonArray != null) {
                // The anonymous TypeToken subclass keeps the generic element type, so the items
                // become ConfListItem objects and not raw maps.
                return JsonUtils.fromJsonWithType(jsonArray.toString(), new TypeToken<List<ConfListItem>>(){}.getType());
            } else {
                // Collections.emptyList() is immutable, so a caller that tries to add to it gets
                // an UnsupportedOperationException.
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * Unlike the other asynchronous methods, this one first tears down local state: it
     * uninitialises rendering, resumes the dynamic model manager and switches the audio route.
     * These three steps run before the native call and are not undone if the call fails.
     */
    public void rejectConf(int reason, SdkCallback<Void> sdkCallback) {
        // The callback is stored under "rejectConf" before the native call, so it is already
        // registered while that call runs.
        CallbackManager.getInstance().putCallback("rejectConf", sdkCallback);
        RenderHelper.unInit();
        DynamicModelManager.getInstance().resume();
        AudioRouteHelper.setOutCall();
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().rejectConf(reason);
        long end = System.currentTimeMillis();
        // Only calls slower than one second are logged. For example, start=1000 and end=2500 logs
        // "rejectConf spent 1500", while a gap of exactly 1000 ms is not logged.
        if (end - start > 1000) {
            HCLog.error("SDK", "rejectConf spent " + (end - start));
        }
        // A nonzero code is a synchronous failure. The callback is unregistered first and then
        // told on the calling thread, so it should not also receive a later reply.
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "rejectConf");
            // A null callback is accepted: it is still passed to putCallback and removeCallback,
            // but nothing is notified.
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Follows the same register, call, time and fail-fast pattern as rejectConf, under the
     * "cancelConf" key, without the local teardown steps.
     */
    public void cancelConf(CancelConfParam param, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("cancelConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().cancelConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "cancelConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "cancelConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Synchronous and without a callback: the native code, including success, is returned as
     * SDKERR.enumOf(ret).
     */
    public SDKERR enableCloudVirtualBackground(boolean isEnable) {
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().enableCloudVirtualBackground(isEnable);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "enableCloudVirtualBackground spent " + (end - start));
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * On a synchronous failure, onFailed gets null as its error data, because no
     * JoinConfFailedInfo exists at this point. Failure handlers must allow for null.
     */
    public void joinConfById(JoinConfByIdParam param, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> sdkCallback) {
        CallbackManager.getInstance().putCallback("joinConfById", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().joinConfById(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "joinConfById spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "joinConfById");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * Works the same way as joinConfById, but with an anonymous-join parameter and its own
     * "joinConfAnonymouslyById" key, so the two joins track their callbacks separately.
     */
    public void joinConfAnonymouslyById(AnonymousJoinConfParam param, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> sdkCallback) {
        CallbackManager.getInstance().putCallback("joinConfAnonymouslyById", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().joinConfAnonymouslyById(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "joinConfAnonymouslyById spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "joinConfAnonymouslyById");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * The AcceptConfResultInfo is delivered only through a later reply. On a synchronous failure,
     * only the error code is reported.
     */
    public void acceptConf(AcceptConfParam param, SdkCallback<AcceptConfResultInfo> sdkCallback) {
        CallbackManager.getInstance().putCallback("acceptConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().acceptConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "acceptConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "acceptConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Booking, creating and starting a P2P conference all expect a CreateConfResult. Each uses its
     * own CallbackManager key, so the three can be pending at the same time.
     */
    public void bookConf(BookConfParam param, SdkCallback<CreateConfResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("bookConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().bookConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "bookConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "bookConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Shares CreateConfParam with startP2PConf but calls a different native entry, under the
     * "createConf" key.
     */
    public void createConf(CreateConfParam param, SdkCallback<CreateConfResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("createConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().createConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "createConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "createConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Takes the same parameter type as createConf. Only the native method and the key differ.
     */
    public void startP2PConf(CreateConfParam param, SdkCallback<CreateConfResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("startP2PConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().startP2PConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "startP2PConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "startP2PConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Like the join methods, a synchronous failure passes null failure info to onFailed.
     */
    public void startProjection(StartProjectionParam param, SdkCallbackWithErrorData<StartProjectionResult, StartProjectionFailedInfo> sdkCallback) {
        CallbackManager.getInstance().putCallback("startProjection", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().startProjection(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "startProjection spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "startProjection");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * This setter and the five after it are synchronous. Each returns the native code mapped by
     * SDKERR.enumOf, and the timing check only adds a log line.
     */
    public SDKERR setMediaCapbility(MediaCapbilityParam param){
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().setMediaCapbility(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setMediaCapbility spent " + (end - start));
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * The language string is passed to native code unchanged. This method does not check it.
     */
    public SDKERR setLocalLanguage(String localLanguage){
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().setLocalLanguage(localLanguage);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setLocalLanguage spent " + (end - start));
        }
        return SDKERR.enumOf(ret);
    }

    public SDKERR setClientCapability(SupportCapability supportCapability){
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().setClientCapability(supportCapability);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setClientCapability spent " + (end - start));
        }
        return SDKERR.enumOf(ret);
    }

    public SDKERR setServerCodecType(ServerCodecType serverCodecType) {
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().setServerCodecType(serverCodecType);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setServerCodecType spent " + (end - start));
        }
        return SDKERR.enumOf(ret);
    }

    public SDKERR setServerMultiPicType(ServerMultiPicType serverMultiPicType) {
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().setServerMultiPicType(serverMultiPicType);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setServerMultiPicType spent " + (end - start));
        }
        return SDKERR.enumOf(ret);
    }

    public SDKERR setUIConfigCapability(UIConfigCapability uiConfigCapability) {
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().setUIConfigCapability(uiConfigCapability);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "setUIConfigCapability spent " + (end - start));
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * Returns the native boolean directly. Slow calls are logged, but the result is not changed.
     */
    public boolean isInConf() {
        long start = System.currentTimeMillis();
        boolean ret = IHwmConfMgr.getInstance().isInConf();
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "isInConf spent " + (end - start));
        }
        return ret;
    }

    /**
     * The native call returns no value, so any failure to clear the cache cannot be seen here.
     */
    public void clearConfCache() {
        long start = System.currentTimeMillis();
        IHwmConfMgr.getInstance().clearConfCache();
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "clearConfCache spent " + (end - start));
        }
    }

    /**
     * A zero code leaves the Void callback registered under "modifyConf". A nonzero code
     * unregisters it and reports failure at once.
     */
    public void modifyConf(ModifyConfParam param, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("modifyConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().modifyConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "modifyConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "modifyConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * The conference ID is passed to native code without checks. An empty or unknown ID is
     * reported only through the native code or the later reply.
     */
    public void queryConfInfo(String confId, SdkCallback<ConfDetail> sdkCallback) {
        CallbackManager.getInstance().putCallback("queryConfInfo", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().queryConfInfo(confId);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "queryConfInfo spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "queryConfInfo");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Success carries two values, VmrInfo and VmrInfoList. The synchronous failure path calls the
     * single-argument onFailed.
     */
    public void queryVmrInfo(SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList> sdkCallback) {
        CallbackManager.getInstance().putCallback("queryVmrInfo", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().queryVmrInfo();
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "queryVmrInfo spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "queryVmrInfo");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Follows the same pattern as modifyConf, under the "modifyVmrInfo" key.
     */
    public void modifyVmrInfo(ModifyVmrParam param, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("modifyVmrInfo", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().modifyVmrInfo(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "modifyVmrInfo spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "modifyVmrInfo");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Booking a cycle conference yields a CreateConfResult, the same type as a single booking, but
     * it uses the separate "bookCycleConf" key.
     */
    public void bookCycleConf(BookCycleConfParam param, SdkCallback<CreateConfResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("bookCycleConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().bookCycleConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "bookCycleConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "bookCycleConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Changes the whole cycle series. modifySubCycleConf below changes one occurrence, and each
     * uses its own key.
     */
    public void modifyCycleConf(ModifyCycleConfParam param, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("modifyCycleConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().modifyCycleConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "modifyCycleConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "modifyCycleConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Cancels the whole cycle series. cancelSubCycleConf below cancels one occurrence, and each
     * uses its own key.
     */
    public void cancelCycleConf(CancelCycleConfParam param, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("cancelCycleConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().cancelCycleConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "cancelCycleConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "cancelCycleConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Uses the "modifySubCycleConf" key, so it does not collide with a pending modifyCycleConf
     * callback.
     */
    public void modifySubCycleConf(ModifySubCycleConfParam param, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("modifySubCycleConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().modifySubCycleConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "modifySubCycleConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "modifySubCycleConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Uses the "cancelSubCycleConf" key, so it does not collide with a pending cancelCycleConf
     * callback.
     */
    public void cancelSubCycleConf(CancelSubCycleConfParam param, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("cancelSubCycleConf", sdkCallback);
        long start = System.currentTimeMillis();
        int ret = IHwmConfMgr.getInstance().cancelSubCycleConf(param);
        long end = System.currentTimeMillis();
        if (end - start > 1000) {
            HCLog.error("SDK", "cancelSubCycleConf spent " + (end - start));
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "cancelSubCycleConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Parses the list the same way as getConfListInfo: a missing "result" array or invalid JSON
     * gives an immutable empty list.
     */
    public List<WaitingRoomManagerInfo> getWaitingRoomManagerList() {
        String buf = IHwmConfMgr.getInstance().getWaitingRoomManagerList();
        try {
            JSONObject jsonObject = new JSONObject(buf);
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            if (jsonArray != null) {
                return JsonUtils.fromJsonWithType(jsonArray.toString(), new TypeToken<List<WaitingRoomManagerInfo>>(){}.getType());
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * Unlike the list getters, this returns null, not an empty object, when
     * "waitingRoomDynamicInfo" is missing or is not an object, or when parsing fails. Callers must
     * check for null.
     */
    public WaitingRoomDynamicInfo getWaitingRoomDynamicInfo() {
        String buf = IHwmConfMgr.getInstance().getWaitingRoomDynamicInfo();
        try {
            JSONObject jsonObject = new JSONObject(buf);
            // optJSONObject is called twice, once to check for null and once to get the value.
            // Both calls read the same parsed object.
            return jsonObject.optJSONObject("waitingRoomDynamicInfo") != null
                    ? JsonUtils.fromJsonWithClass(jsonObject.optJSONObject("waitingRoomDynamicInfo").toString(), WaitingRoomDynamicInfo.class) : null;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            return null;
        }
    }

    /**
     * Null and duplicate listeners are ignored. The method is synchronized so the contains check
     * and the add happen as one step against other calls to this method and
     * removeConfMgrNotifyCallback; the thread-safe list alone would not give that.
     */
    public synchronized void addConfMgrNotifyCallback(IHwmConfMgrNotifyCallback confMgrNotifyCallback) {
        if (confMgrNotifyCallback != null && !mConfMgrNotifyCallbacks.contains(confMgrNotifyCallback)) {
            mConfMgrNotifyCallbacks.add(confMgrNotifyCallback);
        }
    }
    /**
     * Removing a listener that is not registered, or null, changes nothing. The list lets this run
     * while the bridge is iterating it.
     */
    public synchronized void removeConfMgrNotifyCallback(IHwmConfMgrNotifyCallback confMgrNotifyCallback) {
        mConfMgrNotifyCallbacks.remove(confMgrNotifyCallback);
    }
}

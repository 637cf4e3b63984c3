/*
 * Java front end to a native call interface reached through IHwmPrivateCall. The constructor
 * builds result and notify dispatchers over the two listener lists and registers their native
 * pointers. Each asynchronous request stores its SdkCallback in CallbackManager under an operation
 * key, calls native code, logs if the call took over a second, and on a nonzero return code
 * removes the callback and reports the error itself. Query methods return native state directly or
 * parse native JSON into model objects.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfCallResultCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateCall;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallResultCallback;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.CallPeerInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.SwitchCallTypeParamInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateCallApi extends SdkApi {

    /**
     * Copy-on-write lists let readers iterate while listeners are added or removed without
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfCallResultCallback> resultCallbacks = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<IHwmPrivateConfCallNotifyCallback> notifyCallbacks;

    public PrivateCallApi(long cPointer) {
        super(cPointer);
        // resultCallbacks is set at its declaration, before this body runs, while notifyCallbacks
        // must be assigned on the next line before its dispatcher is built from it.
        IHwmPrivateCall.getInstance().setPrivateCallResultCallback(new IPrivateConfCallResultCallback(resultCallbacks).getcPointer());
        notifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateCall.getInstance().setPrivateCallNotifyCallback(new IPrivateConfCallNotifyCallback(notifyCallbacks).getcPointer());
    }

    public void acceptCall(
        AcceptCallInfo acceptCallInfo,
        SdkCallback<AcceptCallResultInfo> sdkCallback
    ) {
        // The callback is stored before the native call so it is already in place whenever the
        // result arrives; the key must match the one used for removal on failure.
        CallbackManager.getInstance().putCallback("acceptCall", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int acceptCall = IHwmPrivateCall.getInstance().acceptCall(acceptCallInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Only calls slower than 1000 milliseconds are logged, and they are logged as errors.
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "acceptCall spent " + currentTimeMillis2);
        }
        // A nonzero return is treated as immediate failure: the stored callback is removed so it
        // is not left registered, and the caller gets onFailed with the code mapped through
        // SDKERR.enumOf; a null callback is skipped.
        if (acceptCall != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "acceptCall");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(acceptCall));
            }
        }
    }

    /**
     * Same request pattern as acceptCall, under the key "acceptTransferVideo".
     */
    public void acceptTransferVideo(
        AcceptTransferVideoInfo acceptTransferVideoInfo,
        SdkCallback<AcceptTransferVideoResultInfo> sdkCallback
    ) {
        CallbackManager.getInstance().putCallback("acceptTransferVideo", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int acceptTransferVideo = IHwmPrivateCall.getInstance().acceptTransferVideo(
            acceptTransferVideoInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "acceptTransferVideo spent " + currentTimeMillis2);
        }
        if (acceptTransferVideo != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "acceptTransferVideo");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(acceptTransferVideo));
            }
        }
    }

    /**
     * The synchronized check-then-add keeps nulls and duplicates out of the list; contains
     * compares with equals.
     */
    public synchronized void addNotifyCallback(IHwmPrivateConfCallNotifyCallback notifyCallback) {
        if (notifyCallback != null && !notifyCallbacks.contains(notifyCallback)) {
            notifyCallbacks.add(notifyCallback);
        }
    }

    public void createConfRequest(
        CreateConfParam createConfParam,
        SdkCallback<CreateConfResult> sdkCallback
    ) {
        // The key is "callTransferToConf", named after the native call rather than this method,
        // and the same key is used for removal.
        CallbackManager.getInstance().putCallback("callTransferToConf", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int callTransferToConf = IHwmPrivateCall.getInstance().callTransferToConf(createConfParam);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "callTransferToConf spent " + currentTimeMillis2);
        }
        if (callTransferToConf != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "callTransferToConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(callTransferToConf));
            }
        }
    }

    public void endCall(SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("endCall", sdkCallback);
        // Rendering is torn down, DynamicModelManager resumed and AudioRouteHelper.setOutCall
        // applied before the native endCall, so these steps run even when endCall then fails.
        RenderHelper.unInit();
        DynamicModelManager.getInstance().resume();
        AudioRouteHelper.setOutCall();
        long currentTimeMillis = System.currentTimeMillis();
        int endCall = IHwmPrivateCall.getInstance().endCall();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "endCall spent " + currentTimeMillis2);
        }
        if (endCall != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "endCall");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(endCall));
            }
        }
    }

    public CallRecordInfo getCallRecordInfo() {
        String callInfo = IHwmPrivateCall.getInstance().getCallInfo();
        CallRecordInfo callRecordInfo = null;
        try {
            // A malformed string throws JSONException, which is logged and returns null; a missing
            // or non-object "callRecordInfo" member also leaves the result null.
            JSONObject jSONObject = new JSONObject(callInfo);
            if (jSONObject.optJSONObject("callRecordInfo") != null) {
                callRecordInfo = JsonUtils.fromJson(
                    jSONObject.optJSONObject("callRecordInfo").toString(), CallRecordInfo.class
                );
            }
            return callRecordInfo;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            return null;
        }
    }

    public CallPeerInfo getCallPeerInfo() {
        String peerInfo = IHwmPrivateCall.getInstance().getPeerInfo();
        CallPeerInfo callPeerInfo = null;
        try {
            // Same parsing as getCallRecordInfo, reading the "callPeerInfo" member.
            JSONObject jSONObject = new JSONObject(peerInfo);
            if (jSONObject.optJSONObject("callPeerInfo") != null) {
                callPeerInfo = JsonUtils.fromJson(
                    jSONObject.optJSONObject("callPeerInfo").toString(), CallPeerInfo.class
                );
            }
            return callPeerInfo;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            return null;
        }
    }

    public synchronized void removeNotifyCallback(IHwmPrivateConfCallNotifyCallback notifyCallback) {
        // Removing a listener that is absent, or null, leaves the list unchanged.
        notifyCallbacks.remove(notifyCallback);
    }

    public void switchCallType(
        SwitchCallTypeParamInfo switchCallTypeParamInfo,
        SdkCallback<SwitchCallTypeResultInfo> sdkCallback
    ) {
        // Same request pattern as acceptCall, under the key "switchCallType".
        CallbackManager.getInstance().putCallback("switchCallType", sdkCallback);
        long currentTimeMillis = System.currentTimeMillis();
        int switchCallType = IHwmPrivateCall.getInstance().switchCallType(switchCallTypeParamInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "switchCallType spent " + currentTimeMillis2);
        }
        if (switchCallType != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "switchCallType");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(switchCallType));
            }
        }
    }

    /**
     * These state queries read native state on every call; nothing is cached here.
     */
    public boolean isCtdCall() {
        return IHwmPrivateCall.getInstance().isCTDCall();
    }

    public boolean isCallConnected() {
        return IHwmPrivateCall.getInstance().isCallConnected();
    }

    public boolean isInCall() {
        return IHwmPrivateCall.getInstance().isInCall();
    }

    public boolean isVideoCall() {
        return IHwmPrivateCall.getInstance().isVideoCall();
    }

    /**
     * isCallActive, isCallExist and isCallInProgress all return isInCall unchanged.
     */
    public boolean isCallActive() {
        return isInCall();
    }

    public boolean isCallExist() {
        return isInCall();
    }

    public boolean isCallInProgress() {
        return isInCall();
    }

    /**
     * These four add methods and the two remove methods below delegate to addNotifyCallback and
     * removeNotifyCallback, so every addition gets the same null and duplicate checks.
     */
    public void addCallNotifyCallback(IHwmPrivateConfCallNotifyCallback notifyCallback) {
        addNotifyCallback(notifyCallback);
    }

    public void addCallback(IHwmPrivateConfCallNotifyCallback notifyCallback) {
        addNotifyCallback(notifyCallback);
    }

    public void registerCallListener(IHwmPrivateConfCallNotifyCallback notifyCallback) {
        addNotifyCallback(notifyCallback);
    }

    public void setCallStateListener(IHwmPrivateConfCallNotifyCallback notifyCallback) {
        addNotifyCallback(notifyCallback);
    }

    public void removeCallNotifyCallback(IHwmPrivateConfCallNotifyCallback notifyCallback) {
        removeNotifyCallback(notifyCallback);
    }

    public void removeCallback(IHwmPrivateConfCallNotifyCallback notifyCallback) {
        removeNotifyCallback(notifyCallback);
    }
}

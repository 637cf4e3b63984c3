/*
 * Wraps the native private conference control singleton IHwmPrivateConfCtrl. The constructor
 * registers a result callback and a notify callback with the native side, each built around one of
 * the two listener lists. Every control method calls the native function, logs an error when it
 * takes over 1000 ms, and maps the integer code through SDKERR.enumOf. The two permission setters
 * are asynchronous: they place the SdkCallback in CallbackManager under a method tag and call it
 * here only when the native call fails at once.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfCtrlResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.MultiShareType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfCtrl;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlResultCallback;
import com.huawei.hwmsdk.model.result.ConfExtendConfig;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateConfCtrlApi extends SdkApi {

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while another thread iterates the
     * list, without ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfCtrlResultCallback> resultCallbacks;
    public CopyOnWriteArrayList<IHwmPrivateConfCtrlNotifyCallback> notifyCallbacks;

    public PrivateConfCtrlApi(long objAddress) {
        super(objAddress);
        resultCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateConfCtrl.getInstance().setPrivateConfCtrlResultCallback(new IPrivateConfCtrlResultCallback(resultCallbacks).getcPointer());
        notifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateConfCtrl.getInstance().setPrivateConfCtrlNotifyCallback(new IPrivateConfCtrlNotifyCallback(notifyCallbacks).getcPointer());
    }

    public ConfExtendConfig getExtendConfig() {
        // Returns null when the JSON has no confExtendConfig object or cannot be parsed; otherwise
        // that object is serialized again and mapped to ConfExtendConfig by JsonUtils.
        String json = IHwmPrivateConfCtrl.getInstance().getConfExtendConfig();
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
            if (null != jsonObject.optJSONObject("confExtendConfig")) {
                final String dataJson = jsonObject.optJSONObject("confExtendConfig").toString();
                return JsonUtils.fromJson(dataJson, ConfExtendConfig.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return null;
    }

    public SDKERR resetConfState() {
        long execStart = System.currentTimeMillis();
        int errCode = IHwmPrivateConfCtrl.getInstance().resetConfData();
        // Durations are wall-clock milliseconds; a slow call is only logged and its result is
        // still returned.
        long execDur = System.currentTimeMillis() - execStart;
        if (execDur > 1000) {
            HCLog.e("SDK", "resetConfData spent " + execDur);
        }

        return SDKERR.enumOf(errCode);
    }

    public void setAnnotationPermission(AnnotationPermission permission, SdkCallback<Void> callback) {
        String keyTag = "setAnnotationPermission";
        // The callback is registered before the native call begins, under the tag
        // setAnnotationPermission; a nonzero code removes it and reports onFailed, while a zero
        // code leaves it registered in CallbackManager.
        CallbackManager.getInstance().putCallback(keyTag, callback);
        long execStart = System.currentTimeMillis();
        int errCode = IHwmPrivateConfCtrl.getInstance().setAnnotationPermission(permission);
        long execDur = System.currentTimeMillis() - execStart;
        if (execDur > 1000) {
            HCLog.e("SDK", "setAnnotationPermission spent " + execDur);
        }
        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(callback, keyTag);
            if (callback != null) {
                // A null callback is still passed to CallbackManager, but onFailed is only called
                // on a non-null one.
                callback.onFailed(SDKERR.enumOf(errCode));
            }
        }
    }

    public void setChatPermission(ChatPermission permission, SdkCallback<ChatPermission> callback) {
        String keyTag = "setChatPermission";
        // Same sequence as setAnnotationPermission, under the tag setChatPermission and with a
        // ChatPermission result type.
        CallbackManager.getInstance().putCallback(keyTag, callback);
        long execStart = System.currentTimeMillis();
        int errCode = IHwmPrivateConfCtrl.getInstance().setChatPermission(permission);
        long execDur = System.currentTimeMillis() - execStart;
        if (execDur > 1000) {
            HCLog.e("SDK", "setChatPermission spent " + execDur);
        }
        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(callback, keyTag);
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(errCode));
            }
        }
    }

    public SDKERR setWatchResolution(boolean canWatch, GeneralWatchResolutionLevel resolution) {
        long execStart = System.currentTimeMillis();
        // Synchronous: the native code for the data-share watch parameters comes back directly as
        // an SDKERR.
        int errCode = IHwmPrivateConfCtrl.getInstance().setDataShareWatchParam(canWatch, resolution);
        long execDur = System.currentTimeMillis() - execStart;
        if (execDur > 1000) {
            HCLog.e("SDK", "setDataShareWatchParam spent " + execDur);
        }

        return SDKERR.enumOf(errCode);
    }

    public SDKERR setMultiShareType(MultiShareType type) {
        long execStart = System.currentTimeMillis();
        int errCode = IHwmPrivateConfCtrl.getInstance().setMultiShareType(type);
        long execDur = System.currentTimeMillis() - execStart;
        if (execDur > 1000) {
            HCLog.e("SDK", "setMultiShareType spent " + execDur);
        }

        return SDKERR.enumOf(errCode);
    }

    public SDKERR updateWatchState(boolean canWatch, GeneralWatchResolutionLevel resolution) {
        // Only delegates, so both names reach setDataShareWatchParam with the same arguments.
        return setWatchResolution(canWatch, resolution);
    }
}

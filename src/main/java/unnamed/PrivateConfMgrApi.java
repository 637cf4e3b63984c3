/*
 * Wraps the native private-conference manager for booking, joining meetings, nonce queries, slider
 * checks and verification codes. Each asynchronous request first registers its callback with
 * CallbackManager under a string key and then calls the native method. On a nonzero return code it
 * unregisters the callback and reports the error through onFailed at once; a zero return leaves
 * the callback registered. All of these calls except joinPairConf also log an error when the
 * native call takes over one second. The constructor hands two CopyOnWriteArrayLists to native
 * callback wrappers, and the listener methods change the notify list.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfMgrResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.NonceType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfMgr;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrResultCallback;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.param.ConfJoinByRandomParam;
import com.huawei.hwmsdk.model.param.NonceJoinConfParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateConfMgrApi extends SdkApi {
    /**
     * Passed to the native result callback wrapper in the constructor; no method here adds to it.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfMgrResultCallback> resultCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Listeners for native notifications; CopyOnWriteArrayList lets readers iterate a snapshot
     * while listeners are added or removed.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfMgrNotifyCallback> notifyCallbacks;

    public PrivateConfMgrApi(long initHandler) {
        super(initHandler);
        // 设置结果回调
        IHwmPrivateConfMgr.getInstance().setPrivateConfMgrResultCallback(
            new IPrivateConfMgrResultCallback(resultCallbacks).getcPointer());

        // 设置通知回调
        notifyCallbacks = new CopyOnWriteArrayList<IHwmPrivateConfMgrNotifyCallback>();
        // notifyCallbacks is assigned just before this call, so the wrapper receives the same list
        // that addNotifyCallback and removeNotifyCallback later change.
        IHwmPrivateConfMgr.getInstance().setPrivateConfMgrNotifyCallback(
            new IPrivateConfMgrNotifyCallback(this.notifyCallbacks).getcPointer());
    }

    public synchronized void addNotifyCallback(IHwmPrivateConfMgrNotifyCallback listener) {
        // Null listeners are ignored and a listener already present is not added twice;
        // synchronized keeps the contains check and the add together, so two threads cannot both
        // add the same listener.
        if (listener != null && !notifyCallbacks.contains(listener)) {
            notifyCallbacks.add(listener);
        }
    }

    public synchronized void removeNotifyCallback(IHwmPrivateConfMgrNotifyCallback listener) {
        // Removing a listener that is not registered, or null, leaves the list unchanged.
        notifyCallbacks.remove(listener);
    }

    public void bookConf(BookConfParam param, SdkCallback<CreateConfResult> sdkCallback) {
        // The callback is registered before the native call and removed below only when that call
        // returns an error code; the key is the native method name, bookCtdConf, not this method's
        // name.
        CallbackManager.getInstance().putCallback("bookCtdConf", sdkCallback);
        long before = System.currentTimeMillis();
        int errCode = IHwmPrivateConfMgr.getInstance().bookCtdConf(param);
        long time = System.currentTimeMillis() - before;
        // Wall-clock duration of the native call; anything over 1000 ms is logged, e.g. 1500 ms
        // gives "bookCtdConf spent 1500".
        if (time > 1000L) {
            HCLog.error("SDK", "bookCtdConf spent " + time);
        }

        // A nonzero code means the request failed synchronously: the callback is unregistered
        // first and then receives the error mapped through SDKERR.enumOf; a null callback is still
        // put and removed, but not called.
        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "bookCtdConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(errCode));
            }
        }
    }

    public void queryNonceByType(NonceType nonceType, SdkCallbackWithTwoSuccessData<String, String> sdkCallback) {
        // Same register, call, time and fail-fast sequence as bookConf, with a callback typed for
        // two string results.
        CallbackManager.getInstance().putCallback("queryNonceByType", sdkCallback);
        long before = System.currentTimeMillis();
        int errCode = IHwmPrivateConfMgr.getInstance().queryNonceByType(nonceType);
        long time = System.currentTimeMillis() - before;
        if (time > 1000L) {
            HCLog.error("SDK", "queryNonceByType spent " + time);
        }

        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "queryNonceByType");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(errCode));
            }
        }
    }

    public void joinConfWithNonce(NonceJoinConfParam param,
        SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> sdkCallback) {
        // The key joinConfByNonce follows the native method, which differs from this method's
        // name.
        CallbackManager.getInstance().putCallback("joinConfByNonce", sdkCallback);
        long before = System.currentTimeMillis();
        int errCode = IHwmPrivateConfMgr.getInstance().joinConfByNonce(param);
        long time = System.currentTimeMillis() - before;
        if (time > 1000L) {
            HCLog.error("SDK", "joinConfByNonce spent " + time);
        }

        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "joinConfByNonce");
            if (sdkCallback != null) {
                // Error-data callbacks get null as the failure detail, since a synchronous error
                // code comes with no JoinConfFailedInfo.
                sdkCallback.onFailed(SDKERR.enumOf(errCode), null);
            }
        }
    }

    public void joinConfByVerifyCode(String verificationCode, AutoRegisterMode registerMode,
        SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> sdkCallback) {
        CallbackManager.getInstance().putCallback("joinConfByVerifyCode", sdkCallback);
        long before = System.currentTimeMillis();
        int errCode = IHwmPrivateConfMgr.getInstance().joinConfByVerifyCode(verificationCode, registerMode);
        long time = System.currentTimeMillis() - before;
        if (time > 1000L) {
            HCLog.error("SDK", "joinConfByVerifyCode spent " + time);
        }

        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "joinConfByVerifyCode");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(errCode), null);
            }
        }
    }

    public void joinConfByRandom(ConfJoinByRandomParam param,
        SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> sdkCallback) {
        CallbackManager.getInstance().putCallback("joinConfByRandom", sdkCallback);
        long before = System.currentTimeMillis();
        int errCode = IHwmPrivateConfMgr.getInstance().joinConfByRandom(param);
        long time = System.currentTimeMillis() - before;
        if (time > 1000L) {
            HCLog.error("SDK", "joinConfByRandom spent " + time);
        }

        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "joinConfByRandom");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(errCode), null);
            }
        }
    }

    public void joinConfByLink(ConfJoinByLinkParam param,
                               SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> sdkCallback) {
        // Same sequence as the other join methods, keyed by the native name joinConfByLink.
        CallbackManager.getInstance().putCallback("joinConfByLink", sdkCallback);
        long before = System.currentTimeMillis();
        int errCode = IHwmPrivateConfMgr.getInstance().joinConfByLink(param);
        long time = System.currentTimeMillis() - before;
        if (time > 1000L) {
            HCLog.error("SDK", "joinConfByLink spent " + time);
        }
        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "joinConfByLink");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(errCode), null);
            }
        }
    }


    /**
     * Joins, by its number, the meeting of the device this account is paired with (JoinPairConfActivity).
     */
    public void joinPairConf(String meetingNumber, SdkCallback<Void> sdkCallback) {
        // Unlike the other request methods, this native call is not timed, so a slow call is not
        // logged.
        CallbackManager.getInstance().putCallback("joinPairConf", sdkCallback);
        int errCode = IHwmPrivateConfMgr.getInstance().joinPairConf(meetingNumber);
        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "joinPairConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(errCode));
            }
        }
    }

    public void refreshSlider(SdkCallback<GetSliderResultInfo> sdkCallback) {
        CallbackManager.getInstance().putCallback("refreshSlider", sdkCallback);
        long before = System.currentTimeMillis();
        // Same sequence as bookConf; the native refreshSlider call takes no arguments.
        int errCode = IHwmPrivateConfMgr.getInstance().refreshSlider();
        long time = System.currentTimeMillis() - before;
        if (time > 1000L) {
            HCLog.error("SDK", "refreshSlider spent " + time);
        }

        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "refreshSlider");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(errCode));
            }
        }
    }

    public void checkNeedSlider(String confId, String attendeeId,
        SdkCallback<GetSliderResultInfo> sdkCallback) {
        // Registered under checkNeedSliderAuth, the native method's name, not checkNeedSlider.
        CallbackManager.getInstance().putCallback("checkNeedSliderAuth", sdkCallback);
        long before = System.currentTimeMillis();
        int errCode = IHwmPrivateConfMgr.getInstance().checkNeedSliderAuth(confId, attendeeId);
        long time = System.currentTimeMillis() - before;
        if (time > 1000L) {
            HCLog.error("SDK", "checkNeedSliderAuth spent " + time);
        }

        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "checkNeedSliderAuth");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(errCode));
            }
        }
    }

    public ConfBaseInfo getConfBaseInfo(String confId) {
        // The native call returns a JSON string synchronously; only its confBaseInfo object is
        // converted to ConfBaseInfo.
        String infoBase = IHwmPrivateConfMgr.getInstance().getConfBaseInfo(confId);
        try {
            JSONObject jsonObject = new JSONObject(infoBase);
            // A missing or non-object confBaseInfo member falls through to null, as does malformed
            // JSON after its exception is logged.
            if (jsonObject.optJSONObject("confBaseInfo") != null) {
                return JsonUtils.fromJson(jsonObject.optJSONObject("confBaseInfo").toString(), ConfBaseInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }
        return null;
    }

    public void requestVerifyCode(int code, int number, SdkCallback<Void> sdkCallback) {
        // The key uses the native spelling requestVerifycode, with a lower-case c.
        CallbackManager.getInstance().putCallback("requestVerifycode", sdkCallback);
        long before = System.currentTimeMillis();
        int errCode = IHwmPrivateConfMgr.getInstance().requestVerifycode(code, number);
        long time = System.currentTimeMillis() - before;
        if (time > 1000L) {
            HCLog.error("SDK", "requestVerifycode spent " + time);
        }

        if (errCode != 0) {
            CallbackManager.getInstance().removeCallback(sdkCallback, "requestVerifycode");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(errCode));
            }
        }
    }

    /**
     * Synchronous: no callback is registered, and the native code is returned as an SDKERR for the
     * caller to check.
     */
    public SDKERR enableUploadKeyLog(boolean uploadKeyLog) {
        long before = System.currentTimeMillis();
        int errCode = IHwmPrivateConfMgr.getInstance().setUploadKeyLog(uploadKeyLog);
        long time = System.currentTimeMillis() - before;
        if (time > 1000L) {
            HCLog.error("SDK", "setUploadKeyLog spent " + time);
        }
        return SDKERR.enumOf(errCode);
    }

    /**
     * This and the next two methods are aliases for addNotifyCallback, with the same null and
     * duplicate handling.
     */
    public void addConfMgrListener(IHwmPrivateConfMgrNotifyCallback listener) {
        addNotifyCallback(listener);
    }

    public void addPrivateCallback(IHwmPrivateConfMgrNotifyCallback listener) {
        addNotifyCallback(listener);
    }

    public void addPrivateConfMgrNotifyCallback(IHwmPrivateConfMgrNotifyCallback listener) {
        addNotifyCallback(listener);
    }

    /**
     * Alias for removeNotifyCallback.
     */
    public void removePrivateConfMgrNotifyCallback(IHwmPrivateConfMgrNotifyCallback listener) {
        removeNotifyCallback(listener);
    }
}

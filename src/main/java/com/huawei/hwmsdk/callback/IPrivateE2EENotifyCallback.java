/*
 * Receives end-to-end-encryption notifications for audio and video frames, each carrying a JSON
 * object under buffer, and forwards the decoded MediaFrameBuffer to every registered listener. All
 * four handlers run the same sequence: parse on the calling thread under the object lock and
 * convert the buffer object with JsonUtils.fromJson. They then copy the results to final locals
 * and post a task to MainThreadExecutor that does the fan-out. Malformed JSON or a missing buffer
 * object is logged inside that task and nobody is notified.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateE2EENotifyCallback;
import com.huawei.hwmsdk.model.result.MediaFrameBuffer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * The constructor hands BaseCallback the callback-interface name; the handlers differ only in
 * which listener method the loop calls.
 */
public class IPrivateE2EENotifyCallback extends BaseCallback {

    /**
     * Public and mutable, and read by each posted task when it runs, so the list's contents at
     * that moment decide who is notified.
     */
    public List<IHwmPrivateE2EENotifyCallback> callbacks;

    /**
     * Constructor.
     *
     * @param list the callbacks to notify
     */
    public IPrivateE2EENotifyCallback(
            List<IHwmPrivateE2EENotifyCallback> list) {
        super("IHwmPrivateE2EENotifyCallback");
        callbacks = list;
    }

    public synchronized void onE2EEAudioDecryptNotify(String params) {
        boolean hasJsonException = false;
        MediaFrameBuffer buffer = null;
        try {
            JSONObject object = new JSONObject(params);
            // parse params
            if (object.optJSONObject("buffer") != null) {
                MediaFrameBuffer e2EEAudioDecryptNotifyResult = JsonUtils.fromJson(object.optJSONObject("buffer").toString(), MediaFrameBuffer.class);
                buffer = e2EEAudioDecryptNotifyResult;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // Copied into final locals because the posted lambda can capture only effectively final
        // variables.
        MediaFrameBuffer finalMediaFrameBufferResult = buffer;
        boolean finalHasJsonException = hasJsonException;
        // The synchronized lock covers only parsing and posting; listeners run later, in the
        // posted task, without holding it.
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // A null buffer is dropped here, so listeners are never called with null.
            if (finalMediaFrameBufferResult == null) {
                HCLog.error("SDK", "buffer is null ");
                return;
            }
            // The list is read when the task runs, so listeners added or removed after posting are
            // the ones that count.
            for (IHwmPrivateE2EENotifyCallback callback : callbacks) {
                callback.onE2EEAudioDecryptNotify(finalMediaFrameBufferResult);
            }
        });
    }

    /**
     * Same flow as onE2EEAudioDecryptNotify, but the loop calls onE2EEAudioEncryptNotify.
     */
    public synchronized void onE2EEAudioEncryptNotify(String params) {
        boolean hasJsonException = false;
        MediaFrameBuffer buffer = null;
        try {
            JSONObject object = new JSONObject(params);
            // parse params
            if (object.optJSONObject("buffer") != null) {
                MediaFrameBuffer e2EEAudioDecryptNotifyResult = JsonUtils.fromJson(object.optJSONObject("buffer").toString(), MediaFrameBuffer.class);
                buffer = e2EEAudioDecryptNotifyResult;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        MediaFrameBuffer finalMediaFrameBufferResult = buffer;
        boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (finalMediaFrameBufferResult == null) {
                HCLog.error("SDK", "buffer is null ");
                return;
            }
            for (IHwmPrivateE2EENotifyCallback callback : callbacks) {
                callback.onE2EEAudioEncryptNotify(finalMediaFrameBufferResult);
            }
        });
    }

    /**
     * Same flow as onE2EEAudioDecryptNotify, but the loop calls onE2EEVideoDecryptNotify.
     */
    public synchronized void onE2EEVideoDecryptNotify(String params) {
        boolean hasJsonException = false;
        MediaFrameBuffer buffer = null;
        try {
            JSONObject object = new JSONObject(params);
            // parse params
            if (object.optJSONObject("buffer") != null) {
                MediaFrameBuffer e2EEAudioDecryptNotifyResult = JsonUtils.fromJson(object.optJSONObject("buffer").toString(), MediaFrameBuffer.class);
                buffer = e2EEAudioDecryptNotifyResult;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        MediaFrameBuffer finalMediaFrameBufferResult = buffer;
        boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (finalMediaFrameBufferResult == null) {
                HCLog.error("SDK", "buffer is null ");
                return;
            }
            for (IHwmPrivateE2EENotifyCallback callback : callbacks) {
                callback.onE2EEVideoDecryptNotify(finalMediaFrameBufferResult);
            }
        });
    }

    /**
     * Same flow as onE2EEAudioDecryptNotify, but the loop calls onE2EEVideoEncryptNotify.
     */
    public synchronized void onE2EEVideoEncryptNotify(String params) {
        boolean hasJsonException = false;
        MediaFrameBuffer buffer = null;
        try {
            JSONObject object = new JSONObject(params);
            // parse params
            if (object.optJSONObject("buffer") != null) {
                MediaFrameBuffer e2EEAudioDecryptNotifyResult = JsonUtils.fromJson(object.optJSONObject("buffer").toString(), MediaFrameBuffer.class);
                buffer = e2EEAudioDecryptNotifyResult;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        MediaFrameBuffer finalMediaFrameBufferResult = buffer;
        boolean finalHasJsonException = hasJsonException;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalHasJsonException) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            if (finalMediaFrameBufferResult == null) {
                HCLog.error("SDK", "buffer is null ");
                return;
            }
            for (IHwmPrivateE2EENotifyCallback callback : callbacks) {
                callback.onE2EEVideoEncryptNotify(finalMediaFrameBufferResult);
            }
        });
    }
}

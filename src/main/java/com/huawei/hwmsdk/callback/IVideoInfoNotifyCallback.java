/*
 * Turns JSON-encoded video-participant notifications into typed calls on a list of
 * IHwmVideoInfoNotifyCallback listeners. Every handler follows the same path. It parses the string
 * on the calling thread under the instance lock and reads a userId plus event-specific fields with
 * org.json's lenient opt getters. It then posts a task to MainThreadExecutor, which either logs a
 * parse failure and stops or calls the matching method on each listener in list order. The
 * listener list is shared state that is read only when the posted task runs, so its contents at
 * that moment, not at parse time, decide who is notified.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.jni.callback.IHwmVideoInfoNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadExecutor;

/**
 * The name string passed to BaseCallback is the simple name of the listener interface whose calls
 * this class forwards.
 */
public class IVideoInfoNotifyCallback extends BaseCallback {
    /**
     * Every posted task reads this list when it runs. The constructor stores the reference it is
     * given, so changing that list before a queued task runs changes who receives the event.
     */
    public List<IHwmVideoInfoNotifyCallback> callbacks;

    public IVideoInfoNotifyCallback(List<IHwmVideoInfoNotifyCallback> list) {
        super("IHwmVideoInfoNotifyCallback");
        this.callbacks = list;
    }

    /**
     * Example: {"userId":5,"isHandup":true} reaches each listener as (5, true). If isHandup is
     * absent, the call arrives as (5, false), because optBoolean falls back to false.
     */
    public synchronized void onVideoIsHandupChanged(String jsonStringParam) {
        // These defaults survive only if parsing throws, and in that case the posted task returns
        // before using them.
        int userid = 0;
        boolean isHandup = false;
        boolean isErr = false;

        try {
            // Only this constructor can throw JSONException here. The opt getters return a
            // fallback such as 0 or false instead of throwing when a key is missing or has the
            // wrong type.
            JSONObject json = new JSONObject(jsonStringParam);
            userid = json.optInt("userId");
            isHandup = json.optBoolean("isHandup");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isErr = true;
        }

        // These copies are needed because a lambda can capture only effectively final locals, and
        // userid and isHandup are reassigned inside the try.
        boolean finalIsErr = isErr;
        int finalUserid = userid;
        boolean finalIsHandup = isHandup;
        // The post returns without waiting, so listeners run later on the main thread and outside
        // this method's lock, which guards only the parsing.
        MainThreadExecutor.getInstance().post(() -> {
            if (finalIsErr) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            // Listeners are called in list order. An exception thrown by one ends the loop, and
            // the remaining listeners are not called for this event.
            for (IHwmVideoInfoNotifyCallback callbacksItem : callbacks) {
                callbacksItem.onVideoIsHandupChanged(finalUserid, finalIsHandup);
            }
        });
    }

    /**
     * Follows the same parse-then-post flow as onVideoIsHandupChanged, but reads isLoading instead
     * of isHandup.
     */
    public synchronized void onVideoIsLoadingChanged(String jsonStringParam) {
        int userid = 0;
        boolean isLoading = false;
        boolean isErr = false;

        try {
            JSONObject json = new JSONObject(jsonStringParam);
            userid = json.optInt("userId");
            isLoading = json.optBoolean("isLoading");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isErr = true;
        }

        boolean finalIsErr = isErr;
        int finalUserid = userid;
        boolean finalIsLoading = isLoading;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalIsErr) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callbacksItem : callbacks) {
                callbacksItem.onVideoIsLoadingChanged(finalUserid, finalIsLoading);
            }
        });
    }

    /**
     * Carries only userId, so a payload of {} still notifies every listener, with user 0.
     */
    public synchronized void onVideoIsMaxSpeakerChanged(String jsonStringParam) {
        int userid = 0;
        boolean isErr = false;

        try {
            JSONObject json = new JSONObject(jsonStringParam);
            userid = json.optInt("userId");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isErr = true;
        }

        boolean finalIsErr = isErr;
        int finalUserid = userid;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalIsErr) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callbacksItem : callbacks) {
                callbacksItem.onVideoIsMaxSpeakerChanged(finalUserid);
            }
        });


    }

    public synchronized void onVideoIsMuteChanged(String jsonStringParam) {
        int userid = 0;
        boolean isMute = false;
        AudioState state = null;
        boolean isErr = false;

        try {
            JSONObject json = new JSONObject(jsonStringParam);
            userid = json.optInt("userId");
            isMute = json.optBoolean("isMute");
            // A missing state key hands 0 to AudioState.enumOf. Whatever enumOf returns for that
            // number is passed to listeners without a check.
            state = AudioState.enumOf(json.optInt("state"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isErr = true;
        }

        boolean finalIsErr = isErr;
        int finalUserid = userid;
        boolean finalIsMute = isMute;
        AudioState finalState = state;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalIsErr) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callbacksItem : callbacks) {
                callbacksItem.onVideoIsMuteChanged(finalUserid, finalIsMute, finalState);
            }
        });

    }

    public synchronized void onVideoNameChanged(String jsonStringParam) {
        int userid = 0;
        String name = null;
        boolean isErr = false;

        try {
            JSONObject json = new JSONObject(jsonStringParam);
            userid = json.optInt("userId");
            // A missing name becomes an empty string from optString. The local stays null only on
            // a parse failure, and then no listener is called.
            name = json.optString("name");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isErr = true;
        }

        boolean finalIsErr = isErr;
        int finalUserid = userid;
        String finalName = name;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalIsErr) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callbacksItem : callbacks) {
                callbacksItem.onVideoNameChanged(finalUserid, finalName);
            }
        });

    }

    public synchronized void onVideoNetQualityChanged(String jsonStringParam) {
        int userid = 0;
        int level = 0;
        boolean isErr = false;

        try {
            JSONObject json = new JSONObject(jsonStringParam);
            userid = json.optInt("userId");
            // The level is forwarded as the raw integer from the payload, or 0 when absent, with
            // no range check here.
            level = json.optInt("level");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isErr = true;
        }

        boolean finalIsErr = isErr;
        int finalUserid = userid;
        int finalLevel = level;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalIsErr) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callbacksItem : callbacks) {
                callbacksItem.onVideoNetQualityChanged(finalUserid, finalLevel);
            }
        });

    }

    public synchronized void onVideoStreamTypeChanged(String jsonStringParam) {
        int userid = 0;
        StreamType streamType1 = null;
        boolean isErr = false;

        try {
            JSONObject json = new JSONObject(jsonStringParam);
            userid = json.optInt("userId");
            // The streamType number goes through StreamType.enumOf and reaches listeners
            // unchecked, in the same way as the mute state.
            streamType1 = StreamType.enumOf(json.optInt("streamType"));
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            isErr = true;
        }

        boolean finalIsErr = isErr;
        int finalUserid = userid;
        StreamType finalStreamType = streamType1;
        MainThreadExecutor.getInstance().post(() -> {
            if (finalIsErr) {
                HCLog.error("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callbacksItem : callbacks) {
                callbacksItem.onVideoStreamTypeChanged(finalUserid, finalStreamType);
            }
        });

    }
}

package standin;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hwmsdk.common.BaseCallback;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state of the native conference engine's stand-in (README: Stand-ins): the callback objects that the
 * Java layer handed to the natives, and what the calls made so far have set up. The shadows beside it answer
 * each call from the call's own parameters and this state; they make up no meeting, attendee or message.
 */
public final class Engine {
    /** The latest callback object of each class that a set*Callback native was given. */
    private static final Map<Class<?>, BaseCallback> CALLBACKS = new ConcurrentHashMap<>();

    private static final Handler ENGINE = new Handler(Looper.getMainLooper());

    private Engine() {
    }

    /** Keeps the callback object behind a handle that a set*Callback native receives. */
    static void keep(long handle) {
        BaseCallback callback = BaseCallback.fromPointer(handle);
        if (callback != null) {
            CALLBACKS.put(callback.getClass(), callback);
        }
    }

    /**
     * The callback object of that class that the Java layer registered, as the engine holds it; tests hand
     * it the notifications that only another device or a server makes.
     */
    public static <T extends BaseCallback> T callback(Class<T> type) {
        return type.cast(CALLBACKS.get(type));
    }

    /** Answers after the native call has returned, as the engine's own thread does. */
    static void answer(Runnable answer) {
        ENGINE.post(answer);
    }

    // ---- Media SDK (com.huawei.cloudservice.mediasdk.jni, issue 30): its natives are given listener objects ----

    /** The latest listener object of each class that a media native was given (conference, media, whiteboard). */
    private static final Map<Class<?>, Object> MEDIA_LISTENERS = new ConcurrentHashMap<>();

    /** The media conferences created on the stand-in: conference id -> its ConferenceInformation JSON. */
    static final Map<String, JsonObject> MEDIA_CONFS = new ConcurrentHashMap<>();

    /** The conference id behind each conference handle handed out (the handle is its index + 1). */
    static final List<String> MEDIA_HANDLES = new CopyOnWriteArrayList<>();

    /** What the media calls set: "joined" (conference id), "self" (the local user JSON), "mic", "camera", ... */
    private static final Map<String, Object> MEDIA = new ConcurrentHashMap<>();

    static void keepMedia(Object listener) {
        MEDIA_LISTENERS.put(listener.getClass(), listener);
    }

    /** The media listener object of that class that the Java layer gave the natives, as the engine holds it. */
    public static <T> T mediaListener(Class<T> type) {
        return type.cast(MEDIA_LISTENERS.get(type));
    }

    /** What the media calls so far set under that name (e.g. "joined", "mic", "share"), or null. */
    public static Object media(String key) {
        return MEDIA.get(key);
    }

    static void setMedia(String key, Object value) {
        if (value == null) {
            MEDIA.remove(key);
        } else {
            MEDIA.put(key, value);
        }
    }

    /** The conference id behind a handle, or null for a handle the stand-in never gave out. */
    static String mediaConf(long handle) {
        return handle > 0 && handle <= MEDIA_HANDLES.size() ? MEDIA_HANDLES.get((int) handle - 1) : null;
    }
}

/*
 * Provides one shared, lazily created instance that wraps a native conference library. The Java
 * side has logging around native init and uninit, and a map from caller-chosen int indices to
 * ConfShareApi callbacks. Everything else goes straight to native methods: message handling,
 * handing over video as a GL texture or as Y, U and V buffers, and renderer setup, resize and
 * draw. Most of these take a confID, and the resize and draw calls also take a pane index.
 */
package com.huawei.mediaaux.data;

import android.opengl.EGLContext;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import unnamed.ConfShareApi;
import unnamed.TupConfLogger;

public class Conference {

    /**
     * Volatile makes the fully built instance visible to threads that read this field outside the
     * lock in getInstance.
     */
    public volatile static Conference singleton;

    public static boolean enabled;

    public Map<Integer, ConfShareApi> callbacks = new HashMap<>();

    public final TupConfLogger logger = TupConfLogger.getInstance();

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static Conference getInstance() {
        if (singleton == null) {
            synchronized (Conference.class) {
                if (singleton == null) {
                    singleton = new Conference();
                }
            }
        }
        return singleton;
    }

    public void initConference(){
        if (logger != null)
        {
            logger.info("conference","auxConfInit  start");
        }
        // The native init receives an empty config string, and its int result is not used here.
        confInit("");
        if (logger != null)
        {
            logger.info("conference","auxConfInit  end");
        }
    }

    public void unInitConference(){
        if (logger != null)
        {
            logger.info("conference","auxConfUnInit  start");
        }
        confUnInit();
        if (logger != null)
        {
            logger.info("conference","auxConfUnInit  end");
        }
    }

    private native int confInit(String configInfo);

    private native int confUnInit();

    public native int confSetMultiCallback(MultiCallback callback, int confID);

    /**
     * HashMap.put replaces any callback already stored under the same index.
     */
    public void addCallback(int index, ConfShareApi callback) {
        callbacks.put(index, callback);
    }

    /**
     * Removing an index that was never added leaves the map unchanged.
     */
    public void removeCallback(int index) {
        callbacks.remove(index);
    }

    public native int confHandleMsg(int confID, int msgType, String apiData, byte[] data);

    public native int confHandleViewTextureId(int textureID,EGLContext eglContext,int width, int height, int confID);

    public native int confHandleViewYuvData(int confID,String name, ByteBuffer dataY, ByteBuffer datau,ByteBuffer datav);

    public native int confRenderInit();

    public native int confRenderResize(int width, int height, int confID, int paneIndex);

    public native int confRenderDraw(int width, int height, float fps, int confID, int paneIndex, int enableMirror, long timestamp);

    public native int confRelease(int confID);
}

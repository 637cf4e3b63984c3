package com.huawei.media.video;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.video.render.ViECustomSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the views the video engine renders into. Every view made here gets an index, the
 * number the engine uses to find its surface again; the local preview view is also kept on its
 * own. Indexes stay stable: a released view leaves a null slot, and only clearSurfaceList empties
 * the list.
 */
public class ViERenderer {
    private static final List<SurfaceView> SURFACE_LIST = new ArrayList<>();

    private static SurfaceView localPreviewSurfaceView;

    private static SurfaceHolder localRenderer;

    private static Context applicationContext;

    private static volatile boolean enablePreviewViaVo = false;

    private static volatile boolean remoteRenderUseMediaCodecPreview = false;

    /**
     * Whether the encoder may add and remove multi-stream tags; written by the engine through JNI.
     */
    private static volatile boolean isSupportAddOrRemoveMultiStreamTag = false;

    /**
     * Whether the encoder type can be set per stream; written by the engine through JNI.
     */
    private static volatile boolean isSupportSetEncTypeMutipleStreams = false;

    private ViERenderer() {
    }

    /**
     * Makes a render view and registers it.
     *
     * @param useOpenGLES2 whether the engine draws into it with OpenGL ES 2; the view is the same
     */
    public static SurfaceView createRenderer(Context context, boolean useOpenGLES2) {
        SurfaceView view = new ViECustomSurfaceView(context);
        synchronized (SURFACE_LIST) {
            SURFACE_LIST.add(view);
        }
        return view;
    }

    public static SurfaceView createLocalRenderer(Context context) {
        return createLocalRenderer(context, false);
    }

    /**
     * Makes the local preview view; it replaces the previous one as the preview and is registered
     * like any render view.
     */
    public static SurfaceView createLocalRenderer(Context context, boolean useOpenGLES2) {
        SurfaceView view = createRenderer(context, useOpenGLES2);
        synchronized (SURFACE_LIST) {
            localPreviewSurfaceView = view;
            localRenderer = view.getHolder();
        }
        return view;
    }

    public static SurfaceHolder getLocalRenderer() {
        synchronized (SURFACE_LIST) {
            return localRenderer;
        }
    }

    public static SurfaceView getLocalPreviewSurfaceView() {
        synchronized (SURFACE_LIST) {
            return localPreviewSurfaceView;
        }
    }

    /**
     * @return the view's index, or -1 for a view not made here
     */
    public static int getIndexOfSurface(SurfaceView view) {
        if (view == null) {
            return -1;
        }
        synchronized (SURFACE_LIST) {
            return SURFACE_LIST.indexOf(view);
        }
    }

    /**
     * @return the view at index, or null for a released or unknown index
     */
    public static Object getSurfaceFromIndex(int index) {
        synchronized (SURFACE_LIST) {
            if (index < 0 || index >= SURFACE_LIST.size()) {
                return null;
            }
            return SURFACE_LIST.get(index);
        }
    }

    public static void setSurfaceNullFromIndex(int index) {
        synchronized (SURFACE_LIST) {
            if (index < 0 || index >= SURFACE_LIST.size()) {
                return;
            }
            SurfaceView view = SURFACE_LIST.get(index);
            SURFACE_LIST.set(index, null);
            if (view != null && view == localPreviewSurfaceView) {
                localPreviewSurfaceView = null;
                localRenderer = null;
            }
        }
    }

    public static void clearSurfaceList() {
        synchronized (SURFACE_LIST) {
            SURFACE_LIST.clear();
            localPreviewSurfaceView = null;
            localRenderer = null;
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static boolean isEnablePreviewViaVo() {
        return enablePreviewViaVo;
    }

    public static void setEnablePreviewViaVo(boolean enable) {
        enablePreviewViaVo = enable;
    }

    public static boolean getRemoteRenderUseMediaCodecPreview() {
        return remoteRenderUseMediaCodecPreview;
    }

    public static void setRemoteRenderUseMediaCodecPreview(boolean useMediaCodecPreview) {
        remoteRenderUseMediaCodecPreview = useMediaCodecPreview;
    }

    public static boolean getIsSupportAddOrRemoveMultiStreamTag() {
        return isSupportAddOrRemoveMultiStreamTag;
    }

    public static boolean getIsSupportSetEncTypeMutipleStreams() {
        return isSupportSetEncTypeMutipleStreams;
    }
}

/*
 * Keeps a SurfaceView's lifecycle state and a decode resolution for other code to poll. The view
 * registers itself as its own holder callback, so surfaceCreated and surfaceDestroyed move the
 * status to 1 and then 2 under statusLock, and getSurfaceStatus reads it under the same lock. The
 * decode size is a plain pair of ints that setDecodeSize writes and getDecodeSize copies into an
 * android.util.Size.
 */
package com.huawei.media.video.render;

import android.content.Context;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.MediaLogger;

public class ViECustomSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "hme_engine_java[VieCustomSurfaceView]";

    // surface 状态：0 未创建，1 已创建，2 已销毁
    private volatile int surfaceStatus = 0;

    // 视频帧解码分辨率
    private int decodeWidth = 0;
    private int decodeHeight = 0;

    // surface 状态改变的同步对象
    private final Object statusLock = new Object();

    public interface SurfaceDestroyCallback {
    }

    public interface DecodeSizeCallback {
    }

    private SurfaceDestroyCallback surfaceDestroyCallback = null;

    public ViECustomSurfaceView(Context context) {
        super(context);

        // 设置回调
        getHolder().addCallback(this);
    }

    public void setDecoderSizeCallback(DecodeSizeCallback decoderSizeCallback) {
    }

    public void setSurfaceDestroyCallback(SurfaceDestroyCallback surfaceDestroyCallback) {
        this.surfaceDestroyCallback = surfaceDestroyCallback;
    }

    /**
     * 更改视频的宽高参数
     */
    public void setDecodeSize(int width, int height) {
        // Writes only when either dimension differs, so repeating the same size changes nothing.
        if (decodeWidth != width || decodeHeight != height) {
            decodeWidth = width;
            decodeHeight = height;
        }
    }

    /**
     * Only logs which Surface the holder had when the view is finalized; the finally block still
     * runs the superclass finalizer if logging throws.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            MediaLogger.info(TAG, "VieCustomSurface:" + getHolder().getSurface() + ",finalize");
        } finally {
            super.finalize();
        }
    }

    /**
     * The status only moves forward, 0 to 1 on creation and 1 to 2 on destruction; it is never set
     * back to 0, so a re-created surface goes from 2 back to 1.
     */
    public int getSurfaceStatus() {
        synchronized (statusLock) {
            return surfaceStatus;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (statusLock) {
            surfaceStatus = 1;
        }
        MediaLogger.info(TAG, "VieCustomSurface:" + holder.getSurface() + ",surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (statusLock) {
            surfaceStatus = 2;
        }
        MediaLogger.info(TAG, "VieCustomSurface:" + holder.getSurface() + ",surfaceDestroyed");
    }

    /**
     * Size and format changes are only logged; they do not touch the status or the decode size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        MediaLogger.info(TAG, "VieCustomSurface:" + holder.getSurface() + ",surfaceChanged");
    }

    /**
     * 获取视频的宽高参数
     */
    public Size getDecodeSize() {
        // Returns a new Size on each call, and (0, 0) until setDecodeSize has been given a size.
        return new Size(decodeWidth, decodeHeight);
    }
}

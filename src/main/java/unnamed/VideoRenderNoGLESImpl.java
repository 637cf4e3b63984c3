/*
 * Tracks whether the SurfaceView's surface exists, so getSurface hands it out only between
 * surfaceCreated and surfaceDestroyed and returns null at other times. The constructor reads the
 * current state before registering for the holder's callbacks.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.video.VideoRenderNoGLES;

/**
 * Non-GLES renderer: follows the SurfaceView's surface so that the native engine, which draws the
 * frames itself, gets it only while it exists.
 */
public class VideoRenderNoGLESImpl implements VideoRenderNoGLES, SurfaceHolder.Callback {
    public static final String TAG = "hme_engine_java[RenderNoGLES]";
    public final SurfaceHolder holder;
    /**
     * Volatile so a write from the holder callbacks is seen by getSurface on any thread.
     */
    public volatile boolean surfaceReady;

    public VideoRenderNoGLESImpl(SurfaceView surfaceView) {
        this.holder = surfaceView.getHolder();
        // A surface that already exists when the renderer is built gets no later surfaceCreated
        // call, so its validity is read here.
        this.surfaceReady = holder.getSurface() != null && holder.getSurface().isValid();
        holder.addCallback(this);
    }

    @Override
    public Surface getSurface() {
        return surfaceReady ? holder.getSurface() : null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        VideoEngineLogger.info(TAG, "surfaceCreated");
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        VideoEngineLogger.info(TAG, "surfaceChanged " + width + "x" + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        VideoEngineLogger.info(TAG, "surfaceDestroyed");
        surfaceReady = false;
    }
}

/*
 * Camera capture that receives frames on a SurfaceTexture and hands them to native code as GL
 * textures. Each available frame is counted and posted to the GLCameraProcess thread, which
 * updates the OES texture, latches the image and signals waiters in awaitFrameUpdate. Processed
 * textures come back through processListener and go to JNIBridge with lastTimestamp. The
 * constructor also starts a looper thread and waits briefly for its Handler.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.filter.GLCameraProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SurfaceTextureCapture extends CameraController2 {

    public GLCameraProcess glProcess;

    public static final Object frameLock = new Object();

    public static volatile boolean frameAvailable;

    public int frameCount = 0;

    public int processedCount = 0;

    public int format = 17;

    public Handler handler = null;

    public SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
            ++frameCount;
            // Logs the 1st, 301st, 601st frame and so on: one line per 300 frames.
            if (frameCount % 300 == 1) {
                HmeLogHelper.info("hme_engine_java[Suf]", "VideoCaptureSurfaceTextureImpl:,onFrameAvailable,capture frame Count:" + frameCount);
            }

            // updateTexImage must run on the thread holding the GL context, so the work is posted
            // rather than done in this callback.
            glProcess.post(new Runnable() {
                @Override
                public void run() {
                    glProcess.updateOesTexture(glProcess.getTextureId());
                    if (surfaceTexture != null) {
                        surfaceTexture.updateTexImage();
                    }
                    signalFrameUpdate();
                }
            });
        }
    };

    public GLCameraProcess.ProcessCallback processListener = new GLCameraProcess.ProcessCallback() {
        @Override
        public void onProcessEnd(Buffer buffer, int rotation) {
            JNIBridge.provideCameraFrameBuffer((ByteBuffer)buffer, rotation, 0, lastTimestamp);
        }

        @Override
        public void onProcessEndWithTexture(EGLContext eglContext, int textureId, boolean flip, int textureWidth, int textureHeight, int rotation) {
            ++processedCount;
            if (processedCount % 300 == 1) {
                HmeLogHelper.info("hme_engine_java[Suf]", "VideoCaptureSurfaceTextureImpl:,onProcessEndWithTexture,processed frame Count:" + processedCount);
            }
            JNIBridge.provideCameraTexture(eglContext, textureId, flip, textureWidth, textureHeight, rotation, lastTimestamp);
        }
    };

    public SurfaceTextureCapture(int channelId, long delegate, Camera camera, CameraDeviceKey cameraDeviceKey) {
        HmeLogHelper.info("hme_engine_java[Suf]", "CREATE capture");
        // Fields are set under cameraLock. The finally releases it even if GLCameraProcess
        // creation throws.
        cameraLock.lock();

        try {
            this.captureId = channelId;
            // The delegate argument is stored as lastTimestamp, which both JNIBridge calls above
            // pass as their last argument.
            this.lastTimestamp = delegate;
            this.camera = camera;
            glProcess = new GLCameraProcess(processListener, GLCameraProcess.InputFormat.INPUT_FORMAT_OES_TEXTURE);
            glProcess.setOutputFormat(GLCameraProcess.OutputFormat.TEXTURE);
        } finally {
            HmeLogHelper.info("hme_engine_java[Suf]", "CREATE capture captureSysLock.unlock()");
            cameraLock.unlock();
        }

        Thread captureHandlerThread = new Thread() {
            @Override
            public void run() {
                // A Looper must be prepared before new Handler() can bind to this thread; loop
                // then blocks, processing messages for the thread's life.
                Looper.prepare();
                SurfaceTextureCapture.this.handler = new Handler();
                Looper.loop();
            }
        };
        captureHandlerThread.setName("captureHandler");
        captureHandlerThread.setPriority(Thread.MAX_PRIORITY);
        captureHandlerThread.start();
        // Waits up to 100 polls of 10 ms, about one second, for the handler; if it is still null
        // the constructor returns anyway.
        for(int i = 0; i < 100; ++i) {
            if (this.handler != null) {
                return;
            }

            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                HmeLogHelper.error("hme_engine_java[Suf]", "sleep message =" + e.getMessage());
            }
        }

    }

    public static void awaitFrameUpdate() {
        synchronized (frameLock) {
            // The flag is cleared first so a frame signalled before this call does not end the
            // wait.
            frameAvailable = false;
        }

        try {
            synchronized (frameLock) {
                // Because the flag is set after every wait, the loop runs at most once: it returns
                // on notify or after about 100 ms, whichever comes first.
                while (!frameAvailable) {
                    frameLock.wait(100L);
                    frameAvailable = true;
                }
            }
        } catch (InterruptedException e) {
            HmeLogHelper.info("hme_engine_java[Suf]", "awaitUpdateTextImage wait exception");
        }
    }

    public static void signalFrameUpdate() {
        synchronized (frameLock) {
            frameAvailable = true;
            // notifyAll wakes every thread blocked in awaitFrameUpdate.
            frameLock.notifyAll();
        }
    }
}

/*
 * Holds MediaCodec encoder state for H.264 or H.265 with stream or texture input, and an inner
 * thread that draws GL textures onto a Surface. The render thread runs its own Looper, and a
 * TextureHandler bound to that looper turns message 1 into a texture draw and message 2 into a
 * looper quit. When the loop ends, run releases the EGL objects on the same thread that made them
 * current. EGL setup waits for the first frame, because that frame supplies the shared context it
 * needs.
 */
package com.huawei.media.mcuvideo.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.HmeLogHelper;

public class MediaCodecEncoderImpl {
    public class EglRenderThread extends Thread {
        public Surface surface;
        public TextureHandler handler;
        /**
         * Callers wait on lock until ready is true before posting, because handler exists only
         * after run has created it; ready goes back to false after the looper quits.
         */
        public Object lock = new Object();
        public boolean ready = false;
        public EglCore eglCore = null;
        public EGLSurface eglSurface;
        public GLDrawerImpl drawer = null;
        public EGLContext eglContext = null;
        /**
         * Set after the first frame's setup and cleared by releaseEgl, so the next frame after a
         * release rebuilds EGL.
         */
        public boolean initialized = false;
        public int textureId;
        /**
         * Counts frames presented since the last setup and is the only source of the presentation
         * timestamp.
         */
        public long frameIndex = 0;

        public EglRenderThread(Surface surface) {
            this.surface = surface;
        }

        /**
         * Needs both surface and eglContext; processTexture stores the context first, so from
         * there only a null surface makes setup fail, which leaves drawer null.
         */
        public final void setupEgl(boolean isOes) {
            if (surface != null && eglContext != null) {
                HmeLogHelper.info("hme_engine_java[MCE]", "EGLCreated start..., isOes:" + isOes);
                String fragShader;
                // External OES textures need the extension line and samplerExternalOES, while
                // ordinary textures use sampler2D; both shaders sample at tc.
                if (isOes) {
                    fragShader = "#extension GL_OES_EGL_image_external : require\n" +
                            "precision mediump float;\n" +
                            "uniform samplerExternalOES tex;\n" +
                            "varying vec2 tc;\n" +
                            "void main() {\n" +
                            "    gl_FragColor = texture2D(tex, tc); \n" +
                            "}\n";
                } else {
                    fragShader =
                            "precision mediump float;\n" +
                                    "uniform sampler2D tex;\n" +
                                    "varying vec2 tc;\n" +
                                    "void main() {\n" +
                                    "    gl_FragColor = texture2D(tex, tc); \n" +
                                    "}\n";
                }
                drawer = new GLDrawerImpl(fragShader);
                // Shares the caller's context so the caller's texture ids are valid here.
                eglCore = new EglCore(eglContext, 0);
                eglSurface = eglCore.createWindowSurface(surface);
                // Binds the context to this thread, which is why every draw must arrive through
                // the handler on this thread.
                eglCore.makeCurrent(eglSurface);
            } else {
                HmeLogHelper.error("hme_engine_java[MCE]", "EGLCreated fail...");
            }
        }

        public final void processTexture(EGLContext eglContext, int id, boolean isOES, int width, int height, int rotationDegree, long timestamp) {
            // Returns before changing any state, so the frame is simply dropped.
            if (eglContext == null) {
                HmeLogHelper.error("hme_engine_java[MCE]", "processTexture eglContext is null");
                return;
            }
            // Overwritten on every frame but read only by setupEgl, so a new context takes effect
            // only after releaseEgl resets initialized.
            EglRenderThread.this.eglContext = eglContext;
            EglRenderThread.this.textureId = id;
            // initialized becomes true even when setupEgl logged a failure, so later frames fall
            // through to the null-drawer branch.
            if (!initialized) {
                setupEgl(isOES);
                initialized = true;
                frameIndex = 0;
            }
            if (null != drawer) {
                // Rotation applies to OES input only; any degree other than 90, 180 or 270, such
                // as 45, keeps the identity matrix.
                if (isOES) {
                    float[] tranfromMatrix = GLDrawerImpl.identityMatrix;
                    if (90 == rotationDegree) {
                        tranfromMatrix = GLDrawerImpl.rotate90Matrix;
                    } else if (180 == rotationDegree) {
                        tranfromMatrix = GLDrawerImpl.rotate180Matrix;
                    } else if (270 == rotationDegree) {
                        tranfromMatrix = GLDrawerImpl.rotate270Matrix;
                    }
                    drawer.drawOES(EglRenderThread.this.textureId, tranfromMatrix, width, height, 0, 0, width, height);
                } else {
                    drawer.draw(EglRenderThread.this.textureId, GLDrawerImpl.identityMatrix, width, height, 0, 0, width, height);
                }
                // presentation time assumes a fixed 30 fps frame rate
                eglCore.presentFrame(eglSurface, frameIndex * 1000000000 / 30);
                frameIndex++;
            } else {
                HmeLogHelper.error("hme_engine_java[MCE]", "mDrawer is null...");
            }
        }

        /**
         * Releases the window surface before the core and nulls both, so a second call skips the
         * EGL part; drawer is released but its reference is kept.
         */
        public final void releaseEgl() {
            if (eglCore != null) {
                eglCore.releaseSurface(eglSurface);
                eglCore.release();
                eglCore = null;
                eglSurface = null;
            }
            if (drawer != null) {
                drawer.release();
            }
            initialized = false;
        }

        /**
         * Looper.myLooper returns the calling thread's looper, so this must run on the render
         * thread, which message 2 ensures.
         */
        public final void shutdown() {
            Log.i("hme_engine_java[MCE]", "shutdown");
            Looper.myLooper().quit();
        }

        @Override
        public void run() {
            // Prepare must come before the handler is built so that the handler's no-argument
            // constructor binds to this thread's looper.
            Looper.prepare();
            handler = new TextureHandler(this);
            synchronized (lock) {
                ready = true;
                lock.notifyAll();
            }
            // Blocks until shutdown quits the looper; only then does EGL teardown run.
            Looper.loop();
            HmeLogHelper.debug("hme_engine_java[MCE]", "looper quit");
            releaseEgl();
            synchronized (lock) {
                ready = false;
            }
        }

        public static void processTextureOn(EglRenderThread thread, EGLContext eglContext, int id, boolean isOES, int width, int height, int degree, long pts) {
            thread.processTexture(eglContext, id, isOES, width, height, degree, pts);
        }

        public static void shutdownOn(EglRenderThread thread) {
            thread.shutdown();
        }
    }

    public class TextureHandler extends Handler {
        /**
         * Held weakly so the handler does not keep the thread reachable; if it has been collected,
         * messages are logged and dropped.
         */
        public WeakReference<EglRenderThread> renderThread;

        public TextureHandler(EglRenderThread renderThread) {
            this.renderThread = new WeakReference<>(renderThread);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            EglRenderThread thread = renderThread.get();
            if (thread == null) {
                HmeLogHelper.error("hme_engine_java[MCE]", "TextureToSurfaceHandler.handleMessage: weak ref is null");
                return;
            }
            switch (what) {
                case 1:
                    // Seven entries in order: context, texture id, isOES, width, height, degree,
                    // pts; the unboxing casts throw ClassCastException if a slot holds a different
                    // boxed type, such as an Integer for pts.
                    Object[] params = (Object[]) msg.obj;
                    EglRenderThread.processTextureOn(thread, (EGLContext) params[0], (int) params[1], (boolean) params[2],
                            (int) params[3], (int) params[4], (int) params[5], (long) params[6]);
                    break;
                case 2:
                    EglRenderThread.shutdownOn(thread);
                    break;
                default:
                    // Thrown on the render thread, so an unknown message ends its loop without
                    // reaching releaseEgl.
                    throw new RuntimeException("unknown message " + what);
            }
        }
    }

    public MediaCodec codec = null;
    public MediaFormat format = null;
    public ByteBuffer inputBuffer = null;
    public ByteBuffer outputBuffer = null;
    public ByteBuffer auxBuffer = null;
    public Surface inputSurface = null;
    public boolean started = false;
    public long lastPts = 0;
    public byte[] frameBuffer = null;
    public LinkedList<Integer> freeBufferIndexes = null;
    public native void provideEncodedStream(long v, int d, int m, int l, long t, boolean e);
    public ReentrantLock bufferLock = new ReentrantLock();
    public ReentrantLock textureLock = new ReentrantLock();

    public int width = 0;
    public int height = 0;
    /**
     * H.265 is the default until changed.
     */
    public EncType encType = EncType.TYPE_H265;
    public int bitrate = 0;
    public int frameRate = 0;
    public int colorFormat = 0;
    public int keyFrameInterval = 0;
    public int stride = 0;
    public int sliceHeight = 0;
    /**
     * Stream input is the default until changed.
     */
    public DataType dataType = DataType.DATA_STREAM;
    public int outputIndex = -1;
    /**
     * Starts at -1 for each of three entries.
     */
    public int[] planeOffsets = new int[]{-1, -1, -1};
    public ByteBuffer yPlane = null;
    public ByteBuffer uvPlane = null;
    //OpenGL texture -> surface
    public EglCore eglCore = null;
    /**
     * Starts as EGL_NO_SURFACE rather than null.
     */
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public GLDrawerImpl drawer = null;
    public boolean flipped = false;
    public EglRenderThread renderThread = null;
    public ReentrantLock stateLock = new ReentrantLock();


    public MediaCodecEncoderImpl() {
        HmeLogHelper.info("hme_engine_java[MCE]", "construct MediaCodec Encoder.");
    }

    public enum EncType {
        TYPE_H264,
        TYPE_H265;
    }

    public enum DataType {
        DATA_STREAM,
        DATA_TEXTURE;
    }
}

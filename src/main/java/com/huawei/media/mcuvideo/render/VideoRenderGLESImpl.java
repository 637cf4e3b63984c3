/*
 * Shows video on a SurfaceView by running all GL work on a dedicated render thread. The surface
 * callbacks start a RenderThread when the surface appears, pass size changes to it and stop it
 * when the surface goes, and surfaceLock keeps these three from overlapping. RenderThread owns the
 * EGL core and surface and runs posted jobs, creating a Renderer lazily from a factory.
 * NativeRenderer hands drawing to native code through JNIBridge under nativeLock, while
 * GlesRenderer draws a texture itself with rotation, flips and aspect-ratio scaling.
 */
package com.huawei.media.mcuvideo.render;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.nio.FloatBuffer;
import java.util.concurrent.locks.ReentrantLock;

import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.GlUtil2;
import unnamed.HmeLogHelper;
import unnamed.RenderViewListener;
import unnamed.McuVideoRunnableQueueThread;

public class VideoRenderGLESImpl extends SurfaceView implements SurfaceHolder.Callback {
    public static String TAG = "hme_engine_java";
    /**
     * NativeRenderer.draw does nothing unless surfaceReady and flushPending are both true;
     * nativeReady records whether the native GL state for nativeHandle currently exists.
     */
    public boolean surfaceReady = false;
    public boolean nativeReady = false;
    public boolean flushPending = false;
    /**
     * Held by every NativeRenderer method around its JNIBridge calls, so creating, drawing and
     * freeing the native GL state never overlap.
     */
    public ReentrantLock nativeLock = new ReentrantLock();
    /**
     * Serialises the three surface callbacks over renderThread, so none of them sees the thread
     * half created or half stopped.
     */
    public ReentrantLock surfaceLock = new ReentrantLock();
    public long nativeHandle = 0;
    public VideoRenderGLESImpl.RenderThread renderThread = null;
    public VideoRenderGLESImpl.RendererFactory nativeFactory = new VideoRenderGLESImpl.NativeRendererFactory();
    public VideoRenderGLESImpl.RendererFactory glesFactory = new VideoRenderGLESImpl.GlesRendererFactory();
    public boolean useGles = false;

    public VideoRenderGLESImpl(Context context) {
        super(context);
        SurfaceHolder holder = this.getHolder();
        holder.addCallback(this);
        HmeLogHelper.info(TAG, "create video render(GLES), holder=" + holder);
    }

    public VideoRenderGLESImpl(Context context, RenderViewListener listener, boolean useGles) {
        this(context);
        this.useGles = useGles;
    }

    /**
     * These static accessors are how the inner NativeRenderer reads and writes this view's state.
     */
    public static ReentrantLock getNativeLock(VideoRenderGLESImpl instance) {
        return instance.nativeLock;
    }

    public static long getNativeHandle(VideoRenderGLESImpl instance) {
        return instance.nativeHandle;
    }

    public static boolean isSurfaceReady(VideoRenderGLESImpl instance) {
        return instance.surfaceReady;
    }

    public static boolean isFlushPending(VideoRenderGLESImpl instance) {
        return instance.flushPending;
    }

    public static boolean isNativeReady(VideoRenderGLESImpl instance) {
        return instance.nativeReady;
    }

    public static boolean setNativeReady(VideoRenderGLESImpl instance, boolean bReady) {
        instance.nativeReady = bReady;
        return bReady;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        HmeLogHelper.info(TAG, "enter surfaceChanged w=" + width + ",h=" + height + ",holder=" + holder);
        this.surfaceLock.lock();

        try {
            // Before surfaceCreated has started a thread, or after surfaceDestroyed, the new size
            // is dropped.
            if (this.renderThread != null) {
                this.renderThread.resize(width, height);
            }
        } finally {
            this.surfaceLock.unlock();
        }

        HmeLogHelper.info(TAG, "leave surfaceChanged.");
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        HmeLogHelper.info(TAG, "enter surfaceCreated holder=" + holder);
        this.surfaceReady = true;
        this.surfaceLock.lock();

        try {
            // An invalid surface gets no render thread, so later surfaceChanged calls do nothing
            // until a new surface is created.
            if (holder.getSurface().isValid()) {
                this.renderThread = new VideoRenderGLESImpl.RenderThread(holder);
                this.renderThread.startThread();
                // The first job carries default params (null eglContext, zero sizes and texture),
                // so it matches the thread's initial null context and mainly creates a
                // NativeRenderer, sized from viewWidth and viewHeight, which are 0 until
                // surfaceChanged runs.
                final VideoRenderGLESImpl.Renderer.FrameParams params = new VideoRenderGLESImpl.Renderer.FrameParams();
                this.renderThread.renderFrame(this.nativeFactory, params);
            } else {
                HmeLogHelper.error(TAG, "surfaceHolder.getSurface() is invalid");
            }
        } catch (Exception e) {
            HmeLogHelper.error(TAG, "surfaceCreated requestRender Exception");
        } finally {
            this.surfaceLock.unlock();
        }

        HmeLogHelper.info(TAG, "leave surfaceCreated holder=" + holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        HmeLogHelper.info(TAG, "enter surfaceDestroyed holder=" + holder);
        // Cleared before the lock is taken, so NativeRenderer.draw skips frames even while the
        // thread is still being stopped.
        this.surfaceReady = false;
        this.surfaceLock.lock();
        try {
            if (this.renderThread != null) {
                HmeLogHelper.info(TAG, "stop renderThread begin");
                // Stopping waits up to one second for the render thread; dropping the reference
                // afterwards keeps surfaceChanged from reaching a stopped thread.
                this.renderThread.stopThread();
                this.renderThread = null;
                HmeLogHelper.info(TAG, "stop renderThread end");
            }
        } finally {
            this.surfaceLock.unlock();
        }

        HmeLogHelper.info(TAG, "leave surfaceDestroyed holder=" + holder);
    }

    public void getRemoteSurface() {

    }

    public interface Renderer {
        void onResize(int width, int height);

        void onDestroyed();

        void draw(VideoRenderGLESImpl.Renderer.FrameParams params);

        /**
         * Per-frame input for a Renderer. Only GlesRenderer reads the texture, rotation, flip and
         * scale fields, and its draw swaps width and height in place for 90 and 270 degrees.
         * eglContext decides whether RenderThread rebuilds EGL, and needsGlFinish whether it waits
         * for GL after the swap.
         */
        class FrameParams {
            public EGLContext eglContext;
            public int textureId;
            public boolean externalOes;
            public int rotation;
            public boolean flipVertical;
            public boolean flipHorizontal;
            public int width;
            public int height;
            public int scaleMode;
            public boolean needsGlFinish;
        }
    }

    /**
     * Lets RenderThread build its renderer on the render thread itself, after EGL has been made
     * current there.
     */
    public interface RendererFactory {
        VideoRenderGLESImpl.Renderer create();
    }

    /**
     * A non-static inner class, so each NativeRenderer it makes is bound to this view's native
     * handle and locks.
     */
    public class NativeRendererFactory implements VideoRenderGLESImpl.RendererFactory {
        @Override
        public VideoRenderGLESImpl.Renderer create() {
            return new VideoRenderGLESImpl.NativeRenderer();
        }
    }

    public class GlesRendererFactory implements VideoRenderGLESImpl.RendererFactory {
        @Override
        public VideoRenderGLESImpl.Renderer create() {
            return new VideoRenderGLESImpl.GlesRenderer();
        }
    }

    /**
     * Draws a 2D or external OES texture as a quad; vertexBuffer holds four x,y corner pairs, with
     * even indices x and odd indices y, starting as the full square from -1 to 1.
     */
    public static class GlesRenderer implements VideoRenderGLESImpl.Renderer {
        public FloatBuffer vertexBuffer;
        public GLDrawerImpl drawer = null;
        public int viewWidth = 0;
        public int viewHeight = 0;
        public int videoWidth = 0;
        public int videoHeight = 0;
        public int scaleMode = 0;

        public GlesRenderer() {
            this.vertexBuffer = GlUtil2.createFloatBuffer(new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F});
        }

        @Override
        public void onResize(int width, int height) {
            // Only the view size is stored here; vertices are recomputed in draw, and only when
            // the video size or scale mode changes.
            this.viewWidth = width;
            this.viewHeight = height;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            GLES20.glClear(16640);
        }

        @Override
        public void onDestroyed() {
            if (this.drawer != null) {
                this.drawer.release();
                this.drawer = null;
            }

        }

        @Override
        public void draw(VideoRenderGLESImpl.Renderer.FrameParams params) {
            // The shader is chosen once, from the first frame's externalOes flag, and kept for
            // later frames until onDestroyed releases the drawer.
            if (this.drawer == null) {
                String FRAGMENT_EXTERNAL_OES_SHADER = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nuniform samplerExternalOES tex;\nvarying vec2 tc;\nvoid main() {\n    gl_FragColor = texture2D(tex, tc); \n}\n";
                String FRAGMENT_SHADER_SRC = "precision mediump float;\nuniform sampler2D tex;\nvarying vec2 tc;\nvoid main() {\n    gl_FragColor = texture2D(tex, tc); \n}\n";
                this.drawer = new GLDrawerImpl(params.externalOes ? FRAGMENT_EXTERNAL_OES_SHADER : FRAGMENT_SHADER_SRC);
            }

            // Any rotation other than 90, 180 or 270, including 0, uses the identity coordinates.
            float[] BASE_TEXTURE_COORDS = GLDrawerImpl.identityMatrix;
            if (90 == params.rotation) {
                BASE_TEXTURE_COORDS = GLDrawerImpl.rotate90Matrix;
            } else if (180 == params.rotation) {
                BASE_TEXTURE_COORDS = GLDrawerImpl.rotate180Matrix;
            } else if (270 == params.rotation) {
                BASE_TEXTURE_COORDS = GLDrawerImpl.rotate270Matrix;
            }

            // Cloned so the flips below never change the shared arrays in GLDrawerImpl.
            float[] texCoords = BASE_TEXTURE_COORDS.clone();
            int tempVar;
            // Quarter turns swap the dimensions used for fitting, e.g. a 640x480 frame at 90
            // degrees is fitted as 480x640; this writes into the caller's params.
            if (90 == params.rotation || 270 == params.rotation) {
                tempVar = params.width;
                params.width = params.height;
                params.height = tempVar;
            }

            // Each flip negates two entries and toggles a third between 0 and 1; for OES textures
            // at 90 or 270 degrees the horizontal and vertical flips act on the opposite entry
            // groups (0-2 versus 4-6) from every other case.
            if (params.externalOes && (params.rotation == 90 || params.rotation == 270)) {
                if (params.flipHorizontal) {
                    texCoords[0] = -texCoords[0];
                    texCoords[1] = -texCoords[1];
                    texCoords[2] = texCoords[2] == 0.0F ? 1.0F : 0.0F;
                }

                if (params.flipVertical) {
                    texCoords[4] = -texCoords[4];
                    texCoords[5] = -texCoords[5];
                    texCoords[6] = texCoords[6] == 0.0F ? 1.0F : 0.0F;
                }
            } else {
                if (params.flipHorizontal) {
                    texCoords[4] = -texCoords[4];
                    texCoords[5] = -texCoords[5];
                    texCoords[6] = texCoords[6] == 0.0F ? 1.0F : 0.0F;
                }

                if (params.flipVertical) {
                    texCoords[0] = -texCoords[0];
                    texCoords[1] = -texCoords[1];
                    texCoords[2] = texCoords[2] == 0.0F ? 1.0F : 0.0F;
                }
            }

            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            GLES20.glClear(16640);
            // Unchanged size and scale mode skip recomputation, so steady frames reuse the last
            // vertex buffer.
            if (params.width != this.videoWidth || params.height != this.videoHeight || this.scaleMode != params.scaleMode) {
                this.videoWidth = params.width;
                this.videoHeight = params.height;
                this.scaleMode = params.scaleMode;
                this.updateVertices(this.videoWidth, this.videoHeight, this.viewWidth, this.viewHeight);
                this.drawer.setVertexBuffer(this.vertexBuffer);
            }

            if (params.externalOes) {
                this.drawer.drawOES(params.textureId, texCoords, this.viewWidth, this.viewHeight, 0, 0, this.viewWidth, this.viewHeight);
            } else {
                this.drawer.draw(params.textureId, texCoords, this.viewWidth, this.viewHeight, 0, 0, this.viewWidth, this.viewHeight);
            }

        }

        public void updateVertices(int videoW, int videoH, int surfaceW, int surfaceH) {
            // Any zero or negative size leaves the buffer exactly as it was.
            if (videoW > 0 && videoH > 0 && surfaceW > 0 && surfaceH > 0) {
                this.vertexBuffer.put(0, -1.0F);
                this.vertexBuffer.put(1, -1.0F);
                this.vertexBuffer.put(2, 1.0F);
                this.vertexBuffer.put(3, -1.0F);
                this.vertexBuffer.put(4, -1.0F);
                this.vertexBuffer.put(5, 1.0F);
                this.vertexBuffer.put(6, 1.0F);
                this.vertexBuffer.put(7, 1.0F);
                int surfaceRatio;
                float ratio;
                // mode 1 fits the video inside the view, mode 2 fills the view and crops the video;
                // any other mode stretches the video over the whole view
                switch (this.scaleMode) {
                    case 1:
                        // Aspect ratios are compared by cross-multiplying, surfaceW/surfaceH
                        // against videoW/videoH, without division. E.g. a 640x480 video in a
                        // 1280x480 view: 1280*480=614400 exceeds 640*480=307200, so ratio is 0.5
                        // and x runs from -0.5 to 0.5, leaving bars left and right; a taller view
                        // shrinks y instead, and equal ratios keep the full square.
                        surfaceRatio = surfaceW * videoH;
                        int videoRatio = videoW * surfaceH;
                        if (surfaceRatio > videoRatio) {
                            ratio = (float) videoRatio / (float) surfaceRatio;
                            this.vertexBuffer.put(0, -ratio);
                            this.vertexBuffer.put(2, ratio);
                            this.vertexBuffer.put(4, -ratio);
                            this.vertexBuffer.put(6, ratio);
                        } else if (surfaceRatio < videoRatio) {
                            ratio = (float) surfaceRatio / (float) videoRatio;
                            this.vertexBuffer.put(1, -ratio);
                            this.vertexBuffer.put(3, -ratio);
                            this.vertexBuffer.put(5, ratio);
                            this.vertexBuffer.put(7, ratio);
                        }
                        break;
                    case 2:
                        // Mode 2 scales the other way: the same 640x480 video in a 1280x480 view
                        // gives ratio 614400/307200=2, so y spans -2 to 2 and the quad overflows
                        // the view vertically, cropping top and bottom; a view narrower than the
                        // video widens x instead.
                        surfaceRatio = surfaceW * videoH;
                        int videoRatio2 = videoW * surfaceH;
                        if (videoRatio2 > surfaceRatio) {
                            ratio = (float) videoRatio2 / (float) surfaceRatio;
                            this.vertexBuffer.put(0, -ratio);
                            this.vertexBuffer.put(2, ratio);
                            this.vertexBuffer.put(4, -ratio);
                            this.vertexBuffer.put(6, ratio);
                        } else if (videoRatio2 < surfaceRatio) {
                            ratio = (float) surfaceRatio / (float) videoRatio2;
                            this.vertexBuffer.put(1, -ratio);
                            this.vertexBuffer.put(3, -ratio);
                            this.vertexBuffer.put(5, ratio);
                            this.vertexBuffer.put(7, ratio);
                        }
                }

            }
        }
    }

    /**
     * Keeps the last view size and leaves all drawing to native code for the outer view's
     * nativeHandle.
     */
    public class NativeRenderer implements VideoRenderGLESImpl.Renderer {
        public int width = 0;
        public int height = 0;

        @Override
        public void onResize(int w, int h) {
            getNativeLock(VideoRenderGLESImpl.this).lock();

            try {
                this.width = w;
                this.height = h;
                // A resize frees the native GL state and marks it not ready, so the next draw
                // rebuilds it at the new size; a zero handle skips the native call.
                if (getNativeHandle(VideoRenderGLESImpl.this) != 0L) {
                    JNIBridge.freeGlNative(getNativeHandle(VideoRenderGLESImpl.this));
                    setNativeReady(VideoRenderGLESImpl.this, false);
                }
            } finally {
                getNativeLock(VideoRenderGLESImpl.this).unlock();
            }

        }

        @Override
        public void onDestroyed() {
            getNativeLock(VideoRenderGLESImpl.this).lock();

            try {
                if (getNativeHandle(VideoRenderGLESImpl.this) != 0L) {
                    JNIBridge.freeGlNative(getNativeHandle(VideoRenderGLESImpl.this));
                    setNativeReady(VideoRenderGLESImpl.this, false);
                }
            } finally {
                getNativeLock(VideoRenderGLESImpl.this).unlock();
            }

        }

        @Override
        public void draw(VideoRenderGLESImpl.Renderer.FrameParams params) {
            getNativeLock(VideoRenderGLESImpl.this).lock();

            try {
                if (isFlushPending(VideoRenderGLESImpl.this) && isSurfaceReady(VideoRenderGLESImpl.this)) {
                    // The native state is created lazily on the first qualifying draw, and only
                    // once width and height are positive, so nothing native is created before
                    // onResize has seen a real size.
                    if (!isNativeReady(VideoRenderGLESImpl.this) && this.width > 0 && this.height > 0) {
                        int ret = JNIBridge.createOpenGLNative(getNativeHandle(VideoRenderGLESImpl.this), this.width, this.height);
                        // A nonzero result leaves nativeReady false, so the next draw tries
                        // creation again.
                        if (ret != 0) {
                            return;
                        }

                        setNativeReady(VideoRenderGLESImpl.this, true);
                    }

                    // Reached only when both flags hold; otherwise the frame is skipped with no
                    // native call.
                    JNIBridge.drawNative(getNativeHandle(VideoRenderGLESImpl.this));
                    return;
                }
            } finally {
                getNativeLock(VideoRenderGLESImpl.this).unlock();
            }

        }
    }

    /**
     * Owns one queue thread plus the EGL core, surface and renderer used on it; all GL calls
     * happen inside jobs posted to looper. The queue's start and stop callbacks set up and tear
     * down EGL, and each renderFrame job rebuilds EGL or the renderer when needed before drawing.
     */
    public static class RenderThread implements McuVideoRunnableQueueThread.RunnableQueueListener {
        public McuVideoRunnableQueueThread looper = null;
        public VideoRenderGLESImpl.Renderer renderer = null;
        public EGLContext eglContext = null;
        public EglCore eglCore = null;
        public EGLSurface eglSurface = null;
        public SurfaceHolder holder;
        public int viewWidth = 0;
        public int viewHeight = 0;

        public RenderThread(SurfaceHolder holder) {
            this.holder = holder;
            this.looper = new McuVideoRunnableQueueThread(this);
            this.looper.setPriority(10);
        }

        @Override
        public void onRunnableQueueStart() {
            // Uses the context the thread already holds: null at first, and after a resize restart
            // the last context passed to initEgl.
            this.initEgl(this.eglContext);
        }

        @Override
        public void onRunnableQueueStop() {
            this.releaseEgl();
        }

        public final void initEgl(EGLContext sharedEglContext) {
            HmeLogHelper.info(TAG, "initialize EGL begin eglContext=" + sharedEglContext);
            // Releasing first means a repeat call never leaves the previous core or surface
            // behind, and it also destroys the current renderer along with its GL objects.
            this.releaseEgl();
            this.eglContext = sharedEglContext;

            try {
                eglCore = new EglCore(sharedEglContext, 1);
                eglSurface = eglCore.createSurface(holder);
                // If surface creation fails or throws, eglSurface stays null and the next
                // renderFrame job calls initEgl again.
                if (eglSurface != null) {
                    eglCore.makeCurrent(eglSurface);
                }
            } catch (Exception e) {
                HmeLogHelper.error(TAG, "initializeEGL Exception");
            }

            HmeLogHelper.info(TAG, "initialize EGL success!");
        }

        public void resize(final int width, final int height) {
            // Stored before anything else so a renderer created by any later renderFrame job
            // starts at this size.
            this.viewWidth = width;
            this.viewHeight = height;
            this.looper.postReplacing(new Runnable() {
                @Override
                public void run() {
                    if (RenderThread.this.renderer != null) {
                        RenderThread.this.renderer.onResize(width, height);
                    }

                }
            }, true);
            // The resize job stays on the old queue, which is then stopped and replaced by a new
            // one at the same priority; starting it leads through onRunnableQueueStart to a fresh
            // initEgl with the kept eglContext.
            this.stopThread();
            this.looper = new McuVideoRunnableQueueThread(this);
            this.looper.setPriority(10);
            this.startThread();
        }

        public final void releaseEgl() {
            HmeLogHelper.info(TAG, "shutdown EGL start");
            // The renderer is destroyed while its EGL context is still current, before the surface
            // and core are released.
            if (this.renderer != null) {
                this.renderer.onDestroyed();
                this.renderer = null;
            }

            if (this.eglCore != null) {
                this.eglCore.makeNothingCurrent();
                if (this.eglSurface != null) {
                    this.eglCore.releaseSurface(this.eglSurface);
                    this.eglSurface = null;
                }
                this.eglCore.release();
                this.eglCore = null;
            }

            HmeLogHelper.info(TAG, "shutdown EGL end");
        }

        public void startThread() {
            this.looper.startQueue();
        }

        public void stopThread() {
            // Waits at most 1000 ms for the thread to end, then drops the queue; startThread and
            // renderFrame need a new looper after this, as resize creates.
            this.looper.stopQueue();
            this.looper.joinThread(1000L);
            this.looper = null;
        }

        public void renderFrame(final VideoRenderGLESImpl.RendererFactory factory, final VideoRenderGLESImpl.Renderer.FrameParams params) {
            this.looper.post(new Runnable() {
                @Override
                public void run() {
                    // EGL is rebuilt when the frame brings a different shared context, or when no
                    // window surface exists yet, e.g. after a failed initEgl.
                    if (params.eglContext != RenderThread.this.eglContext || RenderThread.this.eglSurface == null) {
                        RenderThread.this.initEgl(params.eglContext);
                        if (RenderThread.this.renderer != null) {
                            RenderThread.this.renderer.onDestroyed();
                            RenderThread.this.renderer = null;
                        }
                    }

                    // Created on this thread after EGL is current, and given the last known view
                    // size before its first draw.
                    if (RenderThread.this.renderer == null) {
                        RenderThread.this.renderer = factory.create();
                        RenderThread.this.renderer.onResize(RenderThread.this.viewWidth, RenderThread.this.viewHeight);
                    }

                    // Without a surface the frame is dropped; draw and swap errors are caught and
                    // logged rather than thrown out of the job.
                    if (RenderThread.this.eglSurface != null) {
                        try {
                            RenderThread.this.renderer.draw(params);
                            RenderThread.this.eglCore.swapBuffers(RenderThread.this.eglSurface);
                            // glFinish blocks until all GL commands issued for this frame have
                            // completed.
                            if (params.needsGlFinish) {
                                GLES20.glFinish();
                            }
                        } catch (Exception e) {
                            HmeLogHelper.error(TAG, "renderer frame process error." + e.toString());
                        }
                    }

                }
            });
        }
    }
}

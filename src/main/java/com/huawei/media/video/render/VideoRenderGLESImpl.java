/*
 * Renders video into a SurfaceView through a private GLES render thread that owns its EGL context
 * and window surface. The surface callbacks start the thread on creation, pass size changes to it
 * and stop it on destruction; drawFrame, reDraw and the initial draw after creation queue jobs on
 * it. Each job uses one Renderer: TextureRenderer draws a caller's texture with rotation, flips
 * and aspect scaling, and JniRenderer hands drawing to native code through JNIBridge. renderLock
 * guards the thread reference, and nativeLock guards the native handle and the flags that both the
 * caller and the render thread read.
 */
package com.huawei.media.video.render;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.VideoRender;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.nio.FloatBuffer;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.CameraSurfaceCapture;
import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.GlUtil2;
import unnamed.RenderViewListener;
import unnamed.MediaLogger;
import unnamed.VideoRunnableQueueThread;

public class VideoRenderGLESImpl extends SurfaceView implements VideoRender, SurfaceHolder.Callback {

    // 普通用于OpenGL ES 2
    private static class RenderThread implements VideoRunnableQueueThread.QueueListener {
        /**
         * initEgl creates each new window surface from this holder.
         */
        private SurfaceHolder holder = null;
        /**
         * The context the current EglCore was created to share with; draw compares it by reference
         * to decide whether EGL must be rebuilt.
         */
        private EGLContext eglContext = null;
        private EglCore eglCore = null;
        private EGLSurface eglSurface = null;
        private VideoRunnableQueueThread thread = null;
        private Renderer renderer = null;
        /**
         * Set on the calling thread in resize and read on the queue thread when a new renderer is
         * sized.
         */
        private int viewWidth = 0;
        private int viewHeight = 0;

        public RenderThread(SurfaceHolder holder) {
            this.holder = holder;
            // The queue thread calls onRunnableQueueStart and onRunnableQueueStop around its run,
            // so EGL is set up and torn down on that thread.
            thread = new VideoRunnableQueueThread(this);
            thread.setPriority(Thread.MAX_PRIORITY);
        }

        public void start() {
            thread.startQueue();
        }

        /**
         * Every frame runs on the queue thread, so all GL and EGL calls happen on the thread whose
         * context is current.
         */
        public void draw(final RendererFactory rendererFactory, final Renderer.FrameParams frameParams) {
            thread.enqueue(new Runnable() {
                @Override
                public void run() {
                    // The JNI path sends default params whose eglContext is null, while texture
                    // frames carry the caller's context, so switching between the two paths
                    // rebuilds EGL and the renderer each time the context changes.
                    if (frameParams.eglContext != eglContext || eglSurface == null) {
                        initEgl(frameParams.eglContext);
                        if (renderer != null) {
                            renderer.onDestroyed();
                            renderer = null;
                        }
                    }
                    // The factory is consulted only when no renderer exists; an existing renderer
                    // draws the frame whatever factory this call passed.
                    if (renderer == null) {
                        renderer = rendererFactory.create();
                        renderer.onResize(viewWidth, viewHeight);
                    }
                    // initEgl may leave the core or surface null after a failure; the frame is
                    // then skipped, and the next draw with the same context does not retry because
                    // eglSurface is still null only if creation failed.
                    if (eglCore != null && eglSurface != null) {
                        try {
                            renderer.setup(frameParams);
                            eglCore.swapBuffers(eglSurface);
                            // When needsFlush is set, the job waits for CameraSurfaceCapture after
                            // the swap before the queue takes its next job.
                            if (frameParams.needsFlush) {
                                CameraSurfaceCapture.awaitFrameUpdate();
                            }
                        } catch (Exception e) {
                            MediaLogger.error(TAG, "renderer frame process error." + e.toString());
                        }
                    }
                }
            });
        }

        /**
         * The size is stored at once so that a renderer created later is sized correctly, even if
         * the queued job below finds no renderer.
         */
        public void resize(final int width, final int height) {
            viewWidth = width;
            viewHeight = height;
            thread.enqueueClearing(new Runnable() {
                @Override
                public void run() {
                    // With a renderer present, the job clears the surface to transparent black,
                    // shows that cleared buffer, and only then passes the new size to the
                    // renderer.
                    if (renderer != null) {
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                        if (eglCore != null && eglSurface != null) {
                            try {
                                eglCore.swapBuffers(eglSurface);
                            } catch (Exception e) {
                                MediaLogger.error(TAG, "renderer frame process error." + e.toString());
                            }
                        }
                        renderer.onResize(width, height);
                    }
                }
            }, true);
        }

        /**
         * Waits up to 1000 ms for the queue thread to finish and then drops it, so this object
         * cannot be started or drawn on again; surfaceDestroyed discards it right after.
         */
        public void quit() {
            thread.stopQueue();
            thread.waitForExit(1000L);
            thread = null;
        }

        /**
         * Tears down any previous EGL state first and records the new context even if creation
         * fails; the surface is made current only when it was created.
         */
        private void initEgl(EGLContext eglContext) {
            MediaLogger.info(TAG, "initialize EGL begin eglContext=" + eglContext);
            // 清除
            shutdownEgl();
            this.eglContext = eglContext;
            try {
                this.eglCore = new EglCore(eglContext, 1);
                this.eglSurface = eglCore.createSurface(holder);
                if (eglSurface != null) {
                    eglCore.makeCurrent(eglSurface);
                }
            } catch (Exception e) {
                MediaLogger.error(TAG, "initializeEGL Exception!");
            }
            MediaLogger.info(TAG, "initialize EGL success!");
        }

        /**
         * The renderer is destroyed while its context is still current so it can free its GL
         * objects; only then is the context unbound and the surface and core released.
         */
        private void shutdownEgl() {
            MediaLogger.info(TAG, "shutdown EGL start");
            if (renderer != null) {
                renderer.onDestroyed();
                renderer = null;
            }
            if (eglCore != null) {
                eglCore.makeNothingCurrent();
                if (eglSurface != null) {
                    eglCore.releaseSurface(eglSurface);
                    eglSurface = null;
                }
                eglCore.release();
                eglCore = null;
            }
            MediaLogger.info(TAG, "shutdown EGL end");
        }

        /**
         * Runs on the queue thread at start with the stored context, which is null on the first
         * start.
         */
        @Override
        public void onRunnableQueueStart() {
            initEgl(eglContext);
        }

        @Override
        public void onRunnableQueueStop() {
            shutdownEgl();
        }
    }

    /**
     * Draws one frame per setup call on the render thread with EGL current; onResize gives the
     * view size, and onDestroyed runs before EGL is torn down.
     */
    public interface Renderer {

        /**
         * A mutable carrier for one frame; TextureRenderer.setup swaps its width and height in
         * place for quarter-turn rotations.
         */
        public static class FrameParams {
            public boolean isOes;
            public int rotation;
            public EGLContext eglContext;
            public int textureId;
            public int width;
            public int height;
            public boolean flipH;
            public boolean flipV;
            public int scaleMode;
            public boolean needsFlush;
        }

        public void setup(FrameParams frameParams);

        public void onDestroyed();

        public void onResize(int width, int height);
    }

    public interface RendererFactory {

        public Renderer create();
    }

    /**
     * Draws an OES or 2D texture with GLDrawerImpl, turning rotation and flips into the MVP matrix
     * and the scale mode into the corners of the quad.
     */
    public static class TextureRenderer implements Renderer {

        private GLDrawerImpl drawer = null;
        /**
         * Four x,y corners of a triangle-strip quad in clip space: (-1,-1), (1,-1), (-1,1), (1,1);
         * updateVertices rewrites them in place.
         */
        private FloatBuffer vertexBuffer = GlUtil2.createFloatBuffer(new float[]{
            -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f
        });
        private int viewWidth = 0;
        private int viewHeight = 0;
        /**
         * Frame size and scale mode of the last vertex update; zeros force a recompute on the next
         * setup.
         */
        private int lastWidth = 0;
        private int lastHeight = 0;
        private int lastScaleMode = 0;

        @Override
        public void onResize(int width, int height) {
            this.viewWidth = width;
            this.viewHeight = height;
            this.lastWidth = 0;
            this.lastHeight = 0;
        }

        @Override
        public void onDestroyed() {
            if (drawer != null) {
                drawer.release();
                drawer = null;
            }
        }

        @Override
        public void setup(FrameParams frame) {
            // The shader is chosen from the first frame's isOes and kept for this renderer's life.
            if (drawer == null) {
                String fragmentCode;
                if (frame.isOes) {
                    fragmentCode = "#extension GL_OES_EGL_image_external : require\n" +
                                    "precision mediump float;\n" +
                                    "uniform samplerExternalOES tex;\n" +
                                    "varying vec2 tc;\n" +
                                    "void main() {\n" +
                                    "    gl_FragColor = texture2D(tex, tc); \n" +
                                    "}\n";
                } else {
                    fragmentCode = "precision mediump float;\n" +
                                    "uniform sampler2D tex;\n" +
                                    "varying vec2 tc;\n" +
                                    "void main() {\n" +
                                    "    gl_FragColor = texture2D(tex, tc); \n" +
                                    "}\n";
                }
                drawer = new GLDrawerImpl(fragmentCode);
            }

            // Only exact 90, 180 and 270 pick a rotation matrix; any other value, such as 45 or
            // -90, uses identity.
            float[] mvpMatrix = (90 == frame.rotation) ? GLDrawerImpl.rotate90Matrix
                : (180 == frame.rotation) ? GLDrawerImpl.rotate180Matrix
                : (270 == frame.rotation) ? GLDrawerImpl.rotate270Matrix
                : GLDrawerImpl.identityMatrix;
            // Cloned because the flips below write into the matrix, and the GLDrawerImpl matrices
            // are static and shared by every renderer.
            mvpMatrix = mvpMatrix.clone();
            // The aspect math below needs the displayed orientation, e.g. a 640x480 frame at 90
            // degrees is treated as 480x640.
            if (90 == frame.rotation || 270 == frame.rotation) {
                int orig = frame.width;
                frame.width = frame.height;
                frame.height = orig;
            }

            // For OES frames at 90 or 270 degrees a horizontal flip edits entries 0 to 2 and a
            // vertical flip entries 4 to 6; every other case uses the opposite pairing. Each flip
            // negates two entries and toggles the third, so 0 becomes 1 and any non-zero value
            // becomes 0.
            if (frame.isOes && (frame.rotation == 90 || frame.rotation == 270)) {
                if (frame.flipH) {
                    // 水平翻转
                    mvpMatrix[0] = -mvpMatrix[0];
                    mvpMatrix[1] = -mvpMatrix[1];
                    mvpMatrix[2] = (mvpMatrix[2] != 0 ? 0.0f : 1.0f);
                }
                if (frame.flipV) {
                    // 垂直翻转
                    mvpMatrix[4] = -mvpMatrix[4];
                    mvpMatrix[5] = -mvpMatrix[5];
                    mvpMatrix[6] = (mvpMatrix[6] != 0 ? 0.0f : 1.0f);
                }
            } else {
                if (frame.flipH) {
                    // 水平翻转
                    mvpMatrix[4] = -mvpMatrix[4];
                    mvpMatrix[5] = -mvpMatrix[5];
                    mvpMatrix[6] = (mvpMatrix[6] != 0 ? 0.0f : 1.0f);
                }
                if (frame.flipV) {
                    // 垂直翻转
                    mvpMatrix[0] = -mvpMatrix[0];
                    mvpMatrix[1] = -mvpMatrix[1];
                    mvpMatrix[2] = (mvpMatrix[2] != 0 ? 0.0f : 1.0f);
                }
            }

            // The clear is opaque black, so any part of the view the scaled quad leaves uncovered
            // shows as black bars.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Frame size or mode changes trigger a recompute; a view resize clears the last size
            // in onResize, so it triggers one too.
            // lastScaleMode must be set before updateVertices, which reads it.
            if (frame.width != lastWidth || frame.height != lastHeight || lastScaleMode != frame.scaleMode) {
                lastWidth = frame.width;
                lastHeight = frame.height;
                lastScaleMode = frame.scaleMode;
                updateVertices(frame.width, frame.height, viewWidth, viewHeight);
                drawer.setVertexBuffer(vertexBuffer);
            }
            // The viewport always covers the whole view; letterboxing comes only from the quad
            // corners.
            if (frame.isOes) {
                drawer.drawOES(frame.textureId, mvpMatrix, viewWidth, viewHeight, 0, 0, viewWidth, viewHeight);
            } else {
                drawer.draw(frame.textureId, mvpMatrix, viewWidth, viewHeight, 0, 0, viewWidth, viewHeight);
            }
        }

        /**
         * On any non-positive size it returns before touching the quad, yet setup has already
         * stored the new last size, so the old quad stays until the size or mode changes again.
         */
        private void updateVertices(int frameWidth, int frameHeight, int viewWidth, int viewHeight) {
            if (frameWidth <= 0 || frameHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                return;
            }
            // Resetting to the full quad first means mode 0, any unknown mode, or matching aspect
            // ratios stretch the frame over the whole view.
            vertexBuffer.put(0, -1.0f);
            vertexBuffer.put(1, -1.0f);
            vertexBuffer.put(2, 1.0f);
            vertexBuffer.put(3, -1.0f);
            vertexBuffer.put(4, -1.0f);
            vertexBuffer.put(5, 1.0f);
            vertexBuffer.put(6, 1.0f);
            vertexBuffer.put(7, 1.0f);
            switch (lastScaleMode) {
                // Aspects are compared by cross-multiplying. View 1920x1080 and frame 640x480 give
                // 1920*480=921600 against 640*1080=691200, so the view is wider and x spans ±0.75,
                // leaving bars left and right.
                case 1: {
                    /* Scale so that the video fits inside the view. */
                    int scaledViewWidth = viewWidth * frameHeight;
                    int scaledFrameWidth = frameWidth * viewHeight;
                    if (scaledViewWidth > scaledFrameWidth) {
                        float half = (float) scaledFrameWidth / scaledViewWidth;
                        vertexBuffer.put(0, -half);
                        vertexBuffer.put(2, half);
                        vertexBuffer.put(4, -half);
                        vertexBuffer.put(6, half);
                    } else if (scaledViewWidth < scaledFrameWidth) {
                        float half = (float) scaledViewWidth / scaledFrameWidth;
                        vertexBuffer.put(1, -half);
                        vertexBuffer.put(3, -half);
                        vertexBuffer.put(5, half);
                        vertexBuffer.put(7, half);
                    }
                    break;
                }
                // With the same 1920x1080 view and 640x480 frame, 691200 < 921600, so y spans
                // ±1.333 and the top and bottom fall outside clip space and are cropped.
                case 2: {
                    /* Scale so that the video fills the view, cropping as needed. */
                    int scaledFrameWidth = frameWidth * viewHeight;
                    int scaledViewWidth = viewWidth * frameHeight;
                    if (scaledFrameWidth > scaledViewWidth) {
                        float half = (float) scaledFrameWidth / scaledViewWidth;
                        vertexBuffer.put(0, -half);
                        vertexBuffer.put(2, half);
                        vertexBuffer.put(4, -half);
                        vertexBuffer.put(6, half);
                    } else if (scaledFrameWidth < scaledViewWidth) {
                        float half = (float) scaledViewWidth / scaledFrameWidth;
                        vertexBuffer.put(1, -half);
                        vertexBuffer.put(3, -half);
                        vertexBuffer.put(5, half);
                        vertexBuffer.put(7, half);
                    }
                    break;
                }
            }
        }
    }

    public static class TextureRendererFactory implements RendererFactory {

        @Override
        public Renderer create() {
            return new TextureRenderer();
        }
    }

    /**
     * An inner class so it can share the outer view's native handle and flags, always under
     * nativeLock; native code does the drawing and the frame params are ignored.
     */
    private class JniRenderer implements Renderer {

        private int width = 0;
        private int height = 0;

        /**
         * Freeing the native GL state here makes the next setup rebuild it at the new size.
         */
        @Override
        public void onResize(int width, int height) {
            nativeLock.lock();
            this.width = width;
            this.height = height;
            try {
                if (nativeHandle != 0) {
                    JNIBridge.freeGlNative(nativeHandle);
                    glInitialized = false;
                }
            } finally {
                nativeLock.unlock();
            }
        }

        /**
         * Called from shutdownEgl while the EGL context is still current, so the native side can
         * release its GL objects.
         */
        @Override
        public void onDestroyed() {
            nativeLock.lock();
            try {
                if (nativeHandle != 0) {
                    JNIBridge.freeGlNative(nativeHandle);
                    glInitialized = false;
                }
            } finally {
                nativeLock.unlock();
            }
        }

        @Override
        public void setup(FrameParams frame) {
            nativeLock.lock();
            try {
                // While a free is pending and keepLastFrame is false, each frame only clears to
                // transparent black instead of drawing.
                if (resourceFreePending && !keepLastFrame) {
                    MediaLogger.info(TAG, "native opengl will free, clear frameBuffer");
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                } else {
                    if (!(nativeRegistered && surfaceReady)) {
                        return;
                    }
                    // The size is 0 until onResize has run. The first draw after surfaceCreated
                    // usually comes before surfaceChanged, so native GL is created only after the
                    // resize job. A non-zero err leaves glInitialized false, so the next frame
                    // tries again.
                    if (!glInitialized && width > 0 && height > 0) {
                        // only first time or native OpenGL recycled (surface create/destroy)
                        int err = JNIBridge.createOpenGLNative(nativeHandle, width, height);
                        if (err != 0) {
                            return;
                        }
                        glInitialized = true;
                    }
                    JNIBridge.drawNative(nativeHandle);
                }
            } finally {
                nativeLock.unlock();
            }
        }
    }

    public class JniRendererFactory implements RendererFactory {

        @Override
        public Renderer create() {
            return new JniRenderer();
        }
    }

    private static final String TAG = "hme_engine_java";

    /**
     * Set and cleared by the surface callbacks; JNI frames draw only while it is true.
     */
    private boolean surfaceReady = false;
    /**
     * True while native GL exists for the current handle; a free or deregistration clears it so
     * the next JNI setup recreates it.
     */
    private boolean glInitialized = false;
    private boolean keepLastFrame = true;
    private boolean nativeRegistered = false;
    /**
     * Set by javaUpdateResFreeFlag and deRegisterNativeObject, cleared by registerNativeObject.
     */
    private boolean resourceFreePending = false;
    /**
     * nativeLock guards the native handle and flags; renderLock guards renderThread across the
     * surface callbacks and draw requests.
     */
    private final ReentrantLock nativeLock = new ReentrantLock();
    private final ReentrantLock renderLock = new ReentrantLock();
    private long nativeHandle = 0;

    private RenderThread renderThread = null;
    /**
     * reDraw and surfaceCreated use the JNI factory; drawFrame uses the texture factory.
     */
    private RendererFactory jniRendererFactory = new JniRendererFactory();
    private RendererFactory textureRendererFactory = new TextureRendererFactory();
    private boolean forceTextureRender = false;

    public VideoRenderGLESImpl(Context context) {
        super(context);
        SurfaceHolder holder = this.getHolder();
        holder.addCallback(VideoRenderGLESImpl.this);
        MediaLogger.info(TAG, "create video render(GLES), holder=" + holder);
    }

    /**
     * With force set, every drawFrame request waits for CameraSurfaceCapture after its swap.
     */
    public VideoRenderGLESImpl(Context context, RenderViewListener config, boolean force) {
        this(context);
        this.forceTextureRender = force;
    }

    @Override
    public void registerNativeObject(long nativeObject) {
        nativeLock.lock();
        try {
            this.nativeHandle = nativeObject;
            this.nativeRegistered = true;
            this.resourceFreePending = false;
        } finally {
            nativeLock.unlock();
        }
    }

    /**
     * Zeroes the handle without freeing native GL here; marking a free as pending makes later JNI
     * frames clear or skip rather than draw.
     */
    @Override
    public void deRegisterNativeObject() {
        nativeLock.lock();
        try {
            nativeRegistered = false;
            glInitialized = false;
            nativeHandle = 0;
            resourceFreePending = true;
        } finally {
            nativeLock.unlock();
        }
    }

    @Override
    public void javaUpdateResFreeFlag() {
        MediaLogger.info(TAG, "javaUpdateResFreeFlag native opengl will free");
        nativeLock.lock();
        try {
            resourceFreePending = true;
        } finally {
            nativeLock.unlock();
        }
    }

    /**
     * Frames are dropped while no render thread exists, i.e. before surfaceCreated or after
     * surfaceDestroyed.
     */
    @Override
    public void drawFrame(EGLContext eglContext, int textureId, boolean isOes, int frameWidth, int frameHeight, int rotation, boolean flipH, boolean flipV, int scaleMode) {
        renderLock.lock();
        try {
            if (renderThread != null) {
                Renderer.FrameParams frameParams = new Renderer.FrameParams();
                frameParams.isOes = isOes;
                frameParams.rotation = rotation;
                frameParams.eglContext = eglContext;
                frameParams.textureId = textureId;
                frameParams.width = frameWidth;
                frameParams.height = frameHeight;
                frameParams.flipH = flipH;
                frameParams.flipV = flipV;
                frameParams.scaleMode = scaleMode;
                frameParams.needsFlush = forceTextureRender;
                renderThread.draw(textureRendererFactory, frameParams);
            }
        } finally {
            renderLock.unlock();
        }
    }

    /**
     * Default params carry a null context and zero sizes, so the frame goes through the JNI path.
     */
    @Override
    public void reDraw() {
        renderLock.lock();
        try {
            if (renderThread != null) {
                Renderer.FrameParams frameParams = new Renderer.FrameParams();
                renderThread.draw(jniRendererFactory, frameParams);
            }
        } finally {
            renderLock.unlock();
        }
    }

    @Override
    public void getRemoteSurface() {
    }

    /**
     * Each new surface gets a new render thread, and an initial JNI draw is queued straight after
     * it starts. The surface is marked ready before renderLock is taken.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MediaLogger.info(TAG, "enter surfaceCreated holder=" + holder);
        surfaceReady = true;
        renderLock.lock();
        try {
            if (holder.getSurface().isValid()) {
                renderThread = new RenderThread(holder);
                renderThread.start();
                Renderer.FrameParams frameParams = new Renderer.FrameParams();
                renderThread.draw(jniRendererFactory, frameParams);
            } else {
                MediaLogger.error(TAG, "surfaceHolder.getSurface() is invalid");
            }
        } catch (Exception e) {
            MediaLogger.error(TAG, "GLThread create Exception!");
        } finally {
            renderLock.unlock();
        }
        MediaLogger.info(TAG, "leave surfaceCreated holder=" + holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        MediaLogger.info(TAG, "enter surfaceChanged w=" + width + ",h=" + height + ",holder=" + holder);
        renderLock.lock();
        try {
            if (renderThread != null) {
                renderThread.resize(width, height);
            }
        } finally {
            renderLock.unlock();
        }
        MediaLogger.info(TAG, "leave surfaceChanged.");
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        nativeLock.lock();
        try {
            this.keepLastFrame = keepLastFrame;
        } finally {
            nativeLock.unlock();
        }
    }

    /**
     * surfaceReady is cleared first so JNI frames stop drawing. quit then blocks up to a second
     * while renderLock is held, and drawFrame and reDraw from other threads wait for it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        MediaLogger.info(TAG, "enter surfaceDestroyed holder=" + holder);
        surfaceReady = false;
        renderLock.lock();
        try {
            if (renderThread != null) {
                MediaLogger.info(TAG, "stop renderThread begin");
                renderThread.quit();
                renderThread = null;
                MediaLogger.info(TAG, "stop renderThread end");
            }
        } finally {
            renderLock.unlock();
        }
        MediaLogger.info(TAG, "leave surfaceDestroyed holder=" + holder);
    }
}

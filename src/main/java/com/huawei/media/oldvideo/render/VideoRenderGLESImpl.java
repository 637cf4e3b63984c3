/*
 * A SurfaceView that draws video frames with OpenGL ES on a dedicated render thread owned by
 * EglRenderer. The surface callbacks create that renderer when a valid surface appears, pass size
 * changes to it, and stop it when the surface is destroyed; drawFrame and reDraw only copy their
 * arguments into a FrameInfo and queue it. On the render thread each queued draw re-creates EGL
 * when the frame's EGL context differs from the current one, builds a Renderer from the given
 * factory if none exists, draws and swaps buffers. renderLock guards the renderer field across
 * caller threads, and nativeLock guards the native handle and flags that NativeRenderer reads on
 * the render thread.
 */
package com.huawei.media.oldvideo.render;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.oldvideo.JNIBridge;
import com.huawei.media.video.VideoRender;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.nio.FloatBuffer;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.VideoEngineLogger;
import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.GlUtil2;
import unnamed.RunnableQueueThread;

public class VideoRenderGLESImpl extends SurfaceView implements VideoRender, SurfaceHolder.Callback {
    private static String logTag = "hme_engine_java";

    /**
     * True from surfaceCreated until surfaceDestroyed; NativeRenderer issues native calls only
     * while it is set.
     */
    private boolean surfaceReady = false;
    /**
     * Whether the native GL side exists for the current size; resize, destroy and deregistration
     * clear it so the next native draw creates it again.
     */
    private boolean nativeCreated = false;
    private boolean nativeRegistered = false;
    /**
     * Guards nativePtr and the registration flags, and is held across the JNI calls in
     * NativeRenderer so the handle cannot be cleared in the middle of a native draw.
     */
    private ReentrantLock nativeLock = new ReentrantLock();

    /**
     * Serialises access to renderer between the surface callbacks and threads calling drawFrame or
     * reDraw.
     */
    private ReentrantLock renderLock = new ReentrantLock();
    /**
     * Handle passed to every JNIBridge call; 0 means nothing is registered, and the free calls are
     * skipped.
     */
    private long nativePtr = 0;

    /**
     * Non-null only between a surfaceCreated with a valid surface and the next surfaceDestroyed,
     * so draws outside that window are dropped.
     */
    private EglRenderer renderer = null;
    private RendererFactory nativeRendererFactory = new NativeRendererFactory();
    private RendererFactory glRendererFactory = new GLDrawerRendererFactory();

    @Override
    public void deRegisterNativeObject() {
        // All three fields are reset together under the lock, so a native draw sees either the old
        // registration or none at all. The native GL side is not freed here.
        nativeLock.lock();
        try {
            nativeRegistered = false;
            nativeCreated = false;
            nativePtr = 0;
        } finally {
            nativeLock.unlock();
        }
    }

    @Override
    public void drawFrame(EGLContext eglContext, int textureId, boolean isOes, int width, int height, int rotation,
            boolean mirrorX,
            boolean mirrorY, int scaleMode) {
        // The frame is only queued and the method returns before it is drawn. With no renderer the
        // frame is silently discarded.
        renderLock.lock();
        try {
            if (renderer != null) {
                Renderer.FrameInfo frameInfo = new Renderer.FrameInfo();
                frameInfo.eglContext = eglContext;
                frameInfo.textureId = textureId;
                frameInfo.isOes = isOes;
                frameInfo.rotation = rotation;
                frameInfo.width = width;
                frameInfo.height = height;
                frameInfo.mirrorX = mirrorX;
                frameInfo.mirrorY = mirrorY;
                frameInfo.scaleMode = scaleMode;
                // The GL factory takes effect only when the render thread has no Renderer. That
                // happens after EGL was re-created because this frame's context differed from the
                // previous one.
                renderer.postDraw(glRendererFactory, frameInfo);
            }
        } finally {
            renderLock.unlock();
        }
    }

    @Override
    public void getRemoteSurface() {

    }

    @Override
    public void registerNativeObject(long nativeRenderMapHandle) {
        nativeLock.lock();
        try {
            // nativeCreated is left unchanged, so a handle registered again is not re-created
            // natively until a resize or destroy clears the flag.
            nativePtr = nativeRenderMapHandle;
            nativeRegistered = true;
        } finally {
            nativeLock.unlock();
        }
    }

    public VideoRenderGLESImpl(Context context) {
        super(context);
        SurfaceHolder holder = this.getHolder();
        // Registers this view for the surface lifecycle callbacks that create and stop the render
        // thread.
        holder.addCallback(this);
        VideoEngineLogger.info(logTag, "create video render(GLES), holder=" + holder);
    }

    @Override
    public void reDraw() {
        renderLock.lock();
        try {
            if (renderer != null) {
                Renderer.FrameInfo frameInfo = new Renderer.FrameInfo();
                // An empty FrameInfo carries a null EGL context, so if the last frame came from
                // drawFrame with a real context, this post re-creates EGL and switches back to the
                // native renderer.
                renderer.postDraw(nativeRendererFactory, frameInfo);
            }
        } finally {
            renderLock.unlock();
        }
    }

    public interface RendererFactory {
        Renderer create();
    }

    /**
     * Every method is invoked on the EglRenderer thread while its EGL context is current.
     */
    public interface Renderer {
        void draw(FrameInfo frameInfo);

        void onResize(int width, int height);

        void onDestroyed();

        /**
         * Mutable holder for one queued frame; GLDrawerRenderer.draw swaps width and height in
         * place for 90 and 270 degree rotations.
         */
        class FrameInfo {
            public boolean isOes;
            public int textureId;
            public int width;
            public int height;
            public int rotation;
            public boolean mirrorX;
            public boolean mirrorY;
            public int scaleMode;
            public EGLContext eglContext;
        }
    }

    /**
     * Non-static so the renderers it creates can reach the outer view's native handle, flags and
     * lock.
     */
    public class NativeRendererFactory implements RendererFactory {
        @Override
        public Renderer create() {
            return new NativeRenderer();
        }
    }

    public class GLDrawerRendererFactory implements RendererFactory {
        @Override
        public Renderer create() {
            return new GLDrawerRenderer();
        }
    }

    /**
     * Owns the EGL objects and the current Renderer, and confines every use of them to one
     * RunnableQueueThread. Public methods only enqueue work, and the queue's start and stop
     * callbacks initialise and release EGL on that same thread.
     */
    public static class EglRenderer implements RunnableQueueThread.QueueListener {
        private EGLContext eglContext = null;
        private EGLSurface eglSurface = null;
        private EglCore eglHelper = null;
        private Renderer renderer = null;

        /**
         * Written by resize on the caller's thread and read on the render thread when a new
         * Renderer is created, so a renderer built after a resize still gets the view size.
         */
        private int width = 0;
        private int height = 0;

        private RunnableQueueThread handler = null;
        private SurfaceHolder holder = null;

        public EglRenderer(SurfaceHolder holder) {
            this.holder = holder;
            handler = new RunnableQueueThread(this);
        }

        public void start() {
            handler.startQueue();
        }

        /**
         * Releases any existing EGL state and renderer first. The context is recorded even if
         * creation fails, and eglSurface then stays null, so the next postDraw sees a null surface
         * and tries again.
         */
        private void initEgl(EGLContext eglContext) {
            VideoEngineLogger.info(logTag, "initialize EGL begin eglContext=" + eglContext);
            releaseEgl();
            this.eglContext = eglContext;
            try {
                eglHelper = new EglCore(eglContext, 1);
                eglSurface = eglHelper.createSurface(this.holder);
                // When no surface can be created nothing is made current, and postDraw skips
                // drawing until a later re-initialisation succeeds.
                if (eglSurface != null) {
                    eglHelper.makeCurrent(eglSurface);
                }
            } catch (Exception e) {
                e.printStackTrace();
                VideoEngineLogger.error(logTag, "initialize EGL failed: " + e);
                return;
            }
            VideoEngineLogger.info(logTag, "initialize EGL success!");
        }

        /**
         * The renderer is destroyed before the context is unbound, so its GL objects are deleted
         * while the context is still current. After that the surface and the core are released in
         * that order.
         */
        private void releaseEgl() {
            VideoEngineLogger.info(logTag, "shutdown EGL start");
            if (renderer != null) {
                renderer.onDestroyed();
                renderer = null;
            }

            if (eglHelper != null) {
                eglHelper.makeNothingCurrent();
                if (eglSurface != null) {
                    eglHelper.releaseSurface(eglSurface);
                }
                eglSurface = null;
                eglHelper.release();
                eglHelper = null;
            }
            VideoEngineLogger.info(logTag, "shutdown EGL end");
        }

        /**
         * Stops the queue and waits up to 1000 ms for the thread. Its stop callback releases EGL
         * on that thread, so the surface is no longer in use once this returns in time.
         */
        public void stop() {
            handler.stopQueue();
            handler.joinThread(1000L);
            handler = null;
        }

        /**
         * The size is stored at once for renderers created later, and queued for the current
         * renderer so onResize runs on the render thread.
         */
        public void resize(int width, int height) {
            this.width = width;
            this.height = height;
            handler.enqueue(new Runnable() {
                @Override
                public void run() {
                    if (renderer != null) {
                        renderer.onResize(width, height);
                    }
                }
            });
        }

        /**
         * The context check compares references. For example, reDraw frames carry null, which
         * equals the null a fresh instance starts with, while the first drawFrame with a real
         * context differs and forces initEgl.
         */
        public void postDraw(RendererFactory factory, final Renderer.FrameInfo frameInfo) {
            handler.enqueue(new Runnable() {
                @Override
                public void run() {
                    if (frameInfo.eglContext != eglContext || eglSurface == null) {
                        initEgl(frameInfo.eglContext);
                        if (renderer != null) {
                            renderer.onDestroyed();
                            renderer = null;
                        }
                    }

                    // The factory is used only here, when no renderer exists, and the new renderer
                    // gets the stored view size before its first draw.
                    if (renderer == null) {
                        renderer = factory.create();
                        renderer.onResize(width, height);
                    }

                    // Draw and swap happen only with live EGL state. If initEgl failed, the
                    // renderer is still created but draws nothing until EGL comes up.
                    if (eglHelper != null && eglSurface != null) {
                        renderer.draw(frameInfo);
                        eglHelper.swapBuffers(eglSurface);
                    }
                }
            });
        }

        @Override
        public void onRunnableQueueStart() {
            // Runs on the queue thread when it starts, using the stored context, which is null for
            // a newly built instance.
            initEgl(eglContext);
        }

        @Override
        public void onRunnableQueueStop() {
            releaseEgl();
        }
    }

    /**
     * Draws a 2D or external OES texture across the whole view, handling rotation, mirroring and
     * aspect scaling. Scaling is applied by resizing the quad in clip space.
     */
    public static class GLDrawerRenderer implements Renderer {
        /**
         * Four corners as x,y pairs in the order bottom-left, bottom-right, top-left, top-right,
         * spanning the full clip space.
         */
        private FloatBuffer vertexBuffer =
                GlUtil2.createFloatBuffer(new float[] {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});

        private GLDrawerImpl drawer = null;
        private int viewWidth = 0;
        private int viewHeight = 0;
        private int lastWidth = 0;
        private int lastHeight = 0;
        private int scaleMode = 0;

        /**
         * Resets the quad to full screen, then shrinks or stretches one axis by comparing aspect
         * ratios through cross-multiplied int sizes. Mode 1 example: a 640x480 frame in a
         * 1080x1920 view gives 518400 < 1228800, so y becomes ±0.421875, leaving black bands top
         * and bottom. Mode 2 with the same sizes scales x by 2.37, filling the height and cropping
         * the sides. Equal aspects, or any other mode, keep the full-screen stretch.
         */
        public void updateVertices(int width, int height, int viewWidth, int viewHeight) {
            // Non-positive sizes leave the buffer exactly as it was, so the previous quad stays in
            // use.
            if (width <= 0 || height <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                return;
            }
            vertexBuffer.put(0, -1.0f);
            vertexBuffer.put(1, -1.0f);
            vertexBuffer.put(2, 1.0f);
            vertexBuffer.put(3, -1.0f);
            vertexBuffer.put(4, -1.0f);
            vertexBuffer.put(5, 1.0f);
            vertexBuffer.put(6, 1.0f);
            vertexBuffer.put(7, 1.0f);

            // 模式1: 等比缩小，画面完整显示
            if (scaleMode == 1 && viewWidth * height > width * viewHeight) {
                float factor = (float) (width * viewHeight) / (float) (viewWidth * height);
                vertexBuffer.put(0, -factor);
                vertexBuffer.put(2, factor);
                vertexBuffer.put(4, -factor);
                vertexBuffer.put(6, factor);
            }

            if (scaleMode == 1 && viewWidth * height < width * viewHeight) {
                float factor = (float) (viewWidth * height) / (float) (width * viewHeight);
                vertexBuffer.put(1, -factor);
                vertexBuffer.put(3, -factor);
                vertexBuffer.put(5, factor);
                vertexBuffer.put(7, factor);
            }

            // 模式2: 等比放大，填满视图并裁剪
            if (scaleMode == 2 && width * viewHeight > viewWidth * height) {
                float factor = (float) (width * viewHeight) / (float) (viewWidth * height);
                vertexBuffer.put(0, -factor);
                vertexBuffer.put(2, factor);
                vertexBuffer.put(4, -factor);
                vertexBuffer.put(6, factor);
            }

            if (scaleMode == 2 && width * viewHeight < viewWidth * height) {
                float factor = (float) (viewWidth * height) / (float) (width * viewHeight);
                vertexBuffer.put(1, -factor);
                vertexBuffer.put(3, -factor);
                vertexBuffer.put(5, factor);
                vertexBuffer.put(7, factor);
            }
        }

        @Override
        public void draw(FrameInfo frameInfo) {
            // 创建OpenGL绘制器
            if (drawer == null) {
                String vi = "precision mediump float;\n" + "uniform sampler2D tex;\n" + "varying vec2 tc;\n"
                        + "void main() {\n" + "    gl_FragColor = texture2D(tex, tc); \n" + "}\n";
                if (frameInfo.isOes) {
                    vi = "#extension GL_OES_EGL_image_external : require\n" + "precision mediump float;\n"
                            + "uniform samplerExternalOES tex;\n" + "varying vec2 tc;\n" + "void main() {\n"
                            + "    gl_FragColor = texture2D(tex, tc); \n" + "}\n";
                }
                // The drawer is built lazily from the first frame's isOes, and that shader is kept
                // until onDestroyed clears it.
                drawer = new GLDrawerImpl(vi);
            }

            // 根据旋转角度选择纹理矩阵
            float[] textureCoordinates = GLDrawerImpl.identityMatrix;
            if (90 == frameInfo.rotation) {
                textureCoordinates = GLDrawerImpl.rotate90Matrix;
            } else if (180 == frameInfo.rotation) {
                textureCoordinates = GLDrawerImpl.rotate180Matrix;
            } else if (270 == frameInfo.rotation) {
                textureCoordinates = GLDrawerImpl.rotate270Matrix;
            }

            // The mirroring below writes into the array, so a copy keeps the shared static
            // matrices unchanged for later frames.
            textureCoordinates = textureCoordinates.clone();

            // The swap happens before the size comparison, so the scaling uses the displayed size.
            // For example, a 640x480 frame rotated 90 degrees is fitted as 480x640. It also
            // changes the caller's FrameInfo.
            if (90 == frameInfo.rotation || 270 == frameInfo.rotation) {
                int tmp = frameInfo.width;
                frameInfo.width = frameInfo.height;
                frameInfo.height = tmp;
            }

            // Which entries a mirror flag touches depends on whether the texture is OES and
            // rotated by 90 or 270 degrees. Each flip negates two entries and toggles the third
            // between 0 and 1, where any non-zero value becomes 0 and zero becomes 1.
            if (frameInfo.isOes && (frameInfo.rotation == 90 || frameInfo.rotation == 270)) {
                if (frameInfo.mirrorX) {
                    textureCoordinates[0] = -textureCoordinates[0];
                    textureCoordinates[1] = -textureCoordinates[1];
                    textureCoordinates[2] = textureCoordinates[2] != 0.0 ? 0.0f : 1.0f;
                }
                if (frameInfo.mirrorY) {
                    textureCoordinates[4] = -textureCoordinates[4];
                    textureCoordinates[5] = -textureCoordinates[5];
                    textureCoordinates[6] = textureCoordinates[6] != 0.0 ? 0.0f : 1.0f;
                }
            } else {
                if (frameInfo.mirrorX) {
                    textureCoordinates[4] = -textureCoordinates[4];
                    textureCoordinates[5] = -textureCoordinates[5];
                    textureCoordinates[6] = textureCoordinates[6] != 0.0 ? 0.0f : 1.0f;
                }
                if (frameInfo.mirrorY) {
                    textureCoordinates[0] = -textureCoordinates[0];
                    textureCoordinates[1] = -textureCoordinates[1];
                    textureCoordinates[2] = textureCoordinates[2] != 0.0 ? 0.0f : 1.0f;
                }
            }

            // The whole buffer is cleared to opaque black first, so the areas outside a shrunk
            // mode-1 quad show black.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            // Vertices are recomputed when the frame size or scale mode changes; a view resize
            // clears the stored frame size so that it also triggers this.
            if (frameInfo.width != lastWidth || frameInfo.height != lastHeight || scaleMode != frameInfo.scaleMode) {
                lastWidth = frameInfo.width;
                lastHeight = frameInfo.height;
                scaleMode = frameInfo.scaleMode;
                updateVertices(frameInfo.width, frameInfo.height, viewWidth, viewHeight);
                // The drawer receives the buffer only when the vertices were recomputed. The
                // initial zero sizes force this on the first frame that has a non-zero size.
                drawer.setVertexBuffer(vertexBuffer);
            }

            // Both paths draw into a viewport covering the full view.
            if (frameInfo.isOes) {
                drawer.drawOES(frameInfo.textureId, textureCoordinates, viewWidth, viewHeight, 0, 0, viewWidth,
                        viewHeight);
            } else {
                drawer.draw(frameInfo.textureId, textureCoordinates, viewWidth, viewHeight, 0, 0, viewWidth,
                        viewHeight);
            }
        }

        @Override
        public void onResize(int width, int height) {
            viewWidth = width;
            viewHeight = height;
            lastWidth = 0;
            lastHeight = 0;
        }

        @Override
        public void onDestroyed() {
            // Only the drawer is released; the vertex buffer and the stored sizes survive for a
            // later drawer.
            if (drawer != null) {
                drawer.release();
                drawer = null;
            }
        }
    }

    /**
     * Forwards drawing to native code through the outer view's handle. It takes the outer
     * nativeLock so registration changes made on other threads are seen consistently.
     */
    public class NativeRenderer implements Renderer {
        private int width = 0;
        private int height = 0;

        @Override
        public void draw(FrameInfo frameInfo) {
            nativeLock.lock();
            try {
                if (nativeRegistered && surfaceReady) {
                    // Native GL is created lazily once a positive size is known. A non-zero return
                    // skips drawing and leaves nativeCreated false, so the next draw tries again.
                    // For example, after surfaceChanged reports 1080x1920, the next draw creates
                    // it at that size.
                    if (!nativeCreated && width > 0 && height > 0) {
                        int ret = JNIBridge.createOpenGLNative(nativePtr, width, height);
                        if (0 != ret) {
                            return;
                        }
                        nativeCreated = true;
                    }
                    JNIBridge.drawNative(nativePtr);
                }
            } finally {
                nativeLock.unlock();
            }
        }

        /**
         * Frees the native GL side so the next draw re-creates it at the new size.
         */
        @Override
        public void onResize(int width, int height) {
            nativeLock.lock();
            this.width = width;
            this.height = height;
            try {
                if (nativePtr != 0) {
                    JNIBridge.freeGlNative(nativePtr);
                    nativeCreated = false;
                }
            } finally {
                nativeLock.unlock();
            }
        }

        @Override
        public void onDestroyed() {
            nativeLock.lock();
            try {
                // Native GL is freed when the renderer is destroyed, for example on EGL
                // re-initialisation or queue stop, and is created again by the next native draw.
                if (nativePtr != 0) {
                    JNIBridge.freeGlNative(nativePtr);
                    nativeCreated = false;
                }
            } finally {
                nativeLock.unlock();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        VideoEngineLogger.info(logTag, "enter surfaceCreated holder=" + holder);
        // Set before taking the lock so NativeRenderer can issue native calls as soon as the
        // render thread draws.
        surfaceReady = true;
        renderLock.lock();
        try {
            if (holder.getSurface().isValid()) {
                // A new render thread and EGL state are created for each valid surface; an invalid
                // surface leaves the view without a renderer until the next surfaceCreated.
                renderer = new EglRenderer(holder);
                renderer.start();

                // 一下draw,触发EGL初始化
                Renderer.FrameInfo frameInfo = new Renderer.FrameInfo();
                // The native factory makes the first renderer on the thread a NativeRenderer.
                renderer.postDraw(nativeRendererFactory, frameInfo);
            } else {
                VideoEngineLogger.error(logTag, "surfaceHolder.getSurface() is invalid");
            }
        } catch (Exception e) {
            // Failures are only printed; the lock is still released by the finally block.
            e.printStackTrace();
        } finally {
            renderLock.unlock();
        }
        VideoEngineLogger.info(logTag, "leave surfaceCreated holder=" + holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        VideoEngineLogger.info(logTag, "enter surfaceChanged w=" + width + ",h=" + height + ",holder=" + holder);
        renderLock.lock();
        try {
            if (renderer != null) {
                // Android reports the size after surfaceCreated, and this is what gives both
                // renderer types their view size.
                renderer.resize(width, height);
            }
        } finally {
            renderLock.unlock();
        }
        VideoEngineLogger.info(logTag, "leave surfaceChanged.");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        VideoEngineLogger.info(logTag, "enter surfaceDestroyed holder=" + holder);
        // Cleared before stopping so NativeRenderer makes no further native calls while the thread
        // shuts down.
        surfaceReady = false;
        renderLock.lock();
        try {
            if (renderer != null) {
                VideoEngineLogger.info(logTag, "stop renderThread begin");
                // Blocks while the render thread releases EGL, so by the time this callback
                // returns the surface is no longer drawn to, as SurfaceHolder requires.
                renderer.stop();
                renderer = null;
                VideoEngineLogger.info(logTag, "stop renderThread end");
            }

        } finally {
            renderLock.unlock();
        }

        VideoEngineLogger.info(logTag, "leave surfaceDestroyed holder=" + holder);
    }

    @Override
    public void javaUpdateResFreeFlag() {
    }
}

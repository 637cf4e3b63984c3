/*
 * Renders a conference view with OpenGL ES on a dedicated render thread, and turns touch input
 * into pan, pinch-zoom, annotation or remote-input actions. Surface callbacks start and stop the
 * thread and coordinate with it through four semaphores. surfaceCreated waits until the thread has
 * started. The first surfaceChanged waits for EGL setup and then lets the thread run its first
 * resize. surfaceDestroyed waits until EGL is torn down. Touch handlers change the shared mode,
 * scale and midDraw offset, then wake the thread with requestRender. The thread reads those fields
 * when it calls Conference.confRenderDraw, throttled to a frame rate chosen from the share
 * dimensions.
 */
package com.huawei.mediaaux.data;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import unnamed.TupConfLogger;
import unnamed.AnnotationHandler;
import unnamed.ConfAnnotMessenger;

/**
 * Registers itself as its own SurfaceHolder callback in init and as its own touch listener in
 * surfaceCreated, so both roles start from the surface lifecycle.
 */
public class ConfGLView extends SurfaceView
        implements SurfaceHolder.Callback, View.OnTouchListener
{
    public static final boolean DEBUG = true;
    public static final String TAG = "GLSurfaceView";
    public static final String TAG_RENDER_RUNNABLE = "GLSurfaceView.Render";
    private static final String LOG_TAG = "ConfGLView ";
    public static final int FRAMESIZE_WIDTH_1080P = 1920;
    public static final int FRAMESIZE_HIGHT_1080P = 1080;
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    /**
     * Upper bound on the render frame rate, kept within 1..30 by setMaxFrameRate; the render loop
     * reads it at start-up and again whenever the share dimensions change.
     */
    public int maxFrameRate = GLOBAL_MAX_FRAME_RATE; // the global max value is 30
    public static final int GLOBAL_MAX_FRAME_RATE = 30;

    // annotation
    public static final int MODE_ANNOT = 3;
    public static final int MODE_CONTROL = 4;
    /**
     * Receives annotation touch points, the view type, the user id and the messenger given to
     * setConf.
     */
    public AnnotationHandler annoHandler = new AnnotationHandler();

    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 4.0f;
    public ConfAnnotMessenger conf = null;

    /**
     * Volatile because the UI thread writes it and the render thread reads it to choose the
     * auto-fit flag; it holds one of MODE_NONE through MODE_CONTROL.
     */
    public volatile int mode = MODE_NONE;
    public Conference renderer = Conference.getInstance();
    public RenderThread renderRunnable;
    /**
     * Created with zero permits in surfaceCreated; run releases it once the render thread exists,
     * so surfaceCreated can return.
     */
    public Semaphore renderThreadStartSemaphore;
    /**
     * Released exactly once when the render thread finishes, whether EGL init failed, an interrupt
     * arrived before the first resize, or the loop ended; surfaceDestroyed blocks on it.
     */
    public Semaphore renderThreadDestroySemaphore;
    /**
     * Released by the first surfaceChanged once the size is known; the render thread waits on it
     * before issuing the initial confRenderResize.
     */
    public Semaphore surfaceReadySemaphore;
    /**
     * Released by the render thread after EGL init, whether it succeeded or failed, so the first
     * surfaceChanged never blocks forever.
     */
    public Semaphore glInitializeSemaphore;
    public TupConfLogger logUtil = TupConfLogger.getInstance();

    public int surfaceWidth = 0;

    public int surfaceHeight = 0;

    public int viewtype = 0;

    public static final int NONE_NEW = 0;
    public static final int RE_NEW = 1;
    // confRenderDraw result when no new frame has to be presented
    public static final int FRAME_NOTNEED_RENDER = 1;

    /**
     * Saved scale for one view type; setViewType restores these when switching back, and
     * lastDsScale is never read or written by the code shown.
     */
    public float lastDsScale = 1.0f;
    public float lastAsScale = 1.0f;
    public float lastWbScale = 1.0f;
    public float scale = 1.0f;  // the scale factor between different viewtype;
    public int xBoundary = 0;  // X axis boundary state: 0 within bounds, 1 or -1 when clamped at the right or left side
    /**
     * Clamp result of the most recent offset call; drag copies it into xBoundary right after the x
     * call, before the y call overwrites it.
     */
    public int tempBoundary = 0;

    //Used for drag draw accuracy
    //The offset value in pixel
    public PointF midDraw = new PointF();

    /**
     * Pointer distance from the previous zoom step; each move in zoom mode divides by it to get
     * the incremental scale ratio.
     */
    public float oldDistance = 0.0f;
    public float newDistance = 0.0f;
    //Used for drag draw accuracy
    public PointF midPoints = new PointF();
    //Used for drag draw accuracy
    public PointF startpoint = new PointF();
    public PointF lastPoint = new PointF();
    /**
     * True between an ACTION_DOWN and an ACTION_UP in annotation mode; move events are forwarded
     * to the annotation handler only while it is set.
     */
    public boolean bMouseDown = false;
    public long lastTouchTime = 0;
    public static final int TOUCH_WAIT_TIME = 50;
    public GestureDetector gestureDetector = null;
    /**
     * Minimum milliseconds between forwarded annotation move events; setMode lowers it to 1 for
     * annotation mode, and nothing here sets it back.
     */
    public int waittime = TOUCH_WAIT_TIME;

    /**
     * Owns the EGL display, context and surface on the thread that runs it. It drains queued
     * tasks, waits for a render request, throttles to the frame rate and draws through the
     * Conference renderer.
     */
    public class RenderThread implements Runnable
    {
        /**
         * Set true only after EGL init and the first resize, so render requests and queued events
         * that arrive earlier are dropped.
         */
        public volatile boolean running = false;

        /**
         * Used only as a monitor: the loop waits on it and requestRender notifies it; its boolean
         * value is never read.
         */
        public AtomicBoolean renderLock = new AtomicBoolean(true);

        /**
         * Tasks to run on the render thread (such as ResizeTask); guarded by synchronizing on the
         * list itself, since callers add from other threads.
         */
        public ArrayList<Runnable> eventQueue = new ArrayList<Runnable>();

        public EGL10 egl;

        public EGLSurface eglSurface;

        public EGLDisplay eglDisplay;

        public EGLContext eglContext;

        public Thread renderThread;

        /**
         * Clearing running ends the loop at its next check; the interrupt wakes a thread blocked
         * in renderLock.wait, in Thread.sleep or on surfaceReadySemaphore.
         */
        public void stop()
        {
            this.running = false;

            if (this.renderThread != null)
            {
                this.renderThread.interrupt();
            }
        }

        public void pause()
        {
        }

        /**
         * Events offered before the loop starts or after stop are discarded, not buffered.
         */
        public void queueEvent(Runnable eventRunnable)
        {
            if (!this.running)
            {
                return;
            }

            synchronized (this.eventQueue)
            {
                this.eventQueue.add(eventRunnable);
            }
        }

        /**
         * Wakes the loop only if it is waiting on renderLock; a call that arrives while the loop
         * is busy is not remembered.
         */
        public void requestRender()
        {
            if (!this.running)
            {
                return;
            }

            synchronized (this.renderLock)
            {
                this.renderLock.notifyAll();
            }
        }

        /**
         * Runs the whole render-thread lifetime: EGL setup, renderer init, wait for the surface
         * size, then the draw loop, and finally EGL teardown and the destroy-semaphore release.
         */
        public void run()
        {
            if (Conference.enabled)
            {
                Log.i("GLSurfaceView.Render", "******** Run begin ********");
            }
            this.renderThread = Thread.currentThread();
            // Published before initEgl so that stop, called from surfaceDestroyed, can interrupt
            // this thread even during setup.
            ConfGLView.this.renderThreadStartSemaphore.release();
            if (initEgl())
            {
                if (ConfGLView.this.renderer != null)
                {
                    ConfGLView.this.renderer.confRenderInit();
                }
                // Released before waiting for the surface size, so the UI thread's first
                // surfaceChanged can go on and release surfaceReadySemaphore.
                ConfGLView.this.glInitializeSemaphore.release();
                try
                {
                    // Blocks until the first surfaceChanged has stored a non-zero width and
                    // height, so the initial resize uses real dimensions.
                    ConfGLView.this.surfaceReadySemaphore.acquire();
                    if ((ConfGLView.this.renderer != null) && (ConfGLView.this.conf != null))
                    {
                        ConfGLView.this.renderer.confRenderResize(
                                ConfGLView.this.conf.getConfHandle(), ConfGLView.this.viewtype,
                                ConfGLView.this.surfaceWidth, ConfGLView.this.surfaceHeight);
                    }
                }
                catch (InterruptedException e)
                {
                    if (Conference.enabled)
                    {
                        Log.i("GLSurfaceView.Render",
                                "Catch Exception ******** Release Semaphore ********");
                    }
                    destroyEgl();
                    ConfGLView.this.renderThreadDestroySemaphore.release();
                    return;
                }

                // Starts false so the first pass waits for a render request; it is never set back
                // to false, so after the first wake-up the loop paces itself by sleeping instead
                // of waiting on renderLock.
                boolean sleeped = false;

                int devWidth = 0;
                int devHeight = 0;
                // Starts at the current maximum and is recomputed only when the share dimensions
                // change, so a later setMaxFrameRate takes effect at the next dimension change.
                int frameRate = ConfGLView.this.maxFrameRate;
                long lTime = System.currentTimeMillis();
                long curTime = 0;

                this.running = true;
                while (this.running)
                {
                    // Runs every queued task, such as a resize, on this thread before drawing,
                    // because the renderer calls need the EGL context made current here.
                    synchronized (this.eventQueue)
                    {
                        while (this.eventQueue.size() > 0)
                        {
                            this.eventQueue.remove(0).run();
                        }
                    }
                    // An interrupt while waiting breaks out of the loop; the teardown after the
                    // loop still runs.
                    if (!sleeped)
                    {
                        synchronized (this.renderLock)
                        {
                            try
                            {
                                this.renderLock.wait();
                            }
                            catch (InterruptedException e)
                            {
                                break;
                            }
                        }
                    }

                    // The values from getSharePermission and getShareState are used as frame width
                    // and height; the rate is recomputed only when either differs from the last
                    // seen pair, and the pair starts at 0,0.
                    if ((ConfGLView.this.conf != null)
                            && ((devWidth != ConfGLView.this.conf.getSharePermission())
                                    || (devHeight != ConfGLView.this.conf.getShareState())))
                    {
                        devWidth = ConfGLView.this.conf.getSharePermission();
                        devHeight = ConfGLView.this.conf.getShareState();
                        // Unknown size (a zero side) or frames up to 1920x1080 use maxFrameRate.
                        // Larger frames scale it by pixel count: at 3840x2160, 30*2073600/8294400
                        // gives 7 fps, and the result is kept within 1..30.
                        if ((devWidth == 0) || (devHeight == 0))
                        {
                            frameRate = ConfGLView.this.maxFrameRate;
                        }
                        else if (devWidth * devHeight <= ConfGLView.FRAMESIZE_WIDTH_1080P
                                * ConfGLView.FRAMESIZE_HIGHT_1080P)
                        {
                            frameRate = ConfGLView.this.maxFrameRate;
                        }
                        else
                        {
                            // above 1080P, scale the rate down by pixel count, at most 30
                            frameRate = Math.max(1, Math.min(GLOBAL_MAX_FRAME_RATE, (ConfGLView.this.maxFrameRate
                                    * ConfGLView.FRAMESIZE_WIDTH_1080P * ConfGLView.FRAMESIZE_HIGHT_1080P)
                                    / (devWidth * devHeight)));
                        }

                        if (ConfGLView.this.logUtil != null)
                        {
                            ConfGLView.this.logUtil.info(LOG_TAG, "render width："
                                    + devWidth + ", height:" + devHeight + ", frameRate:"
                                    + frameRate);
                        }
                    }

                    // Frame pacing: if fewer than 1000/frameRate ms have passed since the last
                    // draw, sleep the rest and loop again. At 30 fps the period is 33 ms, so 10 ms
                    // elapsed means a 23 ms sleep. A negative diff, from a clock jump back, skips
                    // the sleep.
                    curTime = System.currentTimeMillis();
                    long diff = curTime - lTime;
                    if ((diff <= 1000 / frameRate) && (diff >= 0))
                    {
                        try
                        {
                            Thread.sleep(1000 / frameRate - diff);
                        }
                        catch (InterruptedException e)
                        {
                            ConfGLView.this.logUtil.info(LOG_TAG, "sleep："
                                    + diff + "error");
                        }
                        // Marks the loop as paced so the next pass goes straight to drawing
                        // instead of waiting on renderLock.
                        sleeped = true;
                        continue;
                    }

                    if ((ConfGLView.this.renderer != null) && (ConfGLView.this.conf != null))
                    {
                        // Auto-fit (1) is requested only when no gesture or special mode is
                        // active; dragging, zooming, annotating and control all pass 0.
                        int bAsAutoFit = ConfGLView.this.mode == ConfGLView.MODE_NONE ? 1 : 0;
                        // Scale goes as a percentage (1.5 becomes 150) and the pan offset is
                        // truncated to whole pixels; buffers are swapped only when the draw result
                        // differs from FRAME_NOTNEED_RENDER.
                        if (ConfGLView.this.renderer.confRenderDraw(
                                ConfGLView.this.conf.getConfHandle(),
                                ConfGLView.this.viewtype, ConfGLView.this.scale * 100.0F,
                                (int) ConfGLView.this.midDraw.x,
                                (int) ConfGLView.this.midDraw.y, bAsAutoFit,
                                ConfGLView.this.conf.getSharerUserNo()) != FRAME_NOTNEED_RENDER)
                        {
                            egl.eglSwapBuffers(eglDisplay, eglSurface);
                        }
                    }
                    // lTime is updated only after a real draw attempt, so the pacing period is
                    // measured from the last draw and not from the last sleep.
                    sleeped = true;
                    lTime = curTime;
                }
                if (Conference.enabled)
                {
                    Log.i("GLSurfaceView.Render",
                            "Exit ******** Release Semaphore ********");
                }
                // Teardown happens on this thread because the context is current here; the
                // semaphore release then unblocks surfaceDestroyed.
                destroyEgl();
                ConfGLView.this.renderThreadDestroySemaphore.release();
                return;
            }
            if (Conference.enabled)
            {
                Log.e("GLSurfaceView.Render",
                        "initEGL() failed. GL Thread exiting...");
            }

            // On init failure both semaphores are released, so the first surfaceChanged and
            // surfaceDestroyed do not block; running stays false, so render requests and events
            // are ignored.
            ConfGLView.this.glInitializeSemaphore.release();
            ConfGLView.this.renderThreadDestroySemaphore.release();
        }

        /**
         * Can be called after a failure at any step of initEgl, since each handle is checked
         * before it is released. The context is unbound first, then the surface and context are
         * destroyed and the display terminated, and every handle is cleared.
         */
        public final void destroyEgl()
        {
            if (Conference.enabled)
            {
                Log.i("GLSurfaceView.Render", "Egl Destroy, Begin!");
            }

            if (this.egl == null)
            {
                return;
            }

            if ((this.eglDisplay != null)
                    && (EGL10.EGL_NO_DISPLAY != this.eglDisplay))
            {

                // The surface and context are unbound from this thread before they are destroyed.
                this.egl.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);

                if ((this.eglSurface != null)
                        && (EGL10.EGL_NO_SURFACE != this.eglSurface))
                {
                    this.egl.eglDestroySurface(this.eglDisplay, this.eglSurface);
                    this.eglSurface = null;
                }

                if ((this.eglContext != null)
                        && (EGL10.EGL_NO_CONTEXT != this.eglContext))
                {
                    this.egl.eglDestroyContext(this.eglDisplay, this.eglContext);
                    this.eglContext = null;
                }

                this.egl.eglTerminate(this.eglDisplay);
                this.eglDisplay = null;
            }
            this.egl = null;

            if (Conference.enabled)
            {
                Log.i("GLSurfaceView.Render", "Egl Destroy, End!");
            }
        }

        /**
         * Builds the EGL chain in order: display, initialize, choose one config, create context,
         * wait for a valid window surface, create it and make it current. Any failed step tears
         * down what exists and returns false.
         */
        public final boolean initEgl()
        {
            if (Conference.enabled)
            {
                Log.i("GLSurfaceView.Render", "Egl init, Begin!");
            }

            this.egl = ((EGL10) EGLContext.getEGL());

            this.eglDisplay = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

            if (EGL10.EGL_NO_DISPLAY == this.eglDisplay)
            {
                if (Conference.enabled)
                {
                    Log.e("GLSurfaceView.Render", "eglGetDisplay() failed");
                }
                destroyEgl();
                return false;
            }

            int[] version = new int[2];
            if (!this.egl.eglInitialize(this.eglDisplay, version))
            {
                if (Conference.enabled)
                {
                    Log.e("GLSurfaceView.Render", "eglInitialize() failed");
                }
                destroyEgl();
                return false;
            }

            // Attribute list passed to eglChooseConfig; only the first matching config is
            // requested, and zero matches count as failure.
            int[] config_attrs = { 12339, 4, 12324, 8, 12323, 8, 12322, 8,
                    12321, 8, 12325, 16, 12344 };

            EGLConfig[] configs = new EGLConfig[1];

            int[] num_configs = new int[1];
            if ((!this.egl.eglChooseConfig(this.eglDisplay, config_attrs,
                    configs, 1, num_configs)) || (num_configs[0] <= 0))
            {
                if (Conference.enabled)
                {
                    Log.e("GLSurfaceView.Render", "eglChooseConfig() failed");
                }
                destroyEgl();
                return false;
            }
            EGLConfig config = configs[0];

            this.eglContext = this.egl.eglCreateContext(this.eglDisplay,
                    config, EGL10.EGL_NO_CONTEXT, null);
            if (EGL10.EGL_NO_CONTEXT == this.eglContext)
            {
                if (Conference.enabled)
                {
                    Log.e("GLSurfaceView.Render", "eglCreateContext() failed");
                }
                destroyEgl();
                return false;
            }

            // If the Android surface is not valid yet, the thread waits once for 200 ms and checks
            // again; a second invalid result fails init.
            if (!ConfGLView.this.getHolder().getSurface().isValid())
            {
                try
                {
                    if (Conference.enabled)
                    {
                        Log.i("GLSurfaceView.Render",
                                "!getHolder().getSurface().isValid()");
                    }
                    Thread.sleep(200);
                }
                catch (InterruptedException e)
                {
                    // Restores the interrupt flag so a later blocking call, such as
                    // surfaceReadySemaphore.acquire in run, sees the stop request.
                    Thread.currentThread().interrupt();
                    if (ConfGLView.this.logUtil != null)
                    {
                        ConfGLView.this.logUtil.error(LOG_TAG, "InterruptedException");
                    }
                }
            }

            if (!ConfGLView.this.getHolder().getSurface().isValid())
            {
                destroyEgl();
                return false;
            }
            this.eglSurface = this.egl.eglCreateWindowSurface(this.eglDisplay,
                    config, ConfGLView.this.getHolder(), null);
            if (EGL10.EGL_NO_SURFACE == this.eglSurface)
            {
                if (Conference.enabled)
                {
                    Log.e("GLSurfaceView.Render", "eglCreateWindowSurface() failed");
                }
                destroyEgl();
                return false;
            }
            if (!this.egl.eglMakeCurrent(this.eglDisplay, this.eglSurface,
                    this.eglSurface, this.eglContext))
            {
                if (Conference.enabled)
                {
                    Log.e("GLSurfaceView.Render", "eglMakeCurrent() failed");
                }
                destroyEgl();
                return false;
            }
            if (Conference.enabled)
            {
                Log.i("GLSurfaceView.Render", "Egl init success, End!");
            }

            return true;
        }
    }

    /**
     * Queued by resize so confRenderResize runs on the render thread with the view type and
     * surface size current when it executes, not when it was queued.
     */
    public class ResizeTask implements Runnable
    {
        public void run()
        {
            if ((ConfGLView.this.renderer != null) && (ConfGLView.this.conf != null))
            {
                if (ConfGLView.this.logUtil != null)
                {
                    ConfGLView.this.logUtil.info(LOG_TAG, "ResizeEvent "
                            + " conf.getConfHandle() = "
                            + ConfGLView.this.conf.getConfHandle());
                }
                ConfGLView.this.renderer
                        .confRenderResize(ConfGLView.this.conf.getConfHandle(),
                                ConfGLView.this.viewtype,
                                ConfGLView.this.surfaceWidth,
                                ConfGLView.this.surfaceHeight);
            }
        }
    }

    public void clearAllAnnot()
    {
        annoHandler.handleClearAll();
    }

    /**
     * Passes the current surface size along with the user id to the annotation handler.
     */
    public void clearAllAnnot(int userid)
    {
        annoHandler.handleClearOnMove(userid, surfaceWidth, surfaceHeight);
    }

    /**
     * Adds the finger delta to the pan offset and clamps each axis to half the surface size.
     * Screen y grows downward, so the vertical delta is subtracted and the y offset moves opposite
     * to the finger's y motion.
     */
    public void drag(float dx, float dy)
    {
        float vy = surfaceHeight / 2.0f;
        float vx = surfaceWidth / 2.0f;

        midDraw.x += dx;
        midDraw.y -= dy;

        midDraw.x = offset(midDraw.x, vx, scale);
        // Records the x clamp result before the y call overwrites tempBoundary, so
        // GetOffsetBoundary reports only the horizontal edge.
        xBoundary = tempBoundary;
        midDraw.y = offset(midDraw.y, vy, scale);
    }

    /**
     * Clamps an offset m so that the scaled content still covers the half-extent v: |m| may not
     * exceed v*(s-1). With v = 540 and s = 2, m = 600 gives (540+600)/2 = 570 > 540, so m becomes
     * 540 and tempBoundary 1. At s = 1 any non-zero offset is clamped to 0.
     */
    public final float offset(float m, float v, float s)
    {
        if (m >= 0)
        {
            if ((v + m) / s > v)
            {
                m = (v * (s - 1));
                tempBoundary = 1;
            }
            else
            {
                tempBoundary = 0;
            }
        }
        else
        {
            // Mirror case for negative offsets: the clamp is -v*(s-1) and the boundary flag is -1.
            if ((v - m) / s > v)
            {
                m = (-(v * (s - 1)));
                tempBoundary = -1;
            }
            else
            {
                tempBoundary = 0;
            }
        }
        return m;
    }

    public ConfGLView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public int GetBoundaryX()
    {
        return surfaceWidth / 2;
    }

    public int GetBoundaryY()
    {
        return surfaceHeight / 2;
    }

    public int GetOffsetBoundary()
    {
        return xBoundary;
    }

    public int GetOffsetX()
    {
        return (int) midDraw.x;
    }

    public int GetOffsetY()
    {
        return (int) midDraw.y;
    }

    public float GetScaleFactor()
    {
        return scale;
    }

    public ConfGLView(Context context)
    {
        super(context);
        init();
    }

    /**
     * Called by both constructors; view type 2 is the initial type, matching the lastAsScale slot
     * that setViewType uses.
     */
    public final void init()
    {
        SurfaceHolder holder = getHolder();
        holder.addCallback((SurfaceHolder.Callback) this);
        // Requests a 16-bit RGB surface format for the holder.
        holder.setFormat(PixelFormat.RGB_565);
        this.viewtype = 2;
    }

    /**
     * Switches on the masked action: 0 down, 5 second pointer down, 2 move, 1 and 6 up, 3 cancel.
     * The current mode decides whether a gesture pans, zooms, annotates or sends input, and every
     * path returns true so the view keeps receiving the stream.
     */
    public boolean onTouch(View view, MotionEvent event)
    {
        // Anything the attached gesture detector consumes never reaches the mode handling.
        if ((this.gestureDetector != null) && (this.gestureDetector.onTouchEvent(event)))
        {
            return true;
        }
        switch (event.getAction() & 0xFF)
        {
            case 0:
                this.startpoint.set(event.getX(), event.getY());
                if (Conference.enabled)
                {
                    // When Conference.enabled is true, a touch with a non-positive coordinate is
                    // ignored before the mode changes; the start point has already been
                    // overwritten.
                    if ((this.startpoint.x <= 0.0F) || (this.startpoint.y <= 0.0F))
                    {
                        if (this.logUtil != null)
                        {
                            this.logUtil
                                    .info(LOG_TAG,
                                            "onTouch ACTION_DOWN event received, before mode：" + this.mode
                                                    + ", startpoint.x <= 0 || startpoint.y <= 0.");
                        }
                        return true;
                    }
                }

                if (this.mode == MODE_NONE)
                {
                    if (this.logUtil != null)
                    {
                        this.logUtil
                                .info(LOG_TAG,
                                        "onTouch ACTION_DOWN event received, before mode：MODE_NONE, after mode: MODE_DRAG.");
                    }

                    this.mode = MODE_DRAG;
                }
                else if (this.mode == MODE_ANNOT)
                {
                    // lastPoint now refers to the same PointF object as startpoint rather than a
                    // copy.
                    this.lastPoint = this.startpoint;
                    this.bMouseDown = true;
                    this.annoHandler.handleMoveDrawing(this.lastPoint);
                }
                else if (this.mode == MODE_CONTROL)
                {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (this.conf != null)
                    {
                        // Coordinates are packed with y in the upper 16 bits and x in the lower
                        // 16; x = 100, y = 200 gives 200*65536 + 100 = 13107300. A press sends two
                        // messages with different first arguments.
                        this.conf.sendInputMsg(2L, 0L, y << 16 | x & 0xFFFF);
                        this.conf.sendInputMsg(0L, 0L, y << 16 | x & 0xFFFF);
                    }
                }
                break;
            // A second finger never starts a zoom in annotation mode; in other modes zoom starts
            // only if the fingers are more than 10 px apart.
            case 5:
                if (this.mode == MODE_ANNOT)
                {
                    if (this.logUtil != null)
                    {
                        this.logUtil.info(LOG_TAG,
                                "onTouch ACTION_POINTER_DOWN event received, before mode："
                                        + "MODE_ANNOT.");
                    }

                    return true;
                }

                // spacing also stores the pinch midpoint in midPoints, which the zoom steps later
                // use to keep that point in place.
                this.oldDistance = spacing(event);
                if (this.oldDistance == -1.0F)
                {
                    if (this.logUtil != null)
                    {
                        this.logUtil
                                .info(LOG_TAG,
                                        "onTouch ACTION_POINTER_DOWN event received, before mode："
                                                + this.mode + ", oldDistance is -1.");
                    }

                    return true;
                }

                if (this.oldDistance > 10.0F)
                {
                    if (this.logUtil != null)
                    {
                        this.logUtil
                                .info(LOG_TAG,
                                        "onTouch ACTION_POINTER_DOWN event received, before mode："
                                                + this.mode + ", after mode: MODE_ZOOM.");
                    }

                    this.mode = MODE_ZOOM;
                }
                break;
            case 2:
                if ((this.bMouseDown) && (this.mode == MODE_ANNOT))
                {
                    Calendar calendar = Calendar.getInstance();

                    long lCurrentTime = calendar.getTimeInMillis();

                    // Annotation moves are rate-limited to one per waittime ms; skipped events are
                    // dropped, not merged.
                    if (lCurrentTime - this.lastTouchTime < this.waittime)
                    {
                        return true;
                    }

                    this.lastTouchTime = lCurrentTime;
                    PointF curpoint = new PointF();
                    curpoint.x = event.getX();
                    curpoint.y = event.getY();

                    if ((curpoint.x > 0.0F) && (curpoint.y > 0.0F))
                    {
                        this.annoHandler.handleEraseMove(curpoint);
                        this.lastPoint = curpoint;
                    }
                    return true;
                }

                // Panning uses the delta since the previous move event and then resets the start
                // point, so each event adds only the new movement.
                if (this.mode == MODE_DRAG)
                {
                    drag(event.getX() - this.startpoint.x, event.getY()
                            - this.startpoint.y);
                    this.startpoint.x = event.getX();
                    this.startpoint.y = event.getY();
                    update();
                }
                else if (2 == this.mode)
                {
                    // Each zoom move scales by the ratio to the previous distance and stores the
                    // new distance, so successive moves compound; a move with fewer than two
                    // pointers is ignored.
                    this.newDistance = spacing(event);
                    if (this.newDistance == -1.0F)
                    {
                        return true;
                    }
                    scale(this.newDistance, this.oldDistance);
                    this.oldDistance = this.newDistance;
                    update();
                }
                else if (this.mode == MODE_CONTROL)
                {
                    // During a control drag only the packed position is sent, with the same
                    // packing as on press.
                    int x1 = (int) event.getX();
                    int y1 = (int) event.getY();
                    if (this.conf != null)
                    {
                        this.conf.sendInputMsg(2L, 0L, y1 << 16 | x1 & 0xFFFF);
                    }
                }

                break;
            // Both the last finger lifting (1) and a secondary finger lifting (6) end a drag or
            // zoom. Annotation strokes end only on 1, and every path that reaches the end requests
            // a render.
            case 1:
            case 6:
                if (this.mode == MODE_DRAG)
                {
                    if (this.logUtil != null)
                    {
                        this.logUtil
                                .info(LOG_TAG,
                                        "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode："
                                                + "MODE_DRAG, after mode: MODE_NONE.");
                    }

                    drag(event.getX() - this.startpoint.x, event.getY() - this.startpoint.y);

                    this.mode = MODE_NONE;
                }
                else if (this.mode == MODE_ZOOM)
                {
                    float newDist = spacing(event);
                    if (newDist == -1.0F)
                    {
                        if (this.logUtil != null)
                        {
                            this.logUtil
                                    .info(LOG_TAG,
                                            "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode："
                                                    + "MODE_ZOOM, after mode: MODE_NONE. newDist is -1");
                        }

                        this.mode = MODE_NONE;
                        return true;
                    }
                    if (newDist > 10.0F)
                    {
                        scale(newDist, this.oldDistance);
                    }

                    if (this.logUtil != null)
                    {
                        this.logUtil
                                .info(LOG_TAG,
                                        "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode："
                                                + "MODE_ZOOM, after mode: MODE_NONE.");
                    }

                    this.mode = MODE_NONE;
                }
                else if (((event.getAction() & 0xFF) == 1) && (this.mode == MODE_ANNOT))
                {
                    // A fresh PointF is passed for the end of the stroke, so the handler does not
                    // share startpoint.
                    PointF lastpoint = new PointF();
                    lastpoint.x = event.getX();
                    lastpoint.y = event.getY();

                    this.annoHandler.handleActionUp(lastpoint);
                    this.bMouseDown = false;
                }
                else if (this.mode == MODE_CONTROL)
                {
                    int x2 = (int) event.getX();
                    int y2 = (int) event.getY();
                    if (this.conf != null)
                    {
                        this.conf.sendInputMsg(1L, 0L, y2 << 16 | x2 & 0xFFFF);
                    }
                }

                // Requests one more frame so the final offset, scale or stroke is drawn.
                update();
                break;
            // Cancel resets only a drag; zoom, annotation and control modes stay as they are.
            case 3:
                Log.i(TAG, "MotionEvent.ACTION_CANCEL");
                if (this.mode == MODE_DRAG)
                {
                    if (this.logUtil != null)
                    {
                        this.logUtil
                                .info(LOG_TAG,
                                        "onTouch ACTION_CANCEL event received, before mode："
                                                + "MODE_DRAG, after mode: MODE_NONE.");
                    }

                    this.mode = MODE_NONE;
                }
                break;
        }

        return true;
    }

    /**
     * Shifts the pan offset so the pinch midpoint stays at the same screen spot. dVal is the
     * fractional scale change, so the shift is dVal times the midpoint's distance from the centre.
     * With a ratio of 1.1, a 1000 px wide surface and a midpoint at x 300, dx = 0.1 * (500 - 300)
     * = 20.
     */
    public final void pointsMidNotChange(float newDist, float oldDist)
    {
        float vx, vy;
        vx = (this.surfaceWidth / 2.0f);
        vy = (this.surfaceHeight / 2.0f);
        // the instant in-out percentage of scale
        float dVal; // the scale change compared with previous scale
        dVal = newDist / oldDist - 1;
        drag(dVal * (vx - this.midPoints.x), dVal * (vy - this.midPoints.y));
    }

    /**
     * Applies a pinch ratio to the current scale within MIN_SCALE..MAX_SCALE. Example: scale 1.5
     * with distances 220 over 200 gives 1.65, the offsets are multiplied by 1.1, and the midpoint
     * shift is added through drag, which also re-clamps them.
     */
    public void scale(float newDist, float oldDist)
    {

        float s = this.scale * newDist / oldDist;
        // Reaching 1.0 or below snaps to unscaled and re-centres, dropping any pan offset.
        if (s <= MIN_SCALE)
        {
            this.scale = MIN_SCALE;
            this.midDraw.x = 0.0f;
            this.midDraw.y = 0.0f;
        }
        else if (s > MAX_SCALE)
        {
            // Above the maximum the scale is capped and the offset is left as it was, with no
            // midpoint shift.
            this.scale = MAX_SCALE;
            this.midDraw.x *= 1.0f;
            this.midDraw.y *= 1.0f;
        }
        else
        {
            this.scale = s;
            this.midDraw.x *= newDist / oldDist;
            this.midDraw.y *= newDist / oldDist;
            pointsMidNotChange(newDist, oldDist);

        }
    }

    /**
     * Returns the distance between the first two pointers, such as 50 for (0,0) and (30,40), or -1
     * when fewer than two are down; callers treat -1 as ignore.
     */
    public final float spacing(MotionEvent event)
    {
        float midDelay = 0.0f;
        if (event.getPointerCount() >= 2)
        {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            this.midPoints.x = ((event.getX(0) + event.getX(1)) / 2.0F);
            this.midPoints.y = ((event.getY(0) + event.getY(1)) / 2.0F);
            midDelay = (float) Math.sqrt(x * x + y * y);
            return midDelay;
        }

        // midPoints is left unchanged when only one pointer is present.
        return -1.0f;
    }

    /**
     * Does nothing before the first surfaceCreated; afterwards requestRender itself ignores calls
     * while the loop is not running.
     */
    public void update()
    {
        if (this.renderRunnable == null)
        {
            return;
        }

        this.renderRunnable.requestRender();
    }

    /**
     * The resize task and the wake-up must go together: the task runs only when the loop passes
     * its queue-draining step, which the wake-up triggers.
     */
    public void resize()
    {
        if (renderRunnable != null)
        {
            renderRunnable.queueEvent(new ResizeTask());
            renderRunnable.requestRender();
        }
    }

    /**
     * Zero-sized and unchanged sizes are ignored. A stored size of 0x0 means the first call since
     * the surface was created, which joins the render-thread start-up handshake; later calls queue
     * a resize.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        if ((width <= 0) || (height <= 0))
        {
            return;
        }
        if ((width == this.surfaceWidth) && (height == this.surfaceHeight))
        {
            return;
        }

        if ((this.surfaceWidth == 0) && (this.surfaceHeight == 0))
        {
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            // Blocks the UI thread until the render thread has finished EGL init, successfully or
            // not; the width and height are stored first so the thread reads them after
            // surfaceReadySemaphore is released.
            glInitializeSemaphore.acquireUninterruptibly();
            if (this.logUtil != null)
            {
                this.logUtil.info(LOG_TAG, "Surface ready: w = " + width + ", h = " + height);
            }

            // Lets the render thread issue its initial confRenderResize with the size just stored.
            this.surfaceReadySemaphore.release();
        }
        else
        {
            // Later size changes go through the event queue so the resize runs on the render
            // thread.
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            if (this.logUtil != null)
            {
                this.logUtil.info(LOG_TAG, "Surface resize: w = " + width + ", h = " + height);
            }

            resize();
        }
    }

    /**
     * Creates a new RenderThread and fresh semaphores each time the surface is created, then
     * returns only once the new thread is running.
     */
    public void surfaceCreated(SurfaceHolder holder)
    {
        if (this.logUtil != null)
        {
            this.logUtil.info(LOG_TAG, "pre surfaceCreated() nnnn ...");
        }

        setOnTouchListener(this);
        this.renderRunnable = new RenderThread();

        // All four semaphores start with zero permits; each is a one-shot signal for this surface
        // lifetime.
        this.renderThreadStartSemaphore = new Semaphore(0);
        this.renderThreadDestroySemaphore = new Semaphore(0);
        this.surfaceReadySemaphore = new Semaphore(0);
        this.glInitializeSemaphore = new Semaphore(0);

        new Thread(this.renderRunnable, "MEETING_GL_Thread").start();
        // Makes sure renderThread is set before any surfaceDestroyed could call stop.
        this.renderThreadStartSemaphore.acquireUninterruptibly();

        if (this.logUtil != null)
        {
            this.logUtil.info(LOG_TAG,  "post surfaceCreated()");
        }
    }

    /**
     * Stops the render thread and blocks until it has released EGL, so the surface is not torn
     * down while EGL still uses it.
     */
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        if (this.logUtil != null)
        {
            this.logUtil.info(LOG_TAG, "pre surfaceDestroyed()...");
        }

        if (this.renderRunnable != null)
        {
            this.renderRunnable.stop();
        }

        // Waits for the release from run, which happens on every exit path of the render thread.
        this.renderThreadDestroySemaphore.acquireUninterruptibly();

        // Clearing the size makes the next surfaceChanged take the first-time handshake path with
        // the new render thread.
        this.surfaceWidth = 0;
        this.surfaceHeight = 0;

        if (this.logUtil != null)
        {
            this.logUtil.info(LOG_TAG, "post surfaceDestroyed()");
        }
    }

    public void setGD(GestureDetector gd)
    {
        this.gestureDetector = gd;
    }

    public void SetScaleFactor(float scale)
    {
        this.scale = scale;

    }

    public void setScreenSize(int screenWidth, int screenHeight)
    {
    }

    /**
     * Swaps the saved scale when switching between view types 2 and 512; other types keep the
     * current scale. Any real switch also re-centres the pan offset and, once a messenger is set,
     * queues a resize. The annotation handler gets the type even when it did not change.
     */
    public void setViewType(int viewType)
    {

        if (this.viewtype != viewType)
        {
            // view type 2 keeps its scale in lastAsScale, view type 512 in lastWbScale
            if (this.viewtype == 2)
            {
                this.lastAsScale = this.scale;
            }
            else if (this.viewtype == 512)
            {
                this.lastWbScale = this.scale;
            }

            if (viewType == 2)
            {
                this.scale = this.lastAsScale;
            }
            else if (viewType == 512)
            {
                this.scale = this.lastWbScale;
            }
            this.midDraw.x = 0.0f;
            this.midDraw.y = 0.0f;
            this.viewtype = viewType;

            if (this.conf != null)
            {
                resize();
            }
        }
        this.annoHandler.setViewType(viewType);
    }

    public void setConf(ConfAnnotMessenger conf)
    {
        if (this.logUtil != null)
        {
            this.logUtil.info("confGLViewHandler", "setConf,conf = " + conf);
        }
        this.conf = conf;
        this.annoHandler.setDocHandler(this.conf);
    }

    /**
     * Accepts any value from MODE_NONE to MODE_CONTROL and rejects others without changing state;
     * entering annotation mode also shortens the move throttle to 1 ms.
     */
    public boolean setMode(int mode)
    {
        if (this.logUtil != null)
        {
            this.logUtil.info(LOG_TAG, "setMode mode：" + mode);
        }

        if ((mode < 0) || (mode > MODE_CONTROL))
        {
            return false;
        }
        this.mode = mode;

        if (this.mode == MODE_ANNOT)
        {
            this.waittime = 1;
        }

        return true;
    }

    public void setUserId(int userId)
    {
        this.annoHandler.setUserId(userId);
    }

    public void setAnnotState(int state)
    {
        this.annoHandler.setState(state);
    }

    /**
     * Restores the 30 fps ceiling; the render loop applies it the next time the share dimensions
     * change.
     */
    public void resetMaxFrameRate()
    {
        if (this.logUtil != null)
        {
            this.logUtil.info(LOG_TAG, "reset max frame rate");
        }

        setMaxFrameRate(GLOBAL_MAX_FRAME_RATE);
    }

    /**
     * Values outside 1..30 fall back to GLOBAL_MAX_FRAME_RATE rather than being rejected, so the
     * field always stays within that range.
     */
    public void setMaxFrameRate(int frameRate)
    {
        if (this.logUtil != null)
        {
            this.logUtil.info(LOG_TAG, "set max frame rate = " + frameRate);
        }

        if ((frameRate <= 0) || (frameRate > GLOBAL_MAX_FRAME_RATE))
        {
            if (this.logUtil != null)
            {
                this.logUtil.info(LOG_TAG, "use global max frame rate = "
                        + GLOBAL_MAX_FRAME_RATE);
            }

            if (this.maxFrameRate != GLOBAL_MAX_FRAME_RATE)
            {
                this.maxFrameRate = GLOBAL_MAX_FRAME_RATE;
            }

            return;
        }

        if (this.maxFrameRate != frameRate)
        {
            this.maxFrameRate = frameRate;
        }
    }

    public boolean setAnnotType(int type, int color, int linewidth)
    {
        return this.annoHandler.setAnnotMode(type, color, linewidth);
    }

    public void onPause()
    {
        if (this.renderRunnable != null)
        {
            this.renderRunnable.pause();
        }
    }

    /**
     * Wakes the render loop so it draws again after resuming.
     */
    public void onResume()
    {
        if (this.renderRunnable != null)
        {
            this.renderRunnable.requestRender();
        }
    }


}

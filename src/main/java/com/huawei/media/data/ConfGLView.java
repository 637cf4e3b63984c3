/*
 * Hosts a conference renderer on a SurfaceView: a dedicated render thread owns an EGL context, and
 * touch input becomes drag offsets, pinch zoom, annotation points or remote input messages.
 * Surface callbacks and the render thread synchronise through four semaphores: creation waits for
 * the thread to start, the first size waits for EGL setup, and destruction waits for the thread to
 * exit. Scale, offsets, view type and mode are written on the UI thread and read by the render
 * loop on every frame. Resize work is queued to the render thread as Runnables, and requestRender
 * wakes the loop.
 */
package com.huawei.media.data;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.FloatMath;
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

import unnamed.MediaAnnotationHandler;
import unnamed.ConfInstance;
import unnamed.ConfJavaLogger;

public class ConfGLView extends SurfaceView implements
        SurfaceHolder.Callback, View.OnTouchListener {

    public final static String TAG = "GLSurfaceView";
    public final static String TAG_RENDER_RUNNABLE = TAG + ".Render";
    public final static int RE_NEW = 1;
    public final static int NONE_NEW = 0;
    public final static int FRAME_NOTNEED_RENDER = 1;
    public final static int GLOBAL_MAX_FRAME_RATE = 30;

    public final static boolean DEBUG = true;

    /**
     * These are recreated in every surfaceCreated, so counts left over from an earlier surface are
     * discarded; the render thread releases them in the order start, GL initialised, destroyed,
     * and waits on surfaceReadySemaphore.
     */
    public Semaphore surfaceReadySemaphore;
    public Semaphore renderThreadStartSemaphore;
    public Semaphore renderThreadDestroySemaphore;
    public Semaphore glInitializeSemaphore;

    /**
     * Upper bound for the render loop's frame rate, kept between 1 and GLOBAL_MAX_FRAME_RATE by
     * setMaxFrameRate.
     */
    public int maxFrameRate = GLOBAL_MAX_FRAME_RATE;

    // Modes
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public static final int MODE_ANNOT = 3;
    public static final int MODE_CONTROL = 4;

    public Conference renderer = Conference.getInstance();

    public MediaAnnotationHandler annoHandler = new MediaAnnotationHandler();
    public ConfInstance conf = null;

    /**
     * Volatile because the UI thread changes it in onTouch and setMode while the render loop reads
     * it to choose the draw flag.
     */
    public volatile int mode = MODE_NONE;

    public ConfJavaLogger logUtil ;
    public RenderRunnable renderRunnable;

    /**
     * Both stay 0 until the first valid surfaceChanged; surfaceDestroyed sets them back to 0 so
     * the next surface goes through the first-size path again.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    public int viewtype = 0;
    /**
     * Per-view-type zoom memory that setViewType swaps with scale; lastAsScale pairs with type 2
     * and lastWbScale with type 512.
     */
    public float lastDsScale = 1.0f;
    public float lastAsScale = 1.0f;
    public float lastWbScale = 1.0f;

    /**
     * Pan offset passed to the renderer, clamped by offset() so that the scaled content never
     * leaves the view; y has the opposite sign to screen y.
     */
    public PointF midDraw = new PointF();
    /**
     * Holds the last x clamp result of drag: 1 when clamped at the positive edge, -1 at the
     * negative edge, 0 when not clamped.
     */
    public int xBoundary = 0;
    /**
     * Scratch output of offset(), overwritten by every call, so it is only meaningful right after
     * one.
     */
    public int tempBoundary = 0;

    /**
     * Current zoom, kept in [MIN_SCALE, MAX_SCALE] by scale(); the renderer receives it multiplied
     * by 100.
     */
    public float scale = 1f;
    /**
     * Finger distance at the previous zoom step; each ACTION_MOVE scales by
     * newDistance/oldDistance and then moves this forward, so zoom builds up step by step.
     */
    public float oldDistance = 0;
    public float newDistance = 0;

    public PointF midPoints = new PointF();
    public PointF startpoint = new PointF();
    /**
     * True between an annotation ACTION_DOWN and ACTION_UP; ACTION_MOVE feeds annotation points
     * only while it is set.
     */
    public boolean bMouseDown = false;
    public PointF lastPoint = new PointF();
    /**
     * Time of the last annotation point accepted by ACTION_MOVE, used with waittime to throttle
     * points.
     */
    public long lastTouchTime = 0;
    public GestureDetector gestureDetector = null;
    public static final int FRAMESIZE_WIDTH_1080P = 1920;
    public static final int FRAMESIZE_HIGHT_1080P = 1080;
    public static final float MAX_SCALE = 4.0f;
    public static final float MIN_SCALE = 1.0f;
    /**
     * Minimum gap in milliseconds between annotation move points; setMode drops it to 1 on
     * entering MODE_ANNOT and nothing here raises it again.
     */
    public int waittime = 50;
    public static final int TOUCH_WAIT_TIME = 50;

    public ConfGLView(Context context) {
        super(context);
        logUtil = ConfJavaLogger.getInstance();
        // Registers the surface callback before any surface exists, so surfaceCreated and the
        // later callbacks arrive here.
        init();
    }

    public ConfGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logUtil = ConfJavaLogger.getInstance();
        init();
    }

    public void setUserId(int userId) {
        annoHandler.setUserId(userId);
    }

    /**
     * Offsets are truncated to int, the same way the render loop passes them to confRenderDraw.
     */
    public int GetOffsetX() {
        return (int) midDraw.x;
    }

    public int GetOffsetY() {
        return (int) midDraw.y;
    }

    /**
     * Half the surface size: the centre that offset() uses to clamp panning.
     */
    public int GetBoundaryX() {
        return surfaceWidth / 2;
    }
    
    public int GetBoundaryY() {
        return surfaceHeight / 2;
    }

    public int GetOffsetBoundary() {
        return xBoundary;
    }

    public float GetScaleFactor() {
        return scale;
    }

    public void SetScaleFactor(float sc) {
        scale = sc;
    }

    public final void init() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // Sets viewtype to 2, so the first setViewType saves the current scale into lastAsScale.
        holder.setFormat(PixelFormat.RGB_565);
        viewtype = 2;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (logUtil != null) {
            logUtil.info("ConfGLView ","pre surfaceCreated() nnnn ...");
       }

        // The touch listener is attached only once a surface exists, so there is no touch handling
        // before the render thread is started.
        setOnTouchListener(this);

        renderRunnable = new RenderRunnable();
        renderThreadStartSemaphore = new Semaphore(0);
        renderThreadDestroySemaphore = new Semaphore(0);
        surfaceReadySemaphore = new Semaphore(0);
        glInitializeSemaphore = new Semaphore(0);

        // Starts the render thread and blocks the UI thread until its run() has stored
        // renderThread and released the start semaphore, so stop() can interrupt it from then on.
        Thread mainLoopThread = new Thread(renderRunnable, "MEETING_GL_Thread");
        mainLoopThread.start();
        renderThreadStartSemaphore.acquireUninterruptibly();
        if (logUtil != null) {
             logUtil.info("ConfGLView ","post surfaceCreated()");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Non-positive sizes are ignored; an unchanged size does nothing, so no redundant resize
        // is queued.
        if ((width <= 0) || (height <= 0)) {
            return;
        }
        if ((width != surfaceWidth) || (height != surfaceHeight)) {
            // First size for this surface: record it, then block until the render thread has
            // finished EGL and renderer init (or failed), and only then let it read the size for
            // its first resize.
            if ((surfaceWidth == 0) &&  (surfaceHeight == 0)){
                surfaceWidth = width;
                surfaceHeight = height;
                glInitializeSemaphore.acquireUninterruptibly();
                if (logUtil != null) {
                    logUtil.info("ConfGLView ","Surface ready: w = " + width + ", h = " + height);
                }
                surfaceReadySemaphore.release();
            } else {
                surfaceWidth = width;
                surfaceHeight = height;
                if (logUtil != null) {
                    logUtil.info("ConfGLView ", "Surface resize: w = " + width + ", h = " + height);
                }
                // Later size changes go through the render thread's queue instead, because the
                // loop is already running.
                resize();
            }
        }
    }

    /**
     * Queues a ResizeTask and wakes the loop; both calls do nothing while the loop is not running,
     * so a resize before the first frame relies on the initial resize in run().
     */
    public void resize() {
        if (renderRunnable != null) {
            renderRunnable.queueEvent(new ResizeTask());
            renderRunnable.requestRender();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (logUtil != null) {
            logUtil.info("ConfGLView ","pre surfaceDestroyed()...");
        }
        if (renderRunnable != null) {
            // stop() clears running and interrupts the thread, so a thread waiting for
            // surfaceReadySemaphore or renderSignal wakes up and exits.
            renderRunnable.stop();
        }

        // Blocks until the render thread has destroyed EGL, so the surface is not released while
        // the thread still draws into it; each exit path of run() releases this semaphore.
        renderThreadDestroySemaphore.acquireUninterruptibly();

        surfaceWidth = 0;
        surfaceHeight = 0;

        if (logUtil != null) {
            logUtil.info("ConfGLView ","post surfaceDestroyed()");
        }
    }
    
    public void setConf(ConfInstance confApi) {
        if (logUtil != null) {
            logUtil.info("confGLViewHandler", "setConf,conf = " + confApi);
        }
        conf = confApi;
        // The annotation handler receives the same conference object that the render loop and
        // touch code use.
        annoHandler.setAnnotation(confApi);
    }

    public boolean setMode(int newMode) {
        if (logUtil != null) {
            logUtil.info("ConfGLView ", "setMode mode：" + newMode);
        }
        // Values outside MODE_NONE..MODE_CONTROL are rejected with false and leave the mode
        // unchanged.
        if ((newMode < MODE_NONE) || (newMode > MODE_CONTROL)) {
            return false;
        }
        mode = newMode;
        if (mode == MODE_ANNOT) {
        	waittime = 1;
        }
        return true;
    }

    public void update() {
        if (renderRunnable != null) {
            renderRunnable.requestRender();
        }
    }

    /**
     * Returns the distance between pointers 0 and 1, or -1 when fewer than two pointers are down,
     * which the callers check before zooming. For example, points (0,0) and (30,40) give 50, and
     * midPoints becomes (15,20).
     */
    public final float spacing(MotionEvent event) {
        int pc = event.getPointerCount();
        if (pc < 2) {
            return -1;
        }

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Side effect: stores the pinch midpoint, which pointsMidNotChange later uses to keep that
        // point fixed while zooming.
        midPoints.x = (event.getX(0) + event.getX(1)) / 2.0f;
        midPoints.y = (event.getY(0) + event.getY(1)) / 2.0f;
        return FloatMath.sqrt(x * x + y * y);
    }

    public void setAnnotState(int isAnnot) {
        annoHandler.setState(isAnnot);
    }

    public boolean setAnnotType(int toolType, int toolId, int docId) {
        return annoHandler.setTool(toolType, toolId, docId);
    }

    public void clearAllAnnot() {
        annoHandler.clearAll();
    }

    public void clearAllAnnot(int docId) {
        // Passes the current surface size, so the call depends on surfaceChanged having run.
        annoHandler.handleClear(docId, surfaceWidth, surfaceHeight);
    }

    public void setScreenSize(final int width, final int height) {
    }

    /**
     * @Description:视图渲染类型设置方法
     */
    public void setViewType(int type) {
        // Saves the outgoing type's zoom and restores the incoming one for types 2 and 512; any
        // other type keeps the current scale. Pan offsets are always reset on a change.
        int old = viewtype;
        if (old != type) {
            switch (old) {
                case 2:
                    lastAsScale = scale;
                    break;
                case 512:
                    lastWbScale = scale;
                    break;
                default:
                    break;
            }

            switch (type) {
                case 2:
                    scale = lastAsScale;
                    break;
                case 512:
                    scale = lastWbScale;
                    break;
                default:
                    break;
            }

            midDraw.x = 0;
            midDraw.y = 0;
            viewtype = type;

            // The resize is only queued once a conference is set, because ResizeTask needs its
            // handle.
            if (conf != null) {
                resize();
            }
        }
        // Runs even when the type is unchanged, so the annotation handler always gets the type.
        annoHandler.setViewType(type);
    }

    public void setGD(GestureDetector gd) {
        this.gestureDetector = gd;
    }

    /**
     * The gesture detector gets the event first; if it consumes the event, none of the mode
     * handling below runs. Every path returns true, so the view keeps receiving the rest of the
     * gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (gestureDetector != null){
            if (gestureDetector.onTouchEvent(event)) {
                   return true;
            }
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startpoint.set(event.getX(), event.getY());
                if (Conference.IsOpenLogPrint) {
                    new StringBuilder()
                    .append("ACTION_DOWN")
                    .append(",start.x = ").append(startpoint.x)
                    .append(", start.y = ").append(startpoint.y)
                    .append(", w = ").append(surfaceWidth)
                    .append(", h = ").append(surfaceHeight);
                    // Only while log printing is enabled, a down event at x or y <= 0 is dropped
                    // before any mode change.
                    if (startpoint.x <= 0 || startpoint.y <= 0) {
                        if (logUtil != null) {
                            logUtil.info("ConfGLView ", "onTouch ACTION_DOWN event received, before mode："
                                    + mode + ", startpoint.x <= 0 || startpoint.y <= 0.");
                        }
                        break;
                    }
                }

                if (mode == MODE_NONE) {
                    if (logUtil != null) {
                        logUtil.info("ConfGLView ", "onTouch ACTION_DOWN event received, before mode："
                                + "MODE_NONE, after mode: MODE_DRAG.");
                    }
                    mode = MODE_DRAG;
                }
                else if(mode == MODE_ANNOT) {
                    // lastPoint now refers to the same PointF object as startpoint, not a copy, so
                    // later startpoint.set calls also change lastPoint until ACTION_MOVE replaces
                    // it.
                    lastPoint = startpoint;
                    bMouseDown = true;
                    annoHandler.handleMove(lastPoint);
                } else if(mode == MODE_CONTROL && conf != null) {
                    // Remote control packs the touch into one value, e.g. x=100, y=200 gives (200
                    // << 16) | 100 = 13107300; a down sends code 2 and then code 0 with that
                    // value.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // y in the high 16 bits, x in the low 16 bits
                    long coor = (((y & 0xFFFF) << 16) | (x & 0xFFFF));
                    conf.asInputMsg(2L, 0L, coor);
                    conf.asInputMsg(0L, 0L, coor);
                }
                break;
            // ACTION_UP has no break and falls through into the ACTION_POINTER_UP handling, so
            // both share the drag, zoom and control endings; the annotation ending checks for
            // ACTION_UP itself.
            case MotionEvent.ACTION_UP:
                Conference instance = Conference.instance;
            case MotionEvent.ACTION_POINTER_UP:
                instance = Conference.instance;
                if (mode == MODE_DRAG) {
                    if (logUtil != null) {
                        logUtil.info("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode："
                                + "MODE_DRAG, after mode: MODE_NONE.");
                    }
                    // Applies the movement since the last ACTION_MOVE, then ends the drag.
                    drag(event.getX() - startpoint.x, event.getY() - startpoint.y);
                    mode = MODE_NONE;
                } else if (mode == MODE_ZOOM) {
                    // On ACTION_POINTER_UP the lifting pointer is still part of the event, so two
                    // pointers are usually present; with fewer, the zoom ends and the method
                    // returns without requesting a redraw.
                    float upDistance = spacing(event);
                    if (upDistance == -1) {
                        if (logUtil != null) {
                            logUtil.info("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode："
                                    + "MODE_ZOOM, after mode: MODE_NONE. newDist is -1");
                        }
                        mode = MODE_NONE;
                        return true;
                    }
                    // A final zoom step is applied only when the fingers are more than 10 px
                    // apart.
                    if (upDistance > 10f) {
                        scale(upDistance, oldDistance);
                        instance =  Conference.instance;
                    }
                    if (logUtil != null) {
                        logUtil.info("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode："
                            + "MODE_ZOOM, after mode: MODE_NONE.");
                    }
                    mode = MODE_NONE;
                }
                else if((event.getAction() & MotionEvent.ACTION_MASK)
                         == MotionEvent.ACTION_UP  && mode == MODE_ANNOT) {
                    PointF now = new PointF();
                    now.x = event.getX();
                    now.y = event.getY();
                    if (Conference.IsOpenLogPrint) {
                        new StringBuilder()
                        .append("ACTION_UP")
                        .append(",start.x = ").append(now.x)
                        .append(", start.y = ").append(now.y);
                    }

                    // Annotation strokes end only on ACTION_UP; lifting a second finger does not
                    // end the stroke.
                    annoHandler.handleUp(now);

                    bMouseDown = false;
                } else if(mode == MODE_CONTROL && conf != null) {
                    // Sends code 1 with the packed coordinates, using the same x/y packing as
                    // ACTION_DOWN.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    long coor = (((y & 0xFFFF) << 16) | (x & 0xFFFF));
                    conf.asInputMsg(1L, 0L, coor);
                }

                // Redraw request after every up event that does not return early.
                update();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
               instance = Conference.instance;
                // A second finger during annotation is ignored, so no zoom starts mid-stroke.
                if (mode == MODE_ANNOT) {
                    if (logUtil != null) {
                        logUtil.info("ConfGLView ", "onTouch ACTION_POINTER_DOWN event received, before mode："
                                + "MODE_ANNOT.");
                    }

                    break;
                }
                oldDistance = spacing(event);
                if (oldDistance == -1) {
                    if (logUtil != null) {
                        logUtil.info("ConfGLView ", "onTouch ACTION_POINTER_DOWN event received, before mode："
                                + mode + ", oldDistance is -1.");
                    }
                    break;
                }
                // Zoom starts only when the two fingers begin more than 10 px apart, and this
                // replaces any drag in progress.
                if (oldDistance > 10f) {
                    instance = Conference.instance;
                    if (logUtil != null) {
                        logUtil.info("ConfGLView ", "onTouch ACTION_POINTER_DOWN event received, before mode："
                                + mode + ", after mode: MODE_ZOOM.");
                    }
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Conference.IsOpenLogPrint) {
                    new StringBuilder()
                    .append("ACTION_MOVE")
                    .append(",start.x = ").append(event.getX())
                    .append(", start.y = ").append(event.getY())
                    .append(",mode =").append(mode).append('\n');
                }
                // Annotation points are throttled: a move within waittime ms of the last accepted
                // one (50 ms by default, 1 ms in MODE_ANNOT) is dropped, as are points at x or y
                // <= 0.
                if (bMouseDown && mode == MODE_ANNOT) {
                    Calendar cal = Calendar.getInstance();
                    if ((cal.getTimeInMillis() - lastTouchTime) < waittime) {
                        break;
                    }
                    lastTouchTime = cal.getTimeInMillis();
                    PointF now = new PointF();
                    now.x = event.getX();
                    now.y = event.getY();
                    if (now.x <= 0 || now.y <= 0) {
                        break;
                    }
                    annoHandler.handleEraseMove(now);
                    lastPoint = now;
                } else if (mode == MODE_DRAG) {
                    // Drag uses the delta since the previous move, then resets startpoint to the
                    // current position, so the offset builds up in steps.
                    drag(event.getX() - startpoint.x, event.getY() - startpoint.y);
                    startpoint.x = event.getX();
                    startpoint.y = event.getY();
                    update();
                } else if (MODE_ZOOM == mode) {
                    newDistance = spacing(event);
                    if (newDistance == -1) {
                        break;
                    }
                    // Example: oldDistance 100, newDistance 120, scale 1 gives scale 1.2;
                    // oldDistance then becomes 120 for the next step.
                    scale(newDistance, oldDistance);
                    oldDistance = newDistance;
                    update();
                } else if(mode == MODE_CONTROL && conf != null) {
                    // Moves while in control mode send code 2 with the packed position.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    long coor = (((y & 0xFFFF) << 16) | (x & 0xFFFF));
                    conf.asInputMsg(2L, 0L, coor);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                Log.i(TAG, "MotionEvent.ACTION_CANCEL");
                // A cancel only ends a drag; zoom, annotation and control modes stay as they are.
                if (mode == MODE_DRAG) {
                    if (logUtil != null) {
                        logUtil.info("ConfGLView ", "onTouch ACTION_CANCEL event received, before mode："
                        	    + "MODE_DRAG, after mode: MODE_NONE.");
                    }
                    mode = MODE_NONE;
                }
                break;
        }
        return true;
    }

    /**
     * Moves the pan offset by the screen delta and clamps each axis to the range that the current
     * scale allows around the surface centre.
     */
    public void drag(float deltaX, float deltaY) {
        float tempY = surfaceHeight / 2.0f;
        float tempX = surfaceWidth / 2.0f;

        midDraw.x += deltaX;
        // Screen y grows downward, so the delta is subtracted and the offset's y axis points the
        // other way.
        midDraw.y -= deltaY;

        midDraw.x = offset(midDraw.x, tempX, scale);
        // Captured before the y clamp overwrites tempBoundary, so xBoundary reports only the
        // horizontal edge.
        xBoundary = tempBoundary;

        midDraw.y = offset(midDraw.y, tempY, scale);
    }

    /**
     * The offset may be at most (zoom-1)*center in either direction. Example: center 500, zoom 2
     * gives a limit of 500, so 600 becomes 500 with tempBoundary 1; at zoom 1 the limit is 0, so
     * any pan snaps back.
     */
    public final float offset(float offset, float center, float zoom) {
        if (offset >= 0) {
            if (((offset + center) / zoom) > center) {
                offset = (zoom - 1) * center;
                tempBoundary = 1;
            } else {
                tempBoundary = 0;
            }
        } else {
            // Mirror of the positive case: -600 at center 500 and zoom 2 gives (500+600)/2 = 550 >
            // 500, so it is clamped to -500 with tempBoundary -1.
            if (((center - offset) / zoom) > center) {
                offset = -((zoom - 1) * center);
                tempBoundary = -1;
            } else {
                tempBoundary = 0;
            }
        }
        return offset;
    }

    /**
     * Adds to the scaled offset so that the pinch midpoint stays over the same content during a
     * zoom step.
     */
    public final void pointsMidNotChange(float newDistance, float oldDistance) {
        float targetX = surfaceWidth / 2.0f;
        float targetY = surfaceHeight / 2.0f;
        float bottomX = midPoints.x;
        float bottomY = midPoints.y;
        float realX = targetX - bottomX;
        float realY = targetY - bottomY;
        // The offset correction is the midpoint's distance from the centre times (ratio - 1).
        // Example: centre x 500, midpoint x 300, ratio 1.2 gives 200 * 0.2 = 40, passed to drag as
        // deltaX.
        float ratio = newDistance / oldDistance + -1;
        float newOffsetX = realX * ratio;
        float newOffsetY = realY * ratio;
        drag(newOffsetX, newOffsetY);
    }

    public void scale(float newDistance, float oldDistance) {
        // The new zoom is the old one times the pinch ratio, then limited to [1, 4].
        float newscale = (scale * newDistance) / oldDistance;
        // At or below 1 the view is not zoomed, so the pan is reset to the centre.
        if (newscale <= MIN_SCALE) {
            scale = MIN_SCALE;
            midDraw.x = 0;
            midDraw.y = 0;
        }
        else if (newscale > MAX_SCALE) {
            scale = MAX_SCALE;
            // 拉伸后超过最大值,显示区域不变, 无需进行偏移处理
            midDraw.x *= MAX_SCALE / MAX_SCALE; // 1.0
            midDraw.y *= MAX_SCALE / MAX_SCALE; // 1.0
        }
        else {
            // Within range, the existing offset scales with the content, and then the pinch
            // midpoint correction is applied.
            scale = newscale;
            midDraw.x *= (newDistance / oldDistance);
            midDraw.y *= (newDistance / oldDistance);
            pointsMidNotChange(newDistance, oldDistance);
        }
    }

    /**
     * Runs on the render thread from the event queue and reads size and view type when it runs,
     * not when it is queued, so several queued resizes all use the latest values.
     */
    public class ResizeTask implements Runnable {
        public ResizeTask() {}

        @Override
        public void run() {
            if (renderer != null && conf != null) {
                if (logUtil != null) {
                    logUtil.info("ConfGLView ", "ResizeEvent  conf.getConfHandle() = " + conf.getConfHandle());
                }
                renderer.confRenderResize(conf.getConfHandle(), viewtype, surfaceWidth, surfaceHeight);
            }
        }
    }

    /**
     * Owns all EGL state and is the only code that draws. run() sets up EGL, waits for the first
     * surface size, then loops: it runs queued events, paces frames to the frame rate and swaps
     * buffers after a draw.
     */
    public class RenderRunnable implements Runnable {

        /**
         * Set at the start of run(); stop() interrupts it to break blocking waits.
         */
        public Thread renderThread;

        /**
         * Becomes true only after the first resize in run(); until then requestRender and
         * queueEvent do nothing. stop() clears it to end the loop.
         */
        public volatile boolean running = false;

        public EGL10 egl;
        public EGLDisplay eglDisplay;
        public EGLSurface eglSurface;
        public EGLContext eglContext;

        public AtomicBoolean renderSignal = new AtomicBoolean(true);
        /**
         * Guarded by its own lock; the render loop empties it in FIFO order at the top of each
         * pass.
         */
        public ArrayList<Runnable> eventQueue = new ArrayList<Runnable>();

        public void stop() {
            running = false;
            if (renderThread != null) {
                renderThread.interrupt();
            }
        }

        /* Call by render thread */
        public final void destroyEgl() {
            // Releases EGL objects in reverse order of creation, and each handle only if it was
            // set, so this works after any failed step of initEgl.
            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl Destroy, Begin!");
            }

            if (egl == null) {
                return;
            }

            if (eglDisplay != null && EGL10.EGL_NO_DISPLAY != eglDisplay) {
                // The context and surface are unbound from this thread first, so they can be
                // destroyed.
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_CONTEXT);

                if (eglSurface != null && EGL10.EGL_NO_SURFACE != eglSurface) {
                    egl.eglDestroySurface(eglDisplay, eglSurface);
                    eglSurface = null;
                }

                if (eglContext != null && EGL10.EGL_NO_CONTEXT != eglContext) {
                    egl.eglDestroyContext(eglDisplay, eglContext);
                    eglContext = null;
                }

                egl.eglTerminate(eglDisplay);
                eglDisplay = null;
            }
            egl = null;

            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl Destroy, End!");
            }
        }

        /* Call by Render Thread */
        public final boolean initEgl() {
            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl init, Begin!");
            }

            // Set-up order is display, initialise, config, context, window surface, make current;
            // any failure tears down what was built through destroyEgl and returns false.
            egl = (EGL10) EGLContext.getEGL();

            /*
             * 第一步创建EGLDisplay
             * EGL10.EGL_DEFAULT_DISPLAY：系统默认值，在Android平台上一般就是指的主屏
             */
            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (EGL10.EGL_NO_DISPLAY == eglDisplay) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglGetDisplay() failed");
                }
                destroyEgl();
                return false;
            }

            /*
             * 第二步初始化EGLDisplay
             * eglDisplay:想要初始化的display
             * version:保存EGL的版本号。version[0] = 主版本号，version[1] = 次版本号
             */
            int version[] = new int[2];
            if (!egl.eglInitialize(eglDisplay, version)) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglInitialize() failed");
                }
                destroyEgl();
                return false;
            }
            if (Conference.IsOpenLogPrint) {
                new StringBuilder().append("EGL version = ").append(version[0]).append(".").append(version[1]);
            }

            /*
             * 第三步选择Config
             */
            // 选项的数组
            int configAttribs[] = {
                    EGL10.EGL_SURFACE_TYPE,
                    EGL10.EGL_WINDOW_BIT, // 要求支持窗口surface
                    EGL10.EGL_RED_SIZE, 8, // 指定缓冲颜色的大小(每个R,G,B是8比特)
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 16, // 深度缓冲区的位大小(为了深度测试)
                    EGL10.EGL_NONE
            };

            // 存储找到的EGLConfig的数组
            EGLConfig configs[] = new EGLConfig[1];
            int configCounts[] = new int[1]; // 返回找到的配置数量
            // Requests a single config that supports window surfaces with 8-bit RGBA and a 16-bit
            // depth buffer; a count of zero is treated as failure.
            if (!egl.eglChooseConfig(eglDisplay, configAttribs, configs, 1, configCounts)
                    || configCounts[0] <= 0) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglChooseConfig() failed");
                }
                destroyEgl();
                return false;
            }

            // 返回的Configs
            EGLConfig config = configs[0];

            /*
             * 第四步：创建Context
             * context:指定需要共享的上下文，不需要共享则设置为EGL10.EGL_NO_CONTEXT
             * attrib_list:指定关于Context的一些属性,目前传入null即可
             */
            // 创建EGL渲染上下文
            eglContext = egl.eglCreateContext(eglDisplay, config, EGL10.EGL_NO_CONTEXT, null);
            if (EGL10.EGL_NO_CONTEXT == eglContext) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglCreateContext() failed");
                }
                destroyEgl();
                return false;
            }

            // If the surface is not valid yet, waits 200 ms once and checks again, failing if it
            // is still invalid.
            if (!getHolder().getSurface().isValid()) {
                try {
                    if (Conference.IsOpenLogPrint) {
                        Log.i(TAG_RENDER_RUNNABLE, "!getHolder().getSurface().isValid()");
                    }
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // The interrupt flag is set again so a pending stop() is not lost.
                    Thread.currentThread().interrupt();
                    if (logUtil != null) {
                        logUtil.error("ConfGLView ", "InterruptedException");
                    }
                }
            }

            if (!getHolder().getSurface().isValid()) {
                destroyEgl();
                return false;
            }

            /*
             * 第五步创建Surface
             * win:这里传入的是SurfaceHolder
             * attrib_list:指定特殊属性.不需要，设置为null即可
             */
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, config, getHolder(), null);
            // The window surface is built on the view's own holder, so drawing reaches this
            // SurfaceView.
            if (EGL10.EGL_NO_SURFACE == eglSurface) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglCreateWindowSurface() failed");
                }
                destroyEgl();
                return false;
            }

            // 设置当前使用的EGL环境, surface,context
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglMakeCurrent() failed");
                }
                destroyEgl();
                return false;
            }

            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl init success, End!");
            }
            return true;
        }

        /**
         * Wakes a thread waiting in renderSignal.wait(); it does nothing before the loop has
         * started or after stop().
         */
        public void requestRender() {
            if (running) {
                synchronized (renderSignal) {
                    renderSignal.notifyAll();
                }
            }
        }

        public void pause() {

        }

        /**
         * Events added while not running are dropped, not kept for later.
         */
        public void queueEvent(Runnable r) {
            if (running) {
                synchronized (eventQueue) {
                    eventQueue.add(r);
                }
            }
        }

        @Override
        public void run() {

            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "******** Run begin ********");
            }

            renderThread = Thread.currentThread();

            // Released before EGL init so surfaceCreated can return while this thread goes on
            // setting up.
            renderThreadStartSemaphore.release();

            if (!initEgl()) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "initEGL() failed. GL Thread exiting...");
                }
                // On failure both waiting semaphores are released, so a UI thread in
                // surfaceChanged or surfaceDestroyed does not block forever.
                glInitializeSemaphore.release();
                renderThreadDestroySemaphore.release();
                return;
            }

            Conference instance = Conference.instance;

            if (renderer != null) {
                renderer.confRenderInit();
            }
            // Released after renderer init, so the first surfaceChanged continues only once GL
            // resources exist.
            glInitializeSemaphore.release();

            try {
                // Waits for the first surface size; an interrupt from stop() here tears down EGL
                // and exits.
                surfaceReadySemaphore.acquire();
                if (Conference.IsOpenLogPrint) {
                }
                if (renderer != null && conf != null) {
                    renderer.confRenderResize(conf.getConfHandle(), viewtype, surfaceWidth,
                            surfaceHeight);
                }
            } catch (InterruptedException e) {
                if (Conference.IsOpenLogPrint) {
                    Log.i(TAG_RENDER_RUNNABLE, "Catch Exception ******** Release Semaphore ********");
                }
                destroyEgl();
                renderThreadDestroySemaphore.release();
                return;
            }

            // signaled is set after the first pass and never cleared, so only the first pass waits
            // on renderSignal; after that the loop keeps itself going by sleeping between frames.
            boolean signaled = false;

            // The starting rate; afterwards it is recomputed only when the conference image size
            // changes, so a later setMaxFrameRate takes effect at the next size change.
            int frameRate = maxFrameRate;

            long fpsTime = System.currentTimeMillis();
            running = true;
            int viewCount = 0;
            int viewHeight = 0;

            while (running) {
                // Queued events run while the queue lock is held, so queueEvent callers wait until
                // the queue is empty.
                synchronized (eventQueue) {
                    while (eventQueue.size() > 0) {
                        Runnable e = eventQueue.remove(0);
                        e.run();
                    }
                }

                if (!signaled) {
                    synchronized (renderSignal) {
                        try {
                            renderSignal.wait();
                        } catch (InterruptedException e) {
                            if (Conference.IsOpenLogPrint) {
                            }
                            // An interrupt while waiting leaves the loop and goes to teardown.
                            break;
                        }
                    }
                }

                if (conf != null
                        && (conf.getImageWidth() != viewCount || conf.getImageHeight() != viewHeight)) {
                    viewCount = conf.getImageWidth();
                    viewHeight = conf.getImageHeight();
                    // Frames larger than 1080p lower the frame rate
                    if (viewCount != 0 && viewHeight != 0) {
                        // Frames larger than 1920x1080 reduce the rate in proportion to pixel
                        // count. Example: 3840x2160 with maxFrameRate 30 gives 30 * 2073600 /
                        // 8294400 = 7 after integer division.
                        if (viewCount * viewHeight <= 1920 * 1080) {
                            frameRate = maxFrameRate;
                        } else {
                            frameRate =
                                    Math.min(GLOBAL_MAX_FRAME_RATE, maxFrameRate * 1920 * 1080
                                            / (viewHeight * viewCount));
                        }
                    } else {
                        frameRate = maxFrameRate;
                    }

                    if (logUtil != null) {
                        logUtil.info("ConfGLView ", "render width：" + viewCount + ", height:" + viewHeight + ", frameRate:" + frameRate);
                    }
                }

                long now = System.currentTimeMillis();
                long deltaT = now - fpsTime;
                // Draws when more than 1000/frameRate ms have passed (33 ms at 30 fps) or when the
                // clock went backwards; otherwise it sleeps for the rest of the interval and tries
                // again.
                if (deltaT > (1000 / frameRate) || deltaT < 0) {

                    if (renderer != null && conf != null) {
                        // RE_NEW is passed only while no gesture or other mode is active.
                        int onFirstFrame = MODE_NONE == mode ? RE_NEW : NONE_NEW;

                        // Zoom goes to the renderer as a percentage, e.g. scale 1.5 becomes 150;
                        // buffers are swapped only when the renderer does not return
                        // FRAME_NOTNEED_RENDER.
                        if (renderer.confRenderDraw(conf.getConfHandle(), viewtype, scale
                                * 100.0f, (int) midDraw.x, (int) midDraw.y, onFirstFrame)
                                != FRAME_NOTNEED_RENDER) {
                            egl.eglSwapBuffers(eglDisplay, eglSurface);
                        }
                    }
                    fpsTime = now;
                } else {
                    try {
                        Thread.sleep((1000 / frameRate) - deltaT);
                    } catch (InterruptedException e) {
                        logUtil.info("ConfGLView ", "sleep：" + deltaT + "error");
                    }
                    // After a sleep the loop goes on without waiting for a signal; an interrupted
                    // sleep is logged and running decides whether to continue.
                    signaled = true;
                    continue;
                }
                signaled = true;
            }

            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Exit ******** Release Semaphore ********");
            }
            // Every normal exit releases EGL on this thread and then unblocks surfaceDestroyed.
            destroyEgl();
            renderThreadDestroySemaphore.release();
        }
    }

    public void setMaxFrameRate(int frameRate) {
        if (logUtil != null) {
            logUtil.info("ConfGLView ", "set max frame rate = " + frameRate);
        }
        // Accepts 1..GLOBAL_MAX_FRAME_RATE; anything else, including 0 or negatives, falls back to
        // the global maximum.
        if (frameRate > 0 && frameRate <= GLOBAL_MAX_FRAME_RATE) {
            if (maxFrameRate != frameRate) {
                maxFrameRate = frameRate;
            }
        } else {
            if (logUtil != null) {
                logUtil.info("ConfGLView ", "use global max frame rate = " + GLOBAL_MAX_FRAME_RATE);
            }
            if (maxFrameRate != GLOBAL_MAX_FRAME_RATE) {
                maxFrameRate = GLOBAL_MAX_FRAME_RATE;
            }
        }
    }

    public void resetMaxFrameRate() {

        if (logUtil != null) {
            logUtil.info("ConfGLView ", "reset max frame rate");
        }

        // Resetting is the same as asking for the global maximum of 30 fps.
        setMaxFrameRate(GLOBAL_MAX_FRAME_RATE);
    }

}

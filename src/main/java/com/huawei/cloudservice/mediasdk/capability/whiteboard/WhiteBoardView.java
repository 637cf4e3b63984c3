/*
 * Renders whiteboard annotations on a translucent SurfaceView overlay and forwards touch input to
 * a WhiteBoardImpl core. Drawing happens in frames. lockForJni locks and clears the surface canvas
 * into the shared canvas field, drawPolyLines and drawTextJni paint into it, and unLockForJni
 * posts it and sets the field back to null. The surface callbacks toggle canDraw, and all four of
 * those calls check it first. Touches pass through a scale detector and a gesture detector, are
 * converted from view pixels to page units and are sent to the core as window messages. Pen mode,
 * type, color and width changes are pushed to the native layer through the core's nativeApi and
 * nativePtr.
 */
package com.huawei.cloudservice.mediasdk.capability.whiteboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.AnnoUpdateInfo;
import com.huawei.cloudservice.mediasdk.common.Logger;

import androidx.lifecycle.LifecycleObserver;
import unnamed.WhiteBoardImpl;
import androidx.core.content.ContextCompat;

public class WhiteBoardView extends SurfaceView implements SurfaceHolder.Callback, LifecycleObserver {
    /**
     * The three values changeMode acts on. SELECT_MODE is stored but only logged.
     */
    public static final int DELETE_MODE = 3;

    public static final int DISPLAY_MODE = 1;

    public static final int SELECT_MODE = 2;

    private static final int TIME_THRESHOLD = 200;

    private static final String TAG = "WhiteboardView";

    /**
     * Sent with annotationSubType to jniSetPenMode in DISPLAY_MODE. The setters reapply the
     * current mode so a new value takes effect at once.
     */
    public int annotationType = 1;

    public int annotationSubType = 0;

    /**
     * When left transparent, lockForJni erases pixels with CLEAR instead of filling the canvas
     * with a color.
     */
    public int canvasBackgroundColor = Color.TRANSPARENT;

    /**
     * Must be set through initBoard before changeMode, the pen setters, the coordinate conversions
     * or the first onSizeChanged, since these dereference it unchecked.
     */
    public WhiteBoardImpl whiteBoardCore;

    public SurfaceHolder surfaceHolder;

    public GestureDetector gestureDetector;

    public ScaleGestureDetector scaleDetector;

    public GestureDetector.OnGestureListener gestureListener;

    public ScaleGestureDetector.OnScaleGestureListener scaleListener;

    public Paint paint;

    /**
     * Non-null only between a successful lockForJni and the matching unLockForJni. Volatile so the
     * surface callbacks and the lock, draw and unlock calls see the same value.
     */
    public volatile Canvas canvas;

    /**
     * paintWidth and paintColor are always sent together to jniSetPenProperty, so each setter
     * reuses the other stored value.
     */
    public int paintWidth = 6;

    public int paintColor = Color.RED;

    public int mode = DISPLAY_MODE;

    public long lastLogTime;

    /**
     * True from surfaceCreated until surfaceDestroyed. Locking or drawing on a destroyed surface
     * is skipped.
     */
    public volatile boolean canDraw;

    public WhiteBoardView(Context context) {
        this(context, null);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void changeMode(int mode) {
        Logger.i(TAG, "change mode to: " + mode);
        // The mode is stored before the switch, so an unsupported value is still kept and
        // reapplied by the annotation type setters.
        this.mode = mode;
        switch (mode) {
            case DISPLAY_MODE:
                whiteBoardCore.nativeApi.jniSetPenMode(whiteBoardCore.nativePtr, annotationType, annotationSubType);
                break;
            case SELECT_MODE:
                Logger.w(TAG, "unSupport mode: " + mode);
                break;
            case DELETE_MODE:
                whiteBoardCore.nativeApi.jniSetEraseMode(whiteBoardCore.nativePtr);
                break;
            default:
                Logger.w(TAG, "unknown mode: " + mode);
                break;
        }
    }

    public void delAllAnnotations() {
        whiteBoardCore.nativeApi.jniClearAnnotations(whiteBoardCore.nativePtr, 2);
    }

    public void delMyAnnotations() {
        whiteBoardCore.nativeApi.jniClearAnnotations(whiteBoardCore.nativePtr, 0);
    }

    public void delOtherAnnotations() {
        whiteBoardCore.nativeApi.jniClearAnnotations(whiteBoardCore.nativePtr, 1);
    }

    public void drawPolyLines(int[] xOf, int[] yOf, int count, int type, int annotationId, int zOrder) {
        // A path needs at least two points, so arrays of length 0 or 1 are rejected.
        if ((xOf.length <= 1) || (yOf.length <= 1)) {
            logThrottled("drawPolyLines error data invalid");
            return;
        }

        if (!canDraw) {
            logThrottled("drawPolyLines error can't draw");
            return;
        }

        if (canvas == null) {
            logThrottled("drawPolyLines error canvas is null");
            return;
        }

        // Points arrive in page units and are scaled to view pixels. The loop length comes from
        // xOf.
        int length = xOf.length;
        int[] localX = new int[length];
        int[] localY = new int[yOf.length];
        for (int i = 0; i < length; i++) {
            localX[i] = pageToViewX(xOf[i]);
            localY[i] = pageToViewY(yOf[i]);
        }
        Path path = new Path();
        path.moveTo(localX[0], localY[0]);
        for (int i = 1; i < length; i++) {
            path.lineTo(localX[i], localY[i]);
        }
        // The stroke width is scaled like the points. For example, count 4 on a 1920-wide page
        // drawn in a 960-px view gives 4 * 960 / 1920 = 2.0 px.
        float width = getWidth() * count * 1.0f / whiteBoardCore.getPageWidth();
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(annotationId);
        canvas.drawPath(path, paint);
    }

    public void drawTextJni(float x, float y, int color, int textSizeUnits, String text) {
        if (!canDraw) {
            Logger.i(TAG, "drawTextJni error can't draw");
            return;
        }

        if (canvas == null) {
            Logger.w(TAG, "drawTextJni error canvas is null");
            return;
        }
        // The text size grows in steps of 20 px per unit of textSizeUnits, so textSizeUnits = 2
        // gives 40 px.
        paint.setTextSize(textSizeUnits * 20);
        paint.setColor(color);
        canvas.drawText(text, x, y, paint);
    }

    public Bitmap getCurrentPageSnapshot() {
        return null;
    }

    /**
     * Pushes the current pen type and subtype right away, so the native pen matches the defaults
     * before any setter is called.
     */
    public void initBoard(WhiteBoardImpl whiteBoardImpl) {
        this.whiteBoardCore = whiteBoardImpl;
        whiteBoardCore.nativeApi.jniSetPenMode(whiteBoardCore.nativePtr, annotationType, annotationSubType);
    }

    @Deprecated
    public void initDataCore(WhiteBoardImpl dataCore) {
        Logger.w(TAG, "initDataCore unSupport.");
    }

    public void lockForJni() {
        if (!canDraw) {
            Logger.i(TAG, "lockForJni error can't draw");
            return;
        }

        // A second lock while a frame is open is refused, so the open canvas is not replaced
        // before it is posted.
        if (canvas != null) {
            Logger.e(TAG, "lockForJni, locked");
            return;
        }

        canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            // Paired with canvas.restore in unLockForJni. The clear below gives each frame a blank
            // start, so the caller redraws every annotation per frame.
            canvas.save();
            if (canvasBackgroundColor == Color.TRANSPARENT) {
                canvas.drawColor(canvasBackgroundColor, PorterDuff.Mode.CLEAR);
            } else {
                canvas.drawColor(canvasBackgroundColor);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.i(TAG, "Lifecycle: onDestroy");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger.i(TAG, "Lifecycle: onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger.i(TAG, "Lifecycle: onResume");
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Reports the new view size to the core so page-to-view scaling can follow layout changes.
        AnnoUpdateInfo annoUpdateInfo = new AnnoUpdateInfo();
        annoUpdateInfo.setWidth(width);
        annoUpdateInfo.setHeight(height);
        whiteBoardCore.updateWhiteboardView(annoUpdateInfo);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        // The scale detector sees every event. While a pinch is in progress, gesture callbacks are
        // suppressed so two fingers do not draw.
        scaleDetector.onTouchEvent(ev);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(ev);
        }
        // Masking drops the pointer-index bits, so the final ACTION_UP is recognised. Every other
        // action still returns true to keep the event stream coming.
        int event = ev.getAction() & MotionEvent.ACTION_MASK;
        if (event == MotionEvent.ACTION_UP) {
            return handleTouchUp(ev);
        }

        return true;
    }

    public void setAnnotationSubType(int annotationSubType) {
        this.annotationSubType = annotationSubType;
        changeMode(mode);
    }

    public void setAnnotationType(int annotationType) {
        this.annotationType = annotationType;
        changeMode(mode);
    }

    public void setCanvasBackgroundColor(int canvasBackgroundColor) {
        this.canvasBackgroundColor = canvasBackgroundColor;
    }

    public void setPaintColor(int paintColor) {
        // The argument is a color resource id, resolved through the context into an ARGB value
        // before it is stored and sent.
        this.paintColor = ContextCompat.getColor(getContext(), paintColor);
        whiteBoardCore.nativeApi.jniSetPenProperty(whiteBoardCore.nativePtr, this.paintColor, paintWidth);
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
        whiteBoardCore.nativeApi.jniSetPenProperty(whiteBoardCore.nativePtr, paintColor, paintWidth);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.i(TAG, "surfaceCreated");
        canDraw = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.i(TAG, "surfaceDestroyed");
        canDraw = false;
    }

    /**
     * Closes the frame opened by lockForJni.
     */
    public void unLockForJni() {
        if (!canDraw) {
            // If the surface is gone, the reference is dropped without posting, so the next
            // lockForJni after surfaceCreated is not refused as already locked.
            canvas = null;
            Logger.i(TAG, "unLockForJni error canDraw is false");
            return;
        }

        if (canvas != null) {
            canvas.restore();
            surfaceHolder.unlockCanvasAndPost(canvas);
            canvas = null;
        } else {
            Logger.e(TAG, "unLockForJni, canvas is null");
        }
    }

    /**
     * Integer page-to-view scaling, multiplied before dividing to keep precision. For example, x =
     * 1000 on a 1920-wide page in a 960-px view gives 1000 * 960 / 1920 = 500.
     */
    public final int pageToViewX(int x) {
        return x * getWidth() / whiteBoardCore.getPageWidth();
    }

    public final int pageToViewY(int y) {
        return y * getHeight() / whiteBoardCore.getPageHeight();
    }

    public final void initView() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // A translucent format plus the media-overlay Z order lets the board sit over another
        // surface with its cleared pixels showing through.
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderMediaOverlay(true);
        setFocusable(true);
        setKeepScreenOn(true);
        setFocusableInTouchMode(true);

        gestureListener = new GestureListener();
        scaleListener = new ScaleListener();
        // The last argument sets ignoreMultitouch to true for the gesture detector.
        gestureDetector = new GestureDetector(getContext(), gestureListener, null, true);
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final void logThrottled(String msg) {
        // Logs at most one warning per 200 ms window. Messages in between are dropped, not queued,
        // and lastLogTime moves only when a message is logged.
        if (System.currentTimeMillis() - lastLogTime > TIME_THRESHOLD) {
            lastLogTime = System.currentTimeMillis();
            Logger.w(TAG, msg);
        }
    }

    public final boolean handleTouchUp(MotionEvent ev) {
        if (whiteBoardCore != null) {
            // Up sends message code 1 at the release point in page units. It returns true even
            // when no core is set.
            whiteBoardCore.dispatchWndMessage(1, viewToPageX((int) ev.getX()), viewToPageY((int) ev.getY()));
        } else {
            Logger.w(TAG, "onUp whiteBoard is null");
        }
        return true;
    }

    /**
     * The inverse of pageToViewX, truncated toward zero. It divides by the view width, so the view
     * must have a nonzero size.
     */
    public final int viewToPageX(int x) {
        return x * whiteBoardCore.getPageWidth() / getWidth();
    }

    public final int viewToPageY(int y) {
        return y * whiteBoardCore.getPageHeight() / getHeight();
    }

    /**
     * Adds no overrides. It exists only so scaleDetector can detect pinches and mute drawing
     * gestures.
     */
    public static class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }
    }

    /**
     * Turns single-finger gestures into core messages: code 0 on down and code 2 on each scroll
     * step.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent ev) {
            if (whiteBoardCore != null) {
                whiteBoardCore.dispatchWndMessage(0, viewToPageX((int) ev.getX()), viewToPageY((int) ev.getY()));
            } else {
                Logger.w(TAG, "GestureListener::onDown whiteBoard is null");
            }

            // Returning true from onDown is what makes GestureDetector go on to deliver onScroll
            // for the same touch.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (whiteBoardCore != null) {
                // Uses e2, the current move event, so each message carries the latest finger
                // position rather than the start point.
                whiteBoardCore.dispatchWndMessage(2, viewToPageX((int) e2.getX()), viewToPageY((int) e2.getY()));
            } else {
                Logger.w(TAG, "GestureListener::onScroll whiteBoard is null");
            }

            return true;
        }
    }
}

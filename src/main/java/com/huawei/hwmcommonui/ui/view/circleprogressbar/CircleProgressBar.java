/*
 * Draws a square ring made of a background arc with a progress arc over it, both stroked at the
 * same width from the same start angle. init runs in the constructor and reads colors, angles, bar
 * width and the progress range from styled attributes. onMeasure sizes the view to the smaller
 * resolved side and sets the arc bounds that onDraw shares between both arcs. setProgressNum
 * stores the value and starts ProgressAnimation, which grows the progress sweep frame by frame and
 * requests a redraw each time.
 */
package com.huawei.hwmcommonui.ui.view.circleprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

import unnamed.DensityUtil;

public class CircleProgressBar extends View {
    public int progressColor;
    public int bgColor;
    public float startAngle;           // 起始角度
    public float bgSweepAngle;         // 背景色扫过的角度
    public float progressSweepAngle;   // 进度条扫过的角度
    public float barWidth;             // 进度条宽度
    /**
     * Fallback side length in pixels, 58dp, used whenever the parent does not impose an exact
     * size.
     */
    public int defaultSize;            // 控件宽度

    public float progress;             // 进度
    public float maxProgress;          // 最大进度
    public TextView textView;
    public RectF arcBounds;
    public Paint bgPaint;
    public Paint progressPaint;

    public ProgressAnimation animation;

    public interface ProgressListener {}

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(4f);
        bgPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4f);
        progressPaint.setAntiAlias(true);
        animation = new ProgressAnimation();
        arcBounds = new RectF();
        defaultSize = DensityUtil.dp2px(58f);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_CircleProgressBar);
        progressColor = typedArray.getColor(R.styleable.hwmconf_CircleProgressBar_hwmconf_progress_color,
                getResources().getColor(R.color.hwmconf_color_blue));
        bgColor = typedArray.getColor(R.styleable.hwmconf_CircleProgressBar_hwmconf_bg_color,
                getResources().getColor(R.color.hwmconf_color_gray_cccccc));
        startAngle = typedArray.getFloat(R.styleable.hwmconf_CircleProgressBar_hwmconf_start_angle, 0);
        bgSweepAngle = typedArray.getFloat(R.styleable.hwmconf_CircleProgressBar_hwmconf_bg_sweep_angle, 360);
        progressSweepAngle = typedArray.getFloat(R.styleable.hwmconf_CircleProgressBar_hwmconf_progress_sweep_angle, 0);
        barWidth = typedArray.getDimension(R.styleable.hwmconf_CircleProgressBar_hwmconf_bar_width, DensityUtil.dp2px(5f));
        progress = typedArray.getDimension(R.styleable.hwmconf_CircleProgressBar_hwmconf_progress, 0);
        maxProgress = typedArray.getDimension(R.styleable.hwmconf_CircleProgressBar_hwmconf_max_progress, 100);
        typedArray.recycle();
        // The stroke width of 4 set above is replaced here by barWidth, so both arcs share the
        // attribute's width.
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(barWidth);

        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(barWidth);
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the desired size by it, and any other mode
     * keeps the desired size; for example a desired 174px under AT_MOST 120 gives 120.
     */
    public final int measureSize(int size, int measureSpec) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(size, specSize);
        } else {
            result = size;
        }
        return result;
    }

    /**
     * Each frame sets the progress sweep to interpolatedTime times progress/maxProgress of the
     * background sweep. For example, bgSweepAngle 360, progress 25 and maxProgress 100 give 45
     * degrees at time 0.5 and end at 90 at time 1.0.
     */
    public class ProgressAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            setProgressSweepAngle(interpolatedTime * getBgSweepAngle() * getProgress() / getMaxProgress());
            postInvalidate();
            if (getTextView() != null) {
                getListener();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background arc is drawn first, so the progress arc, which uses the same bounds and
        // start angle, paints over it.
        canvas.drawArc(arcBounds, startAngle, bgSweepAngle, false, bgPaint);
        canvas.drawArc(arcBounds, startAngle, progressSweepAngle, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measureSize(defaultSize, heightMeasureSpec);
        int width = measureSize(defaultSize, widthMeasureSpec);
        // This holds the side of the square, not half of it; using the smaller side for both
        // dimensions keeps the ring circular.
        int radius = Math.min(width, height);
        setMeasuredDimension(radius, radius);
        // The bounds are inset by half the stroke on every side because the stroke is centred on
        // the arc path, so a side of 174 with a bar width of 15 gives bounds from 7.5 to 166.5.
        // When the side is less than twice the bar width, the bounds keep their previous value,
        // which is empty at first.
        if (radius >= barWidth * 2) {
            arcBounds.set(barWidth / 2f, barWidth / 2f, radius - barWidth / 2f, radius - barWidth / 2f);
        }
    }

    /**
     * Each call restarts the animation from time zero, so the arc regrows from the start angle
     * instead of continuing from the previous sweep.
     */
    public void setProgressNum(float progressNum) {
        this.progress = progressNum;
        startAnimation(animation);
    }

    private void setProgressSweepAngle(float progressSweepAngle) {
        this.progressSweepAngle = progressSweepAngle;
    }

    private float getBgSweepAngle() {
        return bgSweepAngle;
    }

    private float getProgress() {
        return progress;
    }

    private float getMaxProgress() {
        return maxProgress;
    }

    private TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    private ProgressListener getListener() {
        return null;
    }
}

/*
 * Draws a movable puzzle piece bitmap over the image view's own content and converts between
 * slider progress, piece position and slide time. setPictureBitmap must run before hitTest,
 * startSlide, moveToProgress, setPointX or getProgress, because each of them reads the piece's
 * width. pointX is kept in view pixels. pointY is stored unscaled and multiplied by scale wherever
 * it is drawn or hit-tested. startSlide and stopSlide stamp the two times that getSlideTime
 * subtracts.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PictureVerifyView extends AppCompatImageView {
    private int pointX = 0;
    private int pointY = 0;

    private Bitmap pictureBitmap;
    private float scale = 2;
    private long startTime;
    private long endTime;

    private Bitmap scaleBitmap(Bitmap origin) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);// 长和宽放大缩小的比例
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    public PictureVerifyView(Context context) {
        this(context, null);
    }

    public PictureVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when (x, y) lies on the piece where onDraw puts it: from pointX inclusive to pointX
     * plus width exclusive, and from pointY times scale to that plus height.
     */
    public boolean hitTest(int x, int y) {
        return pointX + pictureBitmap.getWidth() > x && x >= pointX && y >= (pointY * scale)
                && y < (pointY * scale + pictureBitmap.getHeight());
    }

    /**
     * Restarts the timer and maps progress 0 to 100 onto the free width; for example, progress 50
     * in a 600 pixel view with a 100 pixel piece gives pointX 250.
     */
    public void startSlide(int progress) {
        startTime = System.currentTimeMillis();
        pointX = (int) (progress / 100.0f * (this.getWidth() - pictureBitmap.getWidth()));
        invalidate();
    }

    public void stopSlide() {
        endTime = System.currentTimeMillis();
        invalidate();
    }

    public int getSlideTime() {
        return (int) (endTime - startTime);
    }

    public void moveToProgress(int progress) {
        pointX = (int) (progress / 100.0f * (this.getWidth() - pictureBitmap.getWidth()));
        invalidate();
    }

    /**
     * Converts back to unscaled units; with scale 2, pointX 250 reports 125.
     */
    public int getPointX() {
        return (int) (pointX / scale);
    }

    /**
     * Values outside 0 up to, but not including, the free width are ignored, so the piece stays
     * where it is rather than being clamped.
     */
    public void setPointX(int x) {
        if (x >= 0 && x < (this.getWidth() - pictureBitmap.getWidth())) {
            this.pointX = x;
            invalidate();
        }
    }

    public void setPictureBitmap(Bitmap bitmap, float scale) {
        this.scale = scale;
        this.pictureBitmap = scaleBitmap(bitmap);
    }

    public void setPointY(int y) {
        pointY = y;
    }

    /**
     * Inverse of the progress mapping; pointX 250 over 500 free pixels gives 50.
     */
    public int getProgress() {
        return (int) (pointX * 100.0f / (this.getWidth() - pictureBitmap.getWidth()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pictureBitmap != null) {
            canvas.drawBitmap(pictureBitmap, pointX, pointY * scale, null);
        }
    }
}

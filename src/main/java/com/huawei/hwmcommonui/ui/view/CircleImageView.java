/*
 * Image view that draws its bitmap clipped to a circle. onMeasure stores the measured width,
 * height and radius, and onDraw and createBitmapShader read them, so drawing relies on a measure
 * pass having run first. A missing drawable, or a drawable that is not a BitmapDrawable, falls
 * back to normal ImageView drawing.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    public BitmapShader shader;
    public Bitmap bitmap;
    public Paint paint;
    public Matrix matrix;

    public float radius;
    public float viewWidth;
    public float viewHeight;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }

    /**
     * Reuses the cached shader while the drawable returns the same bitmap and builds a new one
     * when the bitmap changes. The scale is the larger of the width and height ratios, so the
     * bitmap covers the whole view from its top-left corner; a 100x100 view with a 200x50 bitmap
     * gives max(0.5, 2) = 2.
     */
    public final BitmapShader createBitmapShader(BitmapDrawable drawable) {
        Bitmap bit = drawable.getBitmap();
        if (bit == null) {
            return null;
        }

        if (shader == null || bitmap != bit) {
            shader = new BitmapShader(bit, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        bitmap = bit;

        float scale = Math.max(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        return shader;
    }

    @Override
    public void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();

        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        if ((drawable instanceof BitmapDrawable) == false) {
            super.onDraw(canvas);
            return;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

        paint.setShader(createBitmapShader(bitmapDrawable));
        // The circle is centered in the view, with a radius of half the shorter side as set in
        // onMeasure.
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        radius = Math.min(viewWidth, viewHeight) / 2;
    }
}

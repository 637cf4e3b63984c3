/*
 * Paints a diagonal gradient from startColor at the top-left to endColor at the bottom-right over
 * a rectangle the size of the default display, measured once at construction and logged.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmlogger.HCLog;

public class ConfBottomBackgroundView extends View {
    public static final String TAG = ConfBottomBackgroundView.class.getSimpleName();

    // 整个背景view的宽度
    public int width;

    // 整个背景view的高度
    public int height;

    // 起始颜色
    public int startColor = 0xffff8080;

    // 终点颜色
    public int endColor = 0xff807fff;

    public Paint paint;

    public LinearGradient linearGradient;

    public ConfBottomBackgroundView(Context context) {
        super(context);
        initSize(context);
    }

    public ConfBottomBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSize(context);
    }

    /**
     * Uses the whole default display size, not the view's own measured size.
     */
    public final void initSize(Context context) {
        Display display = ((WindowManager)(context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        HCLog.i(TAG, "mWidth: " + width + " mHeight: " + height);
    }

    /**
     * Paint and gradient are created on the first draw and reused, so changing startColor,
     * endColor, width or height later has no effect until linearGradient is set back to null.
     * CLAMP repeats the edge colours beyond the gradient span.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            paint = new Paint();
        }

        if (linearGradient == null) {
            linearGradient = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);
        }

        paint.setShader(linearGradient);

        canvas.drawRect(0, 0, width, height, paint);
    }
}

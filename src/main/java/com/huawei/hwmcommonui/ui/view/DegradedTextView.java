/*
 * Text view that steps its font size down while the text takes more than one line. The attributes
 * give the minimum size in pixels, and initAttributes converts a 2 dp step to pixels. onDraw draws
 * first and then checks the line count. Each resize causes a new layout and draw, repeating until
 * one line remains or the size is no longer above the minimum.
 */
package com.huawei.hwmcommonui.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

import unnamed.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class DegradedTextView extends TextView {

    /**
     * Minimum size in pixels; it stays 0 when no attributes are given, and then onDraw never
     * shrinks.
     */
    public int minTextSize = 0;
    public int shrinkStep = 2;   ///< 默认每次收缩2个px

    public DegradedTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DegradedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DegradedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public DegradedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_DegradedTextView);
            minTextSize = typedArray.getDimensionPixelSize(R.styleable.hwmconf_DegradedTextView_hwmconf_min_textsize, 0);
            typedArray.recycle();
        }
        if (context != null) {
            // Replaces the pixel default with 2 dp converted to pixels, which is 6 px at density
            // 3.
            shrinkStep = DensityUtil.dp2px(context, 2.0f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        int lines = this.getLineCount();
        float mTextSize = this.getTextSize();
        if (lines <= 1) {
            return;
        }
        // The comparison happens before subtracting, so a size just above the minimum can step
        // below it: 31 px with a 30 px minimum and a 6 px step ends at 25 px.
        if (minTextSize != 0 && mTextSize > minTextSize) {
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize - shrinkStep);
        }
    }
}

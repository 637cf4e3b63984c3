/*
 * Radio button that shrinks its text while the label wraps onto more than one line. initAttributes
 * reads a minimum text size from the attributes and sets the shrink step to 2 dp in pixels. Each
 * onDraw that finds more than one line lowers the size by one step. Setting the size triggers
 * another layout and draw, so the size keeps stepping down until the text fits on one line or is
 * no longer above the minimum.
 */
package com.huawei.hwmcommonui.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.huawei.hwmsdk.R;

import unnamed.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class DegradedRadioButton extends RadioButton {

    /**
     * A minimum of 0 means none was set, and then onDraw never shrinks the text.
     */
    public int minTextSize = 0;
    public int shrinkStep = 0;

    public DegradedRadioButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DegradedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DegradedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public DegradedRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
            shrinkStep = DensityUtil.dp2px(context, 2.0f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lines = getLineCount();
        float mTextSize = getTextSize();
        if (lines <= 1) {
            return;
        }
        // The check is made before shrinking, so the last step can go below the minimum: at 30 px
        // with a 29 px minimum and a 6 px step, the size becomes 24 px.
        if (minTextSize != 0 && mTextSize > minTextSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize - shrinkStep);
        }
    }
}

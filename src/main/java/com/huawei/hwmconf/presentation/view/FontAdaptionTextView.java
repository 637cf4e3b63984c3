/*
 * A text view whose setFontAdaptionText sets the text and then applies the FontAdaptionUtils
 * default adaption to this view; plain setText skips that step.
 */
package com.huawei.hwmconf.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontAdaptionUtils;

public class FontAdaptionTextView extends AppCompatTextView {
    public FontAdaptionTextView(Context context) {
        super(context);
    }

    public FontAdaptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontAdaptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setFontAdaptionText(CharSequence text) {
        super.setText(text);
        // Called after super.setText, so it works on the view with its new text.
        FontAdaptionUtils.setDefaultFontAdaption(this);
    }
}

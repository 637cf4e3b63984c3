/*
 * A text view that passes its text to an AutoTextSizeHelper built in each constructor. Only
 * setAutoText reaches the helper; the inherited setText updates just the view.
 */
package com.huawei.hwmconf.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AutoTextSizeHelper;

public class AutoSizeTextView extends AppCompatTextView {
    public AutoTextSizeHelper textSizer;
    public AutoSizeTextView(Context context) {
        super(context);
        initTextSizer();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextSizer();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextSizer();
    }

    public void setAutoText(String text) {
        super.setText(text);
        // Every constructor creates the helper, so it is non-null here.
        textSizer.setText(text);
    }

    public final void initTextSizer() {
        textSizer = AutoTextSizeHelper.create(this);
    }
}

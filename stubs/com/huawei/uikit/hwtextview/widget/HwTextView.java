// Stand-in for the UI kit's text view (com.huawei.uikit), which is not published: a plain text view
// that layouts and data bindings can name. Only the members the app uses.
package com.huawei.uikit.hwtextview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HwTextView extends AppCompatTextView {
    public HwTextView(Context context) {
        super(context);
    }

    public HwTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

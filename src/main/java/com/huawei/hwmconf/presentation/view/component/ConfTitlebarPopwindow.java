/*
 * Subclass of SupportsDisplayCutoutsComponent that adds nothing of its own beyond passing every
 * constructor straight to the parent and overriding getLogTag to return the simple class name.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.hwmcommonui.ui.view.SupportsDisplayCutoutsComponent;

public class ConfTitlebarPopwindow extends SupportsDisplayCutoutsComponent {

    /**
     * 用于日志打印
     */
    public static final String TAG = ConfTitlebarPopwindow.class.getSimpleName();

    public ConfTitlebarPopwindow(Context context) {
        super(context);
    }

    public ConfTitlebarPopwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfTitlebarPopwindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns TAG, the simple class name, in place of the parent's tag.
     */
    @Override
    public String getLogTag() {
        return TAG;
    }
}

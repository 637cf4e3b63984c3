/*
 * Abstract base for video controller views: it offers BaseControllerUI's three view constructors
 * and makes each subclass route clicks through handleClick.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseVideoControllerUI extends BaseControllerUI {

    public BaseVideoControllerUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseVideoControllerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoControllerUI(Context context) {
        super(context);
    }

    /**
     * Each subclass decides what a clicked view does.
     */
    public abstract void handleClick(View view);
}

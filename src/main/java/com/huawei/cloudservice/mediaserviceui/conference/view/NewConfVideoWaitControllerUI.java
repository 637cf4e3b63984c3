/*
 * Video waiting-room controller that adds nothing to its base. Its constructors chain to the base
 * three-argument constructor with null attributes and a zero style.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.util.AttributeSet;

public class NewConfVideoWaitControllerUI extends NewBaseConfVideoWaitControllerUI {
    public NewConfVideoWaitControllerUI(Context context) {
        this(context, null);
    }

    public NewConfVideoWaitControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewConfVideoWaitControllerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

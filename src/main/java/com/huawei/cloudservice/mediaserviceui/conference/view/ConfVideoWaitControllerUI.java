/*
 * Video waiting-room controller view that adds only constructors and a factory to its base class.
 * The factory returns the newer video wait controller when the service registry reports it is
 * initialized, and otherwise returns this class.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ConfControllerView;
import unnamed.ServiceRegistry;

public class ConfVideoWaitControllerUI extends BaseConfVideoWaitControllerUI {
    public ConfVideoWaitControllerUI(Context context) {
        // Passes null attributes so that every constructor ends in the three-argument one.
        this(context, null);
    }

    public static ConfControllerView create(Context context) {
        if (ServiceRegistry.getInstance().isInitialized()) {
            return new NewConfVideoWaitControllerUI(context);
        }
        return new ConfVideoWaitControllerUI(context);
    }

    public ConfVideoWaitControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfVideoWaitControllerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

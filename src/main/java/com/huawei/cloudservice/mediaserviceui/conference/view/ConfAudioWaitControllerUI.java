/*
 * Pre-meeting waiting controller for attendees. Its layout and behaviour come from
 * BaseConfAudioWaitControllerUI, and it adds only a factory.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ConfControllerView;
import unnamed.ServiceRegistry;

/**
 * 会前等待控制器UI
 */
public class ConfAudioWaitControllerUI extends BaseConfAudioWaitControllerUI {
    public ConfAudioWaitControllerUI(Context context) {
        this(context, null);
    }

    /**
     * When the service registry reports initialized, the factory returns
     * NewConfAudioWaitControllerUI; otherwise it returns this class. Callers see either one only
     * as a ConfControllerView.
     */
    public static ConfControllerView createController(Context context) {
        ConfControllerView result = null;
        ServiceRegistry registry = ServiceRegistry.getInstance();
        if (registry.isInitialized()) {
            result = new NewConfAudioWaitControllerUI(context);
        } else {
            result = new ConfAudioWaitControllerUI(context);
        }
        return result;
    }

    public ConfAudioWaitControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfAudioWaitControllerUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}

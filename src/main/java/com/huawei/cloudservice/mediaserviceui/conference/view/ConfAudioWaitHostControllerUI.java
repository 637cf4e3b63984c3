/*
 * Pre-meeting waiting controller shown while the host is absent. It uses the same registry-based
 * factory choice as the attendee variant and, on construction, fills the tips text and shows the
 * host tips view.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ConfControllerView;
import unnamed.ServiceRegistry;
import unnamed.StringResourceIds;

/**
 * 会前等待主持人控制器UI
 */
public class ConfAudioWaitHostControllerUI extends BaseConfAudioWaitControllerUI {
    public ConfAudioWaitHostControllerUI(Context context) {
        this(context, null);
    }

    /**
     * An initialized registry yields NewConfAudioWaitHostControllerUI; otherwise this class is
     * created.
     */
    public static ConfControllerView createController(Context context) {
        ConfControllerView result = null;
        ServiceRegistry registry = ServiceRegistry.getInstance();
        if (registry.isInitialized()) {
            result = new NewConfAudioWaitHostControllerUI(context);
        } else {
            result = new ConfAudioWaitHostControllerUI(context);
        }
        return result;
    }

    public ConfAudioWaitHostControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * binding is inherited and filled by the super constructor, so it can be used right after
     * super returns.
     */
    public ConfAudioWaitHostControllerUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = getResources();
        // Both the waiting-for-host text and the visible tips view are set here, and the base
        // class is left unchanged.
        binding.tipsText.setText(res.getString(StringResourceIds.conf_waiting_host_tips));
        binding.hostTipsView.setVisibility(View.VISIBLE);
    }

}

/*
 * Host-side video waiting-room controller view. The constructor fills in the host-waiting tips and
 * reveals the host waiting view that the base class inflated. The factory returns the newer host
 * variant once the service registry is initialized, and otherwise returns this class.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ConfControllerView;
import unnamed.ServiceRegistry;
import unnamed.StringResourceIds;

public class ConfVideoWaitHostControllerUI extends BaseConfVideoWaitControllerUI {
    public ConfVideoWaitHostControllerUI(Context context) {
        this(context, null);
    }

    public static ConfControllerView create(Context context) {
        if (ServiceRegistry.getInstance().isInitialized()) {
            return new NewConfVideoWaitHostControllerUI(context);
        }
        return new ConfVideoWaitHostControllerUI(context);
    }

    public ConfVideoWaitHostControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfVideoWaitHostControllerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The base constructor has already inflated the binding, so its views can be changed here.
        binding.tipsText.setText(getResources().getString(StringResourceIds.conf_waiting_host_tips));
        binding.hostWaitingView.setVisibility(VISIBLE);
    }
}

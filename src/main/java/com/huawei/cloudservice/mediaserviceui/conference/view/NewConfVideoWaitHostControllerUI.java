/*
 * Host-side video waiting-room controller. It differs from its base only by setting the tips text
 * to the host-waiting message.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.StringResourceIds;

public class NewConfVideoWaitHostControllerUI extends NewBaseConfVideoWaitControllerUI {
    public NewConfVideoWaitHostControllerUI(Context context) {
        this(context, null);
    }

    public NewConfVideoWaitHostControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewConfVideoWaitHostControllerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Overrides the tips text after the base constructor, whichever face the base chose.
        binding.tipsText.setText(getResources().getString(StringResourceIds.conf_waiting_host_tips));
    }
}

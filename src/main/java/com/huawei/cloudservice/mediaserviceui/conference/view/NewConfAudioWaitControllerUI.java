/*
 * Audio waiting-room controller that uses the inherited layout and behaviour unchanged. Its three
 * constructors chain down to the base three-argument constructor with null attributes and a zero
 * style.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.util.AttributeSet;

public class NewConfAudioWaitControllerUI extends NewBaseConfAudioWaitControllerUI {
    public NewConfAudioWaitControllerUI(Context context) {
        this(context, null);
    }

    public NewConfAudioWaitControllerUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewConfAudioWaitControllerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

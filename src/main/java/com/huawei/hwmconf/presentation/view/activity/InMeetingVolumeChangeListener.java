/*
 * Passes volume changes to its InMeetingActivity. Mute events are ignored, and each change records
 * whether the volume is at maximum and then calls notifyVolumeDown.
 */
package com.huawei.hwmconf.presentation.view.activity;

import com.huawei.hwmfoundation.utils.VolumeChangeHelper;

public class InMeetingVolumeChangeListener implements VolumeChangeHelper.VolumeChangeListener {
    public final InMeetingActivity activity;

    public InMeetingVolumeChangeListener(InMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeMuted(boolean muted) {

    }

    @Override
    public void onVolumeChanged(int volume) {
        // With a maximum of 15, a volume of 15 stores true and 14 stores false.
        InMeetingActivity.setVolumeSynced(activity, volume == InMeetingActivity.getMaxVolume(activity));
        InMeetingActivity.notifyVolumeDown(activity);
    }
}

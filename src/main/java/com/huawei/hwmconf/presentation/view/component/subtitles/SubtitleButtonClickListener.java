/*
 * Turns taps on the subtitle button of a SubtitleSetting into its listener's onSubtitleButtonClick
 * callback.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.view.View;

public class SubtitleButtonClickListener implements View.OnClickListener {
    private final SubtitleSetting subtitleSetting;

    public SubtitleButtonClickListener(SubtitleSetting subtitleSetting) {
        this.subtitleSetting = subtitleSetting;
    }

    @Override
    public void onClick(View view) {

        // The listener is read when the tap happens, not when this object is built; with no
        // listener the tap has no effect.
        if (subtitleSetting.listener != null) {
            subtitleSetting.listener.onSubtitleButtonClick();
        }
    }
}

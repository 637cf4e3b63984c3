/*
 * Turns taps on the speaking-language row of a SubtitleSetting into its listener's
 * onSpeakingLanguageClick callback.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.view.View;

public class LanguageClickListener implements View.OnClickListener {
    private final SubtitleSetting subtitleSetting;

    public LanguageClickListener(SubtitleSetting subtitleSetting) {
        this.subtitleSetting = subtitleSetting;
    }

    @Override
    public void onClick(View view) {

        // The listener field is read at click time, so a listener set after construction still
        // receives clicks, and with none set the tap is ignored.
        if (subtitleSetting.listener != null) {
            subtitleSetting.listener.onSpeakingLanguageClick();
        }
    }
}

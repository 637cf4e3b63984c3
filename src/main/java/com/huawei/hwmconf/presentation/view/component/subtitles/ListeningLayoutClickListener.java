/*
 * Forwards clicks on the listening placeholder of a SubtitlesComponent to dispatchClick after
 * logging them. A tap on the placeholder therefore takes the same path as a tap on the subtitle
 * container.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.view.View;

import com.huawei.hwmlogger.HCLog;

public class ListeningLayoutClickListener implements View.OnClickListener {

    private final SubtitlesComponent component;

    public ListeningLayoutClickListener(SubtitlesComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        HCLog.info(SubtitlesComponent.TAG, "SubtitlesComponent mSubtitlesListeningContainer click, goRouteSubtitlesRecordActivity");
        component.dispatchClick();
    }
}

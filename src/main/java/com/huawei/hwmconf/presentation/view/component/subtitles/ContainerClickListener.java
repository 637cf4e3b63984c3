/*
 * Forwards clicks on the subtitle container to the owning SubtitlesComponent: each click is logged
 * under the component's tag and then passed to dispatchClick.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.view.View;

import com.huawei.hwmlogger.HCLog;

public class ContainerClickListener implements View.OnClickListener {
    private final SubtitlesComponent component;

    public ContainerClickListener(SubtitlesComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        HCLog.info(SubtitlesComponent.TAG, "SubtitlesComponent mRootView click, goRouteSubtitlesRecordActivity");
        // dispatchClick does nothing when no SubtitlesViewListener has been set, so the log line
        // is the only effect in that case.
        component.dispatchClick();
    }
}

/*
 * Passes BottomTips events to an InMeetingPresenter: a tip click dismisses all popups, and a
 * button click hands its id to onHowlingMute.
 */
package unnamed;

import com.huawei.hwmconf.presentation.view.component.BottomTips;
import kotlin.jvm.internal.Intrinsics;

public final class InMeetingTipsListener implements BottomTips.TipsListener {

    public final InMeetingPresenter presenter;

    public InMeetingTipsListener(InMeetingPresenter presenter) {
        // A null presenter throws at construction.
        Intrinsics.checkNotNullParameter(presenter, "mInMeetingPresenter");
        this.presenter = presenter;
    }

    @Override
    public void onTipClick() {
        presenter.dismissAllPopups();
    }

    @Override
    public void onButtonClick(int buttonId) {
        presenter.onHowlingMute(buttonId);
    }
}

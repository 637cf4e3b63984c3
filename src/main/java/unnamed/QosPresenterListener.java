/*
 * Refreshes the in-meeting presenter's page list when the QoS view is closed.
 */
package unnamed;

import com.huawei.hwmconf.presentation.view.component.ConfQos;
import kotlin.jvm.internal.Intrinsics;

/**
 * qos presenter listener.
 */
public final class QosPresenterListener implements ConfQos.CloseListener  {
    public final InMeetingPresenter presenter;

    public QosPresenterListener(InMeetingPresenter mInMeetingPresenter) {
        // A null presenter is rejected here by the Kotlin runtime check instead of failing later
        // in onClose.
        Intrinsics.checkNotNullParameter(mInMeetingPresenter, "mInMeetingPresenter");
        presenter = mInMeetingPresenter;
    }

    @Override
    public void onClose() {
        presenter.refreshPageList();
    }
}

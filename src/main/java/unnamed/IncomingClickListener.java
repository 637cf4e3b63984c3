/*
 * Passes the user's answer to an incoming meeting call from the incoming-call view to the
 * in-meeting presenter. A reject goes to the presenter first, and then the shared call state held
 * by ConfUiConfig is cleared. An accept logs the click and records a join event. The isVideo flag
 * then goes to updateAudioMode if a call is already in progress, or to setMuteLock if not.
 */
package unnamed;

import com.huawei.hwmconf.presentation.view.component.ConfIncoming;
import com.huawei.hwmlogger.HCLog;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IncomingClickListener implements ConfIncoming.IncomingListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final String TAG;
    public final InMeetingPresenter presenter;

    public IncomingClickListener(InMeetingPresenter mInMeetingPresenter) {
        this.presenter = mInMeetingPresenter;
    }

    @Override
    public void onReject() {
        HCLog.info(TAG, " onClickReject ");
        this.presenter.onClickReject();
        ConfUiConfig.getInstance().clearCallState();
    }

    @Override
    public void onAccept(boolean isVideo) {
        HCLog.info(TAG, " userClick Accept btn isVideo: " + isVideo);
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_common_join_conf");
        if (PrivateSdkApi.getCallApi().isInCall()) {
            this.presenter.updateAudioMode(isVideo);
        } else {
            this.presenter.setMuteLock(isVideo);
        }

    }

    static {
        TAG = IncomingClickListener.class.getSimpleName();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

package unnamed;

import android.os.Bundle;
import android.view.View;

import com.huawei.hwmlogger.HCLog;

/**
 * Presenter of the waiting-room page: the page shows the waiting-room container while the local
 * user waits to be admitted, and a tap on it shows or hides the meeting toolbar like a tap on any
 * other page.
 */
public class WaitingRoomPresenter {
    public static final String TAG = "WaitingRoomPresenter";

    public LayoutController view;

    public WaitingRoomPresenter(LayoutController view) {
        this.view = view;
    }

    public void onCreate(Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreate " + this);
    }

    /**
     * The waiting-room container shows and the half-time (paused meeting) container stays hidden.
     */
    public void onViewCreated() {
        if (view == null) {
            return;
        }
        view.setLayoutMode(View.VISIBLE);
        view.setVolume(View.GONE);
    }

    public void onContainerClick() {
        ConfMessageDispatcher.getInstance().dispatch(900002, null);
    }

    public void onDestroy() {
        HCLog.info(TAG, " onDestroy " + this);
        view = null;
    }
}

package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

/**
 * Presenter of the network check page (NetworkDetectionActivity). The page runs the check itself
 * through NetworkDetectionApiImpl; the presenter keeps the in-meeting side: the base presenter's
 * conference callbacks (a conference that ends closes the page), and a page opened in a meeting
 * that has ended while the page was hidden closes when shown again.
 */
public class NetworkDetectionPresenter extends InMeetingBasePresenter {
    public static final String TAG = "NetworkDetectionPresenter";

    public ShareSettings view;

    public final boolean openedInConf;

    public NetworkDetectionPresenter(ShareSettings view) {
        super(view);
        this.view = view;
        openedInConf = NativeSDK.getConfMgrApi().isInConf();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (openedInConf && !NativeSDK.getConfMgrApi().isInConf() && view != null) {
            HCLog.i(TAG, "conference ended, close network check");
            view.finishActivity();
        }
    }

    /**
     * The check goes on while the page is hidden; its result is shown when the page comes back.
     */
    public void onStop() {
        HCLog.i(TAG, "onStop, detection continues in the background");
    }

    public void destroy() {
        release();
        view = null;
    }
}

package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

/**
 * Chooses whose video the floating conference window shows and tells the window (its listener)
 * when that changes. A user selected by voice activity comes first, then the locked user, then the
 * first other user with the camera on, then self. A shared screen takes the window's canvas.
 */
public class FloatingVideoHelper {
    public static final String TAG = "FloatingVideoHelper";

    public static final FloatingVideoHelper INSTANCE = new FloatingVideoHelper();

    /**
     * Whether the floating window is on screen; FloatingConfService keeps it in step.
     */
    public boolean floatShown;

    /**
     * Whether the shown user's camera is on, as the window last drew it.
     */
    public boolean cameraOn;

    public String selectedUserId;

    public Listener listener;

    public static FloatingVideoHelper getInstance() {
        return INSTANCE;
    }

    public String getSelectedUserId() {
        return selectedUserId;
    }

    public void setSelectedUserId(String selectedUserId) {
        this.selectedUserId = selectedUserId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    /**
     * The first shared screen's canvas, or null while nobody shares.
     */
    public HwVideoCanvas getSelectedCanvas() {
        return ConferenceDataManager.getInstance().getFirstShareCanvas();
    }

    public ConfUserInfo getFloatingUser() {
        ConferenceDataManager data = ConferenceDataManager.getInstance();
        ConfUserInfo user = data.getConfUserInfo(selectedUserId);
        if (user != null) {
            return user;
        }
        if (data.hasLockedUser()) {
            user = data.getConfUserInfo(data.getLockedCombinedId());
            if (user != null) {
                return user;
            }
        }
        for (ConfUserInfo info : data.getOnlineUsers(true)) {
            if (info.isEnableCamera()) {
                return info;
            }
        }
        return data.getSelfConfUserInfo();
    }

    /**
     * Drops a selected user who has left or turned the camera off, then shows the floating user.
     */
    public void updateUser() {
        if (!TextUtils.isEmpty(selectedUserId)) {
            ConfUserInfo selected = ConferenceDataManager.getInstance().getConfUserInfo(selectedUserId);
            if (selected == null || !selected.isEnableCamera()) {
                selectedUserId = null;
            }
        }
        updateVideo();
    }

    /**
     * Tells the listener the floating user and the canvas to show: the shared screen while one
     * exists, else that user's video canvas.
     */
    public void updateVideo() {
        if (listener == null) {
            return;
        }
        ConfUserInfo user = getFloatingUser();
        HwVideoCanvas canvas = getSelectedCanvas();
        if (canvas == null && user != null) {
            canvas = ConferenceDataManager.getInstance().getLocalCanvas(user.getCombinedId());
        }
        listener.onFloatingVideoChanged(user, canvas);
    }

    /**
     * Told whenever the floating window's user or canvas may have changed.
     */
    public interface Listener {
        void onFloatingVideoChanged(ConfUserInfo userInfo, HwVideoCanvas videoCanvas);
    }
}

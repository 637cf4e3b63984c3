package unnamed;

import android.content.Context;

import com.huawei.cloudservice.mediasdk.common.net.state.IConnectionStateListener;

/**
 * What the meeting receiver reports while in a meeting: phone call state, screen on and off,
 * unlock, the home key, and (through the connection receiver) network changes.
 */
public interface ScreenReceiverCallback extends IConnectionStateListener {
    void onCallStateChanged(int state);

    void onScreenOn(Context context);

    void onScreenOff();

    void onUserPresent();

    /** longPress: false for the home key, true for the recent-apps key. */
    void onHomeKey(boolean longPress);
}

package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfToolbar;
import com.huawei.hwmconf.presentation.view.component.RemoteControlConfToolbar;
import com.huawei.hwmsdk.model.result.MeetingInfo;

/**
 * Drives the meeting screen's toolbar, which is either the regular ConfToolbar or, on a remote
 * control client, the RemoteControlConfToolbar. Until a toolbar is set every call does nothing.
 */
public class ToolbarController {
    /**
     * How long a shown toolbar stays before it hides itself, in milliseconds.
     */
    public static final int AUTO_HIDE_DELAY = 5000;

    public View toolbar;

    public void setToolbar(View toolbar) {
        this.toolbar = toolbar;
    }

    public void setInitialVisibility(int visibility) {
        if (toolbar != null) {
            toolbar.setVisibility(visibility);
        }
    }

    public void scheduleAutoHide() {
        if (toolbar instanceof ConfToolbar) {
            ((ConfToolbar) toolbar).scheduleHide(AUTO_HIDE_DELAY);
        } else if (toolbar instanceof RemoteControlConfToolbar) {
            ((RemoteControlConfToolbar) toolbar).scheduleAutoHide();
        }
    }

    public void show() {
        if (toolbar instanceof ConfToolbar) {
            ((ConfToolbar) toolbar).showOrHideToolbar(true, true);
        } else if (toolbar instanceof RemoteControlConfToolbar) {
            ((RemoteControlConfToolbar) toolbar).setToolbarVisible(true);
        }
    }

    /**
     * reset is passed to the regular toolbar, which then hides its auto-hidden parts too.
     */
    public void hide(boolean reset) {
        if (toolbar instanceof ConfToolbar) {
            ((ConfToolbar) toolbar).showOrHideToolbar(false, reset);
        } else if (toolbar instanceof RemoteControlConfToolbar) {
            ((RemoteControlConfToolbar) toolbar).setToolbarVisible(false);
        }
    }

    /**
     * Shows a hidden toolbar (with its auto-hide running) and hides a shown one.
     */
    public void toggle() {
        if (toolbar instanceof ConfToolbar) {
            if (((ConfToolbar) toolbar).isToolbarShown()) {
                hide(true);
            } else {
                show();
            }
        } else if (toolbar instanceof RemoteControlConfToolbar) {
            if (((RemoteControlConfToolbar) toolbar).isToolbarVisible()) {
                hide(true);
            } else {
                show();
            }
        }
    }

    public void updateMeetingInfo(MeetingInfo meetingInfo) {
        if (toolbar instanceof ConfToolbar) {
            ((ConfToolbar) toolbar).onMeetingInfo(meetingInfo);
        } else if (toolbar instanceof RemoteControlConfToolbar) {
            ((RemoteControlConfToolbar) toolbar).onMeetingInfo(meetingInfo);
        }
    }

    /**
     * Only the regular toolbar has a mic button; it shows the microphone as on or muted.
     */
    public void setMicState(boolean enabled) {
        if (toolbar instanceof ConfToolbar) {
            ((ConfToolbar) toolbar).onSpeakerChanged(!enabled);
        }
    }

    /**
     * Only the regular toolbar has a camera button; it shows the camera as on or off.
     */
    public void setCameraOn(boolean cameraOn) {
        if (toolbar instanceof ConfToolbar) {
            ((ConfToolbar) toolbar).onVideoChanged(cameraOn);
        }
    }
}

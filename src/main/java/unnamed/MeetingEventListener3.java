package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;

/**
 * The app's screenshot rule in a meeting, installed through ConfUI.setScreenShotPolicy (which
 * makes the conference UI leave screenshot control to it). The conference's forbidden-screenshots
 * setting decides: while it is ON or FORCED_ON, screenshots are blocked and the screen on top
 * (the meeting or a page opened over it) gets the secure window flag, so neither screenshots nor
 * screen capture show it.
 */
public class MeetingEventListener3 implements ScreenShotPolicy {
    public static final String TAG = "MeetingEventListener3";

    /**
     * Whether the conference forbids screenshots, from the last change notice.
     */
    public volatile boolean forbidden;

    @Override
    public boolean isAllowed() {
        return !forbidden;
    }

    @Override
    public boolean isBlocked() {
        return forbidden;
    }

    /**
     * The meeting screen is back in front: it gets the flag the conference setting asks for.
     */
    @Override
    public void onShow() {
        applyToTopScreen(forbidden);
    }

    /**
     * The meeting screen goes out of sight (its screen share starts): the flag is taken off, so
     * the shared screen is not captured black.
     */
    @Override
    public void onHide() {
        applyToTopScreen(false);
    }

    @Override
    public void onConfForbiddenScreenShotsEnableChanged(ForbiddenScreenShotsEnableType type) {
        // ON and FORCED_ON both forbid; any other value allows.
        forbidden = type == ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_ON
                || type == ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON;
        HCLog.info(TAG, "onConfForbiddenScreenShotsEnableChanged type: " + type + " forbidden: " + forbidden);
        applyToTopScreen(forbidden);
    }

    /**
     * Sets or clears the secure flag on the activity on top, on its UI thread; without one
     * nothing happens.
     */
    public final void applyToTopScreen(final boolean secure) {
        final Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (secure) {
                ScreenshotGuard.disableScreenshot(activity);
            } else if (activity.getWindow() != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }
}

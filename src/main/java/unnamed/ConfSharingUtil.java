/*
 * Static helpers for conference screen sharing. One sets or clears the window's FLAG_SECURE based
 * on the conference type and session state. The other two read or set sharing through the sharing
 * service from ServiceRegistry.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import com.huawei.cloudservice.mediasdk.common.Logger;

/**
 * 会议共享工具
 */
public class ConfSharingUtil {
    public static final String TAG = "oj5";


    public static void setScreenShotEnabled(Activity activity, boolean isEnable) {
        if (activity == null) {
            Logger.e(TAG, "enableSystemScreenShot activity == null enable:%b", isEnable);
            return;
        }
        boolean canscreenShot = false;
        // In a webinar the speaker state decides; otherwise the mirror-video state does. When that
        // state is true the flag is cleared whatever isEnable says, so isEnable only matters when
        // it is false.
        if (ConferenceDataManager.getInstance().isWebinarConference()) {
            canscreenShot = SessionManager.getInstance().isSpeakerOn();
        } else {
            canscreenShot = SessionManager.getInstance().isMirrorVideo();
        }
        if (canscreenShot) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            if (isEnable) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    public static void setConfSharing(boolean share) {
        Logger.i(TAG, "setConfSharing:%b", share);
        ISharingModuleService sharingModuleService = ServiceRegistry.getInstance().getSharingService();
        // The service gets a null first argument and the negation of share, so share true passes
        // false.
        sharingModuleService.updateSharing(null, !share);
    }

    /**
     * 是否屏幕共享中
     *
     * @return true 共享中 false 非共享中
     */
    public static boolean isConfSharing() {
        ISharingModuleService sharingModuleService = ServiceRegistry.getInstance().getSharingService();
        return sharingModuleService.isSharing();
    }
}

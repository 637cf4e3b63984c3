/*
 * Auto-mute counts as enabled only when the cached switch config's disable-auto-mute value is
 * exactly 0, read through the application context.
 */
package unnamed;

import android.app.Application;

public class AutoMuteHelper {
    public static boolean isAutoMuteEnabled() {
        Application context = AppContextHolder.getAppContext();
        return UsgConfigCache.getInstance(context).getSwitchConfig().getDisableAutoMute() == 0;
    }
}

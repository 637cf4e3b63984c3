package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

// The default CoreService that ServiceRegistry makes when none was set: the background state comes
// from the system's process list, and the meeting is on while the session says so.
public class DefaultCoreService implements CoreService {
    @Override
    public boolean isInBackground() {
        Context context = AppContextProvider.getInstance().getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    @Override
    public boolean isActive() {
        return SessionManager.getInstance().isConferenceActive();
    }

    @Override
    public void onShareStateChanged(Activity activity, boolean stopped) {
        SessionManager.getInstance().setScreenSharing(!stopped);
    }
}

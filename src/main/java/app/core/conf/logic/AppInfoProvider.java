package app.core.conf.logic;

import android.content.pm.ApplicationInfo;

import app.core.conf.data.util.ContextHolder;

/**
 * The app's own name and icon as the meeting card brands itself.
 */
public final class AppInfoProvider {
    private AppInfoProvider() {
    }

    public static AppInfo getAppInfo() {
        ApplicationInfo info = ContextHolder.getAppContext().getApplicationInfo();
        return new AppInfo(String.valueOf(info.loadLabel(ContextHolder.getAppContext().getPackageManager())),
            info.icon);
    }

    /**
     * The application label and its icon resource from the manifest.
     */
    public static class AppInfo {
        public final String appName;
        public final int logoResId;

        public AppInfo(String appName, int logoResId) {
            this.appName = appName;
            this.logoResId = logoResId;
        }

        public String getAppName() {
            return appName;
        }

        public int getLogoResId() {
            return logoResId;
        }
    }
}

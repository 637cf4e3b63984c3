/*
 * Tracks whether this app may draw overlays, through one shared instance. startWatching seeds the
 * cached flag from Settings.canDrawOverlays and registers an AppOps listener for
 * SYSTEM_ALERT_WINDOW; stopWatching unregisters it. hasOverlayPermission only reads the cached
 * flag, so it reflects the last seed or change notification.
 */
package us.zoom.overlay;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import us.zoom.androidlib.utils.ZmOsUtils;
import us.zoom.androidlib.utils.ZmStringUtils;

public final class OverlayPermissionManager {

    private static final OverlayPermissionManager instance = new OverlayPermissionManager();

    private boolean overlayAllowed; // 是否允许覆盖在其他应用上面显示

    private AppOpsManager.OnOpChangedListener opListener = null;

    private OverlayPermissionManager() {
    }

    public static OverlayPermissionManager getInstance() {
        return instance;
    }

    public final boolean hasOverlayPermission() {
        return overlayAllowed;
    }

    /**
     * 开始监测悬浮窗权限
     */
    public final void startWatching(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return;
        }
        // The flag is seeded even when the package name then proves empty and no listener gets
        // registered.
        overlayAllowed = Settings.canDrawOverlays(context);
        String packageName = context.getPackageName();
        if (ZmStringUtils.isEmptyOrNull(packageName)) {
            return;
        }
        opListener = new AppOpsManager.OnOpChangedListener() {
            @Override
            public final void onOpChanged(String op, String changedPackage) {
                // Each notification for this package and op flips the cached flag rather than
                // re-reading the setting; true becomes false after one notification and true again
                // after a second.
                if (packageName.equals(changedPackage) && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW.equals(op)) {
                    OverlayPermissionManager.this.setOverlayAllowed(!OverlayPermissionManager.this.getOverlayAllowed());
                }
            }
        };
        // No package filter is passed here, so the listener compares the package name itself.
        appOps.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, opListener);
    }

    /**
     * 停止监测悬浮窗权限
     */
    public final void stopWatching(Context context) {
        // Without a registered listener this does nothing, so a second call is a no-op; the cached
        // flag keeps its last value.
        if (opListener != null) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                return;
            }
            appOps.stopWatchingMode(opListener);
            opListener = null;
        }
    }

    private boolean getOverlayAllowed() {
        return overlayAllowed;
    }

    private boolean setOverlayAllowed(boolean canDrawOverlays) {
        overlayAllowed = canDrawOverlays;
        return canDrawOverlays;
    }

    public static boolean isAndroidOreo() {
        // True only on API 26 or 27, and only when isAtLeastM also holds.
        return ZmOsUtils.isAtLeastM() && (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27);
    }
}

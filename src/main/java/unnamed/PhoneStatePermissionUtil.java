/*
 * Requests READ_PHONE_STATE only when it is declared in the manifest, not yet granted, the
 * platform is API 31 or higher, and no denial was stored within the last 48 hours. Each early-exit
 * path runs the given runnable at once. Otherwise the runnable runs from the permission callback,
 * after a denial time is stored or a ReadPhoneStateEvent is posted on the default EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 电话状态权限处理类
 */
public final class PhoneStatePermissionUtil {

    /**
     * Holds READ_PHONE_STATE, which is the permission checked, requested and logged throughout
     * this class.
     */
    private static final String POST_NOTIFICATION_PERMISSION = Manifest.permission.READ_PHONE_STATE;

    /**
     * Request code passed along with the permission request.
     */
    private static final int PERMISSION_REQ = 10001;

    /**
     * 48 hours in milliseconds: 1000 × 60 × 60 × 48 = 172,800,000. This fits in int arithmetic
     * before it is widened to long.
     */
    private static final long REQUEST_INTERVAL_TIME = 1000 * 60 * 60 * 48; // 48小时间隔

    public static final PhoneStatePermissionUtil INSTANCE = new PhoneStatePermissionUtil();

    /**
     * 请求电话状态权限，仅在检测不到READ_PHONE_STATE权限时申请权限（读取电话状态权限）
     *
     * @param runnable 执行回调函数
     */
    public static final void requestReadPhoneStatePermission(Runnable runnable) {
        // The checks run in a fixed order: manifest declaration, then current grant state, then
        // API level, then the stored denial time. The first check that ends the flow runs the
        // runnable.
        if (!ManifestPermissionUtils.hasPermission(AppContextHolder.getContext(), POST_NOTIFICATION_PERMISSION)) {
            HCLog.e("PhoneStatePermissionUtil", "requestReadPhoneStatePermission failed, do not have phone permission in manifest");
            runnable.run();
            return;
        }
        int ret = AppOpPermissionChecker.checkPermission(AppContextHolder.getContext(), POST_NOTIFICATION_PERMISSION);
        if (ret == PackageManager.PERMISSION_GRANTED) {
            HCLog.i("PhoneStatePermissionUtil", "requestReadPhoneStatePermission READ_PHONE_STATE PERMISSION_GRANTED");
            runnable.run();
            return;
        }
        if (Build.VERSION.SDK_INT < 31) {
            HCLog.i("PhoneStatePermissionUtil", "requestReadPhoneStatePermission READ_PHONE_STATE is not needed below android 31");
            runnable.run();
            return;
        }
        // 权限如果拒绝48个小时之后才去申请
        final long lastRequestTimestamp = PreferenceUtil.getLong("mjet_preferences",
                "key_permission_read_phone_state_timestamp", 0L, AppContextHolder.getContext());
        // A stored 0 makes the difference huge, so the first request is never throttled. Only
        // onDeny stores a timestamp. A clock set backwards gives a negative difference and keeps
        // throttling.
        if (System.currentTimeMillis() - lastRequestTimestamp < REQUEST_INTERVAL_TIME) {
            // 拒绝后48个小时之内不再申请权限
            HCLog.i("PhoneStatePermissionUtil", "onReadPhoneStatePermission last deny time below threshold");
            runnable.run();
            return;
        }

        PermissionUtil.requestPermissionWithCurrentActivity(
                POST_NOTIFICATION_PERMISSION,
                PERMISSION_REQ,
                true,
                new PermissionCallback() {
                    @Override
                    public void onDeny() {
                        HCLog.i("PhoneStatePermissionUtil", "onReadPhoneStatePermission deny " + POST_NOTIFICATION_PERMISSION);
                        // Storing the denial time here starts the 48-hour wait that the earlier
                        // check enforces.
                        PreferenceUtil.putLong("mjet_preferences",
                                "key_permission_read_phone_state_timestamp",
                                System.currentTimeMillis(),
                                AppContextHolder.getContext());
                        runnable.run();
                    }

                    @Override
                    public void onGrant() {
                        HCLog.i("PhoneStatePermissionUtil", "onReadPhoneStatePermission grant " + POST_NOTIFICATION_PERMISSION);
                        // The event is posted before the runnable runs.
                        EventBus.getDefault().post(new ReadPhoneStateEvent());
                        runnable.run();
                    }
                }
        );
    }
}

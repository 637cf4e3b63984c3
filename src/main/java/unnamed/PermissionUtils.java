/*
 * Routes runtime permission requests through a headless fragment that is added to the activity
 * under a fixed tag and reused on later calls. Each request stores its callback on the fragment
 * and delegates to the permission requester from ServiceRegistry. The fragment's result callback
 * hands the results back to that requester together with the stored callback. The camera and
 * Bluetooth helpers wrap the caller's callback so it hears only results for their own request
 * code, and the check methods use the same requester.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.util.List;

public final class PermissionUtils {

    private PermissionUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * 动态权限Fragment
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Used both to add the fragment and to find it again, so later requests reuse the fragment
         * already added.
         */
        private static final String DYNAMIC_PERMISSION_FRAGMENT = "DynamicPermissionFragment";

        /**
         * Replaced on each request, so results go to the callback of the most recent request on
         * this fragment.
         */
        public PermissionCallback callback;

        public PermissionFragment() {
            LogUI.logError("DynamicPermissionFragment", "DynamicPermissionFragment");
        }

        public static PermissionFragment getOrCreateFragment(Activity activity) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(DYNAMIC_PERMISSION_FRAGMENT);

            // Also true when no fragment has the tag, because findFragmentByTag then returns null.
            if (!(fragment instanceof PermissionFragment)) {
                PermissionFragment permissionFragment = new PermissionFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(permissionFragment, DYNAMIC_PERMISSION_FRAGMENT);
                // commitAllowingStateLoss permits the add even after the activity has saved its
                // state. executePendingTransactions attaches the fragment at once, so a permission
                // request can be made from it before this method returns.
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                return permissionFragment;
            }

            return (PermissionFragment) fragment;
        }

        public final void requestPermissionsInternal(
                DialogInterface.OnClickListener listener,
                int requestCode, PermissionCallback callback, String... permissions) {
            // Stored before the request so that onRequestPermissionsResult can find it.
            this.callback = callback;
            ServiceRegistry.getInstance().getPermissionRequester().requestPermissions(this, requestCode, permissions);
        }

        public static PermissionFragment obtainFragment(Activity activity) {
            return getOrCreateFragment(activity);
        }

        public static void requestPermissionsOn(PermissionFragment fragment,
                 DialogInterface.OnClickListener listener, int requestCode, PermissionCallback callback, String[] permissions) {
            fragment.requestPermissionsInternal(listener, requestCode, callback, permissions);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Passes the stored callback along; every result delivered to this fragment goes to
            // the requester.
            ServiceRegistry.getInstance().getPermissionRequester().onRequestPermissionsResult(requestCode, permissions, grantResults, callback);
        }
    }

    /**
     * 请求回调接口
     */
    public abstract static class PermissionCallback implements PermissionListener {

    }

    /**
     * 请求权限
     *
     * @param activity activity
     * @param listener 对话框点击监听
     * @param requestCode 请求码
     * @param callback 权限回调
     * @param permissions 权限列表
     */
    public static void requestPermissions(Activity activity, DialogInterface.OnClickListener listener,
                                          int requestCode, PermissionCallback callback, String... permissions) {
        PermissionFragment dynamicPermissionFragment = PermissionFragment.obtainFragment(activity);
        PermissionFragment.requestPermissionsOn(dynamicPermissionFragment, listener, requestCode, callback, permissions);
    }

    /**
     * 权限请求方法
     * @param activity activity
     * @param callback 权限回调
     */
    public static void requestBluetoothConnectPermission(Activity activity, PermissionCallback callback) {
        PermissionCallback listener = new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int permissionCode, List<String> grantPermissions) {
                // Forwards only results for request code 1004, and only when a callback was given.
                if (callback != null && permissionCode == 1004) {
                    callback.onPermissionsGranted(permissionCode, grantPermissions);
                }
            }

            @Override
            public void onPermissionsDenied(int permissionCode, List<String> deniedPermissions) {
                if (callback != null && permissionCode == 1004) {
                    callback.onPermissionsDenied(permissionCode, deniedPermissions);
                }
            }
        };
        // No dialog listener is passed for this request.
        PermissionUtils.requestPermissions(activity, null, 1004,
            listener, "android.permission.BLUETOOTH_CONNECT");
    }

    /**
     * 查看蓝牙连接权限
     *
     * @return boolean 是否有该权限
     */
    public static boolean isBluetoothConnectGranted() {
        // BLUETOOTH_CONNECT is a runtime permission only from API level 31; below that, the method
        // reports it as granted without checking. The check uses the context held by
        // ConferenceJoiner.
        if (Build.VERSION.SDK_INT >= 31) {
            return PermissionUtils.hasPermissions(ConferenceJoiner.getInstance().getContext(),
                "android.permission.BLUETOOTH_CONNECT");
        }
        return true;
    }

    /**
     * 相机权限请求方法
     * @param activity activity
     * @param callback 权限回调
     */
    public static void requestCameraPermission(Activity activity, PermissionCallback callback) {
        PermissionCallback listener = new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int permissionCode, List<String> grantPermissions) {
                // Forwards only results for request code 1002, the code this method requests with,
                // and only when a callback was given.
                if (callback != null && permissionCode == 1002) {
                    callback.onPermissionsGranted(permissionCode, grantPermissions);
                }
            }

            @Override
            public void onPermissionsDenied(int permissionCode, List<String> deniedPermissions) {
                if (callback != null && permissionCode == 1002) {
                    callback.onPermissionsDenied(permissionCode, deniedPermissions);
                }
            }
        };
        PermissionUtils.requestPermissions(activity, null, 1002,
            listener, "android.permission.CAMERA");
    }

    /**
     * 查看相机权限
     *
     * @param context context
     * @return 是否有权限
     */
    public static boolean isCameraGranted(Context context) {
        return PermissionUtils.hasPermissions(context, "android.permission.CAMERA");
    }

    /**
     * 查看相机和麦克风权限
     *
     * @param context context
     * @return 是否有权限
     */
    public static boolean isCameraAndMicGranted(Context context) {
        // True only if both microphone and camera are granted.
        return PermissionUtils.hasPermissions(context, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    /**
     * 检查应用是否拥有给定的全部权限
     *
     * @param context context
     * @param permissions permission list
     * @return 是否有权限
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return ServiceRegistry.getInstance().getPermissionRequester().hasPermissions(context, permissions);
    }

    /**
     * 蓝牙是否可用
     *
     * @return 是否可用
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, which counts as not
        // enabled.
        return adapter != null && adapter.isEnabled();
    }
}

/*
 * Shows the app's permissions with whether each is granted, and sends the user to the app's system
 * settings page to change them. initViews builds the list once through loadPermissions, which
 * picks entries by Android version, and hands it to PermissionAdapter. onResume then re-reads
 * every entry's state and refreshes the adapter, so a change made in settings shows when the user
 * returns. Tapping any row or the settings button opens that same page, and the back button
 * finishes the screen.
 */
package com.huawei.works.wemeeting.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.bean.Permission;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.OverlayPermissionChecker;
import unnamed.PermissionAdapter;
import unnamed.PermissionHelper;

public class PermissionManageActivity extends FragmentActivity implements View.OnClickListener {


    public PermissionAdapter adapter;
    /**
     * The same list object is given to the adapter, so setGranted in onResume changes what it
     * shows once notifyDataSetChanged runs.
     */
    public List<Permission> permissions;
    public RecyclerView permissionList;

    /**
     * Unlike PrivacyActivity.open, no FLAG_ACTIVITY_NEW_TASK is added here, so the context passed
     * in is expected to be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The settings button and every list row open the same app settings page.
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.tv_go_system_setting) {
            DeviceUtils.openAppSettings(PermissionManageActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_manage);
        // White status bar with dark icons: the light status bar flag takes effect only when the
        // window draws system bar backgrounds and the translucent status flag is cleared.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.WHITE);
        // initViews has to run here, before onResume reads permissions and adapter.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 权限状态可能会变化，再次更新一下
        for (int i = 0; i < permissions.size(); i++) {
            // The Bluetooth branch and the final branch make the same call, so in effect only
            // SYSTEM_ALERT_WINDOW is checked differently, through the overlay checker.
            Permission permission = permissions.get(i);
            // Bluetooth rows are refreshed here like the other runtime permissions.
            if (TextUtils.equals(permission.getPermission(), Manifest.permission.BLUETOOTH_CONNECT) ||
                    TextUtils.equals(permission.getPermission(), Manifest.permission.BLUETOOTH_SCAN)) {
                // 蓝牙权限的状态在这里更新
                permission.setGranted(PermissionHelper.
                        hasPermission(PermissionManageActivity.this, permission.getPermission()));
            } else if (TextUtils.equals(permission.getPermission(), Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                // 这个权限比较特殊，通过另一个接口来获取
                permission.setGranted(OverlayPermissionChecker.canDrawOverlays(PermissionManageActivity.this));
            } else {
                permission.setGranted(PermissionHelper.
                        hasPermission(PermissionManageActivity.this, permission.getPermission()));
            }
        }
        // One refresh after every entry is updated redraws all rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new list in a fixed order: storage, phone state, microphone, camera, overlay and
     * vibrate, then Bluetooth scan and connect from Android 12 and notifications from Android 13.
     * Example: below Android 12 there are six rows, on Android 12 and 12L eight, and from Android
     * 13 nine. Each row starts with the grant state read while the list is built.
     */
    public final void loadPermissions() {
        permissions = new ArrayList<>();

        // 存储：Android13及以上为 android.permission.READ_MEDIA_VIDEO ，其他版本为 android.permission.READ_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // S_V2 is API 32, so READ_EXTERNAL_STORAGE is listed up to that level and
            // READ_MEDIA_VIDEO from API 33.
            Permission permissionStorage = new Permission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_external_storage_name),
                    getString(R.string.permission_read_external_storage_desc),
                    PermissionHelper.
                            hasPermission(PermissionManageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE));
            permissions.add(permissionStorage);
        } else {
            Permission permissionStorage = new Permission(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    getString(R.string.permission_read_media_video_name),
                    getString(R.string.permission_read_media_video_desc),
                    PermissionHelper.
                            hasPermission(PermissionManageActivity.this, Manifest.permission.READ_MEDIA_VIDEO));
            permissions.add(permissionStorage);
        }
        // READ_PHONE_STATE
        Permission permissionPhoneState = new Permission(
                Manifest.permission.READ_PHONE_STATE,
                getString(R.string.permission_read_phone_state_name),
                getString(R.string.permission_read_phone_state_desc),
                PermissionHelper.
                        hasPermission(PermissionManageActivity.this, Manifest.permission.READ_PHONE_STATE));
        permissions.add(permissionPhoneState);

        // RECORD_AUDIO
        Permission permissionMic = new Permission(
                Manifest.permission.RECORD_AUDIO,
                getString(R.string.permission_record_audio_name),
                getString(R.string.permission_record_audio_desc),
                PermissionHelper.
                        hasPermission(PermissionManageActivity.this, Manifest.permission.RECORD_AUDIO));
        permissions.add(permissionMic);

        // CAMERA
        Permission permissionCamera = new Permission(
                Manifest.permission.CAMERA,
                getString(R.string.permission_camera_name),
                getString(R.string.permission_camera_desc),
                PermissionHelper.
                        hasPermission(PermissionManageActivity.this, Manifest.permission.CAMERA));
        permissions.add(permissionCamera);

        // SYSTEM_ALERT_WINDOW
        Permission permissionAlertWindow = new Permission(
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                getString(R.string.permission_system_alert_window_name),
                getString(R.string.permission_system_alert_window_desc),
                OverlayPermissionChecker.
                        canDrawOverlays(PermissionManageActivity.this));
        // The overlay row is read through OverlayPermissionChecker rather than PermissionHelper,
        // both here and in onResume.
        permissions.add(permissionAlertWindow);

        // VIBRATE ，无需用户授权
        Permission permissionVibrate = new Permission(
                Manifest.permission.VIBRATE,
                getString(R.string.permission_vibrate_name),
                getString(R.string.permission_vibrate_desc),
                PermissionHelper.
                        hasPermission(PermissionManageActivity.this, Manifest.permission.VIBRATE));
        permissions.add(permissionVibrate);

        // BLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Bluetooth rows exist only from Android 12 (S), where these permissions were
            // introduced. Both start with their current state.
            Permission permissionBleScan = new Permission(
                    Manifest.permission.BLUETOOTH_SCAN,
                    getString(R.string.permission_bluetooth_scan_name),
                    getString(R.string.permission_bluetooth_scan_desc),
                    PermissionHelper.
                            hasPermission(PermissionManageActivity.this, Manifest.permission.BLUETOOTH_SCAN));
            permissions.add(permissionBleScan);

            Permission permissionBleConnect = new Permission(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    getString(R.string.permission_bluetooth_connect_name),
                    getString(R.string.permission_bluetooth_connect_desc),
                    PermissionHelper.
                            hasPermission(PermissionManageActivity.this, Manifest.permission.BLUETOOTH_CONNECT));
            permissions.add(permissionBleConnect);
        }

        // 通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS exists only from API 33, hence the version check around this row.
            Permission permissionNotifications = new Permission(
                    Manifest.permission.POST_NOTIFICATIONS,
                    getString(R.string.permission_post_notifications_name),
                    getString(R.string.permission_post_notifications_desc),
                    PermissionHelper.
                            hasPermission(PermissionManageActivity.this, Manifest.permission.POST_NOTIFICATIONS));
            permissions.add(permissionNotifications);
        }
    }

    public final void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_go_system_setting).setOnClickListener(this);
        permissionList = findViewById(R.id.rv_permission_list);
        permissionList.setLayoutManager(new LinearLayoutManager(PermissionManageActivity.this));
        loadPermissions();
        // The adapter reports the tapped position, but onPermissionItemClick opens the same page
        // for every row.
        adapter = new PermissionAdapter(permissions, position -> {
            onPermissionItemClick(position);
        });
        permissionList.setAdapter(adapter);
    }

    /**
     * The user changes the grant on the app settings page; onResume reads the new state when the
     * user comes back.
     */
    private void onPermissionItemClick(int position) {
        // 权限是否授权，需要跳转到授权的界面进行授权
        DeviceUtils.openAppSettings(PermissionManageActivity.this);
    }

}

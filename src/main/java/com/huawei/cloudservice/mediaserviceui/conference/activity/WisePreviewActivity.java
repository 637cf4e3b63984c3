/*
 * Shows a full-screen join preview built from WisePreviewController, fills it with conference
 * details from the intent and asks for the camera permission if it is not granted. The permission
 * result comes back through CameraPermissionCallback and switches the preview between video on and
 * video off. A later intent reuses the same screen and passes its "pwd" extra to the controller.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cloudservice.mediaserviceui.conference.view.WisePreviewController;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.util.List;

import unnamed.LayoutParamsUtil;
import unnamed.PermissionUtils;
import unnamed.ServiceRegistry;
import unnamed.ViewIds;

public class WisePreviewActivity extends Activity {
    public static final String TAG = WisePreviewActivity.class.getSimpleName();

    public WisePreviewController controller;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // launchForResult runs only when the "cam" extra equals "2".
        if ("2".equals(getIntent().getStringExtra("cam"))) {
            ServiceRegistry.getInstance().getRequestLauncher()
                    .launchForResult(this, 0);
        }
        controller = new WisePreviewController(this);
        // The controller becomes the content view before setupWindow, which looks up fl_top inside
        // it.
        setContentView(controller);

        setupWindow(getWindow());

        // Join details are read once here; later intents only supply a new password through
        // onNewIntent.
        joinFromIntent(getIntent());

        requestPermissions();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUI.logError(TAG,  "onNewIntent");
        String password = intent.getStringExtra("pwd");
        if (controller != null) {
            controller.joinWithPassword(password);
        }
    }

    /**
     * 未获得相机权限时请求相机权限
     *
     */
    public final void requestPermissions() {
        // Nothing is requested when the camera is already granted, so neither showVideoOn nor
        // showVideoOff is called from here in that case.
        if (!PermissionUtils.isCameraGranted(WisePreviewActivity.this)) {
            PermissionUtils
                    .requestCameraPermission(WisePreviewActivity.this, new CameraPermissionCallback(this));
        }
    }

    public void onPermissionsGranted() {
        controller.showVideoOn();
    }

    public void onPermissionsDenied() {
        controller.showVideoOff();
    }

    /**
     * The "joinById" extra becomes true only for the exact string "1".
     */
    public final void joinFromIntent(Intent intent) {
        String confId = intent.getStringExtra("confId");
        String pwd = intent.getStringExtra("pwd");
        String isByConfId = intent.getStringExtra("joinById");
        String subject = intent.getStringExtra("subject");

        controller.initJoinInfo(confId, pwd, "1".equals(isByConfId), subject);
    }

    public final void setupWindow(Window window) {
        if (window == null) {
            return;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // Lays the window out full-screen, and on API 28 and above sets cutout mode 1 on its
        // attributes before writing them back.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (sdkVersion >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams windowManagerParams = window.getAttributes();
            LayoutParamsUtil.setCutoutMode(windowManagerParams, 1);
            window.setAttributes(windowManagerParams);
        }

        View topLayout = findViewById(ViewIds.fl_top);

        // The value from getRequestCode(this) becomes the top margin of fl_top, whose parent must
        // be a ConstraintLayout for the cast below.
        int notchInPixel = ServiceRegistry.getInstance().getRequestLauncher().getRequestCode(this);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.topMargin = notchInPixel;
        topLayout.setLayoutParams(layoutParams);
    }

    /**
     * Forwards permission results to the activity it was given, ignoring the request code and the
     * permission list.
     */
    public class CameraPermissionCallback extends PermissionUtils.PermissionCallback {

        public WisePreviewActivity activity;

        public CameraPermissionCallback(WisePreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            activity.onPermissionsDenied();
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            activity.onPermissionsGranted();
        }
    }
}

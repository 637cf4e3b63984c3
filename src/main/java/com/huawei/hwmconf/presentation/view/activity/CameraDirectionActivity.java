package com.huawei.hwmconf.presentation.view.activity;

import org.greenrobot.eventbus.EventBus;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.ConfOrientationHelper;
import unnamed.ConfUiConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.FloatWindowManager;
import unnamed.PreferenceUtil;
import unnamed.SdkResult;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadManager;

/**
 * Screen for choosing the camera direction. The choice is either auto or a fixed rotation, and it
 * is stored in preferences when the screen is left through onBackClicked.
 */
@CloudlinkRouter("cloudlink://hwmeeting/cameradirection")
public class CameraDirectionActivity extends ConfBaseActivity implements View.OnClickListener {
    public static final String TAG = CameraDirectionActivity.class.getSimpleName();

    /**
     * Holds a DisplayRotation index from ROTATION_0 to ROTATION_AUTO. It starts as auto until
     * initPreferenceData reads the stored value.
     */
    public int directionLabel = DisplayRotation.ROTATION_AUTO.getIndex();
    public FrameLayout localVideoLayout;         // 本端视图显示的位置
    public Button autoButton;
    public ImageView rotationButton;

    @Override
    public void initView()
    {
        HCLog.info(TAG, "initView ");
        localVideoLayout = findViewById(R.id.camera_direction_local_video);
        autoButton = findViewById(R.id.camera_direction_auto);
        rotationButton = findViewById(R.id.camera_direction_rotation);

        autoButton.setOnClickListener(this);
        rotationButton.setOnClickListener(this);

        initPreferenceData();

        // 将本端视频添加到会议界面上
        attachLocalView();

        // 更新显示方向
        updateDirectionView();
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    public void onBackClicked() {
        HCLog.info(TAG, "onBackClicked, directionLabel: " + directionLabel);
        // The choice is saved only on this path. Finishing from multi-window mode calls finish()
        // directly and does not save it.
        PreferenceUtil.putInt("mjet_preferences", "CAMERA_DIRECTION", directionLabel, getApplication());
        runOnUiThread(() -> finishActivity());

    }

    public final void initPreferenceData() {
        // Opening this screen turns the flag off. A missing flag counts as true, and the flag is
        // written only while it is still true.
        if (PreferenceUtil.getBoolean("mjet_preferences", "CAMERA_DIRECTION_ENABLE", true,
                getApplication())) {
            PreferenceUtil.putBoolean("mjet_preferences", "CAMERA_DIRECTION_ENABLE", false,
                    getApplication());
        }
        directionLabel = PreferenceUtil.getInt("mjet_preferences", "CAMERA_DIRECTION",
                DisplayRotation.ROTATION_AUTO.getIndex(), getApplication());
        // Any stored value below ROTATION_0 or above ROTATION_AUTO falls back to auto, so later
        // code only sees indexes in that range.
        if ((directionLabel < DisplayRotation.ROTATION_0.getIndex())
                || (directionLabel > DisplayRotation.ROTATION_AUTO.getIndex())) {
            HCLog.warning(TAG, " initPreferenceDate directionLabel is invalid: " + directionLabel);
            directionLabel = DisplayRotation.ROTATION_AUTO.getIndex();
        }
    }

    public final void attachLocalView() {
        SurfaceView localView = NativeSDK.getRenderApi().getLocalView();
        // The SDK may have no local view yet. The layout then stays empty until onRestart attaches
        // the view again.
        if (localView != null) {
            LayoutUtil.showViewInGroup(localView, localVideoLayout);
        }
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            HCLog.info(TAG, " isInMultiWindowMode finish ");
            finish();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 关闭悬浮窗，停止本地视频
        stopLocalVideoInConf();
        // 重新添加本地视频
        attachLocalView();
    }

    /**
     * This only acts while in a conference. It turns the camera off in the UI config and removes
     * floating windows before onRestart re-attaches the local view here.
     */
    public final void stopLocalVideoInConf() {
        if (NativeSDK.getConfMgrApi().isInConf()) {
            ConfUiConfig.getInstance().setCameraOn(false);
            FloatWindowManager.getInstance().removeAllFloatWindows(AppContextHolder.getContext());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_direction_auto) {
            selectAutoDirection();
        } else if (id == R.id.camera_direction_rotation) {
            rotateToNextDirection();
        }
        // This runs after the click handling, so the reported direction is the new one. An index
        // with no matching enum is reported as an empty string.
        try {
            String directionStr = "";
            if (DisplayRotation.enumOf(directionLabel) != null) {
                directionStr = DisplayRotation.enumOf(directionLabel).getDescription();
            }
            ThreadManager.getInstance().addUTUi(getClass().getSimpleName(), Integer.toString(id),
                    new JSONObject().put("direction", directionStr));
        } catch (JSONException e) {
            HCLog.error(TAG, "[addUTUi] json exception");
        }
    }

    public final void selectAutoDirection() {
        // 选中
        autoButton.setSelected(true);
        // Switching to auto applies the activity's current rotation instead of the auto index.
        // Nothing is applied if auto is already selected.
        if (directionLabel != DisplayRotation.ROTATION_AUTO.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_AUTO.getIndex();
            ConfOrientationHelper.setCameraOrientation(LayoutUtil.getActivityCurrentRotation(CameraDirectionActivity.this));
        }
        rotationButton.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed);
    }

    public final void rotateToNextDirection() {
        // 选中按钮取消选中
        autoButton.setSelected(false);
        // Cycle order is auto → 90 → 180 → 270 → 0 → 90. Leaving auto starts at 90, not 0.
        if (directionLabel == DisplayRotation.ROTATION_AUTO.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_90.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_0.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_90.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_90.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_180.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_180.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_270.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_270.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_0.getIndex();
        }
        updateDirectionView();
    }

    public final void updateDirectionView() {
        // Auto returns early, so setCameraOrientation is never called with the auto index here.
        // When the screen opens in auto mode, no orientation is applied.
        if (directionLabel == DisplayRotation.ROTATION_AUTO.getIndex()) {
            autoButton.setSelected(true);
            rotationButton.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed);
            return;
        } else if (directionLabel == DisplayRotation.ROTATION_0.getIndex()) {
            rotationButton.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_0);
        } else if (directionLabel == DisplayRotation.ROTATION_90.getIndex()) {
            rotationButton.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_90);
        } else if (directionLabel == DisplayRotation.ROTATION_180.getIndex()) {
            rotationButton.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_180);
        } else if (directionLabel == DisplayRotation.ROTATION_270.getIndex()) {
            rotationButton.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_270);
        }

        ConfOrientationHelper.setCameraOrientation(directionLabel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeConfEndNotify(SdkResult result) {
        // Any non-null SdkResult delivered here saves the choice and closes the screen.
        if (result != null) {
            HCLog.info(TAG, "subscribeConfEndNotify: " + result.getMessage());
            onBackClicked();
        }
    }

    @Override
    public void setPresenter() {
        // Registration here must stay paired with the unregister in releaseResources.
        EventBus.getDefault().register(this);
    }

    @Override
    public void releaseResources() {
        EventBus.getDefault().unregister(this);
        if (localVideoLayout != null) {
            // Detaches the SDK's local SurfaceView from this layout so it is no longer held by
            // this screen.
            localVideoLayout.removeAllViews();
        }
    }

    /**
     * Empty on purpose. On tablets, a sensor orientation request then changes nothing, because the
     * base setScreenOrientation returns after calling this.
     */
    @Override
    public void setTabletScreenOrientation() {
    }

    @Override
    public void initNavigation() {
        initNavigationBar(AppContextHolder.getResources().getString(R.string.hwmconf_camera_direction), "");
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_camera_direction;
    }
}

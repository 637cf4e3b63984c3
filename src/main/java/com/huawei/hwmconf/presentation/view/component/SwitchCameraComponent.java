/*
 * Shows a tappable wrapper that switches between cameras and hides itself whenever switching is
 * not allowed. setVisibility runs canSwitchCamera on every call and substitutes GONE when the
 * check fails. The check reads meeting media type, call type, media lock, camera count, camera
 * state, join status and role. A tap reports an event, switches the camera through the device API,
 * and resets the capture rotation when orientation is locked.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.CameraDetailInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.List;

import org.json.JSONObject;

import unnamed.BizApiRegistry;
import unnamed.CameraHelper;
import unnamed.ConfOrientationHelper;
import unnamed.ConfUiConfig;
import unnamed.PrivateSdkApi;
import unnamed.ThreadManager;

public class SwitchCameraComponent extends LinearLayout implements View.OnClickListener {

    public static final String TAG = SwitchCameraComponent.class.getSimpleName();

    public View wrapperView;

    public SwitchCameraComponent(Context context) {
        super(context);
        initView(context);
    }

    public SwitchCameraComponent(Context context, AttributeSet set) {
        super(context, set);
        initView(context);
    }

    public SwitchCameraComponent(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hwmconf_component_switch_camera_layout, this, true);
        wrapperView = findViewById(R.id.hwmconf_switch_camera_component_wrapper);
        wrapperView.setOnClickListener(this);
    }

    /**
     * Checks run in order, and the first failing one returns false: audio-only meeting without a
     * video call, media locked or no camera, camera not on, then waiting room, guest
     * pre-conference wait or audience role. Missing meeting info counts as a video meeting.
     */
    public final boolean canSwitchCamera() {
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean videoMeeting = confInfo == null || confInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        List<CameraDetailInfo> cameraInfoList = NativeSDK.getDeviceMgrApi().getCameraDevices();
        // A null camera list counts as zero cameras.
        int cameraNum = (cameraInfoList == null) ? 0 : cameraInfoList.size();
        JoinStatusType joinStatus = NativeSDK.getConfStateApi().getJoinStatus();
        boolean isWaitingRoomOrAudience = joinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM
                || joinStatus == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF;
        if (!videoMeeting && !PrivateSdkApi.getCallApi().isVideoCall()) { // 音频会议
            return false;
        }
        if (ConfUiConfig.getInstance().isMediaLocked() || cameraNum == 0) { // 媒体受限
            return false;
        }
        if (NativeSDK.getDeviceMgrApi().getCameraState() != DeviceStatus.DEVICE_ON) {// 摄像头未打开
            return false;
        }

        if (BizApiRegistry.getHostConfig() != null) {
            // refreshSelfInfo is called before the role is read below.
            BizApiRegistry.getHostConfig().refreshSelfInfo();
        }
        if (isWaitingRoomOrAudience || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // Only clicks from the wrapper act; any other view passed in is ignored.
        boolean isSwitchBtnClick = view.getId() == R.id.hwmconf_switch_camera_component_wrapper;
        if (isSwitchBtnClick) {
            ThreadManager.getReporter().reportEvent("InMeeting", "video_swap", (JSONObject) null);
            NativeSDK.getDeviceMgrApi().switchCamera();
            if (CameraHelper.getInstance().isOrientationLocked()) {
                // With orientation locked, the capture rotation is set back to 0 after the switch.
                ConfOrientationHelper.setCaptureRotation(0);
            }
        }
    }

    @TimeConsume(limit = 100)
    @Override
    public void setVisibility(int visibility) {
        // Any requested visibility passes through only when switching is allowed; otherwise the
        // view becomes GONE, even when INVISIBLE was requested.
        if (canSwitchCamera()) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(GONE);
        }
    }
}

package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.view.SurfaceView;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.DeviceStatus;

/**
 * The local window: the camera's own preview view, used while no cloud background is in use
 * (CameraStateCallback is the cloud window).
 */
public class LocalWindowListener implements VideoStatusView {

    /**
     * True while the camera is on, except for a webinar audience, who sends no video.
     */
    @Override
    public boolean isVideoOn() {
        return NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON
            && !ConfUiConfig.getInstance().isWebinarAudience();
    }

    /**
     * Posts true only for DEVICE_ON. Every other status posts false.
     */
    @Override
    public void onDeviceStatusChanged(DeviceStatus deviceStatus) {
        EventBus.getDefault().post(new CameraStateHolder(deviceStatus == DeviceStatus.DEVICE_ON));
    }

    @Override
    public SurfaceView getSurfaceView() {
        return VideoRenderManager.getInstance().getLocalView();
    }
}

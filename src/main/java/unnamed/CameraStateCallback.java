/*
 * Bridges the local camera to a video status view. It answers whether video counts as on, posts an
 * on/off event when the device status changes, and supplies the virtual-background view.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.view.SurfaceView;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.DeviceStatus;

public class CameraStateCallback implements VideoStatusView {

    @Override
    public boolean isVideoOn() {
        // Video counts as on only when virtual background is off, the camera device is on, and the
        // user is not a webinar audience member.
        return !VirtualBackgroundManager.getInstance().isVirtualBackgroundEnabled() && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON && !ConfUiConfig.getInstance().isWebinarAudience();
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus deviceStatus) {
        EventBus.getDefault().post(new CameraStateHolder(deviceStatus == DeviceStatus.DEVICE_ON));
    }

    @Override
    public SurfaceView getSurfaceView() {
        return VideoRenderManager.getInstance().getVirtualBackgroundView();
    }
}

/*
 * Defines a view that reacts to device status changes and exposes its video state and SurfaceView.
 */
package unnamed;

import android.view.SurfaceView;

import com.huawei.hwmsdk.enums.DeviceStatus;

public interface VideoStatusView {
    void onDeviceStatusChanged(DeviceStatus deviceStatus);
    boolean isVideoOn();
    SurfaceView getSurfaceView();
}

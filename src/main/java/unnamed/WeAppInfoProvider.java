/*
 * Supplies device information by passing WeApp's context to DeviceUtils.getDeviceInfo.
 */
package unnamed;

import com.huawei.works.wemeeting.WeApp;

/**
 * 微会议设备信息提供者
 *
 */
public class WeAppInfoProvider extends InfoProviderBase {
    @Override
    public String getInfo() {
        return DeviceUtils.getDeviceInfo(WeApp.getContext());
    }
}

/*
 * Drives the cloud virtual background through the native conference manager. setVirtualBackground
 * sends a media capability carrying the image name and an enable flag, then switches the cloud
 * background on or off when a conference is running. Three flags record whether the feature is
 * supported, whether the last request was close mode, and whether the background was last enabled
 * while in a conference; isCloudVirtualBackgroundDisabled combines the last two.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.param.MediaCapbilityParam;

public class CloudVirtualBackgroundImpl implements VirtualBackgroundController {
    public boolean supportCloudVirtualBackground;

    public boolean cloudVirtualBackgroundClosed;

    public boolean cloudVirtualBackgroundEnabled;

    public CloudVirtualBackgroundImpl() {
        HCLog.info("CloudVirtualBackgroundImpl", "new CloudVirtualBackgroundImpl:" + this);
    }

    @Override
    public void setVirtualBackground(VirtualBackgroundParam pm) {
        if (pm == null) {
            HCLog.warning("CloudVirtualBackgroundImpl", " setVirtualBackground param is null!");
            return;
        }

        // Close mode overrides the request's enable flag: with VIRTUAL_BACKGROUND_MODE_CLOSE the
        // capability is sent disabled even when isEnableVirtualBackground returns true.
        cloudVirtualBackgroundClosed = pm.getMode() == VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE;
        MediaCapbilityParam param = new MediaCapbilityParam();
        param.setVirtualBackgroundImageName(pm.getImageName());
        param.setEnableVirtualBackground(
            !cloudVirtualBackgroundClosed &&
            pm.isEnableVirtualBackground()
        );
        NativeSDK.getConfMgrApi().setMediaCapbility(param);
        enableCloudVirtualBackground2(param.getEnableVirtualBackground());
        HCLog.info("CloudVirtualBackgroundImpl", "setCloudVirtualBackground, setMediaCapbility virtualBackgroundImageName:"
            + param.getVirtualBackgroundImageName() + ", isCloudVirtualBackgroundClosed:" + cloudVirtualBackgroundClosed);
    }

    @Override
    public void closeVirtualBackground() {
        HCLog.info("CloudVirtualBackgroundImpl", " close CloudVirtualBackground.");
        VirtualBackgroundParam pm = new VirtualBackgroundParam();
        pm.setMode(VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE);
        pm.setEnableVirtualBackground(false);
        setVirtualBackground(pm);
        // Repeats the disable that setVirtualBackground has already issued; both calls do nothing
        // outside a conference.
        enableCloudVirtualBackground2(false);
    }

    @Override
    public void setSupportCloudVirtualBackground(boolean isSupport) {
        HCLog.info("CloudVirtualBackgroundImpl", " setSupportCloudVirtualBackground:" + isSupport);
        supportCloudVirtualBackground = isSupport;
    }

    public void enableCloudVirtualBackground2(boolean enabled) {
        // Outside a conference nothing is sent and cloudVirtualBackgroundEnabled keeps its old
        // value, so the disabled check can still reflect an earlier conference.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            return;
        }
        HCLog.info("CloudVirtualBackgroundImpl", "start enableCloudVirtualBackground:" + enabled);
        NativeSDK.getConfMgrApi().enableCloudVirtualBackground(enabled);
        cloudVirtualBackgroundEnabled = enabled;
    }

    @Override
    public boolean isSupportCloudVirtualBackground() {
        return supportCloudVirtualBackground;
    }

    @Override
    public boolean isCloudVirtualBackgroundDisabled() {
        // Disabled when close mode was last requested or the background was never enabled in a
        // conference; for example a freshly built instance returns true.
        return cloudVirtualBackgroundClosed || !cloudVirtualBackgroundEnabled;
    }
}

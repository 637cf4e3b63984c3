/*
 * Forwards three SDK conference state notifications to UI-side handlers. Watermark changes go to
 * the conference messenger when one exists, and screenshot-restriction changes go to the
 * screenshot policy. Meeting info changes make the host configuration refresh when a host config
 * is registered.
 */
package unnamed;

import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.result.MeetingInfo;

public class ConfStateCallbackImpl extends ConfStateNotifyCallback {
    @Override
    public void onConfWaterMarkEnableChanged(WaterMarkEnableType waterMarkEnableType) {
        WaterMarkProvider provider = ConfUI.getConferenceMessenger();
        // The messenger can be absent; in that case the watermark change is dropped without any
        // log.
        if (provider != null) {
            provider.onConfWaterMarkEnableChanged(waterMarkEnableType);
        }
    }

    @Override
    public void onConfForbiddenScreenShotsEnableChanged(ForbiddenScreenShotsEnableType
                                                                    forbiddenScreenShotsEnableType) {
        ConfUI.getScreenShotPolicy().onConfForbiddenScreenShotsEnableChanged(forbiddenScreenShotsEnableType);
    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        // The passed MeetingInfo is ignored; the host is only told to refresh its meeting info.
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().refreshMeetingInfo();
        }
    }
}

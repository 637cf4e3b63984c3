/*
 * Forwards SDK conference-ended notifications to the end handler configured in
 * MeetingSdkInitializer, doing nothing when no config or handler is set.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.huawei.hwmconf.sdk.dependency.ConfEndedReason;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

public class ConfEndedCallback extends ConfMgrNotifyCallback {
    @SuppressLint("IfLackElseCheck")
    @Override
    public void onConfEndedNotify(SDKERR sdkerr, String s, ConfEndInfo confEndInfo) {
        if (MeetingSdkInitializer.getConfig() != null && MeetingSdkInitializer.getConfig().getConfEndHandle() != null) {
            // A frozen anonymous join replaces whatever error the SDK reported, so both handler
            // calls below receive UISDK_FROZEN_LEAVE_CONF.
            if (AnonymousJoinConfFrozenDetector.getInstance().isFrozen()) {
                sdkerr = SDKERR.UISDK_FROZEN_LEAVE_CONF;
            }
            MeetingSdkInitializer.getConfig().getConfEndHandle().onConfEnded(ConfEndedReason.buildReason(sdkerr));
            MeetingSdkInitializer.getConfig().getConfEndHandle().onConfEndedResult(sdkerr.getValue(), sdkerr.getDescription());
        }
    }
}

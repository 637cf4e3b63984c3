/*
 * Decides whether the local user may start sharing: always in a local-projection conference,
 * otherwise unless someone is sharing and only the host may interrupt.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfCreateMode;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.ShareState;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

public class ProjectionConfUtil {

    public static boolean canStartShare() {
        if (isLocalProjectConf()) {
            return true;
        }
        boolean isOtherSharing = false;
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (null != confInfo) {
            isOtherSharing = confInfo.getShareState() == ShareState.CONF_SHARE_STATE_OPEN;
        }
        boolean onlyHostInterruptShare = NativeSDK
                .getConfStateApi()
                .getInterruptSharePermission() == InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY;
        HCLog.i("ProjectionConfUtil", "canStartShare isOtherSharing: " + isOtherSharing + " onlyHostInterruptShare: " + onlyHostInterruptShare);
        // Refused only when both hold; for example, an open share with host-only interruption
        // gives false, while missing meeting info counts as no share and gives true.
        return !(isOtherSharing && onlyHostInterruptShare);
    }

    public static boolean isLocalProjectConf() {
        ConfBaseInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        // No meeting info means not a local-projection conference.
        if (info == null) {
            return false;
        }
        return info.getImmediatelyConfStartMode() == ConfCreateMode.CONF_CREATE_MODE_LOCAL_PROJECT;
    }
}

package unnamed;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmsdk.DataConfSDK;

/**
 * Reads the conference's current modes: the UI mode in ConfUiModeHolder and the data
 * conference's multi-sharing mode.
 */
public final class ConfModeUtil {
    /**
     * Multi-sharing is in effect only when its switch is on and the conference both supports and
     * enables it, as in ConfShareUtil.isAuxShareLocked.
     */
    public static boolean isMultiSharing() {
        AnnotationHelper dataConfApi = DataConfSDK.getPrivateDataConfApi();
        return dataConfApi.isMultiSharingEnabled() && dataConfApi.getSupportMultiSharing()
            && dataConfApi.getEnableMultiSharing();
    }

    /**
     * The encrypted-call UI mode shows its own page, so the regular meeting UI is hidden.
     */
    public static boolean isHideMeetingUi() {
        return ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_ENCRYPT_CONF;
    }
}

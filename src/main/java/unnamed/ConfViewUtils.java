/*
 * Static view helpers. One reacts to night-mode configuration changes by notifying the host
 * config, and the other checks that a view has a parent and a grandparent before a loading bar is
 * shown or hidden.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.huawei.hwmlogger.HCLog;

public class ConfViewUtils {
    public static final String TAG = ConfViewUtils.class.getSimpleName();

    /**
     * 处理 uiMode 变更，与当前显示模式不一致时通知宿主
     */
    public static void handleUiModeChange(Configuration newConfig, int currentDisplayMode) {
        // Masking with 48 (0x30, UI_MODE_NIGHT_MASK) keeps only the night bits: 16 is
        // UI_MODE_NIGHT_NO and 32 is UI_MODE_NIGHT_YES, while UI_MODE_NIGHT_UNDEFINED falls to
        // default and does nothing.
        switch (newConfig.uiMode & 48) {
            case 16:
                // For example, night mode turning off while currentDisplayMode is 2 notifies the
                // host, but nothing happens when it is already 1; a null host config also
                // suppresses the call.
                if (currentDisplayMode != 1 && BizApiRegistry.getHostConfig() != null) {
                    BizApiRegistry.getHostConfig().onUiModeChanged();
                    return;
                }
                return;
            case 32:
                if (currentDisplayMode != 2 && BizApiRegistry.getHostConfig() != null) {
                    BizApiRegistry.getHostConfig().onUiModeChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }


    /**
     * @param view 视图
     * @return view 及其父视图、祖父视图均不为空时返回 true
     */
    public static boolean validateLoadingBarView(View view) {
        HCLog.info(TAG, "validateViewForShowOrHideLoadingBar start. ");
        if (view == null) {
            HCLog.info(TAG, "validateViewForShowOrHideLoadingBar error: view is null, so return. ");
            return false;
        } else if (view.getParent() == null) {
            HCLog.info(TAG, "validateViewForShowOrHideLoadingBar error: view.getParent() is null, so return. ");
            return false;
        } else if (view.getParent().getParent() != null) {
            return true;
        } else {
            HCLog.info(TAG, "validateViewForShowOrHideLoadingBar error: view.getParent().getParent() is null, so return. ");
            return false;
        }
    }

}

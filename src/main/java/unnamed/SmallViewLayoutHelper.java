/*
 * Computes where a small floating view should sit in its parent: flush to the right edge less an
 * end margin, and near the top, placed lower when a title bar is shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class SmallViewLayoutHelper {

    public static final String TAG = "MathUtil";

    /**
     * @return int[0]为计算之后的x,int[1]为计算之后的y
     */
    public static int[] calculateSmallViewPosition(View smallWindow, boolean isTitleBarShow) {
        int[] pos = new int[2];
        // The view must already be attached to a ViewGroup parent, and both widths are zero until
        // layout has run.
        ViewGroup vg = (ViewGroup) smallWindow.getParent();

        int statusBarHeight =
            LayoutUtil.getStatusBarHeight(AppContextHolder.getAppContext());

        int marginTop, marginEnd;

        if (isTitleBarShow) {
            marginTop =
                AppContextHolder.getAppContext().getResources()
                    .getDimensionPixelSize(R.dimen.hwmconf_dp_58);
        } else {
            marginTop =
                AppContextHolder.getAppContext().getResources()
                    .getDimensionPixelSize(R.dimen.hwmconf_dp_8);
        }

        marginEnd =
            AppContextHolder.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.hwmconf_dp_8);

        // For example, a parent of 1080 px, a small view of 300 px and a margin of 24 px give x =
        // 756.
        pos[0] = vg.getWidth() - smallWindow.getWidth() - marginEnd;
        // The status bar height is added only when the title bar is shown; otherwise y is just the
        // small margin.
        pos[1] = (isTitleBarShow ? (statusBarHeight + marginTop) : marginTop);
        HCLog.info(TAG, "calculateSmallViewPosition " + " marginTop : "
            + marginTop + " marginEnd : " + marginEnd + " newX : " + pos[0]
            + " newY : " + pos[1]);
        return pos;
    }
}

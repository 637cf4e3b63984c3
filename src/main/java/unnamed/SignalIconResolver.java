/*
 * Maps a signal level to a top-bar signal drawable id, in a normal or large variant.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class SignalIconResolver {

    public static int getSignalIcon(int level) {
        // Always picks the normal-size variant.
        return getSignalIconRes(level, false);
    }

    public static int getSignalIconRes(int level, boolean isFull) {
        // Levels outside 0 to 4, such as -1 or 7, keep this five-bar default, the same icon as
        // level 4.
        int resId = isFull ? R.drawable.hwmconf_topbar_img_signal_five_big : R.drawable.hwmconf_topbar_img_signal_five;
        // Levels 0 and 1 share the two-bar icon, so no level yields a one-bar or empty image.
        if (level == 0 || level == 1) {
            resId = isFull ? R.drawable.hwmconf_topbar_img_signal_two_big : R.drawable.hwmconf_topbar_img_signal_two;
        } else if (level == 2) {
            resId = isFull ? R.drawable.hwmconf_topbar_img_signal_three_big : R.drawable.hwmconf_topbar_img_signal_three;
        } else if (level == 3) {
            resId = isFull ? R.drawable.hwmconf_topbar_img_signal_four_big : R.drawable.hwmconf_topbar_img_signal_four;
        } else if (level == 4) {
            resId = isFull ? R.drawable.hwmconf_topbar_img_signal_five_big : R.drawable.hwmconf_topbar_img_signal_five;
        }
        return resId;
    }
}

/*
 * Estimates the soft-keyboard height for an activity. A height saved in preferences for the
 * current orientation wins; when none is saved (stored value 0), a fraction of the screen size is
 * computed and cached in fields of this instance.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.huawei.hwmfoundation.utils.LayoutUtil;

/**
 * 软键盘高度
 *
 */
public class SoftBoardHeightProvider implements ActivityIdProvider {
    private static final String PORTRAIT_CACHE_KEY = "soft_board_height_portrait";
    private static final String LANDSCAPE_CACHE_KEY = "soft_board_height_landscape";

    public int cachedScreenHeight;
    public int cachedScreenWidth;
    public int cachedPortraitHeight;
    public int cachedLandscapeHeight;

    @Override
    public int resolveId(Activity activity) {
        if (null == activity) {
            // For example, a 1080×2400 screen gives 2400 >> 2 = 600 unless a portrait height is
            // saved; the landscape key is never read here.
            int defaultValue = Math.max(DeviceInfoUtil.getScreenWidth(), DeviceInfoUtil.getScreenHeight()) >> 2;
            final int portrait = readPreferenceInt(PORTRAIT_CACHE_KEY);
            return 0 != portrait ? portrait : defaultValue;
        }

        if (isPortrait(activity)) {
            final int portrait = readPreferenceInt(PORTRAIT_CACHE_KEY);
            return 0 == portrait ? getPortraitSoftBoardHeight(activity) : portrait;
        } else {
            final int landscape = readPreferenceInt(LANDSCAPE_CACHE_KEY);
            return 0 == landscape ? getLandscapeSoftBoardHeight(activity) : landscape;
        }
    }

    public static boolean isPortrait(Activity activity) {
        if (null == activity) {
            return true;
        }

        // A multi-window activity counts as landscape whatever its configuration says.
        if (LayoutUtil.isMultiWindowMode(activity)) {
            return false;
        }

        final Resources res = activity.getResources();
        // Missing resources or configuration count as portrait.
        if (null == res) {
            return true;
        }

        final Configuration cfg = res.getConfiguration();
        if (null == cfg) {
            return true;
        }

        return Configuration.ORIENTATION_PORTRAIT == cfg.orientation;
    }

    public final int getLandscapeSoftBoardHeight(Activity activity) {
        // Only positive results are cached, so a zero screen reading is retried on the next call.
        if (cachedLandscapeHeight > 0) {
            return cachedLandscapeHeight;
        }

        // 3:8
        final int landscapeHeight = (getCachedScreenHeight(activity) * 3) >> 3;
        // Three eighths by shift: a reading of 2400 gives 2400 × 3 = 7200, then >> 3 = 900.
        return cachedLandscapeHeight = landscapeHeight;
    }

    public final int getPortraitSoftBoardHeight(Activity activity) {
        if (cachedPortraitHeight > 0) {
            return cachedPortraitHeight;
        }

        // 1:4
        final int portraitHeight = getCachedScreenWidth(activity) >> 2;
        // A quarter by shift: a reading of 2400 from getCachedScreenWidth gives 600.
        return cachedPortraitHeight = portraitHeight;
    }

    public final int getCachedScreenHeight(Activity activity) {
        // The first positive reading is kept for the life of this instance, so a later rotation
        // does not refresh it.
        if (cachedScreenWidth > 0) {
            return cachedScreenWidth;
        }

        return cachedScreenWidth = DeviceInfoUtil.getScreenHeight();
    }

    public final int getCachedScreenWidth(Activity activity) {
        if (cachedScreenHeight > 0) {
            return cachedScreenHeight;
        }

        return cachedScreenHeight = DeviceInfoUtil.getScreenHeight();
    }

    public final int readPreferenceInt(String key) {
        // Reads the "mjet_preferences" store with default 0, the value every caller takes as
        // nothing saved.
        return PreferenceUtil.getInt("mjet_preferences",
                key, 0, AppContextHolder.getContext());
    }
}

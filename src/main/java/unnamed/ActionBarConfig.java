/*
 * Reads action-bar sizes and flags from the Context passed to create, which every method shares.
 * getScreenSizeQualifier sorts the dp size from the current Configuration into a bucket.
 * getActionBarHeight reads the height from the action bar style and, through isEmbedTabsEnabled,
 * may cap it. Each call queries resources again and caches nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.appcompat.R;

public class ActionBarConfig {
    public Context context;

    private ActionBarConfig(Context context) {
        this.context = context;
    }

    // Buckets the current screen size in dp into a value from 2 to 5.
    public int getScreenSizeQualifier() {
        Configuration config = context.getResources().getConfiguration();
        int configSWidthDP = config.screenWidthDp;
        int configSHeightDP = config.screenHeightDp;
        int screenWidthDP = config.smallestScreenWidthDp;
        // Returns 5 when the smallest width or the width is over 600, when the width is over 960
        // with a height over 720, or when the width is over 720 with a height over 960. For
        // example, a 411 by 731 screen goes on to the inner test.
        if (screenWidthDP <= 600 && configSWidthDP <= 600 && ((configSWidthDP <= 960 || configSHeightDP <= 720) && (configSWidthDP <= 720 || configSHeightDP <= 960))) {
            // Any width of 500 or more gives 4, and so do the landscape pairs. For example, width
            // 411 gives 3, width 320 gives 2 and width 540 gives 4.
            if (configSWidthDP < 500 && (configSWidthDP <= 640 || configSHeightDP <= 480) && (configSWidthDP <= 480 || configSHeightDP <= 640)) {
                return configSWidthDP >= 360 ? 3 : 2;
            } else {
                return 4;
            }
        } else {
            return 5;
        }
    }

    public int getActionBarHeight() {
        // Resolves the ActionBar styleable through the theme's actionBarStyle, and
        // getLayoutDimension falls back to 0 when no height is set.
        TypedArray a = this.context.obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        int height = a.getLayoutDimension(R.styleable.ActionBar_height, 0);
        Resources r = this.context.getResources();
        // The stacked maximum height caps the value only when embedded tabs are off. With embedded
        // tabs on, the styled height is kept.
        if (!this.isEmbedTabsEnabled()) {
            height = Math.min(height, r.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
        }

        // The TypedArray is recycled only after the height has been read, because it must not be
        // used afterwards.
        a.recycle();
        return height;
    }

    /**
     * This is the only way to build an instance, since the constructor is private.
     */
    public static ActionBarConfig create(Context context) {
        return new ActionBarConfig(context);
    }

    public boolean showsOverflowMenuButton() {
        return true;
    }

    public boolean isTargetBelowApi14() {
        return this.context.getApplicationInfo().targetSdkVersion < 14;
    }

    public boolean isEmbedTabsEnabled() {
        return this.context.getResources().getBoolean(AppCompatResourceIds.abc_action_bar_embed_tabs);
    }

    public int getStackedTabMaxWidth() {
        return this.context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_stacked_tab_max_width);
    }

    /**
     * Integer division rounds down, so 1081 pixels give 540.
     */
    public int getHalfScreenWidth() {
        return this.context.getResources().getDisplayMetrics().widthPixels / 2;
    }
}

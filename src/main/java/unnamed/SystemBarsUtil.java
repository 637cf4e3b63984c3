/*
 * Styles the status and navigation bars of a window. applySystemBarStyle turns on edge-to-edge
 * layout for transparent bars and takes the applied bar colors from the theme or from
 * transparency. The caller's colors are used only to pick icon contrast, and a null or 0 caller
 * color falls back to the theme's colorBackground.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class SystemBarsUtil
{
    public static void applySystemBarStyle(Window window, boolean isTransparentBar,
                                           Integer statusbarColor, Integer navigationbarColor)
    {
        boolean statusNeedsLight = statusbarColor == null || statusbarColor == 0;
        boolean navigationNeedsLight = navigationbarColor == null || navigationbarColor == 0;

        if (statusNeedsLight || navigationNeedsLight)
        {
            int defaultStatusAndNavBarColor = ColorHelper.getThemeColor(window.getContext(),
                    android.R.attr.colorBackground, 0xFF000000);
            statusbarColor = statusNeedsLight ? defaultStatusAndNavBarColor : statusbarColor;
            navigationbarColor = navigationNeedsLight ? defaultStatusAndNavBarColor : navigationbarColor;
        }

        // Not fitting system windows lets content draw behind the transparent bars.
        WindowCompat.setDecorFitsSystemWindows(window, !isTransparentBar);
        int status = getStatusBarColor(window.getContext(), isTransparentBar);
        int nav = getNavigationBarColor(window.getContext(), isTransparentBar);
        window.setStatusBarColor(status);
        window.setNavigationBarColor(nav);

        // Icons turn dark when the applied bar color is light, or when the bar is fully
        // transparent and the requested or fallback color is light. For example, a transparent bar
        // with a light requested color gets dark icons.
        boolean statusDark = needsDarkIcons(status, ColorHelper.isLight(statusbarColor));
        boolean navDark = needsDarkIcons(nav, ColorHelper.isLight(navigationbarColor));
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(statusDark);
            controller.setAppearanceLightNavigationBars(navDark);
        }
    }

    private SystemBarsUtil()
    {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getStatusBarColor(Context context, boolean isTranslucentStatusBar)
    {
        if (isTranslucentStatusBar)
        {
            return Color.TRANSPARENT;
        }
        return ColorHelper.getThemeColor(context, android.R.attr.statusBarColor, 0xFF000000);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getNavigationBarColor(Context context, boolean isTranslucentStatusBar)
    {
        // Before Android 8.1 (O_MR1), a translucent request gets the theme navigation color passed
        // through ColorSpaceUtils.withAlpha with 128 instead of full transparency, so icon
        // contrast then follows that color.
        if (isTranslucentStatusBar && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1)
        {
            return ColorSpaceUtils.withAlpha(ColorHelper.getThemeColor(context, android.R.attr.navigationBarColor, 0xFF000000), 128);
        }
        else if (isTranslucentStatusBar)
        {
            return Color.TRANSPARENT;
        }
        return ColorHelper.getThemeColor(context, android.R.attr.navigationBarColor, 0xFF000000);
    }

    public static boolean needsDarkIcons(int color, boolean originalIsLight)
    {
        return ColorHelper.isLight(color) || (color == Color.TRANSPARENT && originalIsLight);
    }
}

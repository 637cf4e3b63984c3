/*
 * Static helpers for screen size, density, orientation, notch, navigation bar and overlay
 * permission used by the screen-share overlay. Sizes come from the real metrics of the default
 * display, which include the system bars, and several height methods then subtract a notch height
 * read by reflection from a utility class that may be absent, in which case notch values are zero
 * or false. getScreenWidth and getScreenHeight prefer a size stored with updateScreenSize until
 * clearScreenSize resets it.
 */
package com.huawei.cloudservice.mediasdk.capability.screenshare;

import android.content.Context;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;

import java.lang.reflect.Method;

public final class ScreenUtils {
    /**
     * Cached {width, height} pair; null means the display is read on each call.
     */
    private static int[] screenSize;

    private static boolean fullScreen = false;

    private ScreenUtils() {
    }

    /**
     * 更新屏幕宽高
     *
     * @param width 宽
     * @param height 高
     */
    public static void updateScreenSize(int width, int height) {
        // Stores a new array on each call, with width at index 0 and height at index 1 as read by
        // getScreenWidth and getScreenHeight.
        screenSize = new int[] {width, height};
    }

    /**
     * 清除宽高
     */
    public static void clearScreenSize() {
        screenSize = null;
    }

    /**
     * 获取屏幕密度
     *
     * @param context
     * @return 密度
     */
    public static float density(Context context) {
        return displayMetrics(context).density;
    }

    /**
     * 获取每逻辑英寸的像素点个数
     *
     * @param context
     * @return dpi
     */
    public static int densityDpi(Context context) {
        return displayMetrics(context).densityDpi;
    }

    /**
     * 获取屏幕可用高度
     *
     * @param context
     * @return 高
     */
    public static int displayHeight(Context context) {
        // Subtracts either the notch height (portrait with a notch) or the status bar height,
        // never both, and also the navigation bar unless the global setting navigationbar_is_min
        // is nonzero. For example, a real height of 2340 with an 80 notch in portrait and a 120
        // navigation bar gives 2340 - 80 - 120 = 2140.
        boolean hasNotchInScreen = ScreenUtils.hasNotchInScreen(context);
        int notchSize = 0;
        int statusBarHeight = 0;
        if (hasNotchInScreen && !isScreenLandscape(context)) {
            notchSize = ScreenUtils.getNotchSize(context)[1];
        } else {
            statusBarHeight = DeviceUtil.getStatusBarHeight(context);
        }
        int navigationBarHeight = 0;
        // A missing setting reads as 0, which counts the navigation bar as shown.
        int isNavigationBarMin = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
        if (isNavigationBarMin == 0) {
            navigationBarHeight = DeviceUtil.getNavigationBarHeight(context);
        }
        return displayMetrics(context).heightPixels - notchSize - statusBarHeight - navigationBarHeight;
    }

    /**
     * 获取DisplayMetrics
     *
     * @param context
     * @return displayMetrics
     */
    public static DisplayMetrics displayMetrics(Context context) {
        // getRealMetrics includes the areas taken by system bars, unlike getMetrics; the window
        // manager is taken from the application context.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRealMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return 高
     */
    public static int getScreenHeight(Context context) {
        // Returns the cached height once updateScreenSize has been called, and the real display
        // height otherwise.
        if (screenSize != null) {
            return screenSize[1];
        }
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕尺寸(如 5.5/6.2等)
     *
     * @param context
     * @return 尺寸
     */
    public static double getScreenInch(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Diagonal in inches: pixels divided by dpi on each axis, combined by Pythagoras; for
        // example 1080 by 1920 at 400 dpi gives sqrt(2.7² + 4.8²), about 5.51.
        return Math.sqrt(Math.pow(point.x / dm.xdpi, 2) + Math.pow(point.y / dm.ydpi, 2));
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return 宽
     */
    public static int getScreenWidth(Context context) {
        if (screenSize != null) {
            return screenSize[0];
        }

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return 高
     */
    public static int heightPixels(Context context) {
        // Subtracts the notch height only in portrait, as displayHeight does, but keeps the status
        // and navigation bars in the result.
        int notchSize = 0;
        if (ScreenUtils.hasNotchInScreen(context)) {
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                notchSize = ScreenUtils.getNotchSize(context)[1];
            }
        }
        return displayMetrics(context).heightPixels - notchSize;
    }

    /**
     * 获取去除刘海高度后的屏幕高度
     *
     * @param context
     * @return 高
     */
    public static int heightPixelsWithoutStatusBar(Context context) {
        // Unlike heightPixels, this subtracts the notch height in any orientation.
        int notchSize = 0;
        if (ScreenUtils.hasNotchInScreen(context)) {
            notchSize = ScreenUtils.getNotchSize(context)[1];
        }
        return displayMetrics(context).heightPixels - notchSize;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return 宽
     */
    public static int widthPixels(Context context) {
        return displayMetrics(context).widthPixels;
    }

    /**
     * 判断屏幕方向
     *
     * @param context
     * @return boolean
     */
    public static boolean isScreenLandscape(Context context) {
        // 获取屏幕方向
        int mOrientation = context.getResources().getConfiguration().orientation;
        // 方向 横
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为平板
     *
     * @param context
     * @return boolean
     */
    public static boolean isPad(Context context) {
        double inch = getScreenInch(context);
        // A diagonal of 7.0 inches or more counts as a pad, so the 5.51-inch example above is not
        // one.
        return inch >= 7.0;
    }

    /**
     * 导航栏大小发生变化时通知
     *
     * @param context
     * @param screenChangeListener
     */
    public static void navigationBarChange(Context context, ScreenChangeListener screenChangeListener) {
        // Any change under Settings.Global triggers a report, not only a change to the navigation
        // bar key, so the listener may see the same value repeatedly. With a null handler,
        // onChange runs on a binder thread rather than the main thread.
        context.getContentResolver()
                .registerContentObserver(
                        Settings.Global.CONTENT_URI,
                        true,
                        new ContentObserver(null) {
                            @Override
                            public void onChange(boolean selfChange) {
                                super.onChange(selfChange);
                                int value =
                                        Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
                                Logger.i("screenChange", "navigation bar onChange value:" + value);
                                if (screenChangeListener != null) {
                                    screenChangeListener.onNavigationBarChange(value);
                                }
                            }
                        });
    }

    /**
     * dp转PX 虚拟像素转换成物理像素 1dp =dpi/160 px
     *
     * @param context
     * @param dp
     * @return px
     */
    public static int dpToPix(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 65 dp at density 2.75 is
        // 178.75, plus 0.5 is 179.25, which gives 179.
        return (int)(dp * scale + 0.5f);
    }

    /**
     * 是否全屏
     *
     * @return boolean
     */
    public static boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * 当前页面是否有刘海屏
     *
     * @param context
     * @return boolean
     */
    public static boolean hasNotchInScreen(Context context) {
        // Finds the method by reflection and invokes it with the class object as receiver, which
        // works for a static method. Any failure, including the class being absent from the
        // device, is logged and returns false.
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean)get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.e("hasNotchInScreen", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.e("hasNotchInScreen", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Logger.e("hasNotchInScreen", "hasNotchInScreen Exception");
        }
        return ret;
    }

    /**
     * getNotchSize
     *
     * @param context
     * @return notchSize
     */
    public static int[] getNotchSize(Context context) {
        // Starts as {0, 0}, so callers reading index 1 get 0 when the reflective call fails.
        int[] ret = new int[] {0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[])get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.e("getNotchSize", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.e("getNotchSize", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Logger.e("getNotchSize", "getNotchSize Exception");
        }
        return ret;
    }

    /**
     * 兼容android 8.0 8.1
     *
     * @param context
     * @return boolean
     */
    public static boolean canDrawOverlays(Context context) {
        // On API 26 and 27 the permission is tested directly by adding a 0 by 0 non-touchable view
        // and removing it at once; a SecurityException or BadTokenException counts as denied.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27) {
            try {
                WindowManager mgr = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                if (mgr == null) {
                    return false;
                }
                View viewToAdd = new View(context);
                int type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, type,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSPARENT);
                viewToAdd.setLayoutParams(params);
                mgr.addView(viewToAdd, params);
                mgr.removeView(viewToAdd);
                return true;
            } catch (SecurityException e) {
                Logger.e("ScreenUtils", "canDrawOverlays false");
            } catch (BadTokenException e) {
                Logger.e("ScreenUtils", "WindowManager.BadTokenException");
            }
            return false;
        } else {
            // All other versions rely on the platform permission check.
            return Settings.canDrawOverlays(context);
        }
    }

    /**
     * Receives the raw navigationbar_is_min value, where 0 is the value for which displayHeight
     * subtracts the navigation bar.
     */
    public interface ScreenChangeListener {
        /**
         * onNavigationBarChange
         *
         * @param value
         */
        void onNavigationBarChange(int value);
    }
}

/*
 * Static helpers over Android window, display and view APIs. They toggle window flags for showing
 * over the lock screen, keeping the screen on and hiding the system bars. They measure the screen
 * and the status and navigation bars, classify the device from Build fields, a model list and
 * screen size, map display rotations, and attach views to containers. Most methods read live
 * system state on each call and share nothing but the constant tag and the model list. Some build
 * on one another: bar heights try reflection and then resources. The device checks chain list
 * lookups before screen-size tests, and showing a view goes through addViewToParent and then
 * addViewToGroup.
 */
package com.huawei.hwmfoundation.utils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.EditText;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import unnamed.MultiWindowModeUtils;
import unnamed.LanguageUtil;
import unnamed.ActivityTracker;

/**
 * 屏幕操作相关工具类
 *
 */
public class LayoutUtil {
    public static final String TAG = "LayoutUtil";

    /**
     * Raw Vector filled by an instance initializer of an anonymous subclass; isPadDevice compares
     * Build.MODEL against it with exact, case-sensitive equals, so a model must match an entry
     * character for character.
     */
    public static final Vector foldDeviceModels = new Vector() {
        {
            add("MIX FOLD");
            add("SM-F9000");
            add("TET-AL00");
            add("TET-AN00");
            add("TET-AN10");
            add("TET-AN50");
        }
    };

    /**
     * 设置界面可在锁屏上显示并点亮屏幕
     *
     * @param context  上下文
     * @param activity 目标界面
     */
    public static void setFrontToLock(Context context, Activity activity) {
        HCLog.i(TAG, "enter setFrontToLock");
        if (activity == null || context == null) {
            return;
        }

        // Only when Build.MODEL contains this marker and the screen is off: acquiring a bright
        // lock with ACQUIRE_CAUSES_WAKEUP turns the screen on at that moment, and the lock is
        // released right after, so the 10000 ms timeout only bounds the hold if release were
        // skipped.
        if (Build.MODEL.contains("OPPO")) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (!pm.isScreenOn()) {
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                wl.acquire(10000);
                wl.release();
            }
        }

        Window window = activity.getWindow();
        // All three flags go in one addFlags call; releaseFrontToLock clears the same three, so
        // the two methods must stay in step if a flag is added here.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams
                .FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        HCLog.i(TAG, "leave setFrontToLock");
    }

    /**
     * 释放锁屏显示及点亮屏幕的全部设置
     *
     * @param activity 目标界面
     */
    public static void releaseFrontToLock(Activity activity) {
        HCLog.i(TAG, "enter releaseFrontToLock");
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        HCLog.i(TAG, "leave releaseFrontToLock");
    }

    /**
     * 通用设置屏幕常亮操作方法
     *
     * @param activity 目标界面
     */
    public static void setScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // FLAG_KEEP_SCREEN_ON only holds while this window is visible; releaseScreenOn clears it
        // again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 通用释放屏幕常亮操作方法
     *
     * @param activity 目标界面
     */
    public static void releaseScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        HCLog.i(TAG, "leave releaseScreenOn");
    }

    /**
     * @return 导航栏高度，反射获取失败时通过系统资源获取
     */
    public static int getNavigationBarHeight(Context context) {
        // The reflection path returns 0 on API 30 and above or on any failure, and the resource
        // path then supplies the value, which itself falls back to 48 dp.
        int navigationbarHeight = getNavigationBarHeightByReflect(context);
        if (navigationbarHeight <= 0) {
            navigationbarHeight = getNavigationBarHeightByResource(context);
        }
        return navigationbarHeight;
    }

    public static int normalizeRotation(int rotation) {
        // Snaps a sensor angle to the nearest right angle when it lies strictly within 10 degrees
        // of it, otherwise returns -1; for example 355 gives 0, 95 gives 90, 45 gives -1, and the
        // exact edges 10 and 350 also give -1.
        if (rotation > 350 || rotation < 10) {
            rotation = 0;
        } else if (rotation > 80 && rotation < 100) {
            rotation = 90;
        } else if (rotation > 170 && rotation < 190) {
            rotation = 180;
        } else if (rotation > 260 && rotation < 280) {
            rotation = 270;
        } else {
            // invalid
            rotation = -1;
        }
        return rotation;
    }

    public static int getNavigationBarHeightByResource(Context context) {
        int result = 0;
        // Looks up the platform dimen by name; an id of 0 means not found, so the read is skipped.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }

        if (result <= 0) {
            HCLog.i(TAG, "getNavigationBarHeightByResource use default");
            // Default of 48 dp when the platform value is missing or zero; at density 3.0 this
            // gives 144 px.
            result = dpToPx(context, 48.0f);
        }

        return result;
    }

    public static int getNavigationBarHeightByReflect(Context context) {
        // On API 30 and above this returns 0 without trying reflection, leaving the caller to use
        // its fallback.
        if (Build.VERSION.SDK_INT >= 30) {
            return 0;
        }
        if (context == null) {
            return 0;
        }
        try {
            // Reads the integer resource id from the internal R$dimen class by field name; any
            // failure (class, instance or field) is caught and yields 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int heightId = (int) clazz.getField("navigation_bar_height").get(object);
            return context.getApplicationContext().getResources().getDimensionPixelSize(heightId);
        } catch (Exception e) {
            HCLog.e(TAG, "getNavigationBarHeight exception.");
            return 0;
        }
    }

    public static int getVivoNavigationBarHeight(View rootView) {
        if (rootView == null) {
            HCLog.e(TAG, "getVivoNavigationBarHeight view is null");
            return 0;
        }

        // Root insets are null while the view is not attached to a window, in which case 0 is
        // returned instead of a bottom inset.
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(rootView);
        if (rootInsets == null) {
            return 0;
        }
        return rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
    }

    /**
     * 判断当前是否处于多窗口模式下
     *
     * @return true:表示处于多窗口模式下
     */
    public static boolean isMultiWindowMode(@NonNull Context context) {
        boolean isMultiWindow = false;
        if (context == null) {
            return isMultiWindow;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The check searches the text form of Configuration for vendor marker substrings instead
        // of reading a typed field, so it depends on what toString prints on the device.
        String configInfo = configuration.toString();
        if (!TextUtils.isEmpty(configInfo) && (configInfo.contains("hwMultiwindow-magic") ||
                configInfo.contains("hw-magic-windows"))) {
            isMultiWindow = true;
        }
        return isMultiWindow;
    }

    /**
     * 判断当前是否处于pc自由窗口模式下
     *
     * @return true:表示处于pc自由窗口模式下
     */
    public static boolean isPcFreeformMode(@NonNull Context context) {
        boolean isPcFreeformMode = false;
        if (context == null) {
            return isPcFreeformMode;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        String configInfo = configuration.toString();
        // Same string-search approach as isMultiWindowMode, looking for the freeform marker in the
        // Configuration text.
        if (!TextUtils.isEmpty(configInfo) && configInfo.contains("pc-freeform")) {
            isPcFreeformMode = true;
        }
        return isPcFreeformMode;
    }

    public static int getWindowWidth(Context context) {
        if (context == null) {
            return -1;
        }

        int windowWidth;
        // getMetrics reports the app display area, which can be smaller than the physical panel;
        // getRealMetricsWidth uses getRealMetrics for the full size. A null context gives -1 here.
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            windowWidth = displayMetrics.widthPixels;
        } else {
            // When get widthPixels failed -1 will be returned.
            windowWidth = -1;
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
        }

        return windowWidth;
    }

    public static int getWindowHeight(Context context) {
        if (context == null) {
            // Unlike getWindowWidth, a null context returns 0 here, while a missing WindowManager
            // still returns -1.
            return 0;
        }

        int windowHeight;
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            windowHeight = displayMetrics.heightPixels;
        } else {
            // When get heightPixels failed -1 will be returned.
            windowHeight = -1;
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
        }

        return windowHeight;
    }

    public static int getRealMetricsWidth(Context context) {
        if (context == null) {
            return -1;
        }
        int realMetricsWidth;
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics includes areas taken by system decorations, so this can exceed
            // getWindowWidth on the same device.
            defaultDisplay.getRealMetrics(displayMetrics);
            realMetricsWidth = displayMetrics.widthPixels;
        } else {
            realMetricsWidth = -1;
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
        }
        return realMetricsWidth;
    }

    public static int getRealMetricsHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int realMetricsHeight;
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getRealMetrics(displayMetrics);
            realMetricsHeight = displayMetrics.heightPixels;
        } else {
            realMetricsHeight = -1;
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
        }
        return realMetricsHeight;
    }

    /**
     * get the realsize width of screen
     *
     * @return real screen width in pixels
     */
    public static int getRealScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        // getRealScreenSize does not check for null itself, which is why the null check above
        // comes first.
        Point point = getRealScreenSize(context);
        int width = point.x;
        return width;
    }

    /**
     * obtain display height(pixel)
     *
     * @return display height
     */
    public static int getRealScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Point point = getRealScreenSize(context);
        int height = point.y;
        return height;
    }

    public static Point getRealScreenSize(Context context) {
        // Uses the application context's WindowManager and the default display; context must be
        // non-null and the returned Point holds the full real size in pixels.
        Context appContext = context.getApplicationContext();
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static int getMinRealScreenSize(Context context) {
        if (context == null) {
            return 0;
        }
        int realWidth = getRealScreenWidth(context);
        int realHeight = getRealScreenHeight(context);
        // Shortest real side in pixels, so the result does not depend on the current orientation.
        return Math.min(realWidth, realHeight);
    }

    public static boolean isScmOrMrxDevice() {
        return isScmDevice() || isMrxDevice();
    }

    public static boolean isScmDevice() {
        return Build.MODEL.startsWith("SCM-");
    }

    public static boolean isMrxDevice() {
        return Build.MODEL.startsWith("MRX-");
    }

    public static boolean isTabletDevice(Context context) {
        if (context == null) {
            return false;
        }
        // Devices matched by isPadDevice are reported as not tablets before any other test runs,
        // so a model in those lists cannot reach the later checks.
        if (isPadDevice()) {
            return false;
        }

        if (isScmOrMrxDevice()) {
            return true;
        }

        // For one of two brand names with a non-empty board, the system property
        // ro.build.characteristics is read through reflection; if the read succeeds its result
        // decides, and only on an exception does control fall through to the screen-layout test.
        if (!android.text.TextUtils.isEmpty(Build.BOARD) && (Build.BRAND.equals("HUAWEI") || Build.BRAND.equalsIgnoreCase(
                "HONOR"))) {
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                Method get = cls.getMethod("get", String.class);
                return "tablet".equalsIgnoreCase((String) get.invoke(null, "ro.build.characteristics"));
            } catch (Exception e) {
                HCLog.i(TAG, "isTablet: " + e.getMessage());
            }
        }
        // Fallback: the configuration's screen-size bucket must be LARGE or XLARGE.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isIdeaHub(Context context) {
        // Requires a diagonal of at least 12 inches plus fixed manufacturer and model strings, all
        // compared case-insensitively.
        return isLargeScreen(context) && "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && "IdeaHub"
                .equalsIgnoreCase(Build.MODEL);
    }

    /**
     * 计算屏幕大小
     *
     * @param context 上下文
     */
    public static double getScreenDiagonalInches(Context context) {
        if (context == null) {
            return 0;
        }
        // 得到当前屏幕的像素尺寸和DPI
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) (context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)))
                .getDefaultDisplay().getMetrics(dm);

        int height = dm.heightPixels;
        int width = dm.widthPixels;
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        HCLog.i(TAG, "height:" + height + " && " +
                "width:" + width + " && " +
                "xdpi:" + xdpi + " && ydpi:" + ydpi);
        // 计算长宽尺寸
        double x = Math.pow(width / xdpi, 2);
        double y = Math.pow(height / ydpi, 2);
        // 计算屏幕总尺寸
        double screenInches = Math.sqrt(x + y);
        return screenInches;
    }

    /**
     * 是否是大屏
     *
     * @return true 是, false 否
     */
    public static boolean isLargeScreen(Context context) {
        if (context == null) {
            return false;
        }
        double screenSize = LayoutUtil.getScreenDiagonalInches(context);
        HCLog.i(TAG, "screen size: " + screenSize);
        // The 12 inch threshold is inclusive.
        return screenSize >= 12;
    }

    public static boolean isPadDevice() {
        if (isHuaweiTablet()) {
            return true;
        }
        // Exact, case-sensitive match of Build.MODEL against the shared list.
        return foldDeviceModels.contains(Build.MODEL);
    }

    /**
     * The tablet lists and foldDeviceModels name the foldable phones.
     */
    public static boolean isFoldableDevice() {
        // Returns the same answer as isPadDevice, so both lists count here.
        return isPadDevice();
    }

    /**
     * An unfolded screen is nearly square: its long side is less than 1.5 times its short side.
     */
    public static boolean isUnfolded(Context context) {
        // Takes the real panel size, so context must be non-null; with 2200 by 2480 the long side
        // 2480 is under 3300 and the result is true, while 1080 by 2340 gives 2340 not under 1620,
        // so false.
        Point size = getRealScreenSize(context);
        int shortSide = Math.min(size.x, size.y);
        int longSide = Math.max(size.x, size.y);
        // The shortSide check returns false for a zero-sized display.
        return shortSide > 0 && longSide < shortSide * 1.5f;
    }

    public static boolean isHuaweiTablet() {
        if (isHuaweiTabletDevice()) {
            return true;
        }
        if (isHuaweiTabletModel()) {
            return true;
        }
        return false;
    }

    public static boolean isHuaweiTabletDevice() {
        // The list is rebuilt and lowercased on every call; Build.DEVICE is lowercased the same
        // way, so the match ignores case.
        List<String> supportDevices = new ArrayList<>();
        supportDevices.add("HWTAH".toLowerCase(Locale.ENGLISH));
        supportDevices.add("HWTAH-C".toLowerCase(Locale.ENGLISH));
        supportDevices.add("unknownRLI".toLowerCase(Locale.ENGLISH));
        supportDevices.add("unknownRHA".toLowerCase(Locale.ENGLISH));
        // Both the manufacturer check and the device list must pass for true.
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        if (!supportDevices.contains(Build.DEVICE.toLowerCase(Locale.ENGLISH))) {
            return false;
        }
        return true;
    }

    public static boolean isHuaweiTabletModel() {
        // Same scheme as isHuaweiTabletDevice but matched against Build.MODEL instead of
        // Build.DEVICE.
        List<String> supportDevices = new ArrayList<>();
        supportDevices.add("RHA-AN00".toLowerCase(Locale.ENGLISH));
        supportDevices.add("RHA-AN00m".toLowerCase(Locale.ENGLISH));
        supportDevices.add("TAH-N29".toLowerCase(Locale.ENGLISH));
        supportDevices.add("TAH-N29m".toLowerCase(Locale.ENGLISH));
        supportDevices.add("TAH-AN00".toLowerCase(Locale.ENGLISH));
        supportDevices.add("TAH-AN00m".toLowerCase(Locale.ENGLISH));
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        if (!supportDevices.contains(Build.MODEL.toLowerCase(Locale.ENGLISH))) {
            return false;
        }
        return true;
    }

    public static boolean isTetAn00Device() {
        return Build.MODEL.equals("TET-AN00");
    }

    /**
     * 判断当前屏幕布局尺寸是否为LARGE
     *
     * @return true:表示当前屏幕布局尺寸为LARGE
     */
    public static boolean isNormalScreenLayout(@NonNull Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // True only for the LARGE bucket exactly; SMALL, NORMAL and XLARGE all give false.
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration
                .SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 通过判断当前时指定区域，指定语言，判断是否是右・左布局
     *
     * @param context 调用android接口都需要应用上下文
     */
    public static boolean isRtlLayout(Context context) {
        // Direction comes from the locale saved by LanguageUtil, not from the current resource
        // configuration, so it follows the app's chosen language.
        Locale locale = LanguageUtil.getSavedLocale(context);
        final int directionality = TextUtils.getLayoutDirectionFromLocale(locale);
        return directionality == View.LAYOUT_DIRECTION_RTL;
    }

    public static void showViewInGroup(View view, ViewGroup viewGroup) {
        showViewInGroupWithParams(view, viewGroup, null);
    }

    /**
     * 显示view元素（如遇没有parent的，需要ViewGroup.LayoutParams获取着自己定义）
     *
     * @param view      目标元素
     * @param viewGroup 目标容器
     * @param params    目标容器参数
     */
    public static void showViewInGroupWithParams(View view, ViewGroup viewGroup, ViewGroup.LayoutParams params) {
        if (view == null || viewGroup == null) {
            HCLog.i(TAG, "Some Is Null");
            return;
        }

        // The view is hidden while it is moved, then the container and the view are made visible
        // in that order, so the view does not show before its container does.
        view.setVisibility(View.GONE);
        addViewToParent(view, viewGroup, params);
        viewGroup.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 使用该方法添加View时，外部调用者无需手动对当前view的parent是否为null进行判断
     *
     * @param needParentRequestingView 待添加的View
     * @param requestViewContain       添加的View的容器
     * @param params                   容器参数
     */
    public static void addViewToParent(View needParentRequestingView, ViewGroup requestViewContain,
                                       ViewGroup.LayoutParams params) {
        HCLog.i(TAG, "addViewToContain videoView: " + needParentRequestingView + " videoContain: " +
                requestViewContain);
        // The parent is cast to ViewGroup; addView rejects a child that already has a parent,
        // which is why an existing parent is detached first.
        ViewGroup parent = (ViewGroup) needParentRequestingView.getParent();
        if (parent == null) {
            HCLog.i(TAG, "No Parent");
            // With no parent, the container is emptied of all its current children before the view
            // is added, so at most this one view is left in it.
            requestViewContain.removeAllViews();
            addViewToGroup(needParentRequestingView, requestViewContain, params);
        } else if (!parent.equals(requestViewContain)) {
            // Moving from another parent also clears the container and then detaches the view from
            // its old parent before adding.
            requestViewContain.removeAllViews();
            parent.removeView(needParentRequestingView);
            HCLog.i(TAG, "Diferent Parent");
            addViewToGroup(needParentRequestingView, requestViewContain, params);
        } else {
            // Already in this container: nothing is removed or added, other children stay, and
            // params are not applied.
            HCLog.i(TAG, "Same Parent");
        }
    }

    public static void addViewToGroup(View needParentRequestingView, ViewGroup viewGroup,
                                      ViewGroup.LayoutParams params) {
        if (params == null) {
            // Without params the container generates default layout params for the child.
            viewGroup.addView(needParentRequestingView);
        } else {
            viewGroup.addView(needParentRequestingView, params);
        }
    }

    public static void setViewSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only the width is compared; if it already equals size, the height is left as is even
        // when it differs.
        if (params.width != size) {
            params.width = size;
            params.height = size;
            view.setLayoutParams(params);
        }
    }

    /**
     * 返回与屏幕旋转方向相反的旋转值
     *
     * @param windowManager 窗口管理类
     * @return {@link Surface#ROTATION_0}, {@link Surface#ROTATION_90},
     * {@link Surface#ROTATION_180}, {@link Surface#ROTATION_270}
     */
    public static int getCurrentRotation(WindowManager windowManager) {
        // Default 0 is returned for a null WindowManager, for ROTATION_0, and when a
        // SecurityException is caught.
        int rotationValue = 0;
        if (windowManager == null) {
            HCLog.i(TAG, "getDisplay windowManager == null");
            return rotationValue;
        }
        try {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            int realRotation = defaultDisplay.getRotation();
            // Maps each display rotation to its opposite: 90 becomes 270, 270 becomes 90, 180
            // stays 180 and 0 stays 0.
            if (realRotation == Surface.ROTATION_90) {
                rotationValue = Surface.ROTATION_270;
            } else if (realRotation == Surface.ROTATION_180) {
                rotationValue = Surface.ROTATION_180;
            } else if (realRotation == Surface.ROTATION_270) {
                rotationValue = Surface.ROTATION_90;
            }
        } catch (SecurityException e) {
            HCLog.i(TAG, "getCurrDispalyRotation exception:" + e.getMessage());
        }
        return rotationValue;
    }

    public static int getActivityCurrentRotation(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Returns the inverted rotation from getCurrentRotation, unlike getRotation, which returns
        // the raw display value.
        return getCurrentRotation(activity.getWindowManager());
    }

    /**
     * 是否不处于多窗口模式且当前界面为横屏
     *
     * @return true:满足条件 false:不满足条件
     */
    public static boolean isLandscapeWithNotch() {
        // In multi-window mode the answer is false without looking at the orientation.
        if (!MultiWindowModeUtils.isNotInMultiWindowMode()) {
            return false;
        }

        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // A null current activity gives ORIENTATION_PORTRAIT from getScreenOrientation, so the
        // result is then false.
        int orientation = getScreenOrientation(activity);
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        return isLandscape;
    }

    /**
     * isLandscapeWithNotch 的取反结果
     *
     * @return true:不满足条件 false:满足条件
     */
    public static boolean isNotLandscapeWithNotch() {
        return !isLandscapeWithNotch();
    }

    public static int getCutoutInsetLeft(Activity activity) {
        // Display cutouts exist from API 28 (P); below that, or with no cutout, the inset is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = getDisplayCutout(activity);
            if (displayCutout != null) {
                return displayCutout.getSafeInsetLeft();
            }
        }
        return 0;
    }

    public static int getCutoutInsetRight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = getDisplayCutout(activity);
            if (displayCutout != null) {
                return displayCutout.getSafeInsetRight();
            }
        }
        return 0;
    }

    public static DisplayCutout getDisplayCutout(Activity activity) {
        if (activity == null) {
            return null;
        }
        // Root insets are null before the decor view is attached, so early calls get null and the
        // inset getters then return 0.
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets != null) {
            return windowInsets.getDisplayCutout();
        }

        return null;
    }

    public static int getContextCurrentRotation(Context context) {
        if (context == null) {
            return 0;
        }
        // Uses the given context's own WindowManager rather than the application context's, then
        // applies the same inversion as getCurrentRotation.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return getCurrentRotation(windowManager);
    }

    public static boolean isNavigationBarOnBottom(Context context) {
        if (context == null) {
            HCLog.e(TAG, "context is null");
            return false;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The bar is treated as movable only on a non-square display whose smallest width is under
        // 600 dp.
        boolean canHaveNavigationbar = displayMetrics.widthPixels != displayMetrics.heightPixels &&
                configuration.smallestScreenWidthDp < 600;

        // 导航栏不会移动或当前为竖屏时，导航栏在底部
        boolean isNavigationbarOnBottom = !canHaveNavigationbar || displayMetrics.widthPixels <
                displayMetrics.heightPixels;
        HCLog.i(TAG, "isNavigationBarOnBottom " + isNavigationbarOnBottom);
        return isNavigationbarOnBottom;
    }

    /**
     * 检测是否存在导航栏
     */
    public static boolean isNavigationBarShow(@NonNull Context context) {
        Resources res = context.getResources();
        // The framework default config_showNavigationBar is the starting answer; a missing
        // resource leaves it false.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean defaultConfig = false;
        if (resourceId > 0) {
            defaultConfig = res.getBoolean(resourceId);
        }

        /**
         * 虚拟导航按键高度被专属定制为0时，通过资源id得到的值不能代表导航按键真实存在状态
         */
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getMethod("get", String.class);
            // The property is read through reflection; for a static method the invoke receiver is
            // ignored.
            String navBarOverride = (String) get.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // Settings.Global.getInt returns the supplied 0 when the key is absent, so only an
            // explicit 1 counts as a minimized bar.
            int minNavigationBar = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
            // A property value of 1 or a minimized bar forces false, 0 forces true, and any other
            // value keeps the resource default.
            if ("1".equals(navBarOverride) || 1 == minNavigationBar) {
                defaultConfig = false;
            } else if ("0".equals(navBarOverride)) {
                defaultConfig = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are logged and leave the resource default in place.
            HCLog.e(TAG, "isNavigationBarShow error:" + e.toString());
        }
        return defaultConfig;
    }

    public static int getScreenOrientation(Activity activity) {
        // A null activity or null resources falls back to portrait.
        if (activity == null || activity.getResources() == null) {
            return Configuration.ORIENTATION_PORTRAIT;
        }
        return activity.getResources().getConfiguration().orientation;
    }

    public static float getFontScaleLimit(Configuration configuration) {
        if (configuration == null) {
            return 1.0f;
        }
        // Caps font scaling at two steps: 1.3 gives 1.15, 1.15 gives 1.15, while 1.1 and 0.85 both
        // give 1.0.
        if (configuration.fontScale >= 1.15f) {
            return 1.15f;
        }
        return 1.0f;
    }

    public static int getTargetScreenOrientation(Activity activity) {
        // Activity must be non-null; the result is an ActivityInfo value that locks the
        // orientation currently showing, including its reverse form.
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int displayRotation = display.getRotation();
        int targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        switch (currentOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // In landscape, rotations 0 and 90 give LANDSCAPE, and 180 or 270 give
                // REVERSE_LANDSCAPE.
                switch (displayRotation) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_90:
                        targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    default:
                        targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // In portrait, rotations 0 and 270 give PORTRAIT, and 90 or 180 give
                // REVERSE_PORTRAIT.
                switch (displayRotation) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_270:
                        targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    default:
                        targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                }
                break;
            default:
                HCLog.d(TAG, "setCurrentScreenOrientation, currentOrientation is not ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE");
                // An undefined orientation falls back to LANDSCAPE.
                targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
        }
        return targetOrientation;
    }

    public static int getDisplayCutoutMode(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        // layoutInDisplayCutoutMode exists from API 28; earlier versions and a missing window
        // report 0, the default mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        return activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight;
        int heightByReflect = getStatusBarHeightByReflect(context);
        int heightByResource = getStatusBarHeightByResource(context);
        // Takes the larger of the two readings; the resource reading is at least its 24 dp
        // fallback, so reflection only wins when it reports more.
        statusBarHeight = Math.max(heightByReflect, heightByResource);
        return statusBarHeight;
    }

    @SuppressWarnings("deprecation")
    public static int getStatusBarHeightByReflect(Context context) {
        // As with the navigation bar, API 30 and above skip reflection and return 0.
        if (Build.VERSION.SDK_INT >= 30) {
            return 0;
        }
        if (context == null) {
            HCLog.e(TAG, "");
            return 0;
        }
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = (int) clazz.getField("status_bar_height").get(object);
            return context.getApplicationContext().getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            HCLog.e(TAG, " getStatusBarHeightByReflect error : " + e);
            return 0;
        }
    }

    public static int getStatusBarHeightByResource(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelOffset(resourceId);
        }

        int systemStatusBarHeight = 0;
        // Reads the same dimen from both the app's resources and the system resources and keeps
        // the larger, so an app-level value of 0 does not win.
        int systemStatusBarId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        if (systemStatusBarId > 0) {
            systemStatusBarHeight = Resources.getSystem().getDimensionPixelOffset(systemStatusBarId);
        }

        statusBarHeight = Math.max(statusBarHeight, systemStatusBarHeight);
        if (statusBarHeight <= 0) {
            // Default of 24 dp when both readings are zero; at density 2.75 this gives 66 px.
            statusBarHeight = dpToPx(context, 24.0f);
        }

        return statusBarHeight;
    }

    public static int dpToPx(Context cxt, float dp) {
        if (cxt == null) {
            return -1;
        }
        Resources r = cxt.getResources();
        float px = dp * r.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2 dp at density 2.625 is 5.25,
        // plus 0.5 is 5.75, giving 5. A null context returns -1.
        return (int) (px + 0.5f);
    }

    public static float dpToPxFloat(Context cxt, float dp) {
        if (cxt == null) {
            return 0f;
        }
        Context appContxt = cxt.getApplicationContext();
        // densityDpi divided by 160 gives the dp scale factor; the result stays a float with no
        // rounding, and a null context gives 0.
        float scale = appContxt.getResources().getDisplayMetrics().densityDpi / 160f;
        return dp * scale;
    }

    public static int getRotation(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Raw Surface rotation constant of the activity's display, not inverted.
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static float getSystemDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getMaxHeightLimit() {
        return 1320;
    }

    public static void setEditTextSelection(EditText editText, int selectionIndex) {
        if (editText == null || editText.getText() == null) {
            return;
        }

        try {
            // Clamps the index into the range 0 to the text length: -3 becomes 0, and 50 on a
            // 10-character text becomes 10.
            int safeSelection = Math.max(selectionIndex, 0);
            int realSelection = Math.min(editText.getText().length(), safeSelection);
            editText.setSelection(realSelection);
        } catch (IndexOutOfBoundsException e) {
            HCLog.e(TAG, "selectionIndex is larger than max length of editText");
        }
    }

    /**
     * 设置是否显示状态栏
     *
     * @param context         Activity
     * @param isStatusVisible 是否显示
     */
    public static void setStatusBarVisibility(Activity context, boolean isStatusVisible) {
        HCLog.i(TAG, "setStatusBarVisibility: " + isStatusVisible);
        // Activity must be non-null; only the window's FLAG_FULLSCREEN changes, and the bar
        // background and icon styling are left untouched.
        if (context.getWindow() != null) {
            if (isStatusVisible) {
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Shows or hides the status and navigation bars; hidden bars come back for a swipe.
     */
    public static void setSystemBarsVisible(Activity activity, boolean isVisible) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (isVisible) {
            // setSystemUiVisibility replaces the whole flag set, so each call also drops flags set
            // elsewhere, such as the light status bar flag set by initStatusBar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void updateSystemUi(Activity activity, boolean isVisible) {
        setSystemBarsVisible(activity, isVisible);
    }

    /**
     * A visible status bar with a white background and dark icons.
     */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Full-screen and translucent status flags are cleared so the status bar shows with its
        // own background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The status bar color set next only takes effect while this flag is on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(android.R.color.white));
        // Replaces any existing system UI flags with the dark-icon flag alone, which undoes
        // hidden-bar flags set by setSystemBarsVisible.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Whether the screen point (raw x, y) lies inside the view's bounds on screen.
     */
    public static boolean isTouchInView(View view, float rawX, float rawY) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Both edges are inclusive: a view at x 100 with width 50 accepts rawX 150 and rejects
        // 151. Invisible or null views return false.
        return rawX >= location[0] && rawX <= location[0] + view.getWidth()
                && rawY >= location[1] && rawY <= location[1] + view.getHeight();
    }

    /**
     * Gives the view the same margin on all four sides.
     */
    public static void setMargin(View view, int margin) {
        // Views whose layout params carry no margins are left unchanged.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        // Setting the params again makes the new margins take effect in the next layout pass.
        view.setLayoutParams(params);
    }

    /**
     * 设置surfaceView圆角轮廓
     *
     * @param surfaceView surfaceView
     * @param isNeedRound 是否需要圆角
     */
    public static void setSurfaceOutlineRound(SurfaceView surfaceView, boolean isNeedRound) {
        if (surfaceView == null) {
            HCLog.w(TAG, "setSurfaceOutlineRound, param surfaceView is null");
            return;
        }
        if (isNeedRound) {
            // The 2 dp radius is converted once at setup, so a later density change does not alter
            // it.
            final int radius = dpToPx(surfaceView.getContext(), 2);
            surfaceView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rct = new Rect();
                    // The outline is sized from the on-screen visible part and placed at 0,0; a
                    // view visible from (10,20) to (310,220) gets a 300 by 200 rounded rectangle,
                    // so a partly clipped view gets a smaller outline.
                    view.getGlobalVisibleRect(rct);
                    Rect selfRect = new Rect(0, 0, rct.right - rct.left - 0, rct.bottom - rct.top - 0);
                    outline.setRoundRect(selfRect, radius);
                }
            });
            surfaceView.setClipToOutline(true);
        } else {
            // Turning rounding off only stops clipping; the outline provider set earlier stays
            // attached.
            surfaceView.setClipToOutline(false);
        }
    }

    public static int getOverlayWindowType() {
        // API 26 and above return TYPE_APPLICATION_OVERLAY; earlier versions return
        // TYPE_SYSTEM_ALERT.
        boolean isVersionAbove27 = Build.VERSION.SDK_INT >= 26;
        int overlayType = isVersionAbove27 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        return overlayType;
    }
}

/*
 * Reports facts about the device and screen, and generates identifiers for the SDK. Terminal and
 * OS classification combine the UI mode from the SDK's stored context, screen-size bits, build
 * constants and vendor properties read by reflection. The terminal answers and the OS flag are
 * computed once under the class lock, then cached in static fields. Identifiers are hex strings
 * built by hashing a random UUID through the hex helpers, and the device ID is kept in a private
 * preference file. The remaining methods are stateless helpers for pixel conversion, system bar
 * heights and the soft keyboard.
 */
package com.huawei.cloudservice.mediasdk.common.util;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;

import java.lang.reflect.Method;
import java.util.UUID;

import unnamed.Sha256Util;

/**
 * 设备信息类
 *
 */
public class DeviceUtil {
    /** android设备*/
    public static final int DEV_TYPE_ANDROID = 1;

    /** 鸿蒙平台设备*/
    public static final int DEV_TYPE_HARMONY_OS = 4;

    private static final String TAG = "DeviceUtil";

    /**
     * Numeric terminal codes returned by getTerminalType; 0, used for every other device, has no
     * constant.
     */
    private static final class LocalType {
        private static final int LOCAL_TYPE_PAD = 2;
        private static final int LOCAL_TYPE_TV = 3;
        private static final int LOCAL_TYPE_BOARD = 4;
        private LocalType() {}
    }
    /**
     * Cached results of getTerminalType and getTerminalTypeString; null until the first call
     * computes them.
     */
    public static Integer terminalType;
    public static String terminalTypeString;
    public static final char[] LOWER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final char[] UPPER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * 是否是鸿蒙系统
     */
    public static Boolean harmonyFlag = null;

    /**
     * Each byte becomes two digits, high nibble first: 0xAB gives 'a', 'b' with the lower-case
     * table. A null array gives an empty array.
     */
    public static char[] encodeHex(byte[] data, char[] digits) {
        if (data == null) {
            return new char[0];
        } else {
            int l = data.length;
            char[] out = new char[l << 1];
            int i = 0;

            for(int j = 0; i < l; ++i) {
                // Masking with 240 before the unsigned shift keeps the index within 0..15;
                // shifting a negative byte unmasked would sign-extend and index past the table.
                out[j++] = digits[(240 & data[i]) >>> 4];
                out[j++] = digits[15 & data[i]];
            }

            return out;
        }
    }

    public static char[] toHexChars(byte[] data, boolean isUpper) {
        return encodeHex(data, isUpper ? UPPER_HEX_DIGITS : LOWER_HEX_DIGITS);
    }

    /**
     * Null input yields an empty string.
     */
    public static String bytesToHexString(byte[] buffer, boolean isUpper) {
        return buffer == null ? "" : new String(toHexChars(buffer, isUpper));
    }

    /**
     * 获取设备名称
     *
     * @return 设备名称
     */
    public static String getModel() {
        // Prefers the property holding the real model name and falls back to Build.MODEL when that
        // property is empty or could not be read.
        String model = getSystemProperties("ro.product.model.real");
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    /**
     * 获取设备id
     *
     * @return 获取设备id
     */
    public static String getDeviceIdFromSP(Context context) {
        SharedPreferences share =
                context.getSharedPreferences("com.huawei.cloudservice.mediaservice", Context.MODE_PRIVATE);
        // Returns an empty string when no ID has been stored yet; setDeviceIdToSP writes the same
        // file and key.
        return share.getString("uuid.hash", "");
    }

    /**
     * 设置设备ID
     *
     * @param deviceId 设备id
     */
    public static void setDeviceIdToSP(Context context, String deviceId) {
        SharedPreferences share =
                context.getSharedPreferences("com.huawei.cloudservice.mediaservice", Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        share.edit().putString("uuid.hash", deviceId).apply();
    }

    /**
     * 生成一个设备id
     *
     * @return 设备id
     */
    public static String generateDeviceId() {
        // SHA-256 of a fresh random UUID rendered as lower-case hex, so each call gives a new
        // unrelated ID; only storing it with setDeviceIdToSP keeps it stable across runs.
        String deviceId = bytesToHexString(Sha256Util.sha256OfString(UUID.randomUUID().toString()), false);
        Logger.d(TAG, "No deviceId provided by user. Generate by MediaSdk");
        return deviceId;
    }

    /**
     * 生成wsRequestId
     *
     * @return wsRequestId
     */
    public static String generateWsRequestId() {
        return UUID.randomUUID().toString();
    }

    /**
     * 生成traceId
     *
     * @return traceId
     */
    public static String generateTraceId() {
        // Built the same way as generateDeviceId, but the value is written to the debug log.
        String deviceId = bytesToHexString(Sha256Util.sha256OfString(UUID.randomUUID().toString()), false);
        Logger.d(TAG, "Generate traceId by MediaSdk, traceId: " + deviceId);
        return deviceId;
    }

    /**
     * 获取设备类型
     *
     * @return 设备类型
     */
    public static String getType() {
        String type = "Android";
        // A null stored context makes isRunTVClient return false, so the result stays "Android".
        if (isRunTVClient(MediaDataWrapper.getInstance().getContext())) {
            type = "TV";
        }
        return type;
    }

    /**
     * 获取设备OS类型
     *
     * @return 设备类型
     */
    public static String getOSType() {
        String osType = "Android";
        if (isHarmony()) {
            osType = "Harmony";
        }
        return osType;
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        // getIdentifier returns 0 when the resource does not exist, so the height stays 0.
        int statusBarHeight =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeight > 0) {
            height = context.getResources().getDimensionPixelSize(statusBarHeight);
        }
        return height;
    }

    /**
     * 获取导航栏高度
     *
     * @param context 上下文
     * @return 导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            Logger.e(TAG, "getNavigationBarHeight context is null");
            return 0;
        }

        int height = 0;
        int resourceId = context.getResources()
                .getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 根据dp转换px
     *
     * @param resId  资源文件体
     * @param dpVale dp值
     * @return px值
     */
    public static int dpToPx(Context resId, int dpVale) {
        float density = resId.getResources().getDisplayMetrics().density;
        // The product is truncated, not rounded: 10 dp at density 2.75 is 27.5, returned as 27.
        return (int) (dpVale * density);
    }

    /**
     * 根据px转换dp
     *
     * @param resId   资源文件体
     * @param pxValue 像素值
     * @return dp值
     */
    public static int pxToDp(Context resId, int pxValue) {
        float density = resId.getResources().getDisplayMetrics().density;
        // Also truncates: 100 px at density 2.75 is about 36.36, returned as 36.
        return (int) (pxValue / density);
    }

    /**
     * 获取系统属性
     *
     * @param propertyName 属性名
     * @return 属性值，获取失败时为null
     */
    public static String getSystemProperties(String propertyName) {
        String property = null;
        try {
            Class<?> spCls;
            // From API 27 the vendor extension class is used, below that the hidden platform
            // class; both are reached by reflection because neither is public API. Any failure,
            // such as a missing class, is logged and the result is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                spCls = Class.forName("com.huawei.android.os.SystemPropertiesEx");
            } else {
                spCls = Class.forName("android.os.SystemProperties");
            }
            Method method = spCls.getMethod("get", String.class);
            // The method is static, so the receiver passed to invoke is ignored.
            property = (String) method.invoke(spCls, propertyName);
        } catch (RuntimeException runtimeException) {
            Logger.w(TAG, "getSystemProperties RuntimeException:" + runtimeException
                    .getClass()
                    .getSimpleName());
        } catch (Throwable tr) {
            Logger.w(TAG, "getSystemProperties Exception:" + tr.getClass().getSimpleName());
        }
        return property;
    }

    /**
     * 是否为emui定制系统
     *
     * @return true/false
     */
    public static boolean isEMUI() {
        String emuiVer = getSystemProperties("ro.build.version.emui");
        // True only when the property exists and is not blank after trimming.
        return !(emuiVer == null || emuiVer.trim().equals(""));
    }

    /**
     * 是否为magicUI定制系统
     *
     * @return true/false
     */
    public static boolean isMagicUI() {
        String magicVer = getSystemProperties("ro.build.version.magic");
        return !(magicVer == null || magicVer.trim().equals(""));
    }

    /**
     * 隐藏输入框键盘
     *
     * @param v 输入框对象
     */
    public static void hideInputKeyboard(View v) {
        if (null != v) {
            IBinder token = v.getWindowToken();
            Context context = v.getContext();
            // Both the window token and the context are required; in every other case, including a
            // null view, the method only logs an error.
            if (token != null && context != null) {
                InputMethodManager manager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(token, 0);
                return;
            }
        }
        Logger.e(TAG, "hideInputKeyboard v windowtoken or context is null");
    }

    /**
     * 输入键盘是否打开
     *
     * @param context 上下文
     * @return 窗口是否打开
     */
    public static boolean isKeyboardOpen(Activity context) {
        boolean isInMultiWindowMode = false;
        // In multi-window mode the keyboard is reported open without measuring anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isInMultiWindowMode = context.isInMultiWindowMode();
        }
        if (isInMultiWindowMode) {
            return true;
        }
        int height = getNavigationBarHeight(context);
        int screenHeight = context.getWindow()
                .getDecorView()
                .getRootView()
                .getHeight();
        Rect rect = new Rect();
        context.getWindow()
                .getDecorView()
                .getRootView()
                .getWindowVisibleDisplayFrame(rect);
        // Space below the visible frame beyond the navigation bar counts as keyboard: root height
        // 2400, visible bottom 1500 and bar 120 give 2400 − 1500 − 120 = 780 > 0, so true.
        return screenHeight - rect.bottom - height > 0;
    }

    /**
     * 输入键盘隐藏
     *
     * @param activity 上下文
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View v = activity.getWindow().getDecorView();
            // Without a token the decor view is not attached to a window, so there is nothing to
            // hide.
            if (v.getWindowToken() == null) {
                return;
            }
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 是否是TV客户端
     *
     * @param context 上下文
     * @return 是否是TV客户端
     */
    public static boolean isRunTVClient(Context context) {
        if (context == null) {
            return false;
        }
        UiModeManager mUiModeManager =
                (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return mUiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * 是否是IdeaHub 白板
     *
     * @return 是否是IdeaHub 白板
     */
    public static boolean isIdeaHub() {
        // 首先匹配厂商
        if (!Build.MANUFACTURER.equalsIgnoreCase("Huawei")) {
            // Manufacturer must match first; then either the model or, failing that, the hardware
            // name must equal one of two board identifiers.
            return false;
        }

        // 其次匹配机型
        if (Build.MODEL.equalsIgnoreCase("IdeaHub") || Build.MODEL.equalsIgnoreCase("CollaborationDevice")) {
            return true;
        }

        return Build.HARDWARE.equalsIgnoreCase("Ideahub2") || Build.HARDWARE.equalsIgnoreCase("CollaborationDevice2");
    }

    public static synchronized int getTerminalType() {
        if (terminalType == null) {
            Context context = MediaDataWrapper.getInstance().getContext();
            // Board is tested before plain TV because a board also reports television UI mode;
            // swapping the branches would classify it as TV (3).
            if (DeviceUtil.isRunTVClient(context) && isIdeaHub()) {
                terminalType = LocalType.LOCAL_TYPE_BOARD;
            } else if (DeviceUtil.isRunTVClient(context)) {
                terminalType = LocalType.LOCAL_TYPE_TV;
            } else if (DeviceUtil.isPad(context)) {
                terminalType = LocalType.LOCAL_TYPE_PAD;
            } else {
                // Every other device gets 0, and the value is cached for later calls.
                terminalType = 0;
            }
        }
        return terminalType;
    }

    public static synchronized String getTerminalTypeString() {
        if (terminalTypeString == null) {
            Context context = MediaDataWrapper.getInstance().getContext();
            // Same decision order as getTerminalType, so "Board", "TV", "Pad" and "Phone" pair
            // with 4, 3, 2 and 0.
            if (DeviceUtil.isRunTVClient(context) && isIdeaHub()) {
                terminalTypeString = "Board";
            } else if (DeviceUtil.isRunTVClient(context)) {
                terminalTypeString = "TV";
            } else if (DeviceUtil.isPad(context)) {
                terminalTypeString = "Pad";
            } else {
                terminalTypeString = "Phone";
            }
        }
        return terminalTypeString;
    }

    public static boolean isPad(Context context) {
        // Compares the screen-size bits, so both large and extra-large screens count as a pad.
        return (context.getResources()
                .getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 是否是HarmonyOS
     *
     * @return 是否是
     */
    public static synchronized boolean isHarmony() {
        if (harmonyFlag == null) {
            try {
                // Reads the OS brand from a vendor build class by reflection; the flag becomes
                // true only when the brand string is "harmony", and any exception, such as the
                // class being absent, caches false.
                Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
                Object osBrand =  buildExClass.getDeclaredMethod("getOsBrand").invoke(null);
                if (osBrand != null && TextUtils.equals(osBrand.toString(), "harmony")) {
                    harmonyFlag = true;
                } else {
                    harmonyFlag = false;
                }
            } catch (Exception e) {
                Logger.e("Toast", "isHarmony Exception");
                harmonyFlag = false;
            }
        }
        return harmonyFlag;
    }
}

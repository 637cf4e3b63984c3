/*
 * Exposes two @JavascriptInterface methods to JavaScript running in an Android WebView; each one
 * only writes a log line, and the item handler includes the permission type string it was given.
 */
package com.huawei.hwmbiz.perm;

import android.webkit.JavascriptInterface;

import com.huawei.hwmlogger.HCLog;

public class SettingApi
{
    public final static String TAG = "SettingApi";

    public static final String SETTING_API_NAME = "settingApi";

    public OnSettingApiClickedListener onSettingApiClickedListener;

    public SettingApi(OnSettingApiClickedListener listener) {

    }

    @JavascriptInterface
    public void goToSettingPage() {
        HCLog.i(TAG, " user clicked setting page ");
    }

    @JavascriptInterface
    public void onPermissionItemClicked(String permissionType) {
        HCLog.i(TAG, " user clicked item : " + permissionType);
    }

    public interface OnSettingApiClickedListener
    {
    }
}

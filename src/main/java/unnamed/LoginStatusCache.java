/*
 * Keeps login state for the whole process in static fields with plain getters and setters, so
 * every caller sees the last value written. The status is stored as an int holding a
 * LoginInfoModel.LoginStatus ordinal. isLoggedIn compares it with the LOGIN_SUCCESS ordinal, and
 * resetLoginState sets it back to UN_LOGIN and clears the login URL.
 */
package unnamed;

import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmlogger.HCLog;

public class LoginStatusCache {
    public static final String TAG = LoginStatusCache.class.getSimpleName();

    public static boolean autoLogin;
    public static boolean relogin;
    public static boolean weworkLogin;

    /**
     * Starts true, while the other boolean flags start false.
     */
    public static boolean enabled = true;

    public static Object loginData;

    /**
     * Holds an enum ordinal, so reordering the LoginStatus constants changes what stored codes
     * mean. Until it is set, it holds 0, the first constant's ordinal.
     */
    public static int loginStatus;

    public static String loginUrl;

    public static boolean secure;

    public static String getLoginUrl() {
        return loginUrl;
    }

    public static Object getLoginData() {
        return LoginStatusCache.loginData;
    }

    public static boolean hasLoginData() {
        return null != LoginStatusCache.loginData;
    }

    public static boolean isSecure() {
        return secure;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isAutoLogin() {
        return autoLogin;
    }

    public static boolean isLoggedIn() {
        return LoginStatusCache.loginStatus == LoginInfoModel.LoginStatus.LOGIN_SUCCESS.ordinal();
    }

    public static boolean isRelogin() {
        return relogin;
    }

    public static boolean isWeworkLogin() {
        return weworkLogin;
    }


    /**
     * loginData and all boolean flags keep their values.
     */
    public static void resetLoginState() {
        LoginStatusCache.loginStatus = LoginInfoModel.LoginStatus.UN_LOGIN.ordinal();
        LoginStatusCache.loginUrl = null;
    }

    public static void setEnabled(boolean enabled) {
        LoginStatusCache.enabled = enabled;
    }

    public static void setAutoLogin(boolean autoLogin) {
        LoginStatusCache.autoLogin = autoLogin;
    }

    public static void setLoginData(Object data) {
        LoginStatusCache.loginData = data;
    }

    /**
     * Accepts any int without checking that it is a valid ordinal; isLoggedIn only compares the
     * numbers.
     */
    public static void setLoginStatusCode(int status) {
        HCLog.info(TAG, "setLoginStatus int " + status);
        loginStatus = status;
    }

    public static void setLoginStatus(LoginInfoModel.LoginStatus loginStatus) {
        HCLog.info(TAG, "setLoginStatus " + loginStatus);
        // A null status is logged and otherwise ignored, so the earlier value stays.
        if (loginStatus != null) {
            LoginStatusCache.loginStatus = loginStatus.ordinal();
        }
    }

    public static void setRelogin(boolean relogin) {
        LoginStatusCache.relogin = relogin;
    }

    public static void setWeworkLogin(boolean wework) {
        HCLog.info(TAG, "setWeworkLogin: " + wework);
        LoginStatusCache.weworkLogin = wework;
    }
}

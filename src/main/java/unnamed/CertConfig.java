/*
 * Holds process-wide static settings for login, push and calls behind plain getters and setters.
 * Push, login and call start enabled, while debugMode and forceFlag start false. getOrCreateConfig
 * lazily installs a default SelectableItem that reports disabled and has a null label, unless
 * setConfig stored one first. Both methods are synchronized on the class, so the lazy check and a
 * set through setConfig don't interleave.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmlogger.HCLog;

public class CertConfig {
    public static final String TAG = "Login";
    public static boolean pushEnabled = true;
    public static boolean loginEnabled = true;
    public static boolean callEnabled = true;
    /**
     * Volatile, so a value written by setSessionId on one thread is seen by reads on other
     * threads.
     */
    public static volatile String sessionId;
    public static SelectableItem config;
    public static Application application;
    public static boolean debugMode;
    public static PushApi pushApi;
    public static boolean forceFlag;

    public static synchronized SelectableItem getOrCreateConfig() {
        if (config == null) {
            config = new SelectableItem() {
                @Override
                public boolean isEnabled() {
                    return false;
                }

                @Override
                public String getLabel() {
                    return null;
                }
            };
        }
        return config;
    }

    public static PushApi getPushApi() {
        return pushApi;
    }

    public static void setPushApi(PushApi pushApi) {
        CertConfig.pushApi = pushApi;
    }

    public static boolean isCallEnabled() {
        return callEnabled;
    }

    public static boolean isPushEnabled() {
        return pushEnabled;
    }

    public static boolean isLoginEnabled() {
        return loginEnabled;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isForceFlag() {
        return forceFlag;
    }

    public static void setForceFlag(boolean forceFlag) {
        CertConfig.forceFlag = forceFlag;
    }

    public static void setSessionId(String sessionId) {
        CertConfig.sessionId = sessionId;
    }

    public static void setApplication(Application application) {
        // Logs the Application's string form before storing it; a null argument is logged and
        // stored as given.
        HCLog.i(TAG, " setApplication application: " + application);
        CertConfig.application = application;
    }

    public static synchronized void setConfig(SelectableItem config) {
        CertConfig.config = config;
    }
}

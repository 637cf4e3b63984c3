/*
 * Decides whether CA certificate checks should be skipped, combining the caller's flag, a cached
 * login switch config and a cached login setting.
 */
package unnamed;

import com.huawei.hwmbiz.login.model.config.UsgLoginSwitchConfig;
import com.huawei.hwmlogger.HCLog;

public final class WebViewUtils {

    public static final WebViewUtils INSTANCE = new WebViewUtils();

    public static final boolean shouldIgnoreCaCertificateDefault() {
        // Passes mask 1, so the argument defaults to false.
        return shouldIgnoreCaCertificate$default(false, 1, null);
    }

    public static final boolean shouldIgnoreCaCertificate(boolean ignoreCaCertCheck) {
        boolean certRevoked;
        UsgLoginSwitchConfig switchConfig = UsgLoginConfigCache.getInstance(AppContextHolder.getContext()).getSwitchConfig();
        if (switchConfig == null || switchConfig.getCertRevoked() != 1) {
            certRevoked = false;
        } else {
            certRevoked = true;
        }
        LoginSetting cachedSetting = LoginSettingCache.getInstance(AppContextHolder.getContext()).getCachedSetting();
        String caCertCheck = null;
        if (cachedSetting != null) {
            caCertCheck = cachedSetting.getCACertCheck();
        }
        HCLog.info("WebViewUtils", " shouldIgnoreCaCertificate buildType : release , isSupportCACertCheck : " + caCertCheck);
        // True when the cached CA check setting is absent or "0", the argument is true, or the
        // switch config reports certRevoked equal to 1. Example: setting "1", argument false and
        // certRevoked 0 give false.
        return (ObjectUtil.valuesEqual("0", caCertCheck) || caCertCheck == null) || ignoreCaCertCheck || certRevoked;
    }

    // Kotlin default-argument bridge: bit 0 of the mask means the argument was omitted
    public static boolean shouldIgnoreCaCertificate$default(boolean ignoreCaCertCheck, int mask, Object marker) {
        return shouldIgnoreCaCertificate((mask & 1) != 0 ? false : ignoreCaCertCheck);
    }
}

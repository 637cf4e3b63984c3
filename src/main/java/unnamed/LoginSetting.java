/*
 * Holds the login server settings: address, port, account, CA-certificate check flag and proxy
 * fields, all as strings. The constructor seeds the account and the CA check flag from CertConfig,
 * and fromJson then overwrites fields from an array of strkey/strvalue objects through
 * applySetting. getServerAddress finds the address through a fallback chain that ends in the
 * edition kept in preferences, and saveEdition writes that edition, so the getter and saveEdition
 * agree on the same two edition values.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.NetworkAccessType;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginSetting {
    public static final String TAG = "LoginSetting";

    public Application application;

    public String serverAddress = "";

    public String serverAddressCache = "";

    /**
     * Starts at the configured default port; JSON or setServerPort can replace it, even with an
     * empty string, which getServerPort then maps back to the default.
     */
    public String serverPort = DBConfig.Default.getConfig().getServerPort();

    public String loginAccount;

    @Deprecated
    public String supportProxy;

    @Deprecated
    public String proxyAddress = "";

    @Deprecated
    public String proxyPort = "";

    @Deprecated
    public String proxyAccount = "";

    @Deprecated
    public String proxyPassword = "";

    @Deprecated
    public String proxyRandom;

    public String supportCACertCheck = "1";

    public String proxyType = String.valueOf(NetworkAccessType.ACCESS_TYPE_AUTO.getValue());

    public LoginSetting(Application application) {
        this.application = application;
        // A null label becomes an empty account string; the enabled flag overrides the field
        // default with "1" or "0".
        loginAccount = CertConfig.getOrCreateConfig().getLabel() != null ? CertConfig.getOrCreateConfig().getLabel() : "";
        supportCACertCheck = CertConfig.getOrCreateConfig().isEnabled() ? "1" : "0";
    }

    public static LoginSetting fromJson(JSONArray json, Application application) throws JSONException {
        LoginSetting loginSetting = new LoginSetting(application);
        // A null or empty array leaves the constructor defaults untouched.
        if (json != null && json.length() > 0) {
            applyJsonSettings(json, loginSetting);
        }

        return loginSetting;
    }

    public static void applyJsonSettings(JSONArray jsonSettings, LoginSetting loginSetting) throws JSONException {
        for (int i = 0; i < jsonSettings.length(); i++) {
            JSONObject setting = jsonSettings.getJSONObject(i);
            if (Objects.isNull(setting)) {
                continue;
            }
            // Entries whose strkey or strvalue is missing or JSON null are skipped; keys
            // applySetting does not know are ignored.
            boolean isExistStrKey = setting.has("strkey") && !setting.isNull("strkey");
            boolean isExistStrValue = setting.has("strvalue") && !setting.isNull("strvalue");
            if (isExistStrKey && isExistStrValue) {
                String key = setting.getString("strkey");
                String value = setting.getString("strvalue");
                applySetting(loginSetting, key, value);
            }
        }
    }

    public static void applySetting(LoginSetting loginSetting, String key, String value) {
        switch (key) {
            case "serverAddress":
                // The JSON address goes through resolveServerAddress and is copied into
                // serverAddressCache, which setServerAddress never touches, so clearing
                // serverAddress later still falls back to this value.
                loginSetting.serverAddress = resolveServerAddress(value);
                loginSetting.serverAddressCache = loginSetting.serverAddress;
                break;
            case "serverPort":
                loginSetting.serverPort = value;
                break;
            case "isSupportProxy":
                loginSetting.supportProxy = value;
                break;
            case "isSupportCACertCheck":
                loginSetting.supportCACertCheck = value;
                break;
            case "proxyAddress":
                loginSetting.proxyAddress = value;
                break;
            case "proxyPort":
                loginSetting.proxyPort = value;
                break;
            case "proxyAccount":
                loginSetting.proxyAccount = value;
                break;
            case "proxyPassword":
                loginSetting.proxyPassword = value;
                break;
            case "prxoyRandom":
                loginSetting.proxyRandom = value;
                break;
            case "proxyType":
                loginSetting.proxyType = value;
            default:
                break;
        }
    }

    public static String resolveServerAddress(String serverAddress) {
        String resolvedServerAddress = serverAddress;
        // Only an exact match with the cloudec address is replaced by the Chinese address, and
        // that replacement also sends the ut_event_cloudec_address event; any other value passes
        // through unchanged.
        if (DBConfig.Default.getConfig().getCloudecServerAddress().equals(serverAddress)) {
            resolvedServerAddress = DBConfig.Default.getConfig().getChineseServerAddress();
            ThreadManager.getInstance().sendEvent("ut_event_cloudec_address", null);
        }

        return resolvedServerAddress;
    }

    public static String getChineseServerAddress() {
        return DBConfig.Default.getConfig().getChineseServerAddress();
    }

    public static String getInternationalServerAddress() {
        return DBConfig.Default.getConfig().getInternationalServerAddress();
    }

    /**
     * Order: serverAddress, then serverAddressCache, then the preference edition; an empty
     * edition, or one equal to the HEC_CN description or "China", yields the Chinese address, and
     * any other edition the international one. For example, once saveEdition has stored the HEC_AP
     * description, both fields being empty gives the international address.
     */
    public String getServerAddress() {
        if (!TextUtils.isEmpty(serverAddress)) {
            return serverAddress;
        }
        if (!TextUtils.isEmpty(serverAddressCache)) {
            return serverAddressCache;
        }
        // Fall back to the address of the edition stored in preferences
        String edition = PreferenceUtil.getString("mjet_preferences", "app_edition", "", application);
        HCLog.i(TAG, "[getServerAddress] edition:" + edition);
        if (StringUtil.isNullOrEmptyText(edition)) {
            edition = getChineseServerAddress();
        } else if (edition.equals(SiteType.SITE_TYPE_HEC_CN.getDescription()) || edition.equals("China")) {
            edition = getChineseServerAddress();
        } else {
            edition = getInternationalServerAddress();
        }

        return edition;
    }

    public String getServerPort() {
        // A null or empty port falls back to the configured default port.
        if (TextUtils.isEmpty(serverPort)) {
            return DBConfig.Default.getConfig().getServerPort();
        }
        return serverPort;
    }

    public String getAccount() {
        return loginAccount;
    }

    public String getCACertCheck() {
        return supportCACertCheck;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    /**
     * Only the two known addresses post a SiteDomainHolder and persist an edition; any other address is
     * just logged. A null argument throws NullPointerException.
     */
    public static void saveEdition(String serverAddress) {
        if (serverAddress.equals(getChineseServerAddress())) {
            EventBus.getDefault().post(new SiteDomainHolder(serverAddress));
            // The stored HEC_CN description is what getServerAddress reads back as Chinese, and
            // the HEC_AP description below is read back as international.
            PreferenceUtil.putString("mjet_preferences", "app_edition",
                    SiteType.SITE_TYPE_HEC_CN.getDescription(), AppContextHolder.getContext());
        } else if (serverAddress.equals(getInternationalServerAddress())) {
            EventBus.getDefault().post(new SiteDomainHolder(serverAddress));
            PreferenceUtil.putString("mjet_preferences", "app_edition",
                    SiteType.SITE_TYPE_HEC_AP.getDescription(), AppContextHolder.getContext());
        } else {
            HCLog.i(TAG, "Address is neither Chinese nor international.");
        }
    }
}

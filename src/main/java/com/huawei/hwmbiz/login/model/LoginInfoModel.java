/*
 * Holds a user's login state and server addresses. fromStateInfo fills it from an SDK
 * LoginPrivateStateInfo, and the settings path fills it from a key/value list stored under
 * "_sysconfiglist" in a TupResult. The settings path runs fromSettings, then fromSettingsArray,
 * then parseSettings, which calls applySetting once for each element that has both "strkey" and
 * "strvalue". getUserUuidFromSettings reads the same list but looks only for the "userUuid" entry.
 * Besides filling the model, applySetting writes the login status code into the static
 * LoginStatusCache, so parsing settings changes process-wide state.
 */
package com.huawei.hwmbiz.login.model;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginStatusCache;
import unnamed.StringUtil;
import unnamed.TupResult;

public class LoginInfoModel {
    public static final String TAG = LoginInfoModel.class.getSimpleName();
    /**
     * On a fresh instance, the string fields with initializers start as empty strings, but
     * userName, account and thirdAccount start as null, so only those three need null checks
     * before any factory fills them.
     */
    public String uuid = "";
    public boolean isCallEnable = false;
    public String authServerAddr = "";
    public int authServerPort = 0;
    public String userName;
    public String account;
    public String thirdAccount;
    public String accessToken = "";
    public String sipNumber = "";
    public String pushServerUrl = "";
    public boolean isBindPhone = false;
    public boolean isFreeUser = false;
    /**
     * Neither fromStateInfo nor the settings parsers set this, so it stays false on models they
     * build until setLoggedIn is called.
     */
    public boolean loggedIn;
    /**
     * Defaults to MCU. fromStateInfo replaces it with the state info's type, while the settings
     * parsers keep the default.
     */
    public LoginConfServerType confServerType = LoginConfServerType.LOGIN_CONF_SERVER_TYPE_MCU;

    public void setConfServerType(LoginConfServerType confServerType) {
        this.confServerType = confServerType;
        HCLog.info(TAG, "setConfServerType type: " + this.confServerType);
    }

    /**
     * Returns null when the result, its param or the "_sysconfiglist" entry is missing, JSON null,
     * empty or unreadable as an array; a JSONException here is logged. Returns "" when the list
     * exists but has no "userUuid" entry, so callers can tell a missing list from a missing uuid.
     */
    public static String getUserUuidFromSettings(TupResult tupResult) {
        try {
            boolean isSettingParamAvailable = tupResult != null && tupResult.getParam() != null && !tupResult.getParam().isNull("_sysconfiglist");
            if (isSettingParamAvailable && tupResult.getParam().getJSONArray("_sysconfiglist") != null && tupResult.getParam().getJSONArray("_sysconfiglist").length() > 0) {
                return getUserUuid(tupResult.getParam().getJSONArray("_sysconfiglist"));
            }
        } catch (JSONException e) {
            HCLog.error(TAG, "LoginSetting newInstance " + e.toString());
        }

        return null;
    }

    /**
     * The first element whose "strkey" is "userUuid" wins, and later duplicates are ignored.
     * Elements that fail hasKeyValue are skipped, but a non-object element makes getJSONObject
     * throw to the caller. For example,
     * [{"strkey":"a","strvalue":"1"},{"strkey":"userUuid","strvalue":"u1"}] returns "u1".
     */
    public static String getUserUuid(JSONArray jsonArray) throws JSONException {
        if (jsonArray != null && jsonArray.length() > 0) {
            for(int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (hasKeyValue(jsonObject)) {
                    String key = jsonObject.getString("strkey");
                    String value = jsonObject.getString("strvalue");
                    if ("userUuid".equals(key)) {
                        return value;
                    }
                }
            }
        }

        return "";
    }

    /**
     * True only when both keys are present and neither holds JSON null; an empty-string value
     * still passes.
     */
    public static boolean hasKeyValue(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.has("strkey") && !jsonObject.isNull("strkey") && jsonObject.has("strvalue") && !jsonObject.isNull("strvalue");
    }

    // Keys other than "userUuid" are prefixed with the server type.
    public static void applySetting(String serverType, LoginInfoModel loginSetting, String key, String value) {
        // This key updates the static LoginStatusCache rather than loginSetting, so its effect
        // outlives the returned model. The checks are independent ifs, so a key that repeats later
        // in the list overwrites the earlier value.
        if (key.equals(serverType + "_loginStatus")) {
            LoginStatusCache.setLoginStatusCode(StringUtil.parseIntDefaultZero(value));
        }

        // Unlike the other keys, this one is matched without the serverType prefix.
        if (key.equals("userUuid")) {
            loginSetting.uuid = value;
        }

        if (key.equals(serverType + "_isCallEnable")) {
            // Boolean.parseBoolean returns true only for "true" in any letter case; "1" or "yes"
            // give false.
            loginSetting.isCallEnable = Boolean.parseBoolean(value);
        }

        if (key.equals(serverType + "_serverUri")) {
            loginSetting.authServerAddr = value;
        }

        if (key.equals(serverType + "_serverPort")) {
            // With serverType "X", the key "X_serverPort" and value "443" set authServerPort to
            // 443. A bare "serverPort" key matches nothing and is ignored.
            loginSetting.authServerPort = StringUtil.parseIntDefaultZero(value);
        }

        if (key.equals(serverType + "_pushUrl")) {
            loginSetting.pushServerUrl = value;
        }

        if (key.equals(serverType + "_isBindPhone")) {
            loginSetting.isBindPhone = Boolean.parseBoolean(value);
        }

    }

    /**
     * Copies the state info's fields one to one; userName and loggedIn are not copied. A null
     * argument is logged and produces a default model instead of null.
     */
    public static LoginInfoModel fromStateInfo(LoginPrivateStateInfo loginStateInfo) {
        LoginInfoModel loginInfoModel = new LoginInfoModel();
        if (loginStateInfo != null) {
            loginInfoModel.uuid = loginStateInfo.getUuid();
            loginInfoModel.isFreeUser = loginStateInfo.getIsFreeUser();
            loginInfoModel.accessToken = loginStateInfo.getAccessToken();
            loginInfoModel.pushServerUrl = loginStateInfo.getPushServerUrl();
            loginInfoModel.isCallEnable = loginStateInfo.getIsCallEnable();
            loginInfoModel.authServerAddr = loginStateInfo.getAuthServerAddr();
            loginInfoModel.authServerPort = loginStateInfo.getAuthServerPort();
            loginInfoModel.sipNumber = loginStateInfo.getSipNumber();
            loginInfoModel.isBindPhone = loginStateInfo.getIsBindPhone();
            loginInfoModel.confServerType = loginStateInfo.getConfServerType();
            loginInfoModel.account = loginStateInfo.getAccount();
            loginInfoModel.thirdAccount = loginStateInfo.getThirdAccount();
        } else {
            HCLog.error(TAG, "init LoginInfoModel with null loginStateInfo");
        }

        return loginInfoModel;
    }

    /**
     * Returns a default model rather than null when the list is absent, empty or not readable as
     * an array.
     */
    public static LoginInfoModel fromSettings(String serverType, TupResult tupResult) {
        try {
            boolean isSettingParamAvailable = tupResult != null && tupResult.getParam() != null && !tupResult.getParam().isNull("_sysconfiglist");
            if (isSettingParamAvailable && tupResult.getParam().getJSONArray("_sysconfiglist") != null && tupResult.getParam().getJSONArray("_sysconfiglist").length() > 0) {
                return fromSettingsArray(serverType, tupResult.getParam().getJSONArray("_sysconfiglist"));
            }
        } catch (JSONException e) {
            HCLog.error(TAG, "LoginSetting newInstance " + e.toString());
        }

        return new LoginInfoModel();
    }

    /**
     * Exceptions of either caught type are logged and swallowed, so the caller receives a model
     * holding whatever settings were applied before the failing element.
     */
    public static LoginInfoModel fromSettingsArray(String serverType, JSONArray jsonArray) throws JSONException {
        LoginInfoModel model = new LoginInfoModel();
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                parseSettings(serverType, jsonArray, model);
            } catch (NumberFormatException e) {
                HCLog.error(TAG, "parse failed NumberFormatException : " + e.toString());
            } catch (JSONException e) {
                HCLog.error(TAG, "JSONException : " + e.toString());
            }
        }

        return model;
    }

    /**
     * Mutates loginSetting in place. Elements without a usable key/value pair are skipped
     * silently, but a non-object element throws JSONException and stops processing the remaining
     * elements.
     */
    public static void parseSettings(String serverType, JSONArray jsonArray, LoginInfoModel loginSetting) throws JSONException {
        for(int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (hasKeyValue(jsonObject)) {
                String key = jsonObject.getString("strkey");
                String value = jsonObject.getString("strvalue");
                applySetting(serverType, loginSetting, key, value);
            }
        }

    }

    public void setAuthServerPort(int authServerPort) {
        this.authServerPort = authServerPort;
    }

    public void setAuthServerAddr(String authServerAddr) {
        this.authServerAddr = authServerAddr;
    }

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccount() {
        return this.account;
    }

    public LoginConfServerType getConfServerType() {
        return this.confServerType;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getPushServerUrl() {
        return this.pushServerUrl;
    }

    public int getAuthServerPort() {
        return this.authServerPort;
    }

    public String getSipNumber() {
        return this.sipNumber;
    }

    public String getThirdAccount() {
        return this.thirdAccount;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getUuid() {
        return this.uuid;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBindPhone(boolean bindPhone) {
        this.isBindPhone = bindPhone;
    }

    public void setCallEnable(boolean callEnable) {
        this.isCallEnable = callEnable;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFreeUser(boolean freeUser) {
        this.isFreeUser = freeUser;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setPushServerUrl(String pushServerUrl) {
        this.pushServerUrl = pushServerUrl;
    }

    public static enum LoginStatus {
        UN_LOGIN,
        LOGIN_ING,
        LOGIN_SUCCESS,
        LOGOUT_ING;

        private LoginStatus() {
        }
    }
}

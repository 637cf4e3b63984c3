/*
 * Holds one stored login entry and converts it to and from org.json objects. parseList and
 * parseFirst read entries from a TupResult's _logininfolist parameter and build each one through
 * fromJson. toJson writes an entry back under the same key names. Boolean flags travel as the
 * integers 1 and 0, except isMaxhubWorkplace, which toJson writes as a boolean.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginRecord {

    public static final String TAG = LoginRecord.class.getSimpleName();

    public int id;
    public String account;
    public String displayAccount;
    public String tenantCn;
    public String tenantEn;
    public String thirdAccount;
    public String tenantId;
    /**
     * Zero until fromJson or setThirdCertType assigns it.
     */
    public int thirdCertType = 0;
    public String userPwd;
    public boolean rememberPwd;
    public boolean autoLogin;
    public String userRandom;
    public boolean maxhubWorkplace;
    public String timestamp;
    public String refreshToken;
    public String userIv;

    /**
     * Accepts _logininfolist either as an array, giving one record per element, or as a single
     * object, giving a one-element list. A null response, a missing key, an empty array or a
     * JSONException all end in an empty list, so the list returned is never null. The declared
     * JSONException is caught here.
     */
    public static List<LoginRecord> parseList(TupResult response) throws JSONException {
        try {
            if (response != null && response.getParam() != null) {
                List<LoginRecord> loginInfoList = new ArrayList<>();
                // optJSONArray returns null instead of throwing when the value is missing or is
                // not an array, which sends the single-object case to the branch below.
                JSONArray count = response.getParam().optJSONArray("_logininfolist");
                if (count == null) {
                    JSONObject object = response.getParam().optJSONObject("_logininfolist");
                    if (object != null) {
                        loginInfoList.add(fromJson(object));
                    }
                } else if (count.length() > 0) {
                    int length = count.length();
                    // The index runs from 0 to length-1. One bad element aborts the whole parse
                    // and drops the records already read.
                    for (int i = 0; i <= length - 1; i++) {
                        loginInfoList.add(fromJson(count.getJSONObject(i)));
                    }
                }
                return loginInfoList;
            }
        } catch (JSONException e) {
            HCLog.error(TAG, "LoginInfo newArray " + e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Each pass overwrites loginInfo, so the result is the last array element: for three entries
     * it returns the one at index 2. It returns null for a null response, a missing key, a single
     * object instead of an array, an empty array or a JSONException.
     */
    public static LoginRecord parseFirst(TupResult response) {
        try {
            if (response != null && response.getParam() != null) {
                JSONArray count = response.getParam().optJSONArray("_logininfolist");
                if (count == null) {
                    return null;
                }
                LoginRecord loginInfo = null;
                int length = count.length();
                for (int index = 0; index < length; index++) {
                    loginInfo = LoginRecord.fromJson(count.getJSONObject(index));
                }
                return loginInfo;
            }
        } catch (JSONException e) {
            HCLog.error(TAG, "LoginInfo newArray " + e.toString());
        }
        return null;
    }

    /**
     * Every key except useriv is read with getInt or getString, which throw JSONException when the
     * key is missing; useriv is the only key checked with has first. Integer flags map 1 to true
     * and any other value to false, so 2 reads as false.
     */
    public static LoginRecord fromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }
        LoginRecord loginRecord = new LoginRecord();
        loginRecord.setId(object.getInt("id"));
        loginRecord.setDisplayAccount(object.getString("displayaccount"));
        loginRecord.setAccount(object.getString("account"));
        loginRecord.setTenantCn(object.getString("tenantcn"));
        loginRecord.setTenantEn(object.getString("tenanten"));
        loginRecord.setThirdAccount(object.getString("thirdaccount"));
        loginRecord.setTenantId(object.getString("tenantid"));
        loginRecord.setThirdCertType(object.getInt("thirdcertype"));
        loginRecord.setUserPwd(object.getString("userpwd"));
        loginRecord.setRememberPwd(object.getInt("isrememberpwd") == 1);
        loginRecord.setAutoLogin(object.getInt("isautologin") == 1);
        loginRecord.setUserRandom(object.getString("userrandom"));
        loginRecord.setMaxhubWorkplace(object.getInt("isMaxhubWorkplace") == 1);
        loginRecord.setTimestamp(object.getString("timestamp"));
        if (object.has("useriv")) {
            loginRecord.setUserIv(object.getString("useriv"));
        }
        loginRecord.setRefreshToken(object.getString("refreshToken"));
        return loginRecord;
    }

    /**
     * A JSONException is logged and the partly filled object is returned, so callers always get a
     * JSONObject. maxhubMiddleEndAddress and setPasswordToken are written as empty strings, and
     * fromJson reads neither back.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", getId());
            obj.put("displayaccount", getDisplayAccount());
            obj.put("account", getAccount());
            obj.put("tenantcn", getTenantCn());
            obj.put("tenanten", getTenantEn());
            obj.put("thirdaccount", getThirdAccount());
            obj.put("tenantid", getTenantId());
            obj.put("thirdcertype", getThirdCertType());
            obj.put("userpwd", getUserPwd());
            obj.put("isrememberpwd", isRememberPwd() ? 1 : 0);
            obj.put("isautologin", isAutoLogin() ? 1 : 0);
            obj.put("userrandom", getUserRandom());
            obj.put("isMaxhubWorkplace", isMaxhubWorkplace());
            obj.put("timestamp", getTimestamp());
            obj.put("maxhubMiddleEndAddress", "");
            obj.put("setPasswordToken", "");
            obj.put("useriv", getUserIv());
            obj.put("refreshToken", getRefreshToken());
        } catch (JSONException e) {
            HCLog.error(TAG, "[toJsonObject]: " + e.toString());
        }
        return obj;
    }

    public String getAccount() {
        return account;
    }

    public final void setDisplayAccount(String displayAccount) {
        this.displayAccount = displayAccount;
    }

    public String getDisplayAccount() {
        return displayAccount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public final void setTenantCn(String tenantcn) {
        this.tenantCn = tenantcn;
    }

    public final void setTenantEn(String tenanten) {
        this.tenantEn = tenanten;
    }

    public String getTenantCn() {
        return tenantCn;
    }

    public String getTenantEn() {
        return tenantEn;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public int getThirdCertType() {
        return thirdCertType;
    }

    public final void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public final void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public final void setThirdCertType(int thirdCertType) {
        this.thirdCertType = thirdCertType;
    }

    public String getUserPwd() {
        return userPwd;
    }

    /**
     * May stay null, since fromJson sets it only when useriv is present.
     */
    public String getUserIv() {
        return userIv;
    }

    public final void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setUserIv(String userIv) {
        this.userIv = userIv;
    }

    public boolean isRememberPwd() {
        return rememberPwd;
    }

    public final void setRememberPwd(boolean rememberPwd) {
        this.rememberPwd = rememberPwd;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * selectAutoLoginRecord and dispatchLoginFailure read this flag to pick a record and act on
     * it.
     */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getUserRandom() {
        return userRandom;
    }

    public final void setUserRandom(String userRandom) {
        this.userRandom = userRandom;
    }

    public boolean isMaxhubWorkplace() {
        return maxhubWorkplace;
    }

    public final void setMaxhubWorkplace(boolean maxhubWorkplace) {
        this.maxhubWorkplace = maxhubWorkplace;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getId() {
        return id;
    }

    /**
     * fromJson sets this from the integer id key, and toJson writes it back under the same key.
     */
    public void setId(int id) {
        this.id = id;
    }
}

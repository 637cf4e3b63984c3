/*
 * Holds the account details from a login. One constructor sets only the user id; the other copies
 * fields from the SDK's private login result and logs some of them in masked form.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;

public class LoginResultInfo {
    public static final String TAG = "LoginResult";

    public String userUuid;

    public String refreshToken;

    /**
     * Defaults to true, so a result built from a uuid alone, or from a null SDK result, counts as
     * a free user.
     */
    public boolean freeUser = true;

    public String siteDomain;

    public String thirdAccount;

    public String freeAccount;

    public LoginResultInfo(String uuid) {
        this.userUuid = uuid;
    }

    public LoginResultInfo(LoginPrivateResultInfo loginPrivateResultInfo) {
        // On null input only an error is logged, and the object keeps null strings with freeUser
        // true.
        if (loginPrivateResultInfo == null) {
            HCLog.e(TAG, "loginResultInfo is null");
            return;
        }
        this.userUuid = loginPrivateResultInfo.getUuid();
        this.freeUser = loginPrivateResultInfo.getIsFreeUser();
        this.refreshToken = loginPrivateResultInfo.getRefreshToken();
        this.siteDomain = loginPrivateResultInfo.getSiteDomain();
        this.thirdAccount = loginPrivateResultInfo.getThirdAccount();
        this.freeAccount = loginPrivateResultInfo.getFreeAccount();
        // The identifiers and the refresh token are masked before logging, and thirdAccount and
        // freeAccount are not logged at all.
        HCLog.i(TAG, "userUuid:" + StringUtil.maskByLength(userUuid));
        HCLog.i(TAG, "isFreeUserTV:" + freeUser);
        HCLog.i(TAG, "refreshToken:" + StringUtil.maskLongText(refreshToken));
        HCLog.i(TAG, "siteDomain：" + StringUtil.maskByLength(siteDomain));
    }
}

/*
 * Snapshot of a login state. It holds tokens and identity strings, the auth server address and
 * port, server URLs, login state, conference server and corporation type as enums, and boolean
 * flags for abilities and login kind. Each of the 24 fields has a getter that returns it as
 * stored. There are no setters, so values are written by assigning the public fields directly.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.LoginState;

/**
 * LoginPrivateStateInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class LoginPrivateStateInfo {
    /**
     * accessToken and refreshToken sit in public String fields. Any code holding a reference to
     * this object can read or overwrite them directly, not only through the getters.
     */
    public String accessToken;

    public String account;

    public String authServerAddr;

    /**
     * The port is a plain int with no range check in this class.
     */
    public int authServerPort;

    public boolean basicCallAbility;

    public LoginConfServerType confServerType;

    public LoginCorpType corpType;

    public String ctdServerUrl;

    public boolean imDisable;

    public boolean isAnonymousConfLogin;

    public boolean isBindPhone;

    public boolean isCallEnable;

    public boolean isFreeUser;

    public boolean isGrayUser;

    public boolean isNonceConfLogin;

    /**
     * loginIntent is a raw int rather than an enum. No mapping of its values appears in this
     * class.
     */
    public int loginIntent;

    public LoginState loginState;

    public String maaUri;

    public String privacyVersion;

    public String pushServerUrl;

    public String refreshToken;

    public String sipNumber;

    public String thirdAccount;

    public String uuid;

    /**
     * The getters keep the field names, so boolean fields are read as getIsX rather than isX.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getAccount() {
        return account;
    }

    public String getAuthServerAddr() {
        return authServerAddr;
    }

    public int getAuthServerPort() {
        return authServerPort;
    }

    public boolean getBasicCallAbility() {
        return basicCallAbility;
    }

    public LoginConfServerType getConfServerType() {
        return confServerType;
    }

    public LoginCorpType getCorpType() {
        return corpType;
    }

    public String getCtdServerUrl() {
        return ctdServerUrl;
    }

    public boolean getImDisable() {
        return imDisable;
    }

    public boolean getIsAnonymousConfLogin() {
        return isAnonymousConfLogin;
    }

    public boolean getIsBindPhone() {
        return isBindPhone;
    }

    public boolean getIsCallEnable() {
        return isCallEnable;
    }

    public boolean getIsFreeUser() {
        return isFreeUser;
    }

    public boolean getIsGrayUser() {
        return isGrayUser;
    }

    public boolean getIsNonceConfLogin() {
        return isNonceConfLogin;
    }

    public int getLoginIntent() {
        return loginIntent;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public String getMaaUri() {
        return maaUri;
    }

    public String getPrivacyVersion() {
        return privacyVersion;
    }

    public String getPushServerUrl() {
        return pushServerUrl;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSipNumber() {
        return sipNumber;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public String getUuid() {
        return uuid;
    }
}

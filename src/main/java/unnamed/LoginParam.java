package unnamed;

import com.huawei.cloudlink.openapi.api.param.LoginAuthType;

/**
 * What a caller of the open API logs in with: an account and its password, or an access token in
 * the password field when the auth type says so.
 */
public class LoginParam {
    public String account;

    public String password;

    public LoginAuthType authType = LoginAuthType.Account_And_Password;

    public String getAccount() {
        return account;
    }

    public LoginParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginAuthType getAuthType() {
        return authType;
    }

    public LoginParam setAuthType(LoginAuthType authType) {
        this.authType = authType;
        return this;
    }
}

package unnamed;

import com.huawei.cloudlink.openapi.api.param.LoginAuthType;

/**
 * What the open API's login takes: the account, its password and how the account authenticates.
 */
public class OpenApiLoginParam {
    private final String account;
    private final String password;
    private final LoginAuthType authType;

    public OpenApiLoginParam(String account, String password, LoginAuthType authType) {
        this.account = account;
        this.password = password;
        this.authType = authType;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public LoginAuthType getAuthType() {
        return authType;
    }
}

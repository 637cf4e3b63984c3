/*
 * Wraps a login corporation type and reports whether it is the public-register type; a null type
 * counts as not public-register.
 */
package unnamed;

import com.huawei.hwmsdk.enums.LoginCorpType;

public class LoginCorpInfo {
    public LoginCorpType corpType;

    public LoginCorpInfo(LoginCorpType corpType) {
        this.corpType = corpType;
    }

    public LoginCorpType getCorpType() {
        return corpType;
    }

    public boolean isPublicRegister() {
        return corpType == LoginCorpType.LOGIN_CORP_TYPE_PUBLIC_REGISTER;
    }
}

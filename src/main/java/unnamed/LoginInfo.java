package unnamed;

/**
 * The IM login data taken from the meeting login state: the access token, the account (user
 * uuid), the IM server as "host:port", and whether the user is a gray (trial) user, whose login
 * carries the extra config from DBConfig.
 */
public class LoginInfo {
    private final String token;
    private final String account;
    private final String maaUri;
    private final boolean grayUser;

    public LoginInfo(String token, String account, String maaUri, boolean grayUser) {
        this.token = token;
        this.account = account;
        this.maaUri = maaUri;
        this.grayUser = grayUser;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getMaaUri() {
        return maaUri;
    }

    public boolean useDbConfigExtra() {
        return grayUser;
    }
}

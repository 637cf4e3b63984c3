/*
 * Holds one sign-in's account, display name, token, app and device identity, language and client
 * type as public fields, filled by the full constructor or copied from another instance. Readers
 * go through the getters, and the token is the only field with a setter, so it can be replaced
 * after construction.
 */
package unnamed;

/**
 * Who signs in to the IM server and from which device (ImClient.login). clientType is the
 * device kind sent as "senderDeviceType" (1 phone, 3 tablet).
 */
public class LoginCredentials {
    /**
     * Every string defaults to "", so the no-argument constructor leaves no null string, while
     * clientType defaults to 0.
     */
    public String userAccount = "";

    public String displayName = "";

    public String token = "";

    public String appId = "";

    public String deviceId = "";

    public String language = "";

    public String deviceName = "";

    public byte clientType;

    public LoginCredentials() {
    }

    public LoginCredentials(String userAccount, String displayName, String token, String appId, String deviceId,
        String language, String deviceName, byte clientType) {
        this.userAccount = userAccount;
        this.displayName = displayName;
        this.token = token;
        this.appId = appId;
        this.deviceId = deviceId;
        this.language = language;
        this.deviceName = deviceName;
        this.clientType = clientType;
    }

    /**
     * Copies field by field through the full constructor. A null other throws
     * NullPointerException.
     */
    public LoginCredentials(LoginCredentials other) {
        this(other.userAccount, other.displayName, other.token, other.appId, other.deviceId, other.language,
            other.deviceName, other.clientType);
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getToken() {
        return token;
    }

    /**
     * Stores the value as given; a null token is accepted.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLanguage() {
        return language;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public byte getClientType() {
        return clientType;
    }
}

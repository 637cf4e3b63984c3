/*
 * Plain holder for an authentication server's type, address and name; the fields are public and
 * the getters return them unchanged.
 */
package unnamed;

import com.huawei.hwmsdk.enums.AuthServerType;

public class AuthServerInfo {
    public AuthServerType authServerType;

    public String serverAddress;

    public String serverName;

    public AuthServerType getAuthServerType() {
        return authServerType;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getServerName() {
        return serverName;
    }
}

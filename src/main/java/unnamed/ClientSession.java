/*
 * Holds five identifier strings for a client session and compares two sessions by them. The
 * no-argument constructor starts every field as an empty string, and the copy constructor takes
 * each field reference from another session. isSameAs joins an identity check on client and device
 * ids with a room check on room, account and tenant ids.
 */
package unnamed;

public class ClientSession {
    public String clientId;
    public String roomId;
    public String accountId;
    public String tenantId;
    public String deviceId;

    public ClientSession() {
        this.clientId = "";
        this.roomId = "";
        this.accountId = "";
        this.tenantId = "";
        this.deviceId = "";
    }

    public ClientSession(String clientId, String roomId, String accountId, String tenantId, String deviceId) {
        this.clientId = clientId;
        this.roomId = roomId;
        this.accountId = accountId;
        this.tenantId = tenantId;
        this.deviceId = deviceId;
    }

    /**
     * Throws NullPointerException if clientSession is null, and the empty-string assignments are
     * overwritten at once by the copied references.
     */
    public ClientSession(ClientSession clientSession) {
        this.clientId = "";
        this.roomId = "";
        this.accountId = "";
        this.tenantId = "";
        this.deviceId = "";
        this.clientId = clientSession.clientId;
        this.roomId = clientSession.roomId;
        this.accountId = clientSession.accountId;
        this.tenantId = clientSession.tenantId;
        this.deviceId = clientSession.deviceId;
    }

    public final boolean matchesRoom(ClientSession other) {
        // equals is called on the other session's values, so a null field in other throws
        // NullPointerException, while a null field here just gives false.
        return other.getRoomId().equals(this.roomId) && other.getAccountId().equals(this.accountId) && other.getTenantId().equals(this.tenantId);
    }

    public final boolean matchesIdentity(ClientSession other) {
        return other.getClientId().equals(this.clientId) && other.getDeviceId().equals(this.deviceId);
    }

    /**
     * A null other gives false. When matchesIdentity fails, && stops before matchesRoom runs.
     */
    public Boolean isSameAs(ClientSession other) {
        return other != null && this.matchesIdentity(other) && this.matchesRoom(other);
    }
    
    public String getTenantId() {
        return this.tenantId;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}

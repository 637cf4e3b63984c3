package unnamed;

/**
 * The privacy statement and the user agreement of a room device, as the server lists them: the
 * version and each document's address in Chinese and English.
 */
public class DevicePrivacyInfo {
    public final String version;

    public final String privacyStatementZhUrl;

    public final String privacyStatementEnUrl;

    public final String protocolStatementZhUrl;

    public final String protocolStatementEnUrl;

    public DevicePrivacyInfo(String version, String privacyStatementZhUrl, String privacyStatementEnUrl,
        String protocolStatementZhUrl, String protocolStatementEnUrl) {
        this.version = version;
        this.privacyStatementZhUrl = privacyStatementZhUrl;
        this.privacyStatementEnUrl = privacyStatementEnUrl;
        this.protocolStatementZhUrl = protocolStatementZhUrl;
        this.protocolStatementEnUrl = protocolStatementEnUrl;
    }
}

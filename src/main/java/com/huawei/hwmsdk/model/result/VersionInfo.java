/*
 * Records a current version, a software type, a user account, lastestLoginedType, and a server URL
 * with a separate port. It has setters only, so readers use the public fields directly.
 */
package com.huawei.hwmsdk.model.result;

/**
 * VersionInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class VersionInfo {
    public String currentVersion;

    public int lastestLoginedType;

    /**
     * Not taken from serverUrl; the two are set separately.
     */
    public int serverPort;

    public String serverUrl;

    public String softwareType;

    public String userAccount;

    public VersionInfo setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
        return this;
    }

    public VersionInfo setLastestLoginedType(int lastestLoginedType) {
        this.lastestLoginedType = lastestLoginedType;
        return this;
    }

    public VersionInfo setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    public VersionInfo setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public VersionInfo setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
        return this;
    }

    public VersionInfo setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }
}

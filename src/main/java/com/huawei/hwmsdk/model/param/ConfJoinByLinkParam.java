/*
 * Extends ExternBaseJoinConfParam with eight public fields: a login flag, two URL strings and a
 * port, a conference ID prefix, a random string and two join switches. Getters return the fields
 * as stored. Setters assign their argument unchecked and return this instance typed as
 * ConfJoinByLinkParam, so a chain of these setters keeps that type.
 */
package com.huawei.hwmsdk.model.param;

public class ConfJoinByLinkParam extends ExternBaseJoinConfParam {
    public boolean hasLogined;

    /**
     * confServerUrl and serverUrl are separate fields; setting one never fills the other.
     */
    public String confServerUrl;

    public String serverUrl;

    /**
     * Stays 0 until setServerPort is called; no range check is made, so any int is kept as given.
     */
    public int serverPort;

    public String confIdPrefix;

    public String random;

    /**
     * Both this flag and isNeedSmsVerify start false until their setters run.
     */
    public boolean isOfflineJoin;

    public boolean isNeedSmsVerify;

    public boolean getHasLogined() {
        return hasLogined;
    }

    public String getConfServerUrl() {
        return confServerUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getServerPort() {
        return serverPort;
    }

    public String getConfIdPrefix() {
        return confIdPrefix;
    }

    public String getRandom() {
        return random;
    }

    public boolean getIsOfflineJoin() {
        return isOfflineJoin;
    }

    public boolean getIsNeedSmsVerify() {
        return isNeedSmsVerify;
    }

    public ConfJoinByLinkParam setHasLogined(boolean hasLogined) {
        this.hasLogined = hasLogined;
        return this;
    }

    public ConfJoinByLinkParam setConfServerUrl(String confServerUrl) {
        this.confServerUrl = confServerUrl;
        return this;
    }

    public ConfJoinByLinkParam setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public ConfJoinByLinkParam setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    public ConfJoinByLinkParam setConfIdPrefix(String confIdPrefix) {
        this.confIdPrefix = confIdPrefix;
        return this;
    }

    public ConfJoinByLinkParam setRandom(String random) {
        this.random = random;
        return this;
    }

    public ConfJoinByLinkParam setIsOfflineJoin(boolean isOfflineJoin) {
        this.isOfflineJoin = isOfflineJoin;
        return this;
    }

    public ConfJoinByLinkParam setIsNeedSmsVerify(boolean isNeedSmsVerify) {
        this.isNeedSmsVerify = isNeedSmsVerify;
        return this;
    }
}

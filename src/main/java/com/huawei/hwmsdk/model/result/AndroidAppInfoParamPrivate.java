/*
 * Gathers app and device settings into one record. It holds identity strings (app ID and version,
 * device GUID and model, OS name), folder paths for logs, ring files, user data and a default
 * avatar, a log retention count and a publish timestamp. It also holds several feature flags, enum
 * choices for client, terminal and server multi-picture type, and a nested
 * AndroidAppAbilityPrivate. Every field has a chained setter, and only clientType has a getter.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.ServerMultiPicType;
import com.huawei.hwmsdk.enums.TerminalType;

/**
 * AndroidAppInfoParamPrivate: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AndroidAppInfoParamPrivate {
    /**
     * Held by reference and null until setAndroidAbility is called.
     */
    public AndroidAppAbilityPrivate androidAbility;

    public String appId;

    public String appVersion;

    /**
     * A string kept apart from the ClientType enum field; the two are set separately and never
     * reconciled here.
     */
    public String cfgClientType;

    public String channelPartner;

    public ClientType clientType;

    /**
     * Paths are stored as given, and nothing here checks that the folder or file exists or ends
     * with a separator.
     */
    public String defaultAvatarFilePath;

    public String deviceGuid;

    public String deviceModel;

    /**
     * Booleans default to false, so each feature flag stays off unless its setter is called with
     * true.
     */
    public boolean enableExternalCapture;

    public boolean enableRtc;

    public boolean isSupportMultiAppLogin;

    public boolean isWelink;

    public String logFolderPath;

    /**
     * A plain int with no lower bound, so 0 or negative values pass through unchanged.
     */
    public int logKeepDays;

    public String osName;

    /**
     * A long, so millisecond epoch values fit without overflow, though this class does not fix the
     * unit.
     */
    public long publishTimestamp;

    public String ringFolderPath;

    /**
     * Enum fields start as null, so code that reads them must handle the unset case.
     */
    public ServerMultiPicType serverMultipicType;

    public TerminalType terminalType;

    public String userDataFolderPath;

    /**
     * Returns the stored enum, or null if setClientType was never called.
     */
    public ClientType getClientType() {
        return clientType;
    }

    public AndroidAppInfoParamPrivate setAndroidAbility(AndroidAppAbilityPrivate androidAbility) {
        this.androidAbility = androidAbility;
        return this;
    }

    public AndroidAppInfoParamPrivate setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AndroidAppInfoParamPrivate setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public AndroidAppInfoParamPrivate setCfgClientType(String cfgClientType) {
        this.cfgClientType = cfgClientType;
        return this;
    }

    public AndroidAppInfoParamPrivate setChannelPartner(String channelPartner) {
        this.channelPartner = channelPartner;
        return this;
    }

    public AndroidAppInfoParamPrivate setClientType(ClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public AndroidAppInfoParamPrivate setDefaultAvatarFilePath(String defaultAvatarFilePath) {
        this.defaultAvatarFilePath = defaultAvatarFilePath;
        return this;
    }

    public AndroidAppInfoParamPrivate setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
        return this;
    }

    public AndroidAppInfoParamPrivate setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public AndroidAppInfoParamPrivate setEnableExternalCapture(boolean enableExternalCapture) {
        this.enableExternalCapture = enableExternalCapture;
        return this;
    }

    public AndroidAppInfoParamPrivate setEnableRtc(boolean enableRtc) {
        this.enableRtc = enableRtc;
        return this;
    }

    public AndroidAppInfoParamPrivate setIsSupportMultiAppLogin(boolean isSupportMultiAppLogin) {
        this.isSupportMultiAppLogin = isSupportMultiAppLogin;
        return this;
    }

    public AndroidAppInfoParamPrivate setIsWelink(boolean isWelink) {
        this.isWelink = isWelink;
        return this;
    }

    public AndroidAppInfoParamPrivate setLogFolderPath(String logFolderPath) {
        this.logFolderPath = logFolderPath;
        return this;
    }

    public AndroidAppInfoParamPrivate setLogKeepDays(int logKeepDays) {
        this.logKeepDays = logKeepDays;
        return this;
    }

    public AndroidAppInfoParamPrivate setOsName(String osName) {
        this.osName = osName;
        return this;
    }

    public AndroidAppInfoParamPrivate setPublishTimestamp(long publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
        return this;
    }

    public AndroidAppInfoParamPrivate setRingFolderPath(String ringFolderPath) {
        this.ringFolderPath = ringFolderPath;
        return this;
    }

    public AndroidAppInfoParamPrivate setServerMultipicType(ServerMultiPicType serverMultipicType) {
        this.serverMultipicType = serverMultipicType;
        return this;
    }

    public AndroidAppInfoParamPrivate setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    /**
     * Setters do no copying or validation and may be called in any order, and a repeated call
     * keeps the last value.
     */
    public AndroidAppInfoParamPrivate setUserDataFolderPath(String userDataFolderPath) {
        this.userDataFolderPath = userDataFolderPath;
        return this;
    }
}

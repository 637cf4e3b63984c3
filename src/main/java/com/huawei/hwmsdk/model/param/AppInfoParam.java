/*
 * Carries the app identity and the file-system locations given to the SDK: the app id, a device
 * GUID, and paths for the default avatar, logs, ring tones and user data. Every field is a plain
 * String that starts as null, and each one has a getter and a chained setter.
 */
package com.huawei.hwmsdk.model.param;

/**
 * AppInfoParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AppInfoParam {
    public String appId;

    public String defaultAvatarFilePath;

    public String deviceGuid;

    /**
     * The folder paths are stored exactly as passed, with no check that they exist or end in a
     * separator.
     */
    public String logFolderPath;

    public String ringFolderPath;

    public String userDataFolderPath;

    public String getAppId() {
        return appId;
    }

    public String getDefaultAvatarFilePath() {
        return defaultAvatarFilePath;
    }

    public String getDeviceGuid() {
        return deviceGuid;
    }

    public String getLogFolderPath() {
        return logFolderPath;
    }

    public String getRingFolderPath() {
        return ringFolderPath;
    }

    public String getUserDataFolderPath() {
        return userDataFolderPath;
    }

    public AppInfoParam setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AppInfoParam setDefaultAvatarFilePath(String defaultAvatarFilePath) {
        this.defaultAvatarFilePath = defaultAvatarFilePath;
        return this;
    }

    public AppInfoParam setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
        return this;
    }

    public AppInfoParam setLogFolderPath(String logFolderPath) {
        this.logFolderPath = logFolderPath;
        return this;
    }

    public AppInfoParam setRingFolderPath(String ringFolderPath) {
        this.ringFolderPath = ringFolderPath;
        return this;
    }

    public AppInfoParam setUserDataFolderPath(String userDataFolderPath) {
        this.userDataFolderPath = userDataFolderPath;
        return this;
    }
}

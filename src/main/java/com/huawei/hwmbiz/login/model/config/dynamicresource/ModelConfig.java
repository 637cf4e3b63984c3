/*
 * Serializable holder for one downloadable model entry: where to fetch it, its signature, a
 * version number, the client version range it fits and flags on when downloading is allowed.
 * DynamicModelUtils reads it when choosing a config: it filters on the client version bounds and
 * on the user config's perf level, then keeps the entry with the highest version.
 */
package com.huawei.hwmbiz.login.model.config.dynamicresource;

import java.io.Serializable;

public class ModelConfig implements Serializable
{
    /**
     * Integer ordering key; findSuitableConfig sorts the surviving entries by it and returns the
     * one with the largest value.
     */
    public int version;

    public String url;

    public String signature;

    /**
     * Dotted numeric version strings. An empty value leaves that bound unchecked, and a value
     * VersionUtils cannot parse gets the entry removed.
     */
    public String minClientVersion;

    public String maxClientVersion;

    public boolean downloadInMeeting;

    /**
     * Set to false explicitly, which is the same default the other boolean fields get implicitly.
     */
    public boolean downloadInWWAN = false;

    public boolean showConfirm;

    public UserConfig userConfig;

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getSignature()
    {
        return signature;
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }

    public String getMinClientVersion()
    {
        return minClientVersion;
    }

    public void setMinClientVersion(String minClientVersion)
    {
        this.minClientVersion = minClientVersion;
    }

    public String getMaxClientVersion()
    {
        return maxClientVersion;
    }

    public void setMaxClientVersion(String maxClientVersion)
    {
        this.maxClientVersion = maxClientVersion;
    }

    public boolean isDownloadInMeeting()
    {
        return downloadInMeeting;
    }

    public void setDownloadInMeeting(boolean downloadInMeeting)
    {
        this.downloadInMeeting = downloadInMeeting;
    }

    public boolean isDownloadInWWAN() {
        return downloadInWWAN;
    }

    public void setDownloadInWWAN(boolean downloadInWWAN) {
        this.downloadInWWAN = downloadInWWAN;
    }

    public boolean isShowConfirm()
    {
        return showConfirm;
    }

    public void setShowConfirm(boolean showConfirm)
    {
        this.showConfirm = showConfirm;
    }

    public UserConfig getUserConfig()
    {
        return userConfig;
    }

    public void setUserConfig(UserConfig userConfig)
    {
        this.userConfig = userConfig;
    }
}

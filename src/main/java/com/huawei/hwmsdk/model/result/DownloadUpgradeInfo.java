/*
 * Collects parameters for downloading an upgrade: timeout, file path, a keep-downloading flag, the
 * locally stored size and the version path. There are only setters and no getters, so the consumer
 * reads the public fields directly.
 */
package com.huawei.hwmsdk.model.result;

/**
 * DownloadUpgradeInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class DownloadUpgradeInfo {
    public int downloadTimeout;

    public String filePath;

    public boolean keepDownload;

    public int localFileSize;

    public String versionPath;

    public DownloadUpgradeInfo setDownloadTimeout(int downloadTimeout) {
        this.downloadTimeout = downloadTimeout;
        return this;
    }

    public DownloadUpgradeInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DownloadUpgradeInfo setKeepDownload(boolean keepDownload) {
        this.keepDownload = keepDownload;
        return this;
    }

    /**
     * The size is an int, so the largest value it can hold is Integer.MAX_VALUE.
     */
    public DownloadUpgradeInfo setLocalFileSize(int localFileSize) {
        this.localFileSize = localFileSize;
        return this;
    }

    public DownloadUpgradeInfo setVersionPath(String versionPath) {
        this.versionPath = versionPath;
        return this;
    }
}

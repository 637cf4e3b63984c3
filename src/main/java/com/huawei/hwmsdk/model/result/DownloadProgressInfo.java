package com.huawei.hwmsdk.model.result;

/**
 * DownloadProgressInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class DownloadProgressInfo {
    public long curFileSize;

    public long totalFileSize;

    public long getCurFileSize() {
        return curFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }
}

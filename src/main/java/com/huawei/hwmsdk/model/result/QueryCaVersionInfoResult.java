package com.huawei.hwmsdk.model.result;

/**
 * QueryCaVersionInfoResult
 */

public class QueryCaVersionInfoResult {
    /**
     * The Strings stay null and isConsistent stays false until set. A false value therefore also
     * appears when the flag was never filled in.
     */
    public String currentVersion;
    public String downloadUrl;
    public boolean isConsistent;

    /**
     * 获取currentVersion
     *
     * @return currentVersion
     */
    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * 获取下载路径
     *
     * @return 下载路径
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * 获取查询到的证书版本是否一致
     *
     * @return 查询到的证书版本是否一致
     */
    public boolean getIsConsistent() {
        return isConsistent;
    }

    /**
     * 设置currentVersion
     *
     * @param currentVersion current version
     * @return query ca version info result
     */
    public QueryCaVersionInfoResult setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
        return this;
    }

    /**
     * 设置下载路径
     *
     * @param downloadUrl 下载路径
     * @return query ca version info result
     */
    public QueryCaVersionInfoResult setDownloadUrl(String downloadUrl) {
        // Stored as given, with no URL format check. Returns this for chaining.
        this.downloadUrl = downloadUrl;
        return this;
    }

    /**
     * 设置查询到的证书版本是否一致
     *
     * @param isConsistent 查询到的证书版本是否一致
     * @return query ca version info result
     */
    public QueryCaVersionInfoResult setIsConsistent(boolean isConsistent) {
        this.isConsistent = isConsistent;
        return this;
    }
}

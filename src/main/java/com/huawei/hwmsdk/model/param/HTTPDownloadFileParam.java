/*
 * Adds a local file path to the same HTTPConfigParam and HTTPReqParam pair used for sending,
 * giving the inputs for downloading to a file; every setter returns this for chaining.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 参数类HTTPDownloadFileParam.
 *
 */
public class HTTPDownloadFileParam {
    public HTTPConfigParam configParam;
    public HTTPReqParam reqParam;
    // 指定存储位置
    public String filePath;

    public HTTPConfigParam getConfigParam() {
        return configParam;
    }

    public HTTPDownloadFileParam setConfigParam(final HTTPConfigParam configParam) {
        this.configParam = configParam;
        return this;
    }

    public HTTPReqParam getReqParam() {
        return reqParam;
    }

    public HTTPDownloadFileParam setReqParam(final HTTPReqParam reqParam) {
        this.reqParam = reqParam;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The path is stored exactly as given, and nothing here checks that it exists or can be
     * written.
     */
    public HTTPDownloadFileParam setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }
}

/*
 * Bundles what a file upload needs: the local file path, the form key the file is sent under,
 * extra form options with their count, and nested HTTPConfigParam and HTTPReqParam objects for the
 * transfer and the request. Setters store one field each and return this. Getters return the
 * stored objects, so the nested params are shared, not copied.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.model.result.HTTPFormOption;

import java.util.List;

/**
 * 文件上传参数
 */
public class HTTPUploadFileParam {

    public HTTPConfigParam configParam;
    public String fileFormKey;
    public String filePath;
    public List<HTTPFormOption> formOption;
    /**
     * Not derived from formOption: setFormOption leaves this count as it was, and it stays 0 until
     * setFormOptionLen is called.
     */
    public int formOptionLen;
    public HTTPReqParam reqParam;

    public HTTPConfigParam getConfigParam() {
        return configParam;
    }

    public String getFileFormKey() {
        return fileFormKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public List<HTTPFormOption> getFormOption() {
        return formOption;
    }

    public int getFormOptionLen() {
        return formOptionLen;
    }

    public HTTPReqParam getReqParam() {
        return reqParam;
    }

    /**
     * 设置HTTP配置参数
     * @param configParam
     * @return HTTPUploadFileParam
     */
    public HTTPUploadFileParam setConfigParam(HTTPConfigParam configParam) {
        this.configParam = configParam;
        return this;
    }

    /**
     * 设置文件key
     * @param fileFormKey
     * @return HTTPUploadFileParam
     */
    public HTTPUploadFileParam setFileFormKey(String fileFormKey) {
        this.fileFormKey = fileFormKey;
        return this;
    }

    /**
     * 设置文件路径
     * @param filePath
     * @return HTTPUploadFileParam
     */
    public HTTPUploadFileParam setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * 设置表单选项
     * @param formOption
     * @return HTTPUploadFileParam
     */
    public HTTPUploadFileParam setFormOption(List<HTTPFormOption> formOption) {
        this.formOption = formOption;
        return this;
    }

    /**
     * 设置表单选项长度
     * @param formOptionLen
     * @return HTTPUploadFileParam
     */
    public HTTPUploadFileParam setFormOptionLen(int formOptionLen) {
        this.formOptionLen = formOptionLen;
        return this;
    }

    /**
     * 设置HTTP请求参数
     * @param reqParam
     * @return HTTPUploadFileParam
     */
    public HTTPUploadFileParam setReqParam(HTTPReqParam reqParam) {
        // Holds the reference given, so changes made later to that HTTPReqParam through another
        // handle are seen here too.
        this.reqParam = reqParam;
        return this;
    }
}

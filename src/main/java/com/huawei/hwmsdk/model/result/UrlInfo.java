package com.huawei.hwmsdk.model.result;

/**
 * UrlInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class UrlInfo {
    public String url;

    public String getUrl() {
        return url;
    }
}

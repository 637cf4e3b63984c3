/*
 * Bundles two strings and a width and height into one request object filled through chained
 * setters; fields left unset stay null or 0.
 */
package com.huawei.hwmsdk.model.result;

/**
 * RequestControllerSliderInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class RequestControllerSliderInfo {
    public String business;

    /**
     * Any int is stored as given, and nothing here rejects zero or negative sizes.
     */
    public int height;

    public String userKey;

    public int width;

    public RequestControllerSliderInfo setBusiness(String business) {
        this.business = business;
        return this;
    }

    public RequestControllerSliderInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public RequestControllerSliderInfo setUserKey(String userKey) {
        this.userKey = userKey;
        return this;
    }

    public RequestControllerSliderInfo setWidth(int width) {
        this.width = width;
        return this;
    }
}

/*
 * Holds fifteen descriptive strings: app and channel IDs, device brand, model, ID and CPU, access
 * type and subtype, carrier, language, OS name and version, screen resolution, tenant and version.
 * Every field has a setter that returns this. Thirteen fields have getters, but appId and tenantId
 * do not. No value is checked or converted, so the record passes on exactly what callers store,
 * nulls included.
 */
package com.huawei.hwmsdk.model.param;

/**
 * UtilsPublicParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class UtilsPublicParam {
    public String access;

    public String accessSubtype;

    /**
     * There is no getter for appId, so readers use the field directly.
     */
    public String appId;

    public String brand;

    public String carrier;

    public String channelId;

    public String cpu;

    /**
     * deviceId and deviceModel are separate strings, and neither is derived from the other.
     */
    public String deviceId;

    public String deviceModel;

    public String language;

    public String osName;

    public String osVersion;

    /**
     * Stored as a plain string, and no width or height is parsed from it.
     */
    public String resolution;

    /**
     * Like appId, this field has no getter, so readers use it directly.
     */
    public String tenantId;

    public String version;

    /**
     * Getters return the stored reference unchanged, and an unset field yields null.
     */
    public String getAccess() {
        return access;
    }

    public String getAccessSubtype() {
        return accessSubtype;
    }

    public String getBrand() {
        return brand;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCpu() {
        return cpu;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLanguage() {
        return language;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public String getVersion() {
        return version;
    }

    public UtilsPublicParam setAccess(String access) {
        this.access = access;
        return this;
    }

    public UtilsPublicParam setAccessSubtype(String accessSubtype) {
        this.accessSubtype = accessSubtype;
        return this;
    }

    public UtilsPublicParam setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public UtilsPublicParam setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public UtilsPublicParam setCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public UtilsPublicParam setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public UtilsPublicParam setCpu(String cpu) {
        this.cpu = cpu;
        return this;
    }

    public UtilsPublicParam setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public UtilsPublicParam setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public UtilsPublicParam setLanguage(String language) {
        this.language = language;
        return this;
    }

    public UtilsPublicParam setOsName(String osName) {
        this.osName = osName;
        return this;
    }

    public UtilsPublicParam setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public UtilsPublicParam setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    /**
     * Setters are independent of each other, so call order does not matter, and calling one twice
     * keeps the last value.
     */
    public UtilsPublicParam setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public UtilsPublicParam setVersion(String version) {
        this.version = version;
        return this;
    }
}

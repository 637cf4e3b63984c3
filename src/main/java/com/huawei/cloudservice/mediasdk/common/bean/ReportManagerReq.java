/*
 * Holds one report request as a mutable bean: nine top-level fields plus a nested ExtensionsDTO
 * with three string properties. Each field is reached only through its getter and setter, with no
 * validation or defaults. Every field starts as null, and no setter rejects null.
 */
package com.huawei.cloudservice.mediasdk.common.bean;

import unnamed.MemberAlias;

/**
 * 数据上报RequestBean
 */
@Deprecated
public class ReportManagerReq {
    /**
     * Each field's MemberAlias value repeats the field name exactly. Renaming a field here does
     * not change its alias; the alias has to be edited separately.
     */
    @MemberAlias("action")
    private String action;

    @MemberAlias("channelId")
    private String channelId;

    /**
     * channelType, code and provider are Integer rather than int, so an unset value stays null
     * instead of 0. Callers that unbox them from the getters must handle null.
     */
    @MemberAlias("channelType")
    private Integer channelType;

    @MemberAlias("code")
    private Integer code;

    @MemberAlias("deviceId")
    private String deviceId;

    /**
     * setExtensions stores the given ExtensionsDTO itself, so later changes to that object show up
     * in this request.
     */
    @MemberAlias("extensions")
    private ExtensionsDTO extensions;

    @MemberAlias("inChannelId")
    private String inChannelId;

    @MemberAlias("provider")
    private Integer provider;

    @MemberAlias("type")
    private String type;

    public String getAction() {
        return this.action;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public Integer getChannelType() {
        return this.channelType;
    }

    public Integer getCode() {
        return this.code;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public ExtensionsDTO getExtensions() {
        return this.extensions;
    }

    public String getInChannelId() {
        return this.inChannelId;
    }

    public Integer getProvider() {
        return this.provider;
    }

    public String getType() {
        return this.type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtensions(ExtensionsDTO extensions) {
        this.extensions = extensions;
    }

    public void setInChannelId(String inChannelId) {
        this.inChannelId = inChannelId;
    }

    public void setProvider(Integer provider) {
        this.provider = provider;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so it can be created without a ReportManagerReq instance. Its three
     * properties are independent strings that default to null.
     */
    public static class ExtensionsDTO {
        @MemberAlias("additionalProp1")
        private String additionalProp1;

        @MemberAlias("additionalProp2")
        private String additionalProp2;

        @MemberAlias("additionalProp3")
        private String additionalProp3;

        public String getAdditionalProp1() {
            return this.additionalProp1;
        }

        public String getAdditionalProp2() {
            return this.additionalProp2;
        }

        public String getAdditionalProp3() {
            return this.additionalProp3;
        }

        public void setAdditionalProp1(String additionalProp1) {
            this.additionalProp1 = additionalProp1;
        }

        public void setAdditionalProp2(String additionalProp2) {
            this.additionalProp2 = additionalProp2;
        }

        public void setAdditionalProp3(String additionalProp3) {
            this.additionalProp3 = additionalProp3;
        }
    }
}

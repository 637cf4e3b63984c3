/*
 * Names four open API calls given priority (login, app-id login, conference creation and joining),
 * each by its method-name string with a Chinese label.
 */
package com.huawei.cloudlink.openapi.model;

/**
 * 优先保障接口枚举。
 *
 */
public enum ImportantOpenApiEnum {
    /**
     * 登录。
     */
    LOGIN("login", "登录"),

    /**
     * appid登录。
     */
    LOGIN_BY_APPID("loginByAppId", "appid登录"),

    /**
     * 创会。
     */
    CREATE_CONF("createConf", "创会"),

    /**
     * 入会。
     */
    JOIN_CONF("joinConf", "入会"),

    ;

    /**
     * 固定后缀。
     */
    public static final String SUFFIX = "Start";

    /**
     * Holds the API name string, for example createConf. Only this field has a getter; desc is
     * read directly.
     */
    public String openApiName;
    public String desc;

    ImportantOpenApiEnum(String openApiName, String desc) {
        this.openApiName = openApiName;
        this.desc = desc;
    }

    public String getOpenApiName() {
        return openApiName;
    }
}

/*
 * Holds a user id and a string-to-string map of extension fields, and it is read-only from Java
 * because only getters exist.
 */
package com.huawei.cloudservice.mediasdk.conference.bean.global;

import java.util.Map;

/**
 * 本地用户信息查询结果：用户 ID 与扩展字段
 */
public class LocalUserInfo {
    private String userId;

    private Map<String, String> extensions;

    public String getUserId() {
        return userId;
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }
}

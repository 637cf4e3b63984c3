/*
 * Carries a user lookup request: a code, a site id and the user ids to query, each held as given
 * and returned unchanged.
 */
package com.huawei.cloudservice.mediasdk.conference.bean.global;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询用户信息请求
 */
public class QueryUserInfoRequest {

    private String code;

    /**
     * 查询的用户Id列表
     */
    private List<String> queryUserIds;

    /**
     * 用户所属站点的信息
     */
    private String siteId;

    /**
     * 将查询的用户Id列表设为只含一个用户Id
     *
     * @param queryUserId 查询的用户id
     */
    public void setQueryUserId(String queryUserId) {
        // Builds a fresh list, so a list given earlier to setQueryUserIds is left unmodified; a
        // null id yields a one-element list holding null.
        List<String> list = new ArrayList<>();
        list.add(queryUserId);

        this.queryUserIds = list;
    }

    public String getCode() {
        return code;
    }

    public List<String> getQueryUserIds() {
        return queryUserIds;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setQueryUserIds(List<String> queryUserIds) {
        this.queryUserIds = queryUserIds;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}

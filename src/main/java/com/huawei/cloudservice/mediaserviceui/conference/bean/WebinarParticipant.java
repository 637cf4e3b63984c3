/*
 * Describes one webinar participant by user id, site id, nickname and a string-to-string
 * extensions map, with value equality over all four fields.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class WebinarParticipant {
    /**
     * Starts as an empty map, but setExtensions can replace it with any map, null included.
     */
    private Map<String, String> extensions = new HashMap<>();
    private String nickname;
    private String siteId;
    private String userId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WebinarParticipant that = (WebinarParticipant) o;
        // TextUtils.equals treats two null strings as equal, and Objects.equals does the same for
        // the maps, so partly filled participants still compare by value.
        if (!TextUtils.equals(this.userId, that.userId) || !TextUtils.equals(this.siteId, that.siteId) || !TextUtils.equals(this.nickname, that.nickname) || !Objects.equals(this.extensions, that.extensions)) {
            return false;
        }
        return true;
    }

    public Map<String, String> getExtensions() {
        return this.extensions;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Hashes the same four fields that equals compares, so equal participants get equal hash
     * codes.
     */
    public int hashCode() {
        return Objects.hash(this.userId, this.siteId, this.nickname, this.extensions);
    }

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

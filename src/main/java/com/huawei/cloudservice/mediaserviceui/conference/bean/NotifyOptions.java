/*
 * Collects push notification options as strings: a target URI, a detail text, a title and three
 * flag strings. enable_history defaults to "0", enable_offline_push to "1" and push_when_pc_online
 * to "0". The title is never stored raw, because setPushTitle turns it into a small JSON object
 * string.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

public class NotifyOptions {
    private String active_uri;
    private String enable_history = "0";
    private String enable_offline_push = "1";
    private String push_detail;
    private String push_title;
    private String push_when_pc_online = "0";

    /**
     * Builds a two-language title from one string by putting the same text under both zh and en.
     */
    public static class PushTitle {
        private String en;

        private String zh;

        public PushTitle(String title) {
            this.zh = title;
            this.en = title;
        }

        // Escapes backslashes and quotes so the value stays a valid JSON string
        private static String escape(String value) {
            if (value == null) {
                return null;
            }
            // Backslashes are doubled first; escaping quotes first would have their added
            // backslashes doubled again. Example: a"b becomes a\"b.
            return value.replace("\\", "\\\\").replace("\"", "\\\"");
        }

        public String toString() {
            // A null title stays null through escape, and string concatenation then writes the
            // word null between the quotes.
            return "{\"zh\":\"" + escape(this.zh) + "\", \"en\":\"" + escape(this.en) + "\"}";
        }
    }

    public String getActiveUri() {
        return this.active_uri;
    }

    public String getEnableHistory() {
        return this.enable_history;
    }

    public String getEnableOfflinePush() {
        return this.enable_offline_push;
    }

    public String getPushDetail() {
        return this.push_detail;
    }

    public String getPushTitle() {
        return this.push_title;
    }

    public String getPushWhenPcOnline() {
        return this.push_when_pc_online;
    }

    public void setActiveUri(String active_uri) {
        this.active_uri = active_uri;
    }

    public void setEnableHistory(String enable_history) {
        this.enable_history = enable_history;
    }

    public void setEnableOfflinePush(String enable_offline_push) {
        this.enable_offline_push = enable_offline_push;
    }

    public void setPushDetail(String push_detail) {
        this.push_detail = push_detail;
    }

    public void setPushTitle(String push_title) {
        // Example: He said "hi" is stored as {"zh":"He said \"hi\"", "en":"He said \"hi\""}, and
        // getPushTitle returns exactly that string.
        this.push_title = new PushTitle(push_title).toString();
    }

    public void setPushWhenPcOnline(String push_when_pc_online) {
        this.push_when_pc_online = push_when_pc_online;
    }
}

package com.huawei.hwmbiz.login.model;

import org.json.JSONObject;

/**
 * The latest privacy statement the server offers: its version and the addresses of the service
 * agreement, the privacy statement and the summary of changes, each in Chinese and English. A
 * request that fails gives a model that carries only the failure message.
 */
public class PrivacyModel {
    /**
     * The two languages the statements come in, with the language tag the server uses for each.
     */
    public enum LanguageType {
        Chinese("zh-CN"),
        English("en-US");

        private final String language;

        LanguageType(String language) {
            this.language = language;
        }

        public String getLanguage() {
            return language;
        }
    }

    public String message = "";

    public String version = "";

    public String serviceUrlCh = "";

    public String serviceUrlEn = "";

    public String privacyUrlCh = "";

    public String privacyUrlEn = "";

    public String privacyChangeUrlCh = "";

    public String privacyChangeUrlEn = "";

    public PrivacyModel(String message) {
        this.message = message;
    }

    public PrivacyModel(JSONObject result) {
        this.version = result.optString("version");
        this.serviceUrlCh = result.optString("service_url_ch");
        this.serviceUrlEn = result.optString("service_url_en");
        this.privacyUrlCh = result.optString("privacy_url_ch");
        this.privacyUrlEn = result.optString("privacy_url_en");
        this.privacyChangeUrlCh = result.optString("privacy_change_url_ch");
        this.privacyChangeUrlEn = result.optString("privacy_change_url_en");
    }

    public String getVersion() {
        return version;
    }

    public String getServiceUrlCh() {
        return serviceUrlCh;
    }

    public String getServiceUrlEn() {
        return serviceUrlEn;
    }

    public String getPrivacyUrlCh() {
        return privacyUrlCh;
    }

    public String getPrivacyUrlEn() {
        return privacyUrlEn;
    }

    public String getPrivacyChangeUrlCh() {
        return privacyChangeUrlCh;
    }

    public String getPrivacyChangeUrlEn() {
        return privacyChangeUrlEn;
    }
}

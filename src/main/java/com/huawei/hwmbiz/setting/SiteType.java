package com.huawei.hwmbiz.setting;

/** The site (edition) the account belongs to; the description is the stored "app_edition". */
public enum SiteType {
    SITE_TYPE_HEC_CN("HEC_CN"),
    SITE_TYPE_HEC_AP("HEC_AP");

    private final String description;

    SiteType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

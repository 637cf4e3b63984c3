/*
 * Holds a notice in Chinese and English and returns the text for the current locale.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import unnamed.ServiceRegistry;

public class MeetingNotice {
    private String cn;
    private String en;

    /**
     * Non-Chinese locales get en, which is null if setEn was never called.
     */
    public String getMsg() {
        if (ServiceRegistry.getInstance().getLocaleInfo().isChineseLocale()) {
            return this.cn;
        }
        return this.en;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setEn(String en) {
        this.en = en;
    }
}

/*
 * Carries the text and limits for a free-account upgrade advertisement, with separate Chinese and
 * English string fields for each piece of text. Most string getters return a built-in default when
 * their field is null, so a partly filled object still yields complete text, while an empty string
 * is passed through unchanged. The four upgrade-ad title getters and the three int getters have no
 * fallback and return null or 0 when unset. Only the title setters return this for chaining; all
 * other setters return void.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

public class FreeAccountAd implements Serializable {
    /**
     * Must stay fixed for instances serialized earlier to remain readable.
     */
    public static final long serialVersionUID = -3028490615216507695L;

    public String upgradeAdTitleEN;

    public String upgradeAdTitleCN;

    public String upgradeAdSubTitleEN;

    public String upgradeAdSubTitleCN;

    public String chineseFreePersonConfResources;

    public String englishFreePersonConfResources;

    /**
     * Has no initializer and no getter fallback, so it reads 0 until set, unlike the text getters
     * that supply defaults.
     */
    public int freePersonMaxParticipants;

    public String chineseFreePersonSingleConfDuration;

    public String englishFreePersonSingleConfDuration;

    public String chineseFreeEnterpriseConfResources;

    public String englishFreeEnterpriseConfResources;

    /**
     * Reads 0 until set. Nothing ties it to the participant figure in the default text strings, so
     * each has to be set on its own.
     */
    public int freeEnterpriseMaxParticipants;

    public String chineseFreeEnterpriseSingleConfDuration;

    public String englishFreeEnterpriseSingleConfDuration;

    /**
     * Reads 0 until set; there is no getter fallback.
     */
    public int freeEnterpriseAccountExpireMonth;

    public String chineseImprovedMeetingExperienceFirstItem;

    public String englishImprovedMeetingExperienceFirstItem;

    public String chineseImprovedMeetingExperienceSecondItem;

    public String englishImprovedMeetingExperienceSecondItem;

    public String chineseImprovedMeetingExperienceThirdItem;

    public String englishImprovedMeetingExperienceThirdItem;

    public String chineseEnterpriseManagementFirstItem;

    public String englishEnterpriseManagementFirstItem;

    public String chineseEnterpriseManagementSecondItem;

    public String englishEnterpriseManagementSecondItem;

    public String getUpgradeAdTitleEN() {
        // No default: returns null until a title is set, unlike the resource and duration getters
        // further down.
        return upgradeAdTitleEN;
    }

    /**
     * Returns this so title setters can be chained, e.g. new
     * FreeAccountAd().setUpgradeAdTitleEN(a).setUpgradeAdTitleCN(b).
     */
    public FreeAccountAd setUpgradeAdTitleEN(String upgradeAdTitleEN) {
        this.upgradeAdTitleEN = upgradeAdTitleEN;
        return this;
    }

    public String getUpgradeAdTitleCN() {
        return upgradeAdTitleCN;
    }

    /**
     * Also returns this, but a chain that reaches a void setter such as
     * setFreePersonMaxParticipants ends there.
     */
    public FreeAccountAd setUpgradeAdTitleCN(String upgradeAdTitleCN) {
        this.upgradeAdTitleCN = upgradeAdTitleCN;
        return this;
    }

    public String getUpgradeAdSubTitleEN() {
        return upgradeAdSubTitleEN;
    }

    public FreeAccountAd setUpgradeAdSubTitleEN(String upgradeAdSubTitleEN) {
        this.upgradeAdSubTitleEN = upgradeAdSubTitleEN;
        return this;
    }

    public String getUpgradeAdSubTitleCN() {
        return upgradeAdSubTitleCN;
    }

    public FreeAccountAd setUpgradeAdSubTitleCN(String upgradeAdSubTitleCN) {
        this.upgradeAdSubTitleCN = upgradeAdSubTitleCN;
        return this;
    }

    public String getChineseFreePersonConfResources() {
        // Falls back to the fixed Chinese default only for null; "" is returned unchanged, so to
        // show nothing set "", not null.
        return chineseFreePersonConfResources == null ? "50方云会议室" : chineseFreePersonConfResources;
    }

    public void setChineseFreePersonConfResources(String chineseFreePersonConfResources) {
        this.chineseFreePersonConfResources = chineseFreePersonConfResources;
    }

    public String getEnglishFreePersonConfResources() {
        // English counterpart with the same null-only fallback.
        return englishFreePersonConfResources == null ? "50 in cloud meeting room" : englishFreePersonConfResources;
    }

    public void setEnglishFreePersonConfResources(String englishFreePersonConfResources) {
        this.englishFreePersonConfResources = englishFreePersonConfResources;
    }

    public int getFreePersonMaxParticipants() {
        return freePersonMaxParticipants;
    }

    public void setFreePersonMaxParticipants(int freePersonMaxParticipants) {
        this.freePersonMaxParticipants = freePersonMaxParticipants;
    }

    public String getChineseFreePersonSingleConfDuration() {
        // Example: with the field null the built-in default is returned; after
        // setChineseFreePersonSingleConfDuration("") the result is "".
        return chineseFreePersonSingleConfDuration == null ? "限时45分钟" : chineseFreePersonSingleConfDuration;
    }

    public void setChineseFreePersonSingleConfDuration(String chineseFreePersonSingleConfDuration) {
        this.chineseFreePersonSingleConfDuration = chineseFreePersonSingleConfDuration;
    }

    public String getEnglishFreePersonSingleConfDuration() {
        // English duration default, used only when the field is null.
        return englishFreePersonSingleConfDuration == null ? "45 min" : englishFreePersonSingleConfDuration;
    }

    public void setEnglishFreePersonSingleConfDuration(String englishFreePersonSingleConfDuration) {
        this.englishFreePersonSingleConfDuration = englishFreePersonSingleConfDuration;
    }

    public String getChineseFreeEnterpriseConfResources() {
        // Uses the same default string as getChineseFreePersonConfResources, so the enterprise and
        // personal entries read alike until set separately.
        return chineseFreeEnterpriseConfResources == null ? "50方云会议室" : chineseFreeEnterpriseConfResources;
    }

    public void setChineseFreeEnterpriseConfResources(String chineseFreeEnterpriseConfResources) {
        this.chineseFreeEnterpriseConfResources = chineseFreeEnterpriseConfResources;
    }

    public String getEnglishFreeEnterpriseConfResources() {
        // Same default as getEnglishFreePersonConfResources.
        return englishFreeEnterpriseConfResources == null ? "50 in cloud meeting room" : englishFreeEnterpriseConfResources;
    }

    public void setEnglishFreeEnterpriseConfResources(String englishFreeEnterpriseConfResources) {
        this.englishFreeEnterpriseConfResources = englishFreeEnterpriseConfResources;
    }

    public int getFreeEnterpriseMaxParticipants() {
        return freeEnterpriseMaxParticipants;
    }

    public void setFreeEnterpriseMaxParticipants(int freeEnterpriseMaxParticipants) {
        this.freeEnterpriseMaxParticipants = freeEnterpriseMaxParticipants;
    }

    public String getChineseFreeEnterpriseSingleConfDuration() {
        // Same default as the personal Chinese duration getter.
        return chineseFreeEnterpriseSingleConfDuration == null ? "限时45分钟" : chineseFreeEnterpriseSingleConfDuration;
    }

    public void setChineseFreeEnterpriseSingleConfDuration(String chineseFreeEnterpriseSingleConfDuration) {
        this.chineseFreeEnterpriseSingleConfDuration = chineseFreeEnterpriseSingleConfDuration;
    }

    public String getEnglishFreeEnterpriseSingleConfDuration() {
        // Same default as getEnglishFreePersonSingleConfDuration.
        return englishFreeEnterpriseSingleConfDuration == null ? "45 min" : englishFreeEnterpriseSingleConfDuration;
    }

    public void setEnglishFreeEnterpriseSingleConfDuration(String englishFreeEnterpriseSingleConfDuration) {
        this.englishFreeEnterpriseSingleConfDuration = englishFreeEnterpriseSingleConfDuration;
    }

    public int getFreeEnterpriseAccountExpireMonth() {
        return freeEnterpriseAccountExpireMonth;
    }

    public void setFreeEnterpriseAccountExpireMonth(int freeEnterpriseAccountExpireMonth) {
        this.freeEnterpriseAccountExpireMonth = freeEnterpriseAccountExpireMonth;
    }


    public String getChineseImprovedMeetingExperienceFirstItem() {
        // First of three improved-experience items. Each item has its own Chinese and English
        // field with its own fallback, so setting only the English field leaves the Chinese one on
        // its default.
        return chineseImprovedMeetingExperienceFirstItem == null ? "灵活组会，最高可达50名参会者（单次45分钟）" : chineseImprovedMeetingExperienceFirstItem;
    }

    public void setChineseImprovedMeetingExperienceFirstItem(String chineseImprovedMeetingExperienceFirstItem) {
        this.chineseImprovedMeetingExperienceFirstItem = chineseImprovedMeetingExperienceFirstItem;
    }

    public String getEnglishImprovedMeetingExperienceFirstItem() {
        // English first item; null-only fallback as above.
        return englishImprovedMeetingExperienceFirstItem == null ? "Flexible meetings with up to 50 participants and 45 minutes per meeting" : englishImprovedMeetingExperienceFirstItem;
    }

    public void setEnglishImprovedMeetingExperienceFirstItem(String englishImprovedMeetingExperienceFirstItem) {
        this.englishImprovedMeetingExperienceFirstItem = englishImprovedMeetingExperienceFirstItem;
    }

    public String getChineseImprovedMeetingExperienceSecondItem() {
        return chineseImprovedMeetingExperienceSecondItem == null ? "多种方式组织会议，轻松又便捷" : chineseImprovedMeetingExperienceSecondItem;
    }

    public void setChineseImprovedMeetingExperienceSecondItem(String chineseImprovedMeetingExperienceSecondItem) {
        this.chineseImprovedMeetingExperienceSecondItem = chineseImprovedMeetingExperienceSecondItem;
    }

    public String getEnglishImprovedMeetingExperienceSecondItem() {
        // Second English item; a null field gives the built-in text, and any non-null value, even
        // "", replaces it.
        return englishImprovedMeetingExperienceSecondItem == null ? "Plenty of ways to easily organize meetings" : englishImprovedMeetingExperienceSecondItem;
    }

    public void setEnglishImprovedMeetingExperienceSecondItem(String englishImprovedMeetingExperienceSecondItem) {
        this.englishImprovedMeetingExperienceSecondItem = englishImprovedMeetingExperienceSecondItem;
    }

    public String getChineseImprovedMeetingExperienceThirdItem() {
        return chineseImprovedMeetingExperienceThirdItem == null ? "全方位隐私保护，会议更安全" : chineseImprovedMeetingExperienceThirdItem;
    }

    public void setChineseImprovedMeetingExperienceThirdItem(String chineseImprovedMeetingExperienceThirdItem) {
        this.chineseImprovedMeetingExperienceThirdItem = chineseImprovedMeetingExperienceThirdItem;
    }

    public String getEnglishImprovedMeetingExperienceThirdItem() {
        return englishImprovedMeetingExperienceThirdItem == null ? "Comprehensive privacy protection" : englishImprovedMeetingExperienceThirdItem;
    }

    public void setEnglishImprovedMeetingExperienceThirdItem(String englishImprovedMeetingExperienceThirdItem) {
        this.englishImprovedMeetingExperienceThirdItem = englishImprovedMeetingExperienceThirdItem;
    }

    public String getChineseEnterpriseManagementFirstItem() {
        // The two enterprise-management items follow the same per-language, null-only fallback
        // pattern.
        return chineseEnterpriseManagementFirstItem == null ? "开通企业通讯录" : chineseEnterpriseManagementFirstItem;
    }

    public void setChineseEnterpriseManagementFirstItem(String chineseEnterpriseManagementFirstItem) {
        this.chineseEnterpriseManagementFirstItem = chineseEnterpriseManagementFirstItem;
    }

    public String getEnglishEnterpriseManagementFirstItem() {
        return englishEnterpriseManagementFirstItem == null ? "Corporate directory" : englishEnterpriseManagementFirstItem;
    }

    public void setEnglishEnterpriseManagementFirstItem(String englishEnterpriseManagementFirstItem) {
        this.englishEnterpriseManagementFirstItem = englishEnterpriseManagementFirstItem;
    }

    public String getChineseEnterpriseManagementSecondItem() {
        return chineseEnterpriseManagementSecondItem == null ? "可添加和管理成员" : chineseEnterpriseManagementSecondItem;
    }

    public void setChineseEnterpriseManagementSecondItem(String chineseEnterpriseManagementSecondItem) {
        this.chineseEnterpriseManagementSecondItem = chineseEnterpriseManagementSecondItem;
    }

    public String getEnglishEnterpriseManagementSecondItem() {
        // Last of the paired text getters; as with the others, only null brings in the default.
        return englishEnterpriseManagementSecondItem == null ? "Member management" : englishEnterpriseManagementSecondItem;
    }

    public void setEnglishEnterpriseManagementSecondItem(String englishEnterpriseManagementSecondItem) {
        this.englishEnterpriseManagementSecondItem = englishEnterpriseManagementSecondItem;
    }
}

/*
 * Holds what is needed to join a conference without logging in. That covers the conference id,
 * password and random value, the nickname and aliases, app and corporate trust credentials, an
 * extended field, whether SMS verification is needed, and the initial camera, microphone and
 * speaker states. Fields are public and can also be set in a chain. Only confId and nickname have
 * getters.
 */
package com.huawei.hwmsdk.model.param;

/**
 * AnonymousJoinConfParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AnonymousJoinConfParam {
    public String aliasCN;

    public String aliasEN;

    public String appAuthInfo;

    /**
     * String fields left unset stay null. No setter checks or trims its argument, so an empty or
     * null value is stored as given.
     */
    public String confId;

    public String confPassword;

    public String confRandom;

    public String corpTrustAppId;

    public String extendedField;

    /**
     * The three device flags are false unless set, because Java initialises boolean fields to
     * false.
     */
    public boolean isCamOn;

    public boolean isMicOn;

    public boolean isNeedSmsVerify;

    public boolean isSpkOn;

    public String nickname;

    public String getConfId() {
        return confId;
    }

    public String getNickname() {
        return nickname;
    }

    public AnonymousJoinConfParam setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public AnonymousJoinConfParam setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public AnonymousJoinConfParam setAppAuthInfo(String appAuthInfo) {
        this.appAuthInfo = appAuthInfo;
        return this;
    }

    public AnonymousJoinConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public AnonymousJoinConfParam setConfPassword(String confPassword) {
        this.confPassword = confPassword;
        return this;
    }

    public AnonymousJoinConfParam setConfRandom(String confRandom) {
        this.confRandom = confRandom;
        return this;
    }

    public AnonymousJoinConfParam setCorpTrustAppId(String corpTrustAppId) {
        this.corpTrustAppId = corpTrustAppId;
        return this;
    }

    public AnonymousJoinConfParam setExtendedField(String extendedField) {
        this.extendedField = extendedField;
        return this;
    }

    public AnonymousJoinConfParam setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public AnonymousJoinConfParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public AnonymousJoinConfParam setIsNeedSmsVerify(boolean isNeedSmsVerify) {
        this.isNeedSmsVerify = isNeedSmsVerify;
        return this;
    }

    public AnonymousJoinConfParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    public AnonymousJoinConfParam setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }
}

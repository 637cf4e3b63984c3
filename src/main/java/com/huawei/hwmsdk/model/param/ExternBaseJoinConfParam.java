/*
 * Collects what a caller supplies to join a conference: the conference id and prefix, a nickname,
 * initial camera, microphone and speaker switches, a cascading flag, alias and app-id strings, and
 * a free-form extended field. Fields are public and each setter returns this for chaining. Until
 * they are set, the three device switches read false and the strings read null.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 通用入会接口参数.
 *
 */
public class ExternBaseJoinConfParam {

    public String getAliasCN() {
        return aliasCN;
    }

    public ExternBaseJoinConfParam setAliasCN(final String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    public ExternBaseJoinConfParam setAliasEN(final String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public String getCorpTrustAppId() {
        return corpTrustAppId;
    }

    public ExternBaseJoinConfParam setCorpTrustAppId(final String corpTrustAppId) {
        this.corpTrustAppId = corpTrustAppId;
        return this;
    }

    /**
     * These three strings are declared after their accessors, which Java permits; each stays null
     * until it is set.
     */
    public String aliasCN;
    public String aliasEN;
    public String corpTrustAppId;

    // is cascading meeting or not.
    public boolean isCascadingMeeting;

    // 打开摄像头(Camera)
    public boolean isCamOn;
    // 打开麦克风(Microphone)
    public boolean isMicOn;
    // 打开扬声器(Loudspeaker)
    public boolean isSpkOn;

    // 参会者昵称
    public String nickname;
    /**
     * Holding the id as a String keeps leading zeros, so "0012" is stored as "0012" rather than as
     * the number 12.
     */
    public String confId;

    public String confPrefix;
    /**
     * 扩展字段.
     */
    public String extendedField;

    public boolean getIsCascadingMeeting() {
        return isCascadingMeeting;
    }

    public ExternBaseJoinConfParam setIsCascadingMeeting(boolean isCascadingMeeting) {
        this.isCascadingMeeting = isCascadingMeeting;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public ExternBaseJoinConfParam setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public ExternBaseJoinConfParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsSpkOn() {
        return isSpkOn;
    }

    public ExternBaseJoinConfParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public ExternBaseJoinConfParam setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public ExternBaseJoinConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfPrefix() {
        return confPrefix;
    }

    /**
     * The prefix is stored apart from confId; this class never joins the two.
     */
    public ExternBaseJoinConfParam setConfPrefix(final String confPrefix) {
        this.confPrefix = confPrefix;
        return this;
    }

    public String getExtendedField() {
        return extendedField;
    }

    public ExternBaseJoinConfParam setExtendedField(String extendedField) {
        this.extendedField = extendedField;
        return this;
    }

}

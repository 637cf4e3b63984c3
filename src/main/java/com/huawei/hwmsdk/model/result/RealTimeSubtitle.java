package com.huawei.hwmsdk.model.result;

/**
 * RealTimeSubtitle
 */

public class RealTimeSubtitle {
    /**
     * 是否为最终识别结果
     */
    public boolean isFinal;
    /**
     * 用户ID
     */
    public int userId;
    /**
     * 发言的用户（中文）
     */
    public String speakerCN;
    /**
     * 发言的用户（英文）
     */
    public String speakerEN;
    /**
     * 用户昵称
     */
    public String name;
    /**
     * 原始消息
     */
    public String originalMsg;
    /**
     * 翻译后的消息
     */
    public String translatedMsg;
    /**
     * 国际化的appellation字段（中文）
     */
    public String aliasCN;
    /**
     * 国际化的appellation字段（英文）
     */
    public String aliasEN;
    /**
     * 用户（中文）
     */
    public String userCN;
    /**
     * 用户（英文）
     */
    public String userEN;
    /**
     * 用户是否注册声纹
     */
    public boolean isExistVoicePrint;
    /**
     * 说话人识别的参数值
     */
    public String tag;
    /**
     * 是否已识别
     */
    public boolean isRecognize;

    /**
     * 获取国际化的appellation字段（中文）
     *
     * @return 国际化的appellation字段（中文）
     */
    public String getAliasCN() {
        // aliasCN/aliasEN, speakerCN/speakerEN and userCN/userEN come in CN and EN pairs. Each
        // field is set on its own, and nothing here fills one language from the other.
        return aliasCN;
    }

    /**
     * 获取国际化的appellation字段（英文）
     *
     * @return 国际化的appellation字段（英文）
     */
    public String getAliasEN() {
        return aliasEN;
    }

    /**
     * 获取用户是否注册声纹
     *
     * @return 用户是否注册声纹
     */
    public boolean getIsExistVoicePrint() {
        return isExistVoicePrint;
    }

    /**
     * 获取是否为最终识别结果
     *
     * @return 是否为最终识别结果
     */
    public boolean getIsFinal() {
        // Defaults to false, so an object whose flag was never set reads as not final.
        return isFinal;
    }

    /**
     * 获取是否已识别
     *
     * @return 是否已识别
     */
    public boolean getIsRecognize() {
        // isRecognize, isExistVoicePrint and isFinal are separate flags, all false until set.
        // Nothing here ties one to another.
        return isRecognize;
    }

    /**
     * 获取用户昵称
     *
     * @return 用户昵称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取原始消息
     *
     * @return 原始消息
     */
    public String getOriginalMsg() {
        return originalMsg;
    }

    /**
     * 获取发言的用户（中文）
     *
     * @return 发言的用户（中文）
     */
    public String getSpeakerCN() {
        return speakerCN;
    }

    /**
     * 获取发言的用户（英文）
     *
     * @return 发言的用户（英文）
     */
    public String getSpeakerEN() {
        return speakerEN;
    }

    /**
     * 获取参数信息
     *
     * @return 参数信息
     */
    public String getTag() {
        // Kept as an opaque String. This class does not parse it.
        return tag;
    }

    /**
     * 获取翻译后的消息
     *
     * @return 翻译后的消息
     */
    public String getTranslatedMsg() {
        // Null until set. originalMsg is stored separately and is never copied into this field.
        return translatedMsg;
    }

    /**
     * 获取用户（中文）
     *
     * @return 用户（中文）
     */
    public String getUserCN() {
        return userCN;
    }

    /**
     * 获取用户（英文）
     *
     * @return 用户（英文）
     */
    public String getUserEN() {
        return userEN;
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public int getUserId() {
        // Defaults to 0 until set.
        return userId;
    }

    /**
     * 设置国际化的appellation字段（中文）
     *
     * @param aliasCN alias cn
     * @return real time subtitle
     */
    public RealTimeSubtitle setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    /**
     * 设置国际化的appellation字段（英文）
     *
     * @param aliasEN alias en
     * @return real time subtitle
     */
    public RealTimeSubtitle setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    /**
     * 设置用户是否注册声纹
     *
     * @param isExistVoicePrint is exist voice print
     * @return real time subtitle
     */
    public RealTimeSubtitle setIsExistVoicePrint(boolean isExistVoicePrint) {
        this.isExistVoicePrint = isExistVoicePrint;
        return this;
    }

    /**
     * 设置是否为最终识别结果
     *
     * @param isFinal is final
     * @return real time subtitle
     */
    public RealTimeSubtitle setIsFinal(boolean isFinal) {
        this.isFinal = isFinal;
        return this;
    }

    /**
     * 设置是否已识别
     *
     * @param isRecognize is recognize
     * @return real time subtitle
     */
    public RealTimeSubtitle setIsRecognize(boolean isRecognize) {
        this.isRecognize = isRecognize;
        return this;
    }

    /**
     * 设置用户昵称
     *
     * @param name name
     * @return real time subtitle
     */
    public RealTimeSubtitle setName(String name) {
        // Every setter returns this for chaining. The fields are also public, so direct assignment
        // skips the setters.
        this.name = name;
        return this;
    }

    /**
     * 设置原始消息
     *
     * @param originalMsg original msg
     * @return real time subtitle
     */
    public RealTimeSubtitle setOriginalMsg(String originalMsg) {
        this.originalMsg = originalMsg;
        return this;
    }

    /**
     * 设置发言的用户（中文）
     *
     * @param speakerCN speaker cn
     * @return real time subtitle
     */
    public RealTimeSubtitle setSpeakerCN(String speakerCN) {
        this.speakerCN = speakerCN;
        return this;
    }

    /**
     * 设置发言的用户（英文）
     *
     * @param speakerEN speaker en
     * @return real time subtitle
     */
    public RealTimeSubtitle setSpeakerEN(String speakerEN) {
        this.speakerEN = speakerEN;
        return this;
    }

    /**
     * 设置参数信息
     *
     * @param tag tag
     * @return real time subtitle
     */
    public RealTimeSubtitle setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * 设置翻译后的消息
     *
     * @param translatedMsg translated msg
     * @return real time subtitle
     */
    public RealTimeSubtitle setTranslatedMsg(String translatedMsg) {
        this.translatedMsg = translatedMsg;
        return this;
    }

    /**
     * 设置用户（中文）
     *
     * @param userCN user cn
     * @return real time subtitle
     */
    public RealTimeSubtitle setUserCN(String userCN) {
        this.userCN = userCN;
        return this;
    }

    /**
     * 设置用户（英文）
     *
     * @param userEN user en
     * @return real time subtitle
     */
    public RealTimeSubtitle setUserEN(String userEN) {
        this.userEN = userEN;
        return this;
    }

    /**
     * 设置用户ID
     *
     * @param userId user id
     * @return real time subtitle
     */
    public RealTimeSubtitle setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}

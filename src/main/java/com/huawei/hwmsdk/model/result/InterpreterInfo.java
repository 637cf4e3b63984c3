/*
 * Holds a participant's simultaneous-interpretation state: whether they are an interpreter and
 * have confirmed, their first and second languages, the channels they speak on and listen to, and
 * whether they hear the original voice. It also holds the interpretation type, the exclusion
 * subtype and the interpreter state. Four fields use ConfSupportLanguageType and three use other
 * enums; all seven enum fields start null and the three booleans start false. Setters store values
 * without cross-checks and return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.ExcludeOriginalVoiceSubType;
import com.huawei.hwmsdk.enums.InterpreterStateType;
import com.huawei.hwmsdk.enums.SimuInterpretationType;

/**
 * 会议同声传译详情
 */
public class InterpreterInfo {

    /**
     * 是否是同声传译员，true表示是，false表示不是
     */
    public boolean isInterpreter;

    /**
     * 是否点击确认
     */
    public boolean hasConfirm;

    /**
     * 第一语言
     */
    public ConfSupportLanguageType firstLanguage;

    /**
     * 第二语言
     */
    public ConfSupportLanguageType secondLanguage;

    /**
     * 说话的语言通道
     */
    public ConfSupportLanguageType speakChannel;

    /**
     * 收听的语言通道
     */
    public ConfSupportLanguageType listenChannel;

    /**
     * 本端是否听原声
     */
    public boolean isListenOriginalVoice;

    /**
     * 排除原声子类型
     */
    public ExcludeOriginalVoiceSubType excludeOriginalVoiceSubType;

    /**
     * 同声传译类型
     */
    public SimuInterpretationType interpreterType;

    /**
     * 同声传译员状态
     */
    public InterpreterStateType interpreterState;

    public boolean getIsInterpreter() {
        return this.isInterpreter;
    }

    /**
     * A new object reads false here and for hasConfirm until the setters run.
     */
    public InterpreterInfo setIsInterpreter(boolean isInterpreter) {
        this.isInterpreter = isInterpreter;
        return this;
    }


    public boolean getHasConfirm() {
        return this.hasConfirm;
    }

    public InterpreterInfo setHasConfirm(boolean hasConfirm) {
        this.hasConfirm = hasConfirm;
        return this;
    }


    public ConfSupportLanguageType getFirstLanguage() {
        return this.firstLanguage;
    }

    /**
     * firstLanguage and secondLanguage are stored independently; no setter compares one language
     * with the other.
     */
    public InterpreterInfo setFirstLanguage(ConfSupportLanguageType firstLanguage) {
        this.firstLanguage = firstLanguage;
        return this;
    }


    public ConfSupportLanguageType getSecondLanguage() {
        return this.secondLanguage;
    }

    public InterpreterInfo setSecondLanguage(ConfSupportLanguageType secondLanguage) {
        this.secondLanguage = secondLanguage;
        return this;
    }


    public ConfSupportLanguageType getSpeakChannel() {
        return this.speakChannel;
    }

    /**
     * speakChannel is set apart from firstLanguage and secondLanguage; this setter does not
     * require it to match either of them.
     */
    public InterpreterInfo setSpeakChannel(ConfSupportLanguageType speakChannel) {
        this.speakChannel = speakChannel;
        return this;
    }


    public ConfSupportLanguageType getListenChannel() {
        return this.listenChannel;
    }

    public InterpreterInfo setListenChannel(ConfSupportLanguageType listenChannel) {
        this.listenChannel = listenChannel;
        return this;
    }


    public boolean getIsListenOriginalVoice() {
        return this.isListenOriginalVoice;
    }

    /**
     * isListenOriginalVoice and listenChannel are separate fields, so switching to the original
     * voice leaves the last listenChannel value in place.
     */
    public InterpreterInfo setIsListenOriginalVoice(boolean isListenOriginalVoice) {
        this.isListenOriginalVoice = isListenOriginalVoice;
        return this;
    }


    public ExcludeOriginalVoiceSubType getExcludeOriginalVoiceSubType() {
        return this.excludeOriginalVoiceSubType;
    }

    public InterpreterInfo setExcludeOriginalVoiceSubType(ExcludeOriginalVoiceSubType excludeOriginalVoiceSubType) {
        this.excludeOriginalVoiceSubType = excludeOriginalVoiceSubType;
        return this;
    }


    public SimuInterpretationType getInterpreterType() {
        return this.interpreterType;
    }

    public InterpreterInfo setInterpreterType(SimuInterpretationType interpreterType) {
        this.interpreterType = interpreterType;
        return this;
    }


    public InterpreterStateType getInterpreterState() {
        return this.interpreterState;
    }

    /**
     * interpreterState is stored as given whatever isInterpreter holds, so a reader that needs
     * both must check each one.
     */
    public InterpreterInfo setInterpreterState(InterpreterStateType interpreterState) {
        this.interpreterState = interpreterState;
        return this;
    }

}

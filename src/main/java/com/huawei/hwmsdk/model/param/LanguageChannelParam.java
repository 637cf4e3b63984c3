/*
 * Carries one participant's language-channel choice: a listen channel, a speak channel, an
 * interpreter flag and two original-voice settings. Every field is public and has a setter that
 * returns this. Only the listen channel has a getter, so the other fields are read directly.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.ExcludeOriginalVoiceSubType;
import com.huawei.hwmsdk.enums.IncludeOriginalVoiceType;

/**
 * LanguageChannelParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class LanguageChannelParam {
    public ExcludeOriginalVoiceSubType excludeOriginalVoiceSubType;

    public IncludeOriginalVoiceType includeOriginalVoice;

    public boolean isInterpreter;

    public ConfSupportLanguageType listenChannel;

    public ConfSupportLanguageType speakChannel;

    /**
     * Returns the listen channel as stored, which is null until setListenChannel is called or the
     * field is written.
     */
    public ConfSupportLanguageType getListenChannel() {
        return listenChannel;
    }

    public LanguageChannelParam setExcludeOriginalVoiceSubType(ExcludeOriginalVoiceSubType excludeOriginalVoiceSubType) {
        this.excludeOriginalVoiceSubType = excludeOriginalVoiceSubType;
        return this;
    }

    public LanguageChannelParam setIncludeOriginalVoice(IncludeOriginalVoiceType includeOriginalVoice) {
        this.includeOriginalVoice = includeOriginalVoice;
        return this;
    }

    /**
     * Defaults to false when it is never set.
     */
    public LanguageChannelParam setIsInterpreter(boolean isInterpreter) {
        this.isInterpreter = isInterpreter;
        return this;
    }

    public LanguageChannelParam setListenChannel(ConfSupportLanguageType listenChannel) {
        this.listenChannel = listenChannel;
        return this;
    }

    public LanguageChannelParam setSpeakChannel(ConfSupportLanguageType speakChannel) {
        this.speakChannel = speakChannel;
        return this;
    }
}

/*
 * Describes one language channel: two strings for its abbreviation and name, and two enum values
 * for the language and the interpreter type. Getters return the stored values, and setters store
 * their argument and return this for chaining. Nothing is validated, so fields left unset stay
 * null.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.SimuInterpretationType;

public class ConfLanguageChannelInfo {
    public String abbreviation;
    public SimuInterpretationType interpreterType;
    public ConfSupportLanguageType languageCode;
    public String languageName;

    public String getAbbreviation() {
        return this.abbreviation;
    }

    public SimuInterpretationType getInterpreterType() {
        return this.interpreterType;
    }

    public ConfSupportLanguageType getLanguageCode() {
        return this.languageCode;
    }

    public String getLanguageName() {
        return this.languageName;
    }

    public ConfLanguageChannelInfo setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
        return this;
    }

    public ConfLanguageChannelInfo setInterpreterType(SimuInterpretationType simuInterpretationType) {
        this.interpreterType = simuInterpretationType;
        return this;
    }

    /**
     * Stores the enum value as given, including null. languageName and abbreviation are not
     * derived from it, so they only match the language if the caller sets them to match.
     */
    public ConfLanguageChannelInfo setLanguageCode(ConfSupportLanguageType confSupportLanguageType) {
        this.languageCode = confSupportLanguageType;
        return this;
    }

    public ConfLanguageChannelInfo setLanguageName(String languageName) {
        this.languageName = languageName;
        return this;
    }
}

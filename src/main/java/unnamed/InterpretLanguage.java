package unnamed;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.SimuInterpretationType;

/**
 * A language the listener may pick in the interpretation list: its shown name, code, custom
 * name, channel, whether the meeting defined it, and whether people or AI interpret it.
 */
public class InterpretLanguage {
    public final String name;
    public final int code;
    public final String customName;
    public final ConfSupportLanguageType languageType;
    public final boolean custom;
    public final SimuInterpretationType interpreterType;

    public InterpretLanguage(String name, int code, String customName, ConfSupportLanguageType languageType,
            boolean custom, SimuInterpretationType interpreterType) {
        this.name = name;
        this.code = code;
        this.customName = customName;
        this.languageType = languageType;
        this.custom = custom;
        this.interpreterType = interpreterType;
    }

    public ConfSupportLanguageType getLanguageType() {
        return languageType;
    }

    /**
     * The channel to speak and listen on.
     */
    public ConfSupportLanguageType getChannel() {
        return languageType;
    }

    /**
     * AI interprets this language.
     */
    public boolean isAuto() {
        return interpreterType == SimuInterpretationType.CONFCTRL_INTER_AI;
    }
}

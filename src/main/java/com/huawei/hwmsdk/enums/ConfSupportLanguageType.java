/*
 * Lists the conference languages as integer codes starting at 1: code 1 is the original audio, 2
 * to 16 are fifteen named languages, 17 to 36 are twenty custom slots, and 37 marks an invalid
 * value. enumOf maps a code back to its constant, and getDescription gives the bilingual label.
 */
package com.huawei.hwmsdk.enums;

public enum ConfSupportLanguageType {
    /**
     * Codes start at 1, not 0, so enumOf(0) finds no match and returns null.
     */
    SUPPORT_LANGUAGE_TYPE_ORIGIN(1, "Indicates origin:原声"),
    SUPPORT_LANGUAGE_TYPE_CN(2, "Indicates Chinese:中文"),
    SUPPORT_LANGUAGE_TYPE_EN(3, "Indicates English:英语"),
    SUPPORT_LANGUAGE_TYPE_FR(4, "Indicates French:法语"),
    SUPPORT_LANGUAGE_TYPE_DE(5, "Indicates German:德语"),
    SUPPORT_LANGUAGE_TYPE_RU(6, "Indicates Russian:俄语"),
    SUPPORT_LANGUAGE_TYPE_ES(7, "Indicates Spanish:西班牙语"),
    SUPPORT_LANGUAGE_TYPE_PT(8, "Indicates Portuguese:葡萄牙语"),
    SUPPORT_LANGUAGE_TYPE_JA(9, "Indicates Japanese:日语"),
    SUPPORT_LANGUAGE_TYPE_KO(10, "Indicates Korean:韩语"),
    SUPPORT_LANGUAGE_TYPE_AR(11, "Indicates Arabic:阿拉伯语"),
    SUPPORT_LANGUAGE_TYPE_IT(12, "Indicates Italian:意大利语"),
    SUPPORT_LANGUAGE_TYPE_TH(13, "Indicates Thai:泰语"),
    SUPPORT_LANGUAGE_TYPE_ID(14, "Indicates Indonesian:印度尼西亚语"),
    SUPPORT_LANGUAGE_TYPE_MS(15, "Indicates Malay:马来语"),
    SUPPORT_LANGUAGE_TYPE_TR(16, "Indicates Turkish:土耳其语"),
    /**
     * Custom slot n carries code 16 + n; for example, SUPPORT_LANGUAGE_TYPE_CUSTOM5 is 21 and
     * SUPPORT_LANGUAGE_TYPE_CUSTOM20 is 36.
     */
    SUPPORT_LANGUAGE_TYPE_CUSTOM1(17, "Indicates self define language 1:自定义语言1"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM2(18, "Indicates self define language 2:自定义语言2"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM3(19, "Indicates self define language 3:自定义语言3"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM4(20, "Indicates self define language 4:自定义语言4"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM5(21, "Indicates self define language 5:自定义语言5"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM6(22, "Indicates self define language 6:自定义语言6"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM7(23, "Indicates self define language 7:自定义语言7"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM8(24, "Indicates self define language 8:自定义语言8"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM9(25, "Indicates self define language 9:自定义语言9"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM10(26, "Indicates self define language 10:自定义语言10"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM11(27, "Indicates self define language 11:自定义语言11"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM12(28, "Indicates self define language 12:自定义语言12"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM13(29, "Indicates self define language 13:自定义语言13"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM14(30, "Indicates self define language 14:自定义语言14"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM15(31, "Indicates self define language 15:自定义语言15"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM16(32, "Indicates self define language 16:自定义语言16"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM17(33, "Indicates self define language 17:自定义语言17"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM18(34, "Indicates self define language 18:自定义语言18"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM19(35, "Indicates self define language 19:自定义语言19"),
    SUPPORT_LANGUAGE_TYPE_CUSTOM20(36, "Indicates self define language 20:自定义语言20"),
    /**
     * The invalid marker is an ordinary constant with code 37, so enumOf(37) returns it instead of
     * null; a caller that must reject unusable codes has to test for both results.
     */
    SUPPORT_LANGUAGE_TYPE_INVALID(37, "Indicates xxxx:无效值");

    /**
     * value is what enumOf compares against, and it is one more than ordinal():
     * SUPPORT_LANGUAGE_TYPE_CN has ordinal 1 but value 2.
     */
    public int value;
    public String description;

    ConfSupportLanguageType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Walks all 37 constants in declaration order until a value matches, so 11 returns
     * SUPPORT_LANGUAGE_TYPE_AR, while 0, negative codes and codes from 38 upward return null.
     */
    public static ConfSupportLanguageType enumOf(int value) {
        for (ConfSupportLanguageType type: ConfSupportLanguageType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getValue(){
        return value;
    }
}

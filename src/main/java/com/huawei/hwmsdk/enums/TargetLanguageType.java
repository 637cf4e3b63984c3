/*
 * Maps the integer target language codes 0 to 15 used for subtitle translation to constants, where
 * 0 means the default of no translation and 1 to 15 name a language. enumOf walks values() in
 * declaration order and returns the constant with the matching value, so enumOf(7) gives
 * SUBTITLE_LANGUAGE_KO, and getValue supplies the reverse direction.
 */
package com.huawei.hwmsdk.enums;

/**
 * Code 0 selects no translation, unlike SubtitleLanguageType, where 0 is simplified Chinese. From
 * 3 upward the two enums share numbers, so 15 is Turkish in both.
 */
public enum TargetLanguageType
{
    // 默认不翻译
    SUBTITLE_LANGUAGE_DEFAULT(0, "Indicates is default lan.:默认不翻译"),
    
    // 中文
    SUBTITLE_LANGUAGE_CN(1, "Indicates is Chinese lan.:中文"),
    
    // 英文
    SUBTITLE_LANGUAGE_EN(2, "Indicates is English lan.:英文"),
    
    // 德文
    SUBTITLE_LANGUAGE_GE(3, "Indicates is Germany lan.:德文"),
    
    // 法语
    SUBTITLE_LANGUAGE_FR(4, "Indicates is French lan.:法语"),
    
    // 俄语
    SUBTITLE_LANGUAGE_RU(5, "Indicates is Russian lan.:俄语"),
    
    // 日语
    SUBTITLE_LANGUAGE_JA(6, "Indicates is Japanese lan.:日语"),
    
    // 韩语
    SUBTITLE_LANGUAGE_KO(7, "Indicates is Korean lan.:韩语"),
    
    // 西班牙语
    SUBTITLE_LANGUAGE_ES(8, "Indicates is Spanish lan.:西班牙语"),
    
    // 葡萄牙语
    SUBTITLE_LANGUAGE_PT(9, "Indicates is Portuguese lan.:葡萄牙语"),
    
    //阿拉伯语
    SUBTITLE_LANGUAGE_AR(10, "Indicates is Arabic lan.:阿拉伯语"),
    
    //意大利语
    SUBTITLE_LANGUAGE_IT(11, "Indicates is Italian lan.:意大利语"),
    
    //泰语
    SUBTITLE_LANGUAGE_TH(12, "Indicates is Thai lan.:泰语"),
    
    //印度尼西亚语
    SUBTITLE_LANGUAGE_ID(13, "Indicates is Indonesian lan.:印度尼西亚语"),
    
    //马来语
    SUBTITLE_LANGUAGE_MS(14, "Indicates is Malay lan.:马来语"),
    
    //土耳其语
    SUBTITLE_LANGUAGE_TR(15, "Indicates is Turkish lan.:土耳其语");
    
    public int value;
    
    public String description;
    
    private TargetLanguageType(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    public static TargetLanguageType enumOf(int value)
    {
        TargetLanguageType[] typeList = values();
        for (TargetLanguageType type : typeList)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        // Inputs outside 0 to 15 return null.
        return null;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public int getValue()
    {
        return value;
    }
}

/*
 * Maps the integer subtitle language codes 0 to 15 to language constants, with 0 for simplified
 * Chinese, 1 for US English and 2 for the source language. enumOf compares each constant of
 * values() against the argument and returns the match, so enumOf(10) gives ARABIC.
 */
package com.huawei.hwmsdk.enums;

public enum SubtitleLanguageType
{
    // 简体中文
    ZH_CN(0, "Indicates ZH_CN:简体中文"),
    
    // 美国英文
    EN_US(1, "Indicates EN_US:美国英文"),
    
    // 源语言
    ORIGIN(2, "Indicates EN_ORIGINAL:源语言"),
    
    // 德语
    GERMAN(3, "Indicates EN_GEM:德语"),
    
    // 法语
    FRENCH(4, "Indicates French.:法语"),
    
    // 俄语
    RUSSIAN(5, "Indicates Russian.:俄语"),
    
    // 日语
    JAPANESE(6, "Indicates Japanese.:日语"),
    
    // 韩语
    KOREA(7, "Indicates Korea.:韩语"),
    
    // 西班牙语
    SPANISH(8, "Indicates Spanish.:西班牙语"),
    
    // 葡萄牙语
    PORTUGUESE(9, "Indicates Portuguese.:葡萄牙语"),
    
    //阿拉伯语
    ARABIC(10, "Indicates Arabic.:阿拉伯语"),
    
    //意大利语
    ITALIAN(11, "Indicates Italian.:意大利语"),
    
    //泰语
    THAI(12, "Indicates Thai.:泰语"),
    
    //印度尼西亚语
    INDONESIAN(13, "Indicates Indonesian.:印度尼西亚语"),
    
    //马来语
    MALAY(14, "Indicates Malay.:马来语"),
    
    // 土耳其语
    TURKISH(15, "Indicates Turkish.:土耳其语");
    
    public int value;
    
    public String description;
    
    private SubtitleLanguageType(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    public static SubtitleLanguageType enumOf(int value)
    {
        SubtitleLanguageType[] typeList = values();
        for (SubtitleLanguageType type : typeList)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        // Numbers outside 0 to 15 return null. These codes differ from TargetLanguageType's for 0
        // to 2, so reusing a number across the two enums can change its language: 1 is English
        // here but Chinese there, while 3 is German in both.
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

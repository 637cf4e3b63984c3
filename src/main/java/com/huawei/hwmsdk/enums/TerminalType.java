/*
 * Distinguishes soft terminals (0) from hard terminals (1) and converts those integer codes to
 * constants through enumOf.
 */
package com.huawei.hwmsdk.enums;

/**
 * 终端类型
 */
public enum TerminalType
{
    // 软终端
    TERMINAL_TYPE_SOFT(0, "Indicates soft terminal.:软终端类型"),
    
    // 硬终端
    TERMINAL_TYPE_HARD(1, "Indicates hard terminal.:硬终端类型");
    
    public int value;
    
    public String description;
    
    private TerminalType(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    public static TerminalType enumOf(int value)
    {
        TerminalType[] typeList = values();
        for (TerminalType type : typeList)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        // Reached when no constant has the given value, such as 2, so the caller receives null
        // rather than an exception.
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

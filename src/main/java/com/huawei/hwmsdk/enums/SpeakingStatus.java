/*
 * Maps the integer speaking-status codes 0 (start) and 1 (stop) to enum constants and back. enumOf
 * scans values() in declaration order and returns the constant whose value equals the argument, so
 * enumOf(1) yields SPEAKING_STATUS_STOP, while any other number, such as 2 or -1, yields null.
 */
package com.huawei.hwmsdk.enums;

/**
 * 发言状态
 */
public enum SpeakingStatus
{
    /**
     * Indicates start speaking status.:开始发言
     */
    SPEAKING_STATUS_START(0, "Indicates start speaking status.:开始发言"),
    
    /**
     * Indicates stop speaking status.:结束发言
     */
    SPEAKING_STATUS_STOP(1, "Indicates stop speaking status.:结束发言");
    
    public int value;
    
    public String description;
    
    private SpeakingStatus(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    public static SpeakingStatus enumOf(int value)
    {
        SpeakingStatus[] typeList = values();
        for (SpeakingStatus type : typeList)
        {
            if (type.value == value)
            {
                return type;
            }
        }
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

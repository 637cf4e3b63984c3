/*
 * Encodes the watermark capability states off (0), on (1), forced on (2) and
 * WATER_MARK_ENABLE_TYPE_BUTT (3) as enum constants. Integers are converted to constants with
 * enumOf and back with getValue.
 */
package com.huawei.hwmsdk.enums;

/**
 * 水印能力状态
 */
public enum WaterMarkEnableType
{
    WATER_MARK_ENABLE_TYPE_OFF(0, " TODO "), 
    WATER_MARK_ENABLE_TYPE_ON(1, " TODO "), 
    WATER_MARK_ENABLE_TYPE_FORCED_ON(2, " TODO "), 
    WATER_MARK_ENABLE_TYPE_BUTT(3, " TODO ");
    
    public int value;
    
    public String description;
    
    private WaterMarkEnableType(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    public static WaterMarkEnableType enumOf(int value)
    {
        WaterMarkEnableType[] typeList = values();
        for (WaterMarkEnableType type : typeList)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        // Only 0 to 3 match, and any other integer returns null.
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

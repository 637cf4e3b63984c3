/*
 * Names the two watermark data formats, WATERMARK_FORMAT_DATA with value 0 and
 * WATERMARK_FORMAT_BMPINFO_DATA with value 1, and maps integers to them through enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum WatermarkFormat
{
    WATERMARK_FORMAT_DATA(0, " TODO "), 
    WATERMARK_FORMAT_BMPINFO_DATA(1, " TODO ");
    
    public int value;
    
    public String description;
    
    private WatermarkFormat(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    public static WatermarkFormat enumOf(int value)
    {
        WatermarkFormat[] typeList = values();
        for (WatermarkFormat type : typeList)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        // No constant matches numbers other than 0 and 1, so those inputs return null.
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

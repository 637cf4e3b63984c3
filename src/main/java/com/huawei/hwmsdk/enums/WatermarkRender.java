/*
 * Lists the watermark render constants WATERMARK_RENDER_NO (0), WATERMARK_RENDER_UPDATE (1) and
 * WATERMARK_RENDER_ORIGINAL (2), and resolves an integer to one of them with enumOf, a linear scan
 * of values().
 */
package com.huawei.hwmsdk.enums;

public enum WatermarkRender
{
    WATERMARK_RENDER_NO(0, " TODO "), WATERMARK_RENDER_UPDATE(1, " TODO "), WATERMARK_RENDER_ORIGINAL(2, " TODO ");
    
    public int value;
    
    public String description;
    
    private WatermarkRender(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    public static WatermarkRender enumOf(int value)
    {
        WatermarkRender[] typeList = values();
        for (WatermarkRender type : typeList)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        // Any other integer, such as 3, returns null.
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

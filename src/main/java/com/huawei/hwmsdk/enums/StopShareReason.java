/*
 * Converts the integer reasons 0 to 3 for a stopped share into enum constants through enumOf, and
 * exposes each constant's number through getValue.
 */
package com.huawei.hwmsdk.enums;

/**
 * 停止共享原因
 */
public enum StopShareReason
{
    STOP_SHARE_BY_NORMAL(0, " TODO "), STOP_SHARE_BY_REJOIN_CONF(1, " TODO "), STOP_SHARE_BY_SCREEN_LOCK(2, " TODO "), STOP_SHARE_BY_CAMERA_UNPLUGGED(3, " TODO ");
    
    public int value;
    
    public String description;
    
    private StopShareReason(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    public static StopShareReason enumOf(int value)
    {
        StopShareReason[] typeList = values();
        for (StopShareReason type : typeList)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        // Any number other than 0 to 3, for example 4, returns null instead of throwing.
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

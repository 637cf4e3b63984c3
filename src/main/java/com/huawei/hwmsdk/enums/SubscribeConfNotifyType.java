/*
 * Holds the single subscribe-notify type, whose numeric value is 1, and converts integers to it
 * with a linear scan in enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum SubscribeConfNotifyType
{
    /**
     * Indicates reject help:0:支持分组
     */
    SUBSCRIBE_NOTIFY_ALL_BREAKOUT_CONF_ATTENDEE(1, "Indicates reject help:0:支持分组");
    
    public int value;
    
    public String description;
    
    private SubscribeConfNotifyType(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    public static SubscribeConfNotifyType enumOf(int value)
    {
        SubscribeConfNotifyType[] typeList = values();
        for (SubscribeConfNotifyType type : typeList)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        // Only 1 matches, so every other input, including the 0 named in the description text,
        // ends here as null.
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

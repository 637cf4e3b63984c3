package com.huawei.hwmsdk.enums;

public enum SummaryState
{
    SUMMARY_STATE_CLOSE(0, "Indicates summary close.:会议纪要关闭"),
    
    SUMMARY_STATE_OPEN(1, "Indicates summary open.:会议纪要开启");
    
    public int value;
    
    public String description;
    
    private SummaryState(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    /**
     * Maps 0 to closed and 1 to open. Any other code returns null instead of a default state, so
     * callers must check before use.
     */
    public static SummaryState enumOf(int value)
    {
        SummaryState[] typeList = values();
        for (SummaryState type : typeList)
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

/*
 * Translates the integer result codes 0 to 9 of a start-annotation request into enum constants,
 * each carrying a bilingual description. enumOf walks values() in declaration order and returns
 * the first constant with a matching value, and because the codes are unique, enumOf(8) gives
 * START_ANNOTATION_MAX_COUNT_EXCEED.
 */
package com.huawei.hwmsdk.enums;

public enum StartAnnotationResult
{
    /**
     * success (default mode):开启标注成功
     */
    START_ANNOTATION_SUCCESS(0, "success (default mode):开启标注成功"),
    
    /**
     * not in dataconf:不在数据会议中
     */
    START_ANNOTATION_NOT_IN_DATACONF(1, "not in dataconf:不在数据会议中"),
    
    /**
     * already anno:已经处于标注状态
     */
    START_ANNOTATION_ALREADY_ANNO_STATUS(2, "already anno:已经处于标注状态"),
    
    START_ANNOTATION_REQUEST_ANNO_SUCCESS(3, "request success:申请标注成功"),
    
    START_ANNOTATION_REQUEST_ANNO_FAILED(4, "request failed:申请标注失败"),
    
    START_ANNOTATION_LOW_VERSION(5, "sender version low:共享方版本太低"),
    
    START_ANNOTATION_NOT_IN_SHARE(6, "not in share:既不在共享, 也不在接收共享状态中"),
    
    START_ANNOTATION_NOT_IN_CONF(7, "not in conf:不在会议中"),
    
    START_ANNOTATION_MAX_COUNT_EXCEED(8, "max count exceed.:超出标注的最大数量"),
    
    START_ANNOTATION_BUTT(9, " TODO ");
    
    public int value;
    
    public String description;
    
    private StartAnnotationResult(int value, String description)
    {
        this.value = value;
        this.description = description;
    }
    
    public static StartAnnotationResult enumOf(int value)
    {
        StartAnnotationResult[] typeList = values();
        for (StartAnnotationResult type : typeList)
        {
            if (type.value == value)
            {
                return type;
            }
        }
        // Codes outside 0 to 9 reach this line and yield null, so callers must check the result
        // before switching on it or calling getDescription.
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

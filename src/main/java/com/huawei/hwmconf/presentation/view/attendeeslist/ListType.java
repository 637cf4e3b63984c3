/*
 * Maps the three attendee list kinds to fixed integer codes and description strings, with a lookup
 * from code back to constant.
 */
package com.huawei.hwmconf.presentation.view.attendeeslist;

public enum ListType {
    MEETING_LIST(0, "会议中列表"),
    WAITING_LIST (1, "等候室列表"),
    UN_JOINED_LIST (2, "未入会列表");

    public final int value;
    public final String description;

    ListType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans every constant for a matching value. An unknown code, such as 3, returns null, so
     * callers must handle null.
     */
    public static ListType enumOf(final int code) {
        for (ListType listType : ListType.values()) {
            if (listType.value == code) {
                return listType;
            }
        }
        return null;
    }

    /**
     * 获取描述。
     *
     * @return String  描述。
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取值
     *
     * @return int 值。
     */
    public int getValue() {
        return value;
    }

}

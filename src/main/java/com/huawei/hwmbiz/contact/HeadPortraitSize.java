package com.huawei.hwmbiz.contact;

/** Avatar sizes the server serves; the description is the size parameter of the download. */
public enum HeadPortraitSize {
    SMALL(0, "small"),
    MIDDLE(1, "middle"),
    LARGE(2, "large");

    private final int code;
    private final String describe;

    HeadPortraitSize(int code, String describe) {
        this.code = code;
        this.describe = describe;
    }

    public int getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }
}

package com.huawei.hwmconf.sdk.model.call.entity;

/**
 * How the local (front camera) video is mirrored, as callers of IBizOpenApi ask for it; the
 * index is the SDK's CameraMirrorType value.
 */
public enum MirrorType {
    MIRROR_NONE(0, "mirror none"),
    MIRROR_LEFT_RIGHT(1, "mirror left right");

    private final int index;

    private final String description;

    MirrorType(int index, String description) {
        this.index = index;
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * A mutable pair of int canvas dimensions with getters and setters. Both start at 0 and accept any
 * value, including negatives.
 */
package com.huawei.cloudservice.mediasdk.capability.whiteboard.bean;

/**
 * 标注画布更新：画布宽高
 */
public class AnnoUpdateInfo {
    private int width;

    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

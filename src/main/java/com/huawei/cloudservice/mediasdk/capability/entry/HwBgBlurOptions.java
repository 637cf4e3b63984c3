/*
 * Has a single public radius field, which setRadius also writes.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

/**
 * 背景虚化参数
 */
public class HwBgBlurOptions {
    public int radius;

    public void setRadius(int radius) {
        this.radius = radius;
    }
}

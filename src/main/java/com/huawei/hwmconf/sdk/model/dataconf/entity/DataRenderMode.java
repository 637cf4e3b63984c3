/*
 * Defines three render modes, each holding a frame rate of 30, 20 or 5 that getFrameRate returns
 * unchanged. The enum has no other behaviour.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public enum DataRenderMode {
    RENDER_MODE_FULL_SPEED(30),
    RENDER_MODE_MEDIUM_SPEED(20),
    RENDER_MODE_LOW_SPEED(5),

    ;

    public final int frameRate;

    DataRenderMode(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getFrameRate() {
        return this.frameRate;
    }
}

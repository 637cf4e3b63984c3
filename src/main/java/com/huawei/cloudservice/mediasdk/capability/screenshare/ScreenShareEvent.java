/*
 * An immutable event that holds one Type, set in the constructor; a null type is accepted. Type
 * has a single constant.
 */
package com.huawei.cloudservice.mediasdk.capability.screenshare;

/**
 * 屏幕共享事件（EventBus 投递）
 */
public class ScreenShareEvent {
    /**
     * 事件类型
     */
    public enum Type {
        CLOSE_FLOATING_SERVICE
    }

    private final Type type;

    public ScreenShareEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}

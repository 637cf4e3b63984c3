/*
 * Has getters only, with no setters or constructor, so outside code can set the fields only by
 * reflection.
 */
package com.huawei.cloudservice.mediasdk.capability.bean;

/**
 * 共享状态通知：共享者的组合 ID 及共享状态
 */
public class ShareStateInfo {
    private String combineId;

    private int state;

    public String getCombineId() {
        return combineId;
    }

    public int getState() {
        return state;
    }
}

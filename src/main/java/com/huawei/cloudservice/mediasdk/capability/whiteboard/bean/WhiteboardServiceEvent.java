/*
 * A mutable event with two boolean flags and an int role, each with a getter and setter. A new
 * instance has both flags false and the role 0.
 */
package com.huawei.cloudservice.mediasdk.capability.whiteboard.bean;

/**
 * 标注悬浮服务事件（EventBus 投递）：结束服务、暂停，以及目标角色/页
 */
public class WhiteboardServiceEvent {
    private boolean endService;

    private boolean pause;

    /**
     * A plain int; nothing here defines which numbers are valid roles.
     */
    private int targetRole;

    public boolean isEndService() {
        return endService;
    }

    public void setEndService(boolean endService) {
        this.endService = endService;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public int getTargetRole() {
        return targetRole;
    }

    public void setTargetRole(int targetRole) {
        this.targetRole = targetRole;
    }
}

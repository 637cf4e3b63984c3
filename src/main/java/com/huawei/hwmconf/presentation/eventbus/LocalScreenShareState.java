/*
 * Event object telling whether local screen sharing started or stopped; the state is fixed at
 * construction.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class LocalScreenShareState {
    public State state; // 记录当前本地屏幕共享状态
    public enum State {
        START,
        STOP,
    }

    public LocalScreenShareState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}

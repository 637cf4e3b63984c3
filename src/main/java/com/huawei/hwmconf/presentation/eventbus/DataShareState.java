/*
 * Event object carrying one of the START, RECV, STOP or RES_CHANGE data-share states, set at
 * construction.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class DataShareState {
    public State state; // 记录当前共享状态
    public enum State {
        START,
        RECV,
        STOP,
        RES_CHANGE,
    }

    public DataShareState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}

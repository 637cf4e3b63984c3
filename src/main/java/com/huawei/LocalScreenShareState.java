/*
 * Wraps a start or stop value for local screen sharing in a mutable holder.
 */
package com.huawei;

public class LocalScreenShareState {
    public State state;

    public LocalScreenShareState(State state) {
        this.state = state;
    }

    public State getState() {
        return this.state;
    }

    public enum State {
        START,
        STOP
    }
}

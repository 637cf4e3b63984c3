/*
 * Wraps a single foreground or background state as an event object, and each State constant pairs
 * a numeric order with a description text.
 */
package com.huawei.hwmfoundation.eventbus;

public class ApplicationState {
    public State state;

    public ApplicationState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public enum State {
        FOREGROUND(0, "应用切到前台"),
        BACKGROUND(1, "应用切到后台");

        public String description;
        /**
         * Order is 0 for FOREGROUND and 1 for BACKGROUND, matching the declaration order.
         */
        public int order;
        State(int order, String description) {
            this.order = order;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public int getOrder() {
            return order;
        }
    }
}

/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls.
 */
package io.agora.rtm.jni;

/**
 * Connection states as the native layer numbers them.
 */
public final class CONNECTION_STATE {
    public static final CONNECTION_STATE CONNECTION_STATE_DISCONNECTED = new CONNECTION_STATE(1);

    public static final CONNECTION_STATE CONNECTION_STATE_CONNECTED = new CONNECTION_STATE(3);

    private final int swigValue;

    private CONNECTION_STATE(int swigValue) {
        this.swigValue = swigValue;
    }

    public int swigValue() {
        return swigValue;
    }
}

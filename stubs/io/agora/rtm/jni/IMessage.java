/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls.
 */
package io.agora.rtm.jni;

/**
 * Wrapper of a native message struct, addressed by its pointer.
 */
public class IMessage {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    public IMessage(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(IMessage obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}

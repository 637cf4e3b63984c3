package com.huawei.cloudservice.mediasdk.jni;

import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceMediaListener;

/**
 * One conference, addressed by confHandle: join/leave, listeners, and the native handles of its
 * operators (share, whiteboard, users, controller, audio, video). Like the other bridges, it adds
 * no Java-side checks.
 */
public class ConferenceNative {
    public native long jniGetShareOperator(long confHandle);

    public native long jniGetWhiteBoardApi(long confHandle);

    public native long jniGetUserOperator(long confHandle);

    public native long jniGetConfController(long confHandle);

    public native long jniGetAudioOperator(long confHandle);

    public native long jniGetVideoOperator(long confHandle);

    /**
     * Returns the conference status as JSON.
     */
    public native String jniGetConferenceStatus(long confHandle);

    public native int jniJoin(long confHandle, String topLevelDomain, String joinOption);

    public native void jniLeave(long confHandle, boolean endConf);

    public native void jniRegisterListener(long confHandle, JniConferenceListener listener);

    public native void jniRegisterMediaListener(long confHandle, JniConferenceMediaListener listener);
}

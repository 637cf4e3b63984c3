/*
 * Declares the screen-sharing operations of a JNI bridge: starting and stopping a share, loopback
 * audio, share volume, remote share muting and the share view. Each native method takes the long
 * handle first, and the class keeps no state.
 */
package com.huawei.cloudservice.mediasdk.jni;

import android.content.Intent;
import android.view.SurfaceView;

import com.huawei.cloudservice.mediasdk.capability.api.AbstractFloatingView;
import com.huawei.cloudservice.mediasdk.capability.api.CrossProcessCallback;

public class MediaShareOperatorNative {
    public native int jniSetShareParam(long nativeHandle, String shareParam);

    /**
     * Receives the floating view as a Class object rather than an instance. It shares its name
     * with the one-argument jniStartShare, so JNI binds both under signature-suffixed symbols.
     */
    public native int jniStartShare(long nativeHandle, Intent clientData,
                                    Class<? extends AbstractFloatingView> floatViewControl,
                                    CrossProcessCallback callback);

    public native int jniStartShareV2(long nativeHandle, String arg);

    public native int jniStartShare(long nativeHandle);

    public native int jniEnableLoopbackRecording(long nativeHandle, boolean enable);

    public native int jniAdjustAudioShareVolume(long nativeHandle, int audioVolume);

    public native int jniMuteRemoteShareStream(long nativeHandle, boolean enable);

    public native SurfaceView jniCreateShareView(long nativeHandle);

    public native int jniSetupShareView(long nativeHandle, SurfaceView view, int x, int y);

    public native int jniReleaseShareView(long nativeHandle);

    public native int jniStopShare(long nativeHandle);

    public native int jniRunOnShareProcess(long nativeHandle, int arg1,int arg2,String arg3);

    /**
     * These two methods return void, so unlike the rest they give the caller no result code.
     */
    public native void jniEnableAutoToApp(long nativeHandle,boolean arg);

    public native void jniEnableAutoToHome(long nativeHandle,boolean arg);
}

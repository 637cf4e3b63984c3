/*
 * Subclass of JniAudioDeviceImpl whose constructor sets jni type 1 and whose seven overrides are
 * all native, so each call goes straight into a loaded native library under symbols named for this
 * class.
 */
package com.huawei.media.audio;

public class JniAudioDeviceMeetingImpl extends JniAudioDeviceImpl {

    public JniAudioDeviceMeetingImpl() {
        // Setting the type in the constructor puts it in place before any caller can reach a
        // native method.
        setJniType(1);
    }

    /**
     * Calling a native method before its library is loaded throws UnsatisfiedLinkError.
     */
    @Override
    public native void setDirectPlayBufferAddress(java.nio.ByteBuffer address);

    @Override
    public native void notifyPlayStateInfo(int notifyType, int infoType);

    @Override
    public native void getPlayData();

    @Override
    public native void notifyRoute(int nStreamType, int nCmd);

    @Override
    public native void setSTBDev(int supDev);

    @Override
    public native void Notify(int bluetoothEvent, int value);

    @Override
    public native void setVision(String supDev, String infrastructur, int sdkVersion, String deviceType,
                                 String description);
}

package com.huawei.media.audio;

public class JNIAudioDeviceMeetingImpl extends JNIAudioDeviceImpl {

    public JNIAudioDeviceMeetingImpl() {
        setJniType(1);
    }

    /**
     * Calling a native method before its library is loaded throws UnsatisfiedLinkError.
     */
    @Override
    public native void setSTBDev(int supDev);

    @Override
    public native void Notify(int bluetoothEvent, int value);

    @Override
    public native void setVision(String supDev, String infrastructur, int sdkVersion, String deviceType,
                                 String description);
}

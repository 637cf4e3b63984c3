package com.huawei.media.audio;

public class JNIAudioDeviceRtcImpl extends JNIAudioDeviceImpl {

    /**
     * jniType 0 picks RTC; these natives bind to this class, not the meeting one.
     */
    public JNIAudioDeviceRtcImpl() {
        setJniType(0);
    }

    @Override
    public native void setSTBDev(int supDev);

    @Override
    public native void Notify(int bluetoothEvent, int value);

    @Override
    public native void setVision(String supDev, String infrastructur, int sdkVersion, String deviceType,
                                 String description);
}

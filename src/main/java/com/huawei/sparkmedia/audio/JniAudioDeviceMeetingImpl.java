/*
 * Meeting variant of the audio JNI binding. Every operation is a native method, and the
 * constructor sets jniType to 1, which tells it apart from the RTC variant's 0.
 */
package com.huawei.sparkmedia.audio;

import java.nio.ByteBuffer;

public class JniAudioDeviceMeetingImpl extends JniAudioDeviceImpl{

    public JniAudioDeviceMeetingImpl() {
        super();
        setJniType(1);
    }
    @Override
    public native void setDirectPlayBufferAddress(ByteBuffer byteBuffer);

    @Override
    public native void getPlayData();

    @Override
    public native void notifyPlayStateInfo(int ret,int playBufSize);

    @Override
    public native void notifyRoute(int ret,int route);

    @Override
    public native void setSTBDev(int devMode);

    @Override
    public native void setVision(String appId,String userId,int authType,String ip,String token);
}

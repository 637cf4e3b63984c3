/*
 * Abstract base for the audio JNI bindings. Subclasses implement each operation as a native method
 * and record their variant in jniType from the constructor: 0 for the RTC variant and 1 for the
 * meeting variant.
 */
package com.huawei.sparkmedia.audio;

import java.nio.ByteBuffer;

public abstract class JniAudioDeviceImpl {


    protected int jniType;
    public int getJniType() {
        return jniType;
    }
    public void setJniType(int jniType) {
        this.jniType = jniType;
    }


    public abstract void setVision(String appId,String userId,int authType,String ip,String token);

    public abstract void setDirectPlayBufferAddress(ByteBuffer byteBuffer);
    public abstract void getPlayData();

    public abstract void notifyPlayStateInfo(int ret,int playBufSize);
    public abstract void notifyRoute(int ret,int route);

    public abstract void setSTBDev(int devMode);
}

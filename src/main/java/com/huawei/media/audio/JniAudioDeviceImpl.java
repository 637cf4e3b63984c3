/*
 * Abstract contract for an audio device object tied to the C layer. Subclasses implement the
 * playback buffer, play-state, data, device-info, routing and Bluetooth-style notification
 * methods. The base class itself only keeps an integer type tag, which callers write with
 * setJniType and read with getJniType.
 */
package com.huawei.media.audio;

import java.nio.ByteBuffer;

/**
 * C层关联类
 * 
 */
public abstract class JniAudioDeviceImpl {
    public JniAudioDeviceImpl() {

    }

    abstract public void setDirectPlayBufferAddress(java.nio.ByteBuffer address);

    abstract public void notifyPlayStateInfo(int notifyType, int infoType);

    abstract public void getPlayData();

    abstract public void setSTBDev(int value);

    abstract public void setVision(String manufacturer, String device, int apiLevel, String model, String hardware);

    abstract public void notifyRoute(int nStreamType, int nCmd);

    abstract public void Notify(int bluetoothEvent, int value);

    public int jniType;

    /**
     * 获取对象类型
     * 
     */
    public int getJniType() {
        return jniType;
    }

    /**
     * 设置对象类型
     * 
     */
    public void setJniType(int nType) {
        jniType = nType;
    };

};

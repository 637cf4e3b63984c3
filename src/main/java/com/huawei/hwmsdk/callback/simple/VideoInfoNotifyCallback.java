package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.jni.callback.IHwmVideoInfoNotifyCallback;

/**
 * Empty adapter of IHwmVideoInfoNotifyCallback: subclasses override only the notifications they need.
 */
public class VideoInfoNotifyCallback implements IHwmVideoInfoNotifyCallback {
    @Override
    public void onVideoIsHandupChanged(int arg0, boolean arg1) {}

    @Override
    public void onVideoIsLoadingChanged(int arg0, boolean arg1) {}

    @Override
    public void onVideoIsMaxSpeakerChanged(int arg0) {}

    @Override
    public void onVideoIsMuteChanged(int arg0, boolean arg1, AudioState arg2) {}

    @Override
    public void onVideoNameChanged(int arg0, String arg1) {}

    @Override
    public void onVideoNetQualityChanged(int arg0, int arg1) {}

    @Override
    public void onVideoStreamTypeChanged(int arg0, StreamType arg1) {}
}

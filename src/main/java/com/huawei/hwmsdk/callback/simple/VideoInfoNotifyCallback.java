/*
 * Gives the IHwmVideoInfoNotifyCallback methods empty bodies, so a subclass handles only the
 * per-participant video changes it needs.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.jni.callback.IHwmVideoInfoNotifyCallback;

/**
 * Empty adapter of IHwmVideoInfoNotifyCallback: subclasses override only the notifications they need.
 */
public class VideoInfoNotifyCallback implements IHwmVideoInfoNotifyCallback {
    /**
     * The first argument is named value here and in onVideoIsMaxSpeakerChanged, but userId in most
     * others and attendeeId in onVideoNameChanged.
     */
    @Override
    public void onVideoIsHandupChanged(int value, boolean enable) {}

    @Override
    public void onVideoIsLoadingChanged(int userId, boolean isLoading) {}

    @Override
    public void onVideoIsMaxSpeakerChanged(int value) {}

    @Override
    public void onVideoIsMuteChanged(int userId, boolean isMute, AudioState audioState) {}

    @Override
    public void onVideoNameChanged(int attendeeId, String name) {}

    @Override
    public void onVideoNetQualityChanged(int userId, int quality) {}

    @Override
    public void onVideoStreamTypeChanged(int userId, StreamType streamType) {}
}

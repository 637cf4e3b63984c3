/*
 * Listener contract for per-attendee video tile updates: hand raised, loading, max speaker, mute,
 * name, network quality and stream type. Each method names the attendee with an int id, called
 * value, userId or attendeeId depending on the method.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.StreamType;

/**
 * IHwmVideoInfoNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmVideoInfoNotifyCallback {
    void onVideoIsHandupChanged(int value, boolean enable);

    void onVideoIsLoadingChanged(int userId, boolean isLoading);

    void onVideoIsMaxSpeakerChanged(int value);

    void onVideoIsMuteChanged(int userId, boolean isMute, AudioState audioState);

    void onVideoNameChanged(int attendeeId, String name);

    void onVideoNetQualityChanged(int userId, int quality);

    void onVideoStreamTypeChanged(int userId, StreamType streamType);
}

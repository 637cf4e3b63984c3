package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.StreamType;

/**
 * IHwmVideoInfoNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmVideoInfoNotifyCallback {
    void onVideoIsHandupChanged(int arg0, boolean arg1);

    void onVideoIsLoadingChanged(int arg0, boolean arg1);

    void onVideoIsMaxSpeakerChanged(int arg0);

    void onVideoIsMuteChanged(int arg0, boolean arg1, AudioState arg2);

    void onVideoNameChanged(int arg0, String arg1);

    void onVideoNetQualityChanged(int arg0, int arg1);

    void onVideoStreamTypeChanged(int arg0, StreamType arg1);
}

package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.model.result.MediaFrameBuffer;

/**
 * IHwmPrivateE2EENotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateE2EENotifyCallback {
    void onE2EEAudioDecryptNotify(MediaFrameBuffer mediaFrameBuffer);

    void onE2EEAudioEncryptNotify(MediaFrameBuffer mediaFrameBuffer);

    void onE2EEVideoDecryptNotify(MediaFrameBuffer mediaFrameBuffer);

    void onE2EEVideoEncryptNotify(MediaFrameBuffer mediaFrameBuffer);
}

/*
 * Listener contract through which the SDK reports device and media events in a conference:
 * microphone, speaker, camera and audio-route changes, volume and input levels, howling,
 * poor-network and jitter signals, virtual-background errors and AI-algorithm capability. Each
 * method returns void and takes an enum, a result object, a primitive or nothing, so an
 * implementation can only react and cannot answer back.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AlgoAbility;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.BgTypeErr;
import com.huawei.hwmsdk.enums.CameraStartErrorType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.LowNetWorkType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.model.result.DeviceVolumeInfo;
import com.huawei.hwmsdk.model.result.MediaCapControlResult;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

/**
 * IHwmConfDeviceNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmConfDeviceNotifyCallback {
    void onAlgoAbilityChanged(AlgoAbility algoAbility);

    void onAudioRouteChanged(AudioRouteType type);

    void onAudioStateChanged(AudioState audioState);

    void onCameraStartErrorNotify(CameraStartErrorType cameraStartErrorType);

    void onCameraStateChanged(DeviceStatus status);

    void onCloudVirtualBackgroundErrorNotify(MediaCapControlResult mediaCapControlResult);

    void onDeviceVolumeChanged(DeviceVolumeInfo deviceVolumeInfo);

    void onDevicesHowlStatusNotify(HowlStatus status);

    void onGetDataConfQosInfoNotify();

    void onMicInputLevelNotify(int level);

    /**
     * The flag here is named isOn, while onSpeakStateChanged passes isMute, so a true value means
     * opposite states in the two methods.
     */
    void onMicStateChanged(boolean isOn);

    void onNetJitterTMMBRNotify(TMMBRMsgType type);

    void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo poorNetWorkQualityInfo);

    void onPoorNetworkQualityNotify(LowNetWorkType lowNetQualityType);

    /**
     * Reports the outcome of reopening the microphone as an SDKERR, and onRestoreSpkOpenNotify
     * does the same for the speaker.
     */
    void onRestoreMicOpenNotify(SDKERR sDKERR);

    void onRestoreSpkOpenNotify(SDKERR sDKERR);

    void onSpeakStateChanged(boolean isMute);

    void onVirtualBackgroundErrorNotify(BgTypeErr bgTypeErr);

    void onVoiceDetectNotify();
}

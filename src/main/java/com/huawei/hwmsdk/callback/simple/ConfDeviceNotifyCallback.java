/*
 * Gives every IHwmConfDeviceNotifyCallback method an empty body, so an instance or subclass fits
 * wherever that interface is expected and drops any notification it does not override. Covers
 * audio route and state, camera, microphone and speaker, volume and howling, network quality and
 * virtual-background events.
 */
package com.huawei.hwmsdk.callback.simple;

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
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;
import com.huawei.hwmsdk.model.result.DeviceVolumeInfo;
import com.huawei.hwmsdk.model.result.MediaCapControlResult;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

/**
 * Empty adapter of IHwmConfDeviceNotifyCallback: subclasses override only the notifications they need.
 */
public class ConfDeviceNotifyCallback implements IHwmConfDeviceNotifyCallback {
    @Override
    public void onAlgoAbilityChanged(AlgoAbility algoAbility) {}

    @Override
    public void onAudioRouteChanged(AudioRouteType type) {}

    @Override
    public void onAudioStateChanged(AudioState audioState) {}

    @Override
    public void onCameraStartErrorNotify(CameraStartErrorType cameraStartErrorType) {}

    @Override
    public void onCameraStateChanged(DeviceStatus status) {}

    @Override
    public void onCloudVirtualBackgroundErrorNotify(MediaCapControlResult mediaCapControlResult) {}

    @Override
    public void onDeviceVolumeChanged(DeviceVolumeInfo deviceVolumeInfo) {}

    @Override
    public void onDevicesHowlStatusNotify(HowlStatus status) {}

    /**
     * Takes no arguments, so an override only learns that the event happened; onVoiceDetectNotify
     * is the same.
     */
    @Override
    public void onGetDataConfQosInfoNotify() {}

    /**
     * The level arrives as a bare int with no range check here, so an override must cope with
     * whatever value is sent.
     */
    @Override
    public void onMicInputLevelNotify(int level) {}

    /**
     * The flag is isOn here, while onSpeakStateChanged passes isMute, so by name the two booleans
     * have opposite senses.
     */
    @Override
    public void onMicStateChanged(boolean isOn) {}

    @Override
    public void onNetJitterTMMBRNotify(TMMBRMsgType type) {}

    @Override
    public void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo poorNetWorkQualityInfo) {}

    @Override
    public void onPoorNetworkQualityNotify(LowNetWorkType lowNetQualityType) {}

    /**
     * Both restore notifications carry only an SDKERR, with no device details.
     */
    @Override
    public void onRestoreMicOpenNotify(SDKERR sDKERR) {}

    @Override
    public void onRestoreSpkOpenNotify(SDKERR sDKERR) {}

    @Override
    public void onSpeakStateChanged(boolean isMute) {}

    @Override
    public void onVirtualBackgroundErrorNotify(BgTypeErr bgTypeErr) {}

    @Override
    public void onVoiceDetectNotify() {}
}

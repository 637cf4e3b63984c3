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
    public void onAlgoAbilityChanged(AlgoAbility arg0) {}

    @Override
    public void onAudioRouteChanged(AudioRouteType arg0) {}

    @Override
    public void onAudioStateChanged(AudioState arg0) {}

    @Override
    public void onCameraStartErrorNotify(CameraStartErrorType arg0) {}

    @Override
    public void onCameraStateChanged(DeviceStatus arg0) {}

    @Override
    public void onCloudVirtualBackgroundErrorNotify(MediaCapControlResult arg0) {}

    @Override
    public void onDeviceVolumeChanged(DeviceVolumeInfo arg0) {}

    @Override
    public void onDevicesHowlStatusNotify(HowlStatus arg0) {}

    @Override
    public void onGetDataConfQosInfoNotify() {}

    @Override
    public void onMicInputLevelNotify(int arg0) {}

    @Override
    public void onMicStateChanged(boolean arg0) {}

    @Override
    public void onNetJitterTMMBRNotify(TMMBRMsgType arg0) {}

    @Override
    public void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo arg0) {}

    @Override
    public void onPoorNetworkQualityNotify(LowNetWorkType arg0) {}

    @Override
    public void onRestoreMicOpenNotify(SDKERR arg0) {}

    @Override
    public void onRestoreSpkOpenNotify(SDKERR arg0) {}

    @Override
    public void onSpeakStateChanged(boolean arg0) {}

    @Override
    public void onVirtualBackgroundErrorNotify(BgTypeErr arg0) {}

    @Override
    public void onVoiceDetectNotify() {}
}

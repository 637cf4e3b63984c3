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
    void onAlgoAbilityChanged(AlgoAbility arg0);

    void onAudioRouteChanged(AudioRouteType arg0);

    void onAudioStateChanged(AudioState arg0);

    void onCameraStartErrorNotify(CameraStartErrorType arg0);

    void onCameraStateChanged(DeviceStatus arg0);

    void onCloudVirtualBackgroundErrorNotify(MediaCapControlResult arg0);

    void onDeviceVolumeChanged(DeviceVolumeInfo arg0);

    void onDevicesHowlStatusNotify(HowlStatus arg0);

    void onGetDataConfQosInfoNotify();

    void onMicInputLevelNotify(int arg0);

    void onMicStateChanged(boolean arg0);

    void onNetJitterTMMBRNotify(TMMBRMsgType arg0);

    void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo arg0);

    void onPoorNetworkQualityNotify(LowNetWorkType arg0);

    void onRestoreMicOpenNotify(SDKERR arg0);

    void onRestoreSpkOpenNotify(SDKERR arg0);

    void onSpeakStateChanged(boolean arg0);

    void onVirtualBackgroundErrorNotify(BgTypeErr arg0);

    void onVoiceDetectNotify();
}

package com.huawei.hwmbiz.setting.api;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * Settings shared by every user of the device (log collection, assets version, the deprecated-SDK
 * hint, the stored camera and microphone switches, the site). They survive a logout.
 */
public interface PublicConfigApi extends UnClearableApi {
    Observable<Boolean> isAutoCollectLogUser();

    Observable<Boolean> setAutoCollectLogUser(boolean isAutoCollectLog);

    void setAssetsVersion(int versionCode);

    int getAssetsVersion();

    Observable<String> getLastTimeShowDeprecatedHint();

    Observable<Boolean> setLastTimeShowDeprecatedHint();

    Observable<Boolean> updateDbCamera();

    Observable<Boolean> updateDbMic();

    boolean isChinaSite();
}

package com.huawei.hwmbiz.setting.api;

import com.huawei.hwmbiz.login.model.config.UsgLoginConfiguration;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * Applies the configuration that the USG server hands out at login, and keeps it.
 */
public interface UsgLoginConfigApi extends UnClearableApi {
    Observable<Boolean> dealWithUsgConfig(UsgLoginConfiguration usgLoginConfig);

    void setUSGConfig(UsgLoginConfiguration usgLoginConfig);
}

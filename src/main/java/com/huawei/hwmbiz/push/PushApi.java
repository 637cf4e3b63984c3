/*
 * Declares push registration operations; registerPush and unRegisterPush emit their Boolean
 * outcome through an RxJava Observable rather than returning it.
 */
package com.huawei.hwmbiz.push;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface PushApi extends UnClearableApi {
    void register();

    Observable<Boolean> registerPush();

    Observable<Boolean> unRegisterPush();

    void addUTPush();

    boolean hasPushPlatform();

    boolean isSupport();
}

/*
 * Declares three IM calls to TUP: refreshing user info with an error callback, setting a
 * dispatch-message value, and kicking out, the last two returning an Observable of TupResult.
 */
package com.huawei.cloudlink.tup;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import unnamed.ErrorCallback;
import unnamed.TupResult;

public interface TupImApi extends UnClearableApi {
    void updateUserInfo(ErrorCallback errorCallback);

    Observable<TupResult> setdispatchmessage(int dispatchmessage);

    Observable<TupResult> kickOut();
}

/*
 * Declares the screen-share operations a concrete SDK implementation provides. Listeners added
 * here receive share events, start and stop control the local share, and the getters read the
 * current share state.
 */
package com.huawei.hwmsdk;

import android.content.Intent;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.SharingInfo;

/**
 * Screen-share API of the SDK (NativeSDK.getConfShareApi): share listeners, starting and stopping
 * a screen share, and the state of the share being watched.
 */
public abstract class IConfShare {
    /**
     * Pair with removeConfShareNotifyCallback using the same object.
     */
    public abstract void addConfShareNotifyCallback(IHwmConfShareNotifyCallback callback);

    public abstract void removeConfShareNotifyCallback(IHwmConfShareNotifyCallback callback);

    public abstract ShareConnectStatus getShareConnectStatus();

    /**
     * Reports its outcome asynchronously through sdkCallback, while stopShare returns its SDKERR
     * directly.
     */
    public abstract void startShareScreen(Intent data, SdkCallback<Void> sdkCallback);

    public abstract SDKERR stopShare();

    public abstract ShareView getShareView();

    public abstract AttendeeInfo getSharingUserInfo();

    public abstract ShareWatchingStatus getWatchingShareStatus();

    public abstract SharingInfo getSharingInfo();
}

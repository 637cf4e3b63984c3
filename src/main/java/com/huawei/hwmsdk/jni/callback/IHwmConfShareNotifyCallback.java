/*
 * Listener contract for screen-sharing events: the connection status, the reason sharing stopped,
 * the sharing attendee as an AttendeeInfo, and the watching status. Every method returns void and
 * carries one value.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * IHwmConfShareNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmConfShareNotifyCallback {
    void onShareConnectStatusChanged(ShareConnectStatus state);

    void onSharingStoppedNotify(SharingStopReason reason);

    void onSharingUserInfoChanged(AttendeeInfo attendeeInfo);

    void onWatchingShareStatusChanged(ShareWatchingStatus shareWatchingStatus);
}

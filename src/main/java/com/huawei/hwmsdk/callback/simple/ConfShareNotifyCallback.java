/*
 * Gives the IHwmConfShareNotifyCallback methods empty bodies; a subclass can be passed to
 * IConfShare.addConfShareNotifyCallback and override only the events it handles.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Empty adapter of IHwmConfShareNotifyCallback: subclasses override only the notifications they need.
 */
public class ConfShareNotifyCallback implements IHwmConfShareNotifyCallback {
    @Override
    public void onShareConnectStatusChanged(ShareConnectStatus state) {}

    /**
     * Stop notifications carry a SharingStopReason, apart from the connect and watching status
     * changes.
     */
    @Override
    public void onSharingStoppedNotify(SharingStopReason reason) {}

    @Override
    public void onSharingUserInfoChanged(AttendeeInfo attendeeInfo) {}

    @Override
    public void onWatchingShareStatusChanged(ShareWatchingStatus shareWatchingStatus) {}
}

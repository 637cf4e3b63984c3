/*
 * Answers conference-sharing queries and commands by forwarding each call, keeping no state of its
 * own. Connection state, watching status, QoS, share view and sharer identity come from the
 * strategy returned by DataConfStrategyProvider, which is fetched again on every call. Screen
 * capture start, stop and status go to the ScreenShareManager singleton, and notification
 * callbacks go to both the DataConfManager and AuxManager singletons. Several overrides delegate
 * to a public sibling, so changing stopShareScreen, getSharingUser or getWatchShareStatus also
 * changes stopShare, getSharingUserInfo or getWatchingShareStatus.
 */
package com.huawei.hwmsdk;

import android.content.Intent;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.SharingInfo;

import unnamed.DataConfStrategyProvider;

public class IConfShareImpl extends IConfShare {

    public static final int DISABLE_SHOW_ANNOTATOR_NAME = 1;

    public static final String TAG = "IConfShareImpl";

    public IConfShareImpl() {
        HCLog.i(TAG, " enter " + "IConfShare" + " " + this);
    }

    @Override
    public void addConfShareNotifyCallback(IHwmConfShareNotifyCallback callback) {
        // The callback is registered with both managers, and removeConfShareNotifyCallback drops
        // it from both; keep the two methods matched or a listener stays registered with one
        // manager.
        DataConfManager.getIns().addListener(callback);
        AuxManager.getIns().addListener(callback);
    }

    @Override
    public ShareConnectStatus getShareConnectStatus() {
        // There are only two outcomes: any state the strategy does not report as connected,
        // including before sharing starts, is returned as SHARE_CONNECTED_FAILED.
        if (DataConfStrategyProvider.getStrategy().isShareConnected()) {
            return ShareConnectStatus.SHARE_CONNECTED_SUCCESS;
        } else {
            return ShareConnectStatus.SHARE_CONNECTED_FAILED;
        }
    }

    public void getDataQos(SdkCallback<DataQosInfo> callback) {
        DataConfStrategyProvider.getStrategy().requestDataQosInfo(callback);
    }

    public ShareWatchingStatus getWatchShareStatus() {
        return DataConfStrategyProvider.getStrategy().getWatchingStatus();
    }

    @Override
    public void removeConfShareNotifyCallback(IHwmConfShareNotifyCallback callback) {
        DataConfManager.getIns().removeListener(callback);
        AuxManager.getIns().removeListener(callback);
    }

    @Override
    public void startShareScreen(Intent data, SdkCallback<Void> sdkCallback) {
        ScreenShareManager.getInstance().startScreenCapture(data, sdkCallback);
    }

    @Override
    public SDKERR stopShare() {
        return stopShareScreen();
    }

    public SDKERR stopShareScreen() {
        return ScreenShareManager.getInstance().stopShareScreen();
    }

    @Override
    public ShareView getShareView() {
        return DataConfStrategyProvider.getStrategy().getShareView();
    }

    public boolean isScreenSharing() {
        return ScreenShareManager.getInstance().isScreenSharing();
    }

    @Override
    public AttendeeInfo getSharingUserInfo() {
        return this.getSharingUser();
    }

    public AttendeeInfo getSharingUser() {
        return DataConfStrategyProvider.getStrategy().getAttendeeInfo();
    }

    @Override
    public ShareWatchingStatus getWatchingShareStatus() {
        return this.getWatchShareStatus();
    }

    @Override
    public SharingInfo getSharingInfo() {
        // The type is set to screen even when isSharing is false, so callers must check the flag
        // before relying on the type.
        SharingInfo sharingInfo = new SharingInfo();
        sharingInfo.setIsSharing(this.isScreenSharing());
        sharingInfo.setShareType(ShareType.SHARE_TYPE_SCREEN);
        return sharingInfo;
    }
}

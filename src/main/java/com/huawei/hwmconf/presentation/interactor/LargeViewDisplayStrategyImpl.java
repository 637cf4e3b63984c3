/*
 * Works out, for a large/small view pair, what each view should show, as four layers: whether a
 * small view appears, video or avatar, local or remote content, and whether that content changed.
 * Factor events enter through dispatchFactorEvent into handleFactorEvent, which may update the
 * remote user id or self user id and then calls confirmDisplayMode. That method builds the layers
 * in order from live call, conference and UI-config state, hands the previous and new results to
 * the listener, then stores the new result and clears both change flags. The flags and mLastResult
 * are shared between events, so each result depends on the events before it.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.interactor.strategy.watch.MixedWatchType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import unnamed.LayerModeHolder;
import unnamed.ConfUiConfig;
import unnamed.RemoteWatchStrategy;
import unnamed.DisplayModeListener;
import unnamed.ServerMultiPicUtil;
import unnamed.LargeViewDisplayMode;
import unnamed.PrivateSdkApi;
import unnamed.MixedWatchStrategy;

public class LargeViewDisplayStrategyImpl implements DisplayStrategy {
    /**
     * First layer: whether only the large view is shown or both the large and small views; type is
     * the numeric code and description a readable label.
     */
    public enum FirstLayerMode {
        MODE_ONLY_LARGE(0, "只显示大画面"),
        MODE_LARGE_AND_SMALL(1, "大小画面都显示");

        public int type;
        public String description;

        FirstLayerMode(int type, String desp) {
            this.type = type;
            this.description = desp;
        }

        public String getDescription() {
            return this.description;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * Second layer, per view: video, avatar, or nothing (code -1) when that view is not shown.
     */
    public enum SecondLayerMode {
        MODE_DISPLAY_VIDEO(0, "显示视频"),
        MODE_DISPLAY_AVATAR(1, "显示头像"),
        MODE_DISPLAY_NULL(-1, "不显示");

        public int type;
        public String description;

        SecondLayerMode(int type, String desp) {
            this.type = type;
            this.description = desp;
        }

        public String getDescription() {
            return this.description;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * Third layer, per view: local side, remote side, or nothing (code -1); getLocalStatus also
     * uses it to say which side each view holds.
     */
    public enum ContentDisplayMode {
        MODE_LOCAL(0, "显示本端"),
        MODE_REMOTE(1, "显示远端"),
        MODE_DISPLAY_NULL(-1, "不显示");

        public int type;
        public String description;

        ContentDisplayMode(int type, String desp) {
            this.type = type;
            this.description = desp;
        }

        public String getDescription() {
            return this.description;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * Decides which watch request getLocalStatus sends after it releases the speaking lock.
     */
    public enum LargeViewType {
        TYPE_DATA, TYPE_VIDEO
    }

    /**
     * Fourth layer, per view: whether the person shown differs from the previous confirmed result,
     * or nothing (code -1) for a hidden view.
     */
    public enum FourthLayerMode {
        MODE_SAME(0, "显示内容不变"),
        MODE_CHANGE(1, "显示内容变化"),
        MODE_DISPLAY_NULL(-1, "不显示");

        public int type;
        public String description;

        FourthLayerMode(int type, String desp) {
            this.type = type;
            this.description = desp;
        }

        public String getDescription() {
            return this.description;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * Events that can change the layout; handleFactorEvent groups them by whether they carry a
     * remote user id, reset the last result, or refresh the self user id.
     */
    public enum FactorEventType {
        MODE_ONLINE_ATTENDEE_UPDATE(0, "在线与会者更新"),
        MODE_WINDOW_SWITCH(1, "用户切换大小画面"),
        MODE_WATCH_NOTIFY(2, "选看上报"),
        MODE_VIEW_INIT(3, "界面初始化"),
        MODE_COVER_IMAGE_CHANGED(4, "覆盖默认头像状态变化"),
        MODE_P2P_OR_VIDEO_SWITCHED(5, "点对点通话接通或者音频转视频成功"),
        MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED(6, "RTC会议中，观众发言状态改变导致的大小画面布局变化"),
        MODE_REMOTE_NAME_CHANGED(7, ""),
        MODE_REMOTE_MUTE_CHANGED(8, "静音状态变化");

        public int type;
        public String description;

        FactorEventType(int type, String desp) {
            this.type = type;
            this.description = desp;
        }

        public String getDescription() {
            return description;
        }

        public int getType() {
            return this.type;
        }
    }

    public static final String TAG = "LargeViewDisplayStrategyImpl";

    /**
     * Previous confirmed result, passed to the listener as the old value; null before the first
     * result and after a view init or clearLastResult.
     */
    public LargeViewDisplayMode mLastResult = null;
    public DisplayModeListener listener = null;
    /**
     * Remote user shown; 0 until set, and a value of 0 or below lets server multi-picture mode
     * force video in getSecondLayerRemoteMode.
     */
    public int mRemoteUserId = 0;
    /**
     * True only when the latest setRemoteUserId call changed the id; cleared after each completed
     * confirmDisplayMode.
     */
    public boolean isRemoteContentChanged = false;
    public int mSelfUserId = 0;
    /**
     * Set by updateSelfUserId when the self user id is first learned; cleared after each completed
     * confirmDisplayMode.
     */
    public boolean isSelfUserInfoUpdated = false;

    /**
     * Fixed at construction; only read when a speaking-lock reset needs a new watch request.
     */
    public final LargeViewType viewType;

    public LargeViewDisplayStrategyImpl(LargeViewType type) {
        viewType = type;
    }

    /**
     * Compares against the stored id, so the flag reflects only the last call: from 0, setting 5
     * sets it true, and setting 5 again sets it false.
     */
    public final void setRemoteUserId(int userId) {
        if (userId != mRemoteUserId) {
            isRemoteContentChanged = true;
            mRemoteUserId = userId;
        } else {
            isRemoteContentChanged = false;
        }
    }

    /**
     * Layers must be built in this order because the second to fourth layers all take the
     * first-layer mode and local status as inputs.
     */
    public final void confirmDisplayMode() {
        LargeViewDisplayMode result = new LargeViewDisplayMode();

        // 计算第一层模式
        FirstLayerMode firstLayerMode = getFirstLayerMode();
        result.setFirstLayerMode(firstLayerMode);

        // 计算local
        LayerModeHolder<ContentDisplayMode> localStatus = getLocalStatus();
        HCLog.i(TAG, "confirmDisplayMode firstLayerMode = " + firstLayerMode +
                ", localStatus: largeViewMode = " +
                localStatus.getLargeViewMode() + ", smallViewMode = " + localStatus.getSmallViewMode()
                + ", isRemoteContentChanged = " + isRemoteContentChanged);

        // 根据第一层和local，计算第二层
        LayerModeHolder<SecondLayerMode> secondLayerMode = getSecondLayerMode(firstLayerMode, localStatus);
        // On a null layer the method returns before notifying, so mLastResult and both change
        // flags keep their previous values.
        if (secondLayerMode == null) {
            HCLog.e(TAG, "getSecondLayerMode error");
            return;
        }
        result.setSecondLayerMode(secondLayerMode);

        // 根据第一层，和local，计算第三层
        LayerModeHolder<ContentDisplayMode> contentDisplayMode = getThirdLayerMode(firstLayerMode, localStatus);
        if (contentDisplayMode == null) {
            HCLog.e(TAG, "getThirdLayerMode error");
            return;
        }
        result.setContentDisplayMode(contentDisplayMode);

        // 计算第四层
        LayerModeHolder<FourthLayerMode> forthLayerMode = getFourthLayerMode(firstLayerMode, localStatus);
        if (forthLayerMode == null) {
            HCLog.e(TAG, "getFourthLayerMode error");
            return;
        }
        result.setFourthLayerMode(forthLayerMode);

        // The listener field is read once into a local, so the null check and the call use the
        // same object even if setListener runs meanwhile.
        DisplayModeListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onDisplayModeChanged(mLastResult, result);
        }

        // Stored and flags cleared only after notifying, so the listener still sees the previous
        // result as the old value.
        mLastResult = result;
        isSelfUserInfoUpdated = false;
        isRemoteContentChanged = false;
    }

    /**
     * In a call, both views appear only for a video call with the UI config valid; otherwise both
     * views need a connected conference, more than one video attendee and a valid config.
     */
    public final FirstLayerMode getFirstLayerMode() {
        boolean isCallExist = PrivateSdkApi.getCallApi().isInCall();
        boolean isOpenPip = ConfUiConfig.getInstance().isConfigValid();

        HCLog.i(TAG, "getFirstLayerMode isCallExist = " + isCallExist + ", isOpenPip = " + isOpenPip);
        if (isCallExist) {
            return (PrivateSdkApi.getCallApi().isVideoCall() && isOpenPip)
                    ? FirstLayerMode.MODE_LARGE_AND_SMALL
                    : FirstLayerMode.MODE_ONLY_LARGE;
        } else {
            AttendeeSizeInfo infoSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
            // A null size info counts as zero attendees, which leads to only the large view.
            int attenSize = infoSize == null ? 0 : infoSize.getVideoAttendeeSize();
            // Active recording counts as one extra attendee: one video attendee plus recording
            // gives 2, which passes the "> 1" check.
            if (ConfUiConfig.getInstance().isRecordingActive()) {
                attenSize++;
            }

            // 会议已连接、视频与会者多于一个且开关打开时显示大小画面
            return (NativeSDK.getConfStateApi().getConfIsConnected() && attenSize > 1 && isOpenPip)
                    ? FirstLayerMode.MODE_LARGE_AND_SMALL
                    : FirstLayerMode.MODE_ONLY_LARGE;
        }
    }

    /**
     * Maps each view to the change flag of the side it shows: a remote view uses
     * isRemoteContentChanged, a local view uses isSelfUserInfoUpdated, and a hidden small view
     * gets MODE_DISPLAY_NULL.
     */
    public final LayerModeHolder<FourthLayerMode> getFourthLayerMode(FirstLayerMode firstLayerMode,
            LayerModeHolder<ContentDisplayMode> localStatus) {
        LayerModeHolder<FourthLayerMode> result = new LayerModeHolder<>();
        if (firstLayerMode == FirstLayerMode.MODE_ONLY_LARGE) {
            if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_REMOTE) {
                result.setLargeViewMode(isRemoteContentChanged ? FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
            } else {
                result.setLargeViewMode(isSelfUserInfoUpdated ? FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
            }
            result.setSmallViewMode(FourthLayerMode.MODE_DISPLAY_NULL);

        } else if (firstLayerMode == FirstLayerMode.MODE_LARGE_AND_SMALL) {
            if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_REMOTE) {
                result.setLargeViewMode(isRemoteContentChanged ? FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
                result.setSmallViewMode(isSelfUserInfoUpdated ? FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
            } else {
                result.setLargeViewMode(isSelfUserInfoUpdated ? FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
                result.setSmallViewMode(isRemoteContentChanged ? FourthLayerMode.MODE_CHANGE : FourthLayerMode.MODE_SAME);
            }
        } else {
            // Reached only for a first-layer mode outside the two handled; confirmDisplayMode then
            // stops without notifying.
            return null;
        }

        return result;
    }

    /**
     * Decides which side each view holds; calls and conferences with several attendees follow the
     * speaking lock, and every other case shows only the local side in the large view.
     */
    public final LayerModeHolder<ContentDisplayMode> getLocalStatus() {
        LayerModeHolder<ContentDisplayMode> result = new LayerModeHolder<>();
        boolean isCallExist = PrivateSdkApi.getCallApi().isInCall();

        boolean isSwitch = ConfUiConfig.getInstance().isSpeakingLocked();
        HCLog.i(TAG, "getLocalStatus isSwitch = " + isSwitch);

        boolean switchChanged = false;

        if (isCallExist) {
            if (PrivateSdkApi.getCallApi().isVideoCall()) {
                setContentModesForMulti(result);
            } else {
                setContentModesForLocal(result);
            }
        } else {
            if (NativeSDK.getConfStateApi().getConfIsConnected()) {
                AttendeeSizeInfo infoSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
                int attenSize = infoSize == null ? 0 : infoSize.getVideoAttendeeSize();
                if (ConfUiConfig.getInstance().isRecordingActive()) {
                    attenSize++;
                }
                HCLog.i(TAG, "getLocalStatus attendCount = " + attenSize);
                // With fewer than two attendees (recording counted), for example one attendee and
                // no recording, the speaking lock is released and only local content is shown.
                if (attenSize < 2) {// 重置状态
                    if (isSwitch) {
                        ConfUiConfig.getInstance().setSpeakingLocked(false);
                        switchChanged = true;
                    }
                    result.setLargeViewMode(ContentDisplayMode.MODE_LOCAL);
                    result.setSmallViewMode(ContentDisplayMode.MODE_DISPLAY_NULL);
                } else {
                    setContentModesForMulti(result);
                }
            } else {
                setContentModesForLocal(result);
            }
        }

        // After the lock is released a new high-resolution watch is started: the data view
        // requests mixed main and aux streams, the video view a remote watch.
        if (switchChanged) {
            HCLog.i(TAG, "getLocalStatus switchChanged");
            if (viewType == LargeViewType.TYPE_DATA) {
                MixedWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH,
                        MixedWatchType.TYPE_MAIN, MixedWatchType.TYPE_AUX);
            } else {
                RemoteWatchStrategy.startWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            }
        }
        return result;
    }

    /**
     * Local and remote second-layer modes are computed once and placed according to which side
     * occupies the large view.
     */
    public final LayerModeHolder<SecondLayerMode> getSecondLayerModeLargeAndSmall(
            LayerModeHolder<ContentDisplayMode> localStatus) {
        LayerModeHolder<SecondLayerMode> result = new LayerModeHolder<>();
        SecondLayerMode localMode = getSecondLayerLocalMode();
        SecondLayerMode remoteMode = getSecondLayerRemoteMode();

        if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_LOCAL) {
            result.setLargeViewMode(localMode);
            result.setSmallViewMode(remoteMode);
        } else {
            result.setLargeViewMode(remoteMode);
            result.setSmallViewMode(localMode);
        }

        return result;
    }

    /**
     * The small view is hidden; the large view takes the local mode when it shows local content
     * and the remote mode otherwise, including MODE_DISPLAY_NULL content.
     */
    public final LayerModeHolder<SecondLayerMode> getSecondLayerModeOnlyLarge(
            LayerModeHolder<ContentDisplayMode> localStatus) {
        LayerModeHolder<SecondLayerMode> result = new LayerModeHolder<>();
        if (localStatus.getLargeViewMode() == ContentDisplayMode.MODE_LOCAL) {
            result.setLargeViewMode(getSecondLayerLocalMode());
            result.setSmallViewMode(SecondLayerMode.MODE_DISPLAY_NULL);
        } else {
            result.setLargeViewMode(getSecondLayerRemoteMode());
            result.setSmallViewMode(SecondLayerMode.MODE_DISPLAY_NULL);
        }
        return result;
    }

    /**
     * During a call local content is always video; in a conference the local cover-image state
     * turns it into an avatar.
     */
    public final SecondLayerMode getSecondLayerLocalMode() {
        boolean isCallExist = PrivateSdkApi.getCallApi().isInCall();
        if (isCallExist) {
            return SecondLayerMode.MODE_DISPLAY_VIDEO; // 打电话的时候只显示video
        } else {
            boolean isLocalCoverImage = NativeSDK.getConfStateApi().getLocalVideoIsCoverImage();
            HCLog.i(TAG, "getSecondLayerLocalMode isLocalCoverImage = " + isLocalCoverImage);
            return isLocalCoverImage
                    ? SecondLayerMode.MODE_DISPLAY_AVATAR
                    : SecondLayerMode.MODE_DISPLAY_VIDEO;
        }
    }

    /**
     * Returns null for any first-layer mode other than the two handled, which makes
     * confirmDisplayMode stop.
     */
    public final LayerModeHolder<SecondLayerMode> getSecondLayerMode(FirstLayerMode firstLayerMode,
            LayerModeHolder<ContentDisplayMode> localStatus) {
        if (firstLayerMode == FirstLayerMode.MODE_ONLY_LARGE) { // 只显示大画面
            return getSecondLayerModeOnlyLarge(localStatus);
        } else if (firstLayerMode == FirstLayerMode.MODE_LARGE_AND_SMALL) { // 显示大小画面
            return getSecondLayerModeLargeAndSmall(localStatus);
        }
        return null;
    }

    /**
     * Remote video is assumed during a call, or when no remote user is chosen and server
     * multi-picture is running; otherwise the stream type of mRemoteUserId decides.
     */
    public final SecondLayerMode getSecondLayerRemoteMode() {
        boolean isCallExist = PrivateSdkApi.getCallApi().isInCall();
        HCLog.i(TAG, "getSecondLayerRemoteMode isInMultiPic = " + ServerMultiPicUtil.isServerMultiPicStarted()
                + ", mRemoteUserId = " + mRemoteUserId);

        if (isCallExist || (mRemoteUserId <= 0 && ServerMultiPicUtil.isServerMultiPicStarted())) {
            return SecondLayerMode.MODE_DISPLAY_VIDEO;
        } else {
            StreamType streamTyp = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(mRemoteUserId, true);
            HCLog.i(TAG, "getSecondLayerRemoteMode streamType = " + streamTyp.getValue());
            switch (streamTyp) {
                case STREAM_TYPE_PICTURE:
                case STREAM_TYPE_AUDIO_PICTURE:
                case STREAM_TYPE_NONE:
                    return SecondLayerMode.MODE_DISPLAY_AVATAR;
                case STREAM_TYPE_VIDEO:
                    return SecondLayerMode.MODE_DISPLAY_VIDEO;
                // Any other stream type falls back to the avatar, like the picture and no-stream
                // cases.
                default:
                    HCLog.e(TAG, "unknown streamType");
                    return SecondLayerMode.MODE_DISPLAY_AVATAR;
            }
        }
    }

    /**
     * Used when only the local side is shown: local content in the large view, small view empty.
     */
    public final void setContentModesForLocal(LayerModeHolder<ContentDisplayMode> mode) {
        mode.setLargeViewMode(ContentDisplayMode.MODE_LOCAL);
        mode.setSmallViewMode(ContentDisplayMode.MODE_DISPLAY_NULL);
    }

    /**
     * With the speaking lock on, local content goes large and remote small; otherwise the two are
     * swapped.
     */
    public final void setContentModesForMulti(LayerModeHolder<ContentDisplayMode> mode) {
        if (ConfUiConfig.getInstance().isSpeakingLocked()) { // 显示本端
            mode.setLargeViewMode(ContentDisplayMode.MODE_LOCAL);
            mode.setSmallViewMode(ContentDisplayMode.MODE_REMOTE);
        } else { // 显示远端
            mode.setLargeViewMode(ContentDisplayMode.MODE_REMOTE);
            mode.setSmallViewMode(ContentDisplayMode.MODE_LOCAL);
        }
    }

    /**
     * For both views this returns the localStatus object itself, not a copy, so a later change to
     * one holder also changes the other.
     */
    public final LayerModeHolder<ContentDisplayMode> getThirdLayerMode(FirstLayerMode firstLayerMode,
            LayerModeHolder<ContentDisplayMode> localStatus) {
        LayerModeHolder<ContentDisplayMode> result = new LayerModeHolder<>();
        if (firstLayerMode == FirstLayerMode.MODE_ONLY_LARGE) {
            result.setLargeViewMode(localStatus.getLargeViewMode());
            result.setSmallViewMode(ContentDisplayMode.MODE_DISPLAY_NULL);
        } else if (firstLayerMode == FirstLayerMode.MODE_LARGE_AND_SMALL) {
            result = localStatus;
        } else {
            return null;
        }

        return result;
    }

    /**
     * Fetches the self user id only while it is still 0, so only the call that first gets a
     * non-zero id sets the flag; calls after that leave it false.
     */
    public final void updateSelfUserId() {
        isSelfUserInfoUpdated = false;
        if (mSelfUserId == 0) {
            SelfConstantInfo info = NativeSDK.getConfStateApi().getSelfConstantInfo();
            if (info != null) {
                mSelfUserId = info.getUserId();
            }

            if (mSelfUserId != 0) {
                isSelfUserInfoUpdated = true;
            }
        }
    }

    /**
     * Synchronized on this instance, so events from different threads are handled and confirmed
     * one at a time.
     */
    public final synchronized void handleFactorEvent(FactorEventType type, Object payload) {
        HCLog.i(TAG, "handleFactorEvent type = " + type + ", obj = " + payload);
        switch (type) {
            case MODE_WINDOW_SWITCH:
            case MODE_REMOTE_NAME_CHANGED:
            case MODE_REMOTE_MUTE_CHANGED:
            case MODE_WATCH_NOTIFY:
            case MODE_COVER_IMAGE_CHANGED:
                // A non-Integer or null payload leaves the remote id as it is; the change flag
                // then keeps its value, normally false after the last completed confirm.
                if (payload instanceof Integer) {
                    setRemoteUserId((int) payload);
                }
                confirmDisplayMode();
                break;
            // Falls through on purpose: view init clears the previous result and then confirms, so
            // the listener receives null as the old value.
            case MODE_VIEW_INIT:
                mLastResult = null;
            case MODE_P2P_OR_VIDEO_SWITCHED:
            case MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED:
                confirmDisplayMode();
                break;
            // The self user id is refreshed first, so its change flag can enter the fourth layer
            // of this confirm.
            case MODE_ONLINE_ATTENDEE_UPDATE:
                updateSelfUserId();
                confirmDisplayMode();
                break;
            default:
                HCLog.e(TAG, "unknown event");
                break;
        }
    }

    /**
     * 设置监听器。
     */
    @Override
    public void setListener(DisplayModeListener listener) {
        // Replaces any earlier listener; null stops notifications.
        this.listener = listener;
    }

    @Override
    public void clearLastResult() {
        // The next confirmed result will be reported with a null previous value.
        mLastResult = null;
    }

    /**
     * 分发影响因子事件。
     */
    @Override
    public void dispatchFactorEvent(FactorEventType type, Object payload) {
        // Passes straight to the synchronized handler, so dispatches are serialized too.
        handleFactorEvent(type, payload);
    }
}

/*
 * Tracks remote data-conference sharing (screen, program and whiteboard shares) for the local
 * client. It keeps a timestamp-ordered list of remote sharers plus the one currently being
 * watched, and drives annotation on the shared view. Native notifications arrive through three
 * callback objects registered in the constructor: share notifications feed
 * handleAuxSharersChanged, which merges, sorts and diffs the sharer list, while meeting-info and
 * attendee-list notifications update the multi-share flags, the own user id and sharer names.
 * updateSharerInfo chooses which sharer is watched, a key frame moves it to the receiving state,
 * and onStopReceivingShare or a conference end tears that state down. Every change is pushed to
 * the callbacks in mPrivateDataConfListenerList, and annotation tool calls act on mShareView's
 * current view when it is a ConfGLView.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.DefaultViewShareOrderType;
import com.huawei.hwmsdk.enums.MultiShareType;
import com.huawei.hwmsdk.enums.PenStyle;
import com.huawei.hwmsdk.enums.PenWidthLevelType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.enums.StopShareReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.DataConfQosInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.PenInfo;
import com.huawei.hwmsdk.model.result.ScreenShareInfo;
import com.huawei.hwmsdk.model.result.ScreenShareInfoList;
import com.huawei.hwmsdk.model.result.StopShareInfo;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;
import com.huawei.mediaaux.data.ConfGLView;
import com.huawei.mediaaux.data.Conference;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.BaseSource;
import unnamed.ByteData;
import unnamed.CastShareManager;
import unnamed.ConfAnnotMessenger;
import unnamed.ConfEvent;
import unnamed.MainThreadExecutor;
import unnamed.ShareManagerApi;
import unnamed.ShareStateHelper;
import unnamed.AttendeeNameUtil;
import unnamed.PrivateSdkApi;
import unnamed.TupConfig;
import unnamed.VideoRenderManager;

/**
 * Used as a process-wide singleton through getIns; the constructor is public, and every instance
 * built with it registers its own set of native callbacks.
 */
public class AuxManager implements ShareManagerApi {
    public static final String TAG = "AuxManager";
    /**
     * Written under the class lock in getIns; volatile makes the published reference visible to
     * threads that read the field directly.
     */
    public static volatile AuxManager instance;

    /**
     * Width level applied to every pen set through setToolTypePen and setToolColor.
     */
    public static final PenWidthLevelType PEN_WIDTH_LEVEL = PenWidthLevelType.PEN_WIDTHLEVEL_3;

    /**
     * Handle from the last join notification; 0 means no data conference is joined, and clear()
     * resets it only after removing the Conference callback registered under it.
     */
    public int mConfHandle = 0;

    /**
     * Null until a join or meeting-info notification sets it; getDataConfType reports DATA while
     * it is null.
     */
    public DataConfType mDataConfType = null;

    /**
     * Incremented only for remote frames received while a sharer is watched; reset in clear().
     */
    public long mFrameCount = 0; // 接收到的共享画面帧计数

    public final ConfAnnotMessenger confInstance = new ConfAnnotMessenger();

    /**
     * Starts at 3, the same value setToolTypePen writes; setToolTypeEraser stores 11 or 12, and
     * clearAnnotation puts the view back to this value after each clear.
     */
    public int mAnnotState = 3; // 注释画板工具的状态

    /**
     * Kept across tool switches, so setToolTypePen re-applies the last color chosen through
     * setToolColor.
     */
    public int mPenColor = 0xf34b4bff;  // 默认画笔颜色

    /**
     * Counts timed retries of forceGetAnnotationBg; getAnnotationBg resets it before starting a
     * fresh sequence.
     */
    public int failCount = 0;

    /**
     * Set true only on a successful onStartWhiteBoardNotify; set false when this client stops the
     * whiteboard or is told it stopped as sender.
     */
    public boolean isStartWhiteBoardShare = false; // 是否是我正在主持白板。

    /**
     * The sharer being watched, mutated in place; a userId of 0 means none, which
     * getWatchShareStatus reports as STOP and canDoAnnotation as false. Callers and listeners
     * receive it only through AuxSharer.newInstance.
     */
    public final AuxSharer currentAuxSharer = new AuxSharer();

    /**
     * Attendee record for the watched sharer; getShareUser returns an empty AttendeeInfo while
     * this is null.
     */
    public AttendeeInfo sharerDetailInfo = null; // 当前共享人信息

    public boolean isEnableMultiSharing = false; // 多方共享是否打开

    public boolean isSupportMultiSharing = false; // 是否支持多方共享

    /**
     * Holds the view that frame updates and annotation calls draw on; those calls act only when
     * its current view is a ConfGLView.
     */
    public final ShareView mShareView = new ShareView();

    /**
     * Remote sharers from the latest notifications, without this client's own entry, sorted by
     * ascending timestamp; listeners get it only as an unmodifiable view, so later changes here
     * stay visible to them.
     */
    public final List<AuxSharer> prevAuxSharerList = new ArrayList<>();

    /**
     * Refreshed on each attendee-list update and 0 until then; also passed as the annotator id by
     * asBeginAnnot and asEndAnnot.
     */
    public int selfUserId = 0; // 自己的userid

    /**
     * Set by setDefaultViewShareOrderType or lazily by getViewShareOrderType; null means not yet
     * known.
     */
    public DefaultViewShareOrderType defaultViewShareOrderType = null; // 缺省共享顺序

    /**
     * Filled by addListener, which rejects nulls and duplicates.
     */
    public final CopyOnWriteArrayList<IHwmConfShareNotifyCallback> mConfShareListenerList =
            new CopyOnWriteArrayList<>();

    /**
     * Copy-on-write, so each notify loop iterates a snapshot and a callback may add or remove
     * listeners during delivery without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<IHwmPrivateDataConfNotifyCallback> mPrivateDataConfListenerList =
            new CopyOnWriteArrayList<>();

    /**
     * Retry limit for forceGetAnnotationBg: one initial request plus at most five timed retries.
     */
    public static final int MAX_RETRY_COUNT = 5;

    /**
     * Instance field initializers, including the three callback objects declared further down, run
     * before this body, so initialize() registers non-null callbacks.
     */
    public AuxManager() {
        initialize();
    }

    /**
     * 获取单实例
     *
     * @return 对象
     */
    public static synchronized AuxManager getIns() {
        // Creation under the class lock means concurrent first calls create, and register native
        // callbacks for, only one instance.
        if (instance == null) {
            instance = new AuxManager();
        }
        return instance;
    }

    /**
     * Receives share, annotation and whiteboard notifications from the private share API;
     * registered in initialize().
     */
    public final PrivateConfShareNotifyCallback mPrivateConfShareNotifyCallback =
            new PrivateConfShareNotifyCallback() {

                @Override
                public void onWhiteBoardRenderNotify() {
                    // Under external annotation nothing is redrawn here; otherwise only a watched
                    // whiteboard triggers a view refresh.
                    if (TupConfig.getAnnotationType() == AnnotationType.EXTERNAL_ANNOTATION) {
                        return;
                    }

                    HCLog.info(TAG,
                            " onWhiteBoardRenderNotify shareType: " + currentAuxSharer.getShareType());
                    if (currentAuxSharer.getShareType() != ShareType.SHARE_TYPE_WHITEBOARD) {
                        return;
                    }
                    // RECV redraws the ConfGLView, if present, with component type 512, since
                    // getComponentType gives 512 for a whiteboard.
                    notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
                }

                @Override
                public void onJoinConfShareNotify(SDKERR result, String desc, int confHandle, boolean isVideoOpen,
                                                  boolean isAux) {
                    HCLog.info(TAG, " onJoinConfShareNotify confHandle: " + confHandle + " isAux: " + isAux);
                    // The handle is stored first so setConfHandle and the Conference registration
                    // below use the new value.
                    mConfHandle = confHandle;
                    // isAux true selects AUX, false DATA; onMeetingInfoChanged may later overwrite
                    // this from the collaborate flag.
                    mDataConfType = isAux ? DataConfType.AUX : DataConfType.DATA;

                    // 设置白板产品注释回调
                    confInstance.setConfHandle(mConfHandle);

                    confInstance.setAnnotListener(AuxManager.getIns());

                    // Registered under this handle; clear() removes it with the same handle before
                    // zeroing mConfHandle.
                    Conference.getInstance().addCallback(mConfHandle, confInstance);
                    Conference.getInstance().initConference();

                    confInstance.clearMultiCallback();
                    VideoRenderManager.getInstance().onDataConfJoined();
                }

                @Override
                public void onShareStoppedNotify(StopShareInfo info) {
                    // Null info is ignored, and stops where this client was not the sender produce
                    // only the log line.
                    if (info == null) {
                        return;
                    }

                    HCLog.info(TAG,
                            " onShareStoppedNotify isSender: " + info.getIsSender()
                                    + " , stopShareReason : " + info.getStopShareReason());
                    if (info.getIsSender()) {
                        // A stop caused by rejoining the conference saves the rejoin audio switch,
                        // unless the client type is CLIENT_SAMRTROOMS; either way the passive-stop
                        // event follows.
                        if (info.getStopShareReason() == StopShareReason.STOP_SHARE_BY_REJOIN_CONF
                                && SdkPreInit.getInstance().getClientType() != ClientType.CLIENT_SAMRTROOMS) {
                            ScreenShareManager.getInstance().saveRejoinAudioSwitch();
                        }
                        // 本端共享被动停止
                        changeCastShareState(DataConfConstant.ShareEvent.TYPE_PASSIVE_STOP);
                    }
                }

                @Override
                public void onAuxDataSharingNotify(ScreenShareInfoList screenShareInfoList) {
                    // A screen-share notification carries no whiteboard entries, so whiteboard
                    // sharers already in prevAuxSharerList are appended; without them
                    // handleAuxSharersChanged would treat those sharers as gone and remove them.
                    List<AuxSharer> auxSharers = AuxSharer.transform(screenShareInfoList);
                    HCLog.info(TAG, " onDataSharingNotify auxSharers: " + auxSharers);
                    // 多方共享通知中要合并屏幕共享和白板共享数据源
                    List<AuxSharer> whiteBoardShareSharers = getWhiteBoardShareSharers();
                    if (!whiteBoardShareSharers.isEmpty()) {
                        auxSharers.addAll(whiteBoardShareSharers);
                    }
                    handleAuxSharersChanged(auxSharers);
                }

                @Override
                public void onAuxStartAnnotationNotify(StartAnnotationResult result, int userId) {
                    HCLog.info(TAG, " onAuxStartAnnotationNotify result: " + result + " userId: " + userId);
                    // Forwarded unchanged; userId reaches listeners as the controller argument.
                    notifyAuxStartAnnoResult(result, userId);
                }

                @Override
                public void onRecvKeyFrameNotify(int userId) {
                    HCLog.info(TAG, " onRecvKeyFrameNotify userId: " + userId);
                    // Only a key frame from the watched sharer moves it to RECV; key frames from
                    // other users are ignored.
                    if (currentAuxSharer.getUserId() == userId) {
                        currentAuxSharer.setWatchingStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
                        notifyCurrentAuxSharerChanged(AuxSharer.newInstance(currentAuxSharer));
                    }
                }

                @Override
                public void onAuxAnnoStatusChange(int userId, boolean isAnnotOpen) {
                    HCLog.info(TAG,
                            " onAuxAnnoStatusChange shareUserId: " + userId + " isOpenAnnotation: " + isAnnotOpen);
                    // The list entry is updated for any sharer, but the current-sharer state and
                    // background request only when the notice concerns the watched sharer.
                    updateSharersAnnotStatus(userId, isAnnotOpen);
                    if (currentAuxSharer.getUserId() == userId) {
                        onCurrentSharerAnnotStateChanged(currentAuxSharer.getShareType(), isAnnotOpen);

                        // 注释打开时主动获取注释初始数据（非白板）
                        if (isAnnotOpen && currentAuxSharer.getShareType() != ShareType.SHARE_TYPE_WHITEBOARD) {
                            // Does nothing under MEETING_ANNOTATION; otherwise starts a new retry
                            // sequence with failCount at 0.
                            getAnnotationBg();
                        }
                    }
                }

                @Override
                public void onDataShareErrorNotify(boolean isSender, SDKERR auxErr) {
                    HCLog.info(TAG, " onDataShareErrorNotify isSender: " + isSender + " errorCode: " + auxErr);
                }

                @Override
                public void onStartDataShareNotify(SDKERR result, String desc, ScreenShareInfo screenShareInfo) {
                    HCLog.info(TAG, " onStartDataShareNotify result: " + result);
                    // Any non-success result reports a token error to listeners and skips the
                    // START event.
                    if (result != SDKERR.SDKERR_SUCCESS) {
                        notifyStartDataShareFailed();
                        return;
                    }
                    // Routed to CastShareManager or ScreenShareManager depending on the client
                    // type.
                    changeCastShareState(DataConfConstant.ShareEvent.TYPE_START);
                }

                @Override
                public void onReceiveWhiteBoardNotify(WhiteBoardInfo whiteBoardInfo) {
                    if (whiteBoardInfo == null) {
                        HCLog.error(TAG, " onReceiveWhiteBoardNotify wbInfo is null ");
                        return;
                    }
                    // Here the whiteboard entry comes from the notification and the screen sharers
                    // from the previous list, the mirror of onAuxDataSharingNotify, so both kinds
                    // survive the merge.
                    List<AuxSharer> auxSharers = new ArrayList<>();
                    auxSharers.add(AuxSharer.transform(whiteBoardInfo));
                    HCLog.info(TAG, " onReceiveWhiteBoardNotify auxSharers: " + auxSharers);
                    // 白板共享通知中要合并屏幕共享和白板共享数据源
                    List<AuxSharer> screenShareSharers = getScreenShareSharers();
                    if (!screenShareSharers.isEmpty()) {
                        auxSharers.addAll(screenShareSharers);
                    }
                    handleAuxSharersChanged(auxSharers);
                }

                @Override
                public void onStartWhiteBoardNotify(SDKERR result, String desc, WhiteBoardInfo whiteBoardInfo) {
                    HCLog.info(TAG, " onStartWhiteBoardNotify result: " + result);
                    // The flag is set before listeners are told, so isWhiteBoardSharing already
                    // returns true inside their callbacks.
                    if (result == SDKERR.SDKERR_SUCCESS) {
                        isStartWhiteBoardShare = true;
                        notifyWhiteboardShareStarted();
                    } else {
                        notifyWhiteboardShareStartFailed(result, desc, whiteBoardInfo);
                    }
                }

                @Override
                public void onStopWhiteBoardNotify(boolean isSender) {
                    HCLog.info(TAG, " onStopWhiteBoardNotify isSender: " + isSender);
                    // As sender the stop is reported with TOKEN_SNATCHED, the same reason
                    // stopWhiteboardShare uses.
                    if (isSender) {
                        isStartWhiteBoardShare = false;
                        notifyWhiteboardShareStopped(SharingStopReason.TOKEN_SNATCHED);
                    } else {
                        // 他人停止白板共享，只保留屏幕共享数据源
                        handleAuxSharersChanged(getScreenShareSharers());
                    }
                }

                @Override
                public void onScreenDataChangedNotify(int shareDataWidth, int shareDataHeight) {
                    // Whiteboard shares are not redrawn from here; onWhiteBoardRenderNotify
                    // handles those.
                    if (currentAuxSharer.getShareType() == ShareType.SHARE_TYPE_WHITEBOARD) {
                        HCLog.warning(TAG, "onScreenDataChangedNotify enter. shareType is whiteboard return ");
                        return;
                    }

                    // While this client is screen sharing, its own view is redrawn with view type
                    // 2 and no watching check or frame counting applies.
                    if (ScreenShareManager.getInstance().isScreenSharing()) {
                        if (mShareView.getCurrentView() instanceof ConfGLView) {
                            ConfGLView aView = (ConfGLView) mShareView.getCurrentView();
                            aView.setViewType(2);
                            aView.update(); // 通知画板，更新View 画面
                        }
                    } else {
                        // Frames that arrive when nobody is watched, or watching has stopped, are
                        // dropped without a redraw.
                        if (currentAuxSharer.getUserId() == 0
                                || currentAuxSharer.getWatchingStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
                            return;
                        }
                        // The check comes before the increment, so frames counted 0, 100, 200 and
                        // so on are logged.
                        if (mFrameCount % 100 == 0) {
                            HCLog.info(TAG, "recv onScreenDataChangedNotify mFrameCount: " + mFrameCount);
                        }
                        mFrameCount++;

                        notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
                    }
                }

                @Override
                public void onRecvDataShareFailedNotify() {
                    HCLog.info(TAG, " onRecvDataShareFailedNotify ");
                }
            };

    /**
     * Stores the new annotation permission on the watched sharer and, when it is off, leaves
     * annotation mode on the local view before listeners hear of the change.
     */
    public final void onCurrentSharerAnnotStateChanged(ShareType shareType, boolean isAnnotationOpen) {
        HCLog.info(TAG,
                " onCurrentSharerAnnotStateChanged shareType: " + shareType + " isCanDoAnnotation: "
                        + isAnnotationOpen);
        currentAuxSharer.setCanDoAnnotation(isAnnotationOpen);
        if (!currentAuxSharer.isCanDoAnnotation()) {
            stopAnnotation();
        }
        notifyCurrentAuxSharerChanged(AuxSharer.newInstance(currentAuxSharer));
    }

    public final void changeCastShareState(DataConfConstant.ShareEvent event) {
        // Smart-rooms clients route share events to CastShareManager, all other client types to
        // ScreenShareManager.
        if (SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS) {
            CastShareManager.getInstance().onShareEvent(event);
        } else {
            ScreenShareManager.getInstance().onShareEvent(event);
        }
    }

    /**
     * Entry point for a fresh request sequence; under MEETING_ANNOTATION no request is made at
     * all.
     */
    public final void getAnnotationBg() {
        if (TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION) {
            return;
        }
        failCount = 0;
        forceGetAnnotationBg();
    }

    /**
     * Requests the annotation conference status through the messenger and, on a non-zero result,
     * schedules itself again one second later.
     */
    public final void forceGetAnnotationBg() {
        HCLog.info(TAG, " forceGetAnnotationBg start");
        // Nothing is requested when the watched sharer cannot be annotated or is a whiteboard;
        // because each retry re-checks this, a pending chain ends by itself once the state
        // changes.
        if (!currentAuxSharer.isCanDoAnnotation()
                || currentAuxSharer.getShareType() == ShareType.SHARE_TYPE_WHITEBOARD) {
            HCLog.info(TAG, " forceGetAnnotationBg not Annot return ");
            return;
        }
        int ret = confInstance.requestConfStatus();
        HCLog.info(TAG, " forceGetAnnotationBg end result: " + ret);
        // ret为0返回成功 不为0延迟1s再次请求
        if (ret == 0) {
            return;
        }
        // 失败5次后不再尝试
        if (failCount >= MAX_RETRY_COUNT) {
            failCount = 0;
            return;
        }
        // Observable.timer emits on RxJava's computation scheduler, so the retry runs off the
        // calling thread; failCount is raised right after scheduling, well before the retry fires.
        Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> forceGetAnnotationBg(), throwable -> {
            HCLog.error(TAG, "forceGetAnnotationBg fail:" + throwable.toString());
        });
        failCount++;
    }

    /**
     * Linear scan returning the first non-null attendee with this userId; null for a null or empty
     * list or no match.
     */
    public final AttendeeInfo getAttendeeInfoByUserId(int userId, AttendeeList attendeeList) {
        if (attendeeList == null || attendeeList.getAttendeeInfos() == null
                || attendeeList.getAttendeeInfos().isEmpty()) {
            return null;
        }
        for (AttendeeInfo attendeeInfo : attendeeList.getAttendeeInfos()) {
            if (attendeeInfo == null) {
                continue;
            }
            if (attendeeInfo.getUserId() == userId) {
                return attendeeInfo;
            }
        }
        return null;
    }

    public final String getAuxSharerNameFromSdk(int userId) {
        // Queries the native conference state directly; an unknown user yields an empty name
        // rather than null.
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        if (attendeeInfo != null) {
            return AttendeeNameUtil.getDisplayName(attendeeInfo);
        }
        return "";
    }

    /**
     * 获取多媒体通道通话质量
     *
     * @param cb dataQos 质量
     */
    public synchronized void getDataQos(SdkCallback<DataQosInfo> cb) {
        // The native query runs even when cb is null; only the conversion and the callback are
        // skipped.
        DataConfQosInfo qosInfo = NativeSDK.getConfStateApi().getDataConfQOSInfo();
        if (cb != null) {
            DataQosInfo dataQosInfo = DataQosInfo.fromQosInfo(qosInfo);
            // The stream tag gets the watched sharer's name only when the QoS stream belongs to
            // that sharer; a null conversion result is passed to cb as is.
            if (dataQosInfo != null && qosInfo != null && qosInfo.getDataConfStreamInfo() != null
                    && qosInfo.getDataConfStreamInfo().getUserId() == currentAuxSharer.getUserId()) {
                dataQosInfo.setStreamTag(currentAuxSharer.getName());
            }
            cb.onSuccess(dataQosInfo);
        }
    }

    /**
     * Picks incoming entries that are neither this client nor already in prevAuxSharerList, names
     * each from the native attendee record, and returns them without adding them to the list.
     */
    public final List<AuxSharer> getNewAuxSharers(List<AuxSharer> sharers) {
        List<AuxSharer> newSharers = new ArrayList<>();
        if (sharers == null || sharers.isEmpty()) {
            return newSharers;
        }
        for (AuxSharer sharer : sharers) {
            if (sharer == null) {
                continue;
            }
            // 排除本端共享
            if (sharer.getUserId() == selfUserId) {
                continue;
            }
            if (AuxUtil.isAuxSharerExists(sharer, prevAuxSharerList)) {
                continue;
            }
            // The name is set on the incoming object itself, which handleAuxSharersChanged then
            // appends to prevAuxSharerList.
            sharer.setName(getAuxSharerNameFromSdk(sharer.getUserId()));
            newSharers.add(sharer);
        }
        return newSharers;
    }

    /**
     * Returns the same objects held in prevAuxSharerList, so later in-place refreshes of the list
     * also change these entries.
     */
    public final List<AuxSharer> getScreenShareSharers() {
        List<AuxSharer> auxSharers = new ArrayList<>();
        for (AuxSharer instanceSharer : prevAuxSharerList) {
            if (instanceSharer.isScreenShare()) {
                auxSharers.add(instanceSharer);
            }
        }
        return auxSharers;
    }

    /**
     * Returns the userId of the first attendee flagged as self, or 0 when the list is null or has
     * none.
     */
    public final int getSelfUserId(AttendeeList attendeeList) {
        if (attendeeList == null || attendeeList.getAttendeeInfos() == null) {
            return 0;
        }
        for (AttendeeInfo attendeeInfo : attendeeList.getAttendeeInfos()) {
            if (attendeeInfo != null && attendeeInfo.getIsSelf()) {
                return attendeeInfo.getUserId();
            }
        }
        return 0;
    }

    public AttendeeInfo getShareUser() {
        // Never returns null; an empty AttendeeInfo stands for no known sharer.
        return sharerDetailInfo != null ? sharerDetailInfo : new AttendeeInfo();
    }

    /**
     * 获取是否显示注释人姓名
     */
    public void getShowAnnotatorName(SdkCallback<Integer> callback) {
        // Maps the boolean setting to 1 or 0, the same encoding setShowAnnotatorName accepts.
        int result = PrivateSdkApi.getConfShareApi()
                .isShowAnnotatorName() ? 1 : 0;
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public DefaultViewShareOrderType getViewShareOrderType() {
        // Lazily reads the meeting's policy. A missing meeting info caches VIEW_FIRST_SHARE, while
        // a null policy leaves the field null, so the fallback is returned and the meeting is
        // queried again next call.
        if (defaultViewShareOrderType == null) {
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            defaultViewShareOrderType = meetingInfo != null ? meetingInfo.getDefaultViewSharePolicy()
                    : DefaultViewShareOrderType.VIEW_FIRST_SHARE;
        }
        return defaultViewShareOrderType == null ? DefaultViewShareOrderType.VIEW_FIRST_SHARE
                : defaultViewShareOrderType;
    }

    /**
     * 获取数据共享观看状态
     */
    public ShareWatchingStatus getWatchShareStatus() {
        // A userId of 0 means nothing is watched, so STOP is reported whatever status is stored.
        if (currentAuxSharer.getUserId() == 0) {
            return ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP;
        }
        return currentAuxSharer.getWatchingStatus();
    }

    public final List<AuxSharer> getWhiteBoardShareSharers() {
        List<AuxSharer> auxSharers = new ArrayList<>();
        for (AuxSharer instanceSharer : prevAuxSharerList) {
            if (instanceSharer.isWhiteBoardShare()) {
                auxSharers.add(instanceSharer);
            }
        }
        return auxSharers;
    }

    public final void handleAttendeeListUpdate(AttendeeList attendeeList) {
        // Recomputed on every update; a null list or one without a self entry sets it back to 0.
        selfUserId = getSelfUserId(attendeeList);

        // 更新当前共享人昵称
        if (currentAuxSharer.getUserId() != 0) {
            AttendeeInfo attendeeInfo = getAttendeeInfoByUserId(currentAuxSharer.getUserId(), attendeeList);
            String sharerName = AttendeeNameUtil.getDisplayName(attendeeInfo);
            // Comparing names avoids redundant notifications; sharerDetailInfo is replaced only
            // when the display name actually changed.
            if (sharerName != null && !sharerName.equals(currentAuxSharer.getName())) { // 共享人昵称发生改变
                sharerDetailInfo = attendeeInfo;
                currentAuxSharer.setName(sharerName);
                notifyCurrentAuxSharerChanged(AuxSharer.newInstance(currentAuxSharer));
            }
        }

        // 更新共享人列表昵称
        boolean isChanged = false;
        // All changed names are applied first, then listeners are told once with the whole list.
        for (AuxSharer auxSharer : prevAuxSharerList) {
            AttendeeInfo attendeeInfo = getAttendeeInfoByUserId(auxSharer.getUserId(), attendeeList);
            String sharerName = AttendeeNameUtil.getDisplayName(attendeeInfo);
            if (sharerName != null && !sharerName.equals(auxSharer.getName())) {
                // 共享人昵称变化
                auxSharer.setName(sharerName);
                isChanged = true;
            }
        }
        if (isChanged) {
            notifyAllSharerListInfoChanged(Collections.unmodifiableList(prevAuxSharerList));
        }
    }

    /**
     * Applies a full snapshot of remote sharers; the argument is modified by
     * preProcessAuxSharerList, which removes this client's entry and sorts it.
     */
    public final void handleAuxSharersChanged(List<AuxSharer> auxSharers) {
        preProcessAuxSharerList(auxSharers);
        // Both values are taken before prevAuxSharerList is changed below, so they describe the
        // list as it was before this notification.
        boolean hadSharers = !prevAuxSharerList.isEmpty();
        boolean isListChanged = AuxUtil.isAuxSharerListChanged(prevAuxSharerList, auxSharers);
        // 移除已关闭辅流的共享人
        removeOldAuxSharers(auxSharers);
        // 刷新列表数据
        refreshSharers(auxSharers);
        // 添加新的共享人
        List<AuxSharer> newSharers = getNewAuxSharers(auxSharers);
        // Existing entries were already updated in place by refreshSharers, so only sharers absent
        // from the old list are appended, then the whole list is re-sorted by timestamp.
        prevAuxSharerList.addAll(newSharers);
        sortAuxSharerList(prevAuxSharerList);
        // 刷新当前共享人信息
        refreshCurrentSharer(auxSharers);
        // Size listeners hear only when membership changed, while info listeners hear on every
        // notification.
        if (isListChanged) {
            notifySharerListChanged(Collections.unmodifiableList(prevAuxSharerList));
        }
        notifyAllSharerListInfoChanged(Collections.unmodifiableList(prevAuxSharerList));
        // 通知有新的共享人到来 且时间排序最靠前
        if (hadSharers && !newSharers.isEmpty()) {
            sortAuxSharerList(newSharers);
            if (!prevAuxSharerList.isEmpty() && !prevAuxSharerList.get(0).isSameSharer(newSharers.get(0))) {
                notifyNewSharersArriving(newSharers);
            }
        }
    }

    /**
     * Only message id 2833 with a ByteData source and non-null bytes is acted on; every other
     * message is ignored.
     */
    public final void handleConfMsg(ConfEvent msg, BaseSource source) {
        if (msg == null) {
            HCLog.info(TAG, "msg is null.");
            return;
        }
        // 白板数据通知
        if (msg.getMsgId() == 2833) {
            if (source instanceof ByteData) {
                byte[] data = ((ByteData) source).getData();
                if (data != null) {
                    notifyWhiteboardRecv(data, data.length);
                }
            }
        }
    }

    /**
     * Called from the constructor, so each instance registers its three callbacks exactly once.
     */
    public final void initialize() {
        HCLog.info(TAG, " initialize " + this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateSdkApi.getConfShareApi().addNotifyCallback(mPrivateConfShareNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            if (meetingInfo != null) {
                // Collaboration enabled selects AUX, otherwise DATA; this can override the type
                // chosen at join.
                DataConfType newTpyes = meetingInfo.getEnableCollaborate() ? DataConfType.AUX : DataConfType.DATA;
                if (newTpyes != mDataConfType) {
                    mDataConfType = newTpyes;
                    HCLog.info(TAG, " onMeetingInfoChanged mDataConfType: " + mDataConfType);
                }
                // A null policy is stored too, in which case getViewShareOrderType re-reads it
                // from the meeting.
                setDefaultViewShareOrderType(meetingInfo.getDefaultViewSharePolicy());
                updateSupportMultiSharingStatus(meetingInfo.getSupportMultiShare());
                // Only MULTI counts as enabled; both status setters notify listeners only when the
                // value changes.
                updateEnableMultiSharingStatus(
                        meetingInfo.getMultiShareType() == MultiShareType.MULTI_SHARE_TYPE_MULTI);
            }
        }

        @Override
        public void onAttendeeListChanged(AttendeeList attendeeList) {
            handleAttendeeListUpdate(attendeeList);
        }
    };

    public final ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR reason, String ssoConfHelpUrl, ConfEndInfo confEndInfo) {
            // Conference end drops all per-conference state through clear(), while registered
            // listeners stay.
            clear();
        }
    };

    /**
     * Each guarded notify method catches RuntimeException per listener, so one failing listener
     * does not stop delivery to the others.
     */
    public final void notifyAllSharerListInfoChanged(List<AuxSharer> auxSharers) {
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onSharerListInfoChanged(auxSharers);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifyAllSharerListInfoChanged error: " + e);
            }
        }
    }

    public final void notifyAuxStartAnnoResult(StartAnnotationResult result, int controller) {
        HCLog.info(TAG, " notifyAuxStartAnnoResult ");
        for (IHwmPrivateDataConfNotifyCallback notifyCallback : mPrivateDataConfListenerList) {
            try {
                notifyCallback.onStartAnnotationResult(result, controller);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifyAuxStartAnnoResult error : " + e);
            }
        }
    }

    public final void notifyCurrentAuxSharerChanged(AuxSharer auxSharer) {
        HCLog.info(TAG, " notifyCurrentAuxSharerChanged auxSharer: " + auxSharer);
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onCurrentSharerInfoChanged(auxSharer);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifyCurrentAuxSharerChanged error: " + e);
            }
        }
    }

    public final void notifyCurrentAuxSharerResolutionChanged(AuxSharer auxSharer) {
        HCLog.info(TAG, " notifyCurrentAuxSharerResolutionChanged auxSharer: " + auxSharer);
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onCurrentSharerResolutionChanged(auxSharer);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifyCurrentAuxSharerResolutionChanged error: " + e);
            }
        }
    }

    public final void notifyCurrentSharerStoppedActively(AuxSharer auxSharer) {
        HCLog.info(TAG, " notifyCurrentSharerStoppedActively " + auxSharer);
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onCurrentSharerStoppedActively(auxSharer);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifyCurrentSharerStoppedActively error: " + e);
            }
        }
    }

    public final void notifyEnableMultiSharingStatusChanged(boolean isEnable) {
        HCLog.info(TAG, " notifyEnableMultiSharingStatusChanged isEnableMultiSharing: " + isEnable);
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onEnableMultiSharingStatusChanged(isEnable);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifyEnableMultiSharingStatusChanged error: " + e);
            }
        }
    }

    public final void notifyNewSharersArriving(List<AuxSharer> auxSharers) {
        HCLog.info(TAG, " notifyNewSharersArriving auxSharers: " + auxSharers);
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onNewSharersArriving(auxSharers);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifyNewSharersArriving error: " + e);
            }
        }
    }

    /**
     * START needs no view work; STOP withdraws annotation permission, and RECV redraws the
     * ConfGLView with the component type of the watched share.
     */
    public final void notifyShareViewStatus(ShareWatchingStatus status) {
        if (status == ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
            currentAuxSharer.setCanDoAnnotation(false); // 停止观看时不可再注释
        } else if (status == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            if (mShareView.getCurrentView() instanceof ConfGLView) {
                ConfGLView aView = (ConfGLView) mShareView.getCurrentView();
                aView.setViewType(getComponentType());
                aView.update(); // 通知画板，更新View 画面
            }
        }
    }

    public final void notifySharerListChanged(List<AuxSharer> auxSharers) {
        HCLog.info(TAG, " notifySharerListSizeChanged auxSharers: " + auxSharers);
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onSharerListSizeChanged(auxSharers);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifySharerListSizeChanged error: " + e);
            }
        }
    }

    public final void notifyStartDataShareFailed() {
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            // Null entries are skipped; each listener hears onRequestTokenErrorNotify for a failed
            // data-share start.
            if (null != callback) {
                callback.onRequestTokenErrorNotify();
            }
        }
    }

    public final void notifySupportMultiSharingStatusChanged(boolean isSupport) {
        HCLog.info(TAG, " notifySupportMultiSharingStatusChanged isSupportMultiSharing: " + isSupport);
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onSupportMultiSharingStatusChanged(isSupport);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifySupportMultiSharingStatusChanged error: " + e);
            }
        }
    }

    public final void notifyWhiteboardRecv(byte[] data, int length) {
        HCLog.info(TAG, " notifyWhiteboardRecv length: " + length);
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onWhiteboardRecvNotify(data, length);
            } catch (RuntimeException e) {
                HCLog.error(TAG, "notifyWhiteboardRecv error: " + e);
            }
        }
    }

    public final void notifyWhiteboardShareStartFailed(SDKERR result, String desc, WhiteBoardInfo whiteBoardInfo) {
        HCLog.info(TAG, " notifyWhiteboardShareStartFailed ");
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onWhiteboardShareStartFailed(result, desc, whiteBoardInfo);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifyWhiteboardShareStartFailed error : " + e);
            }
        }
    }

    public final void notifyWhiteboardShareStarted() {
        HCLog.info(TAG, " notifyWhiteboardShareStarted ");
        // ShareStateHelper is informed before any listener callback runs.
        ShareStateHelper.onWhiteboardShareStarted();
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onWhiteboardShareStarted();
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifyWhiteboardShareStarted error: " + e);
            }
        }
    }

    public final void notifyWhiteboardShareStopped(SharingStopReason reason) {
        HCLog.info(TAG, " notifyWhiteboardShareStopped " + reason);
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onWhiteboardShareStopped(reason);
            } catch (RuntimeException e) {
                HCLog.error(TAG, " notifyWhiteboardShareStopped error: " + e);
            }
        }
    }

    /**
     * Mutates the caller's list: this client's entry is removed and its share user number handed
     * to the messenger, then the rest are sorted. While selfUserId is still 0, entries whose
     * userId is 0 are removed the same way.
     */
    public final void preProcessAuxSharerList(List<AuxSharer> auxSharers) {
        if (auxSharers == null) {
            return;
        }
        Iterator<AuxSharer> iterator = auxSharers.iterator();
        while (iterator.hasNext()) {
            AuxSharer auxSharer = iterator.next();
            // Null entries stay in the list; the sort below moves them to the end.
            if (auxSharer == null) {
                continue;
            }
            // 本端共享不进入共享人列表
            if (auxSharer.getUserId() == selfUserId) {
                confInstance.setSharerUserNo(auxSharer.getShareUserNo());
                iterator.remove();
            }
        }
        sortAuxSharerList(auxSharers);
    }

    public final void refreshCurrentSharer(List<AuxSharer> newSharerList) {
        // A watched sharer absent from the new snapshot has stopped sharing on its side.
        boolean isStopActively =
                currentAuxSharer.getUserId() != 0 && !AuxUtil.isAuxSharerExists(currentAuxSharer, newSharerList);
        if (isStopActively) {
            // Only the status changes here; the sharer is not reset, so its userId stays set until
            // onStopReceivingShare or updateSharerInfo clears it.
            currentAuxSharer.setWatchingStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
            notifyCurrentSharerStoppedActively(AuxSharer.newInstance(currentAuxSharer));
        } else if (currentAuxSharer.getUserId() != 0) {
            AuxSharer newSharer = AuxUtil.getAuxSharerFromList(currentAuxSharer, newSharerList);
            if (newSharer == null) {
                HCLog.error(TAG, " refreshCurrentSharer error sharer is null ");
                return;
            }
            currentAuxSharer.setPageId(newSharer.getPageId());
            currentAuxSharer.setDocId(newSharer.getDocId());
            currentAuxSharer.setShareType(newSharer.getShareType());
            // The messenger session follows the sharer's current document and page on every
            // snapshot.
            confInstance.setSession(currentAuxSharer.getDocId(), currentAuxSharer.getPageId());
            // Resolution listeners fire only when width or height actually changed.
            if (newSharer.getHeight() != currentAuxSharer.getHeight()
                    || newSharer.getWidth() != currentAuxSharer.getWidth()) {
                currentAuxSharer.setWidth(newSharer.getWidth());
                currentAuxSharer.setHeight(newSharer.getHeight());
                notifyCurrentAuxSharerResolutionChanged(AuxSharer.newInstance(currentAuxSharer));
            }
        }
    }

    /**
     * Copies fresh data into the existing entries in place and keeps the name already resolved
     * from the attendee list; matches whose userId is 0 are left untouched.
     */
    public final void refreshSharers(List<AuxSharer> auxSharers) {
        if (auxSharers == null || auxSharers.isEmpty()) {
            return;
        }
        for (AuxSharer oldAuxSharer : prevAuxSharerList) {
            AuxSharer newAuxSharer = AuxUtil.getAuxSharerFromList(oldAuxSharer, auxSharers);
            if (newAuxSharer != null && newAuxSharer.getUserId() != 0) {
                String sharerName = oldAuxSharer.getName();
                oldAuxSharer.copy(newAuxSharer);
                // 共享人列表保留原有userName
                oldAuxSharer.setName(sharerName);
            }
        }
    }

    /**
     * Drops list entries absent from the new snapshot; it runs before refreshSharers, so only
     * surviving entries are refreshed.
     */
    public final void removeOldAuxSharers(List<AuxSharer> auxSharers) {
        Iterator<AuxSharer> iterator = prevAuxSharerList.iterator();
        while (iterator.hasNext()) {
            AuxSharer oldAuxSharer = iterator.next();
            if (!AuxUtil.isAuxSharerExists(oldAuxSharer, auxSharers)) {
                iterator.remove();
            }
        }
    }

    public final void setDefaultViewShareOrderType(DefaultViewShareOrderType sharePolicyType) {
        if (defaultViewShareOrderType != sharePolicyType) {
            HCLog.info(TAG, " setDefaultViewShareOrderType defaultViewShareOrderType: " + sharePolicyType);
            defaultViewShareOrderType = sharePolicyType;
        }
    }

    /**
     * Sorts ascending by timestamp with nulls last; lists of size 0 or 1 are left as they are.
     * Collections.sort is stable, so equal timestamps keep their relative order.
     */
    public final void sortAuxSharerList(List<AuxSharer> auxSharers) {
        if (auxSharers == null || auxSharers.size() <= 1) {
            return;
        }
        Collections.sort(auxSharers, (auxSharer1, auxSharer2) -> {
            if (auxSharer1 == null && auxSharer2 == null) {
                return 0;
            }
            if (auxSharer1 == null) {
                return 1;
            }
            if (auxSharer2 == null) {
                return -1;
            }
            return Long.compare(auxSharer1.getTimeStamp(), auxSharer2.getTimeStamp());
        });
    }

    public final void updateEnableMultiSharingStatus(boolean isEnableMultiSharing) {
        if (this.isEnableMultiSharing == isEnableMultiSharing) {
            return;
        }
        this.isEnableMultiSharing = isEnableMultiSharing;
        notifyEnableMultiSharingStatusChanged(isEnableMultiSharing);
    }

    /**
     * Only the first entry with this userId is updated, so a user with both a screen and a
     * whiteboard entry has just one of them changed.
     */
    public final void updateSharersAnnotStatus(int sharerUserId, boolean isCanDoAnnotation) {
        for (AuxSharer auxSharer : prevAuxSharerList) {
            if (auxSharer.getUserId() == sharerUserId) {
                auxSharer.setCanDoAnnotation(isCanDoAnnotation);
                return;
            }
        }
    }

    public final void updateSupportMultiSharingStatus(boolean isSupportMultiSharing) {
        if (this.isSupportMultiSharing == isSupportMultiSharing) {
            return;
        }
        this.isSupportMultiSharing = isSupportMultiSharing;
        notifySupportMultiSharingStatusChanged(isSupportMultiSharing);
    }

    /**
     * Builds a solid pen whose width is the level's numeric value and returns the private share
     * API's result as is.
     */
    public SDKERR annotSetPen(int mode, int color, PenWidthLevelType padType) {
        PenInfo pen = new PenInfo();
        pen.setStyle(PenStyle.PEN_STYLE_SOLID);
        pen.setColor(color);
        pen.setWidth(padType.getValue());
        pen.setWidthLevel(padType);
        return PrivateSdkApi.getConfShareApi().setPen(pen);
    }

    public SDKERR asBeginAnnot() {
        // The annotator is selfUserId, which is 0 until an attendee list has identified this
        // client.
        return PrivateSdkApi.getConfShareApi().beginAnnotation(selfUserId);
    }

    public SDKERR asEndAnnot() {
        return PrivateSdkApi.getConfShareApi().endAnnotation(selfUserId);
    }

    public SDKERR setToolType(AnnotationToolType toolType) {
        HCLog.info(TAG, " setToolType annotationToolType: " + toolType);
        // Only pen and eraser are handled; any other tool, null included, yields SDKERR_UNKOWN.
        if (toolType == AnnotationToolType.ANNO_TOOL_TYPE_PEN) {
            return this.setToolTypePen();
        } else if (toolType == AnnotationToolType.ANNO_TOOL_TYPE_ERASER) {
            return this.setToolTypeEraser();
        } else {
            return SDKERR.SDKERR_UNKOWN;
        }
    }

    public SDKERR setShowAnnotatorName(int mode) {
        // 1 turns showing on; every other value turns it off.
        return PrivateSdkApi.getConfShareApi().setShowAnnotatorName(mode == 1);
    }

    public boolean canDoAnnotation() {
        if (currentAuxSharer.getUserId() == 0) {
            return false;
        }
        return currentAuxSharer.isCanDoAnnotation();
    }

    public final SDKERR setToolTypeEraser() {
        HCLog.info(TAG, " setToolTypeEraser ");
        // The state is chosen before the view check, so it is stored even when no ConfGLView
        // exists and the call fails.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            mAnnotState = 12;
        } else {
            mAnnotState = 11;
        }

        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView aView = (ConfGLView) mShareView.getCurrentView();
            // getUserId returns 0, so the view is given user id 0.
            aView.setUserId((int) getUserId());
            aView.setAnnotState(mAnnotState);
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    public final SDKERR setToolTypePen() {
        HCLog.info(TAG, " setToolTypePen ");
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView aView = (ConfGLView) mShareView.getCurrentView();
            aView.setMode(3);
            aView.setAnnotState(3);
            mAnnotState = 3;
            aView.setAnnotType(12, 1, 0);
            // While this client is screen sharing the pen uses component 2; otherwise that of the
            // watched share, for example 512 for a whiteboard.
            if (ScreenShareManager.getInstance().isScreenSharing()) {
                annotSetPen(2, mPenColor, PEN_WIDTH_LEVEL);
            } else {
                annotSetPen(getComponentType(), mPenColor, PEN_WIDTH_LEVEL);
            }
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    /**
     * Constant 0; both the eraser and the clear-myself path pass this value to the view.
     */
    public final long getUserId() {
        return 0;
    }

    public SDKERR stopAnnotation() {
        HCLog.info(TAG, " stopAnnotation ");
        // The local screen-share path wins: annotation is ended there and the view cleared, even
        // if a remote share view also exists.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            ScreenShareManager.getInstance().endAnnotation();
            mShareView.clearView();
            return SDKERR.SDKERR_SUCCESS;
        }
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView aView = (ConfGLView) mShareView.getCurrentView();
            aView.setMode(0);
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    public SDKERR clearAnnotation(ClearAnnoType type) {
        HCLog.info(TAG, " enter clearAnnotation :" + type);
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView aView = (ConfGLView) mShareView.getCurrentView();
            // Each branch sets a temporary state for its clear, then the view goes back to
            // mAnnotState so the active pen or eraser continues. An unrecognised type clears
            // nothing but still returns success.
            if (type == ClearAnnoType.CLEAR_ALL) {
                aView.setAnnotState(7);
                aView.clearAllAnnot();
            } else if (type == ClearAnnoType.CLEAR_MYSELF) {
                aView.setAnnotState(8);
                aView.clearAllAnnot((int) getUserId());
            } else if (type == ClearAnnoType.CLEAR_OTHER) {
                aView.setAnnotState(13);
                aView.clearAllAnnot(0);
            }
            aView.setAnnotState(mAnnotState);

            return SDKERR.SDKERR_SUCCESS;
        } else {
            return SDKERR.SDKERR_UNKOWN;
        }
    }

    public void startWhiteboardShare() {
        HCLog.info(TAG, " startWhiteboardShare ");
        // Only issues the request; isStartWhiteBoardShare is set later when
        // onStartWhiteBoardNotify reports success.
        PrivateSdkApi.getConfShareApi().startWhiteboardShare(0, 0, true, false, false);
    }

    public void stopWhiteboardShare() {
        HCLog.info(TAG, " stopWhiteboardShare ");
        // The flag and listeners are updated at once, without waiting for a native stop
        // notification.
        isStartWhiteBoardShare = false;
        PrivateSdkApi.getConfShareApi().stopWhiteboardShare();
        notifyWhiteboardShareStopped(SharingStopReason.TOKEN_SNATCHED);
    }

    public synchronized void addListener(IHwmConfShareNotifyCallback callback) {
        // Synchronized so the contains-then-add check cannot let two threads add the same
        // callback; null is ignored.
        if (callback == null) {
            return;
        }
        if (!mConfShareListenerList.contains(callback)) {
            mConfShareListenerList.add(callback);
        }
    }

    public synchronized void removeListener(IHwmConfShareNotifyCallback callback) {
        mConfShareListenerList.remove(callback);
    }

    public synchronized void addPrivateListener(IHwmPrivateDataConfNotifyCallback callback) {
        if (callback == null) {
            return;
        }
        if (!mPrivateDataConfListenerList.contains(callback)) {
            mPrivateDataConfListenerList.add(callback);
        }
    }

    public synchronized void removePrivateListener(IHwmPrivateDataConfNotifyCallback callback) {
        mPrivateDataConfListenerList.remove(callback);
    }

    public SDKERR setToolColor(int color) {
        // The color is stored before the pen call, so it is kept even if setPen fails and is
        // reused by setToolTypePen.
        mPenColor = color;
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            return annotSetPen(2, mPenColor, PEN_WIDTH_LEVEL);
        } else {
            return annotSetPen(getComponentType(), mPenColor, PEN_WIDTH_LEVEL);
        }
    }

    public void confMsgNotify(ConfEvent msg, BaseSource source) {
        // Native message callbacks are moved to the main thread before handleConfMsg runs.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                handleConfMsg(msg, source);
            }
        });
    }

    public void clear() {
        HCLog.info(TAG, " clear ");

        mDataConfType = null;
        mFrameCount = 0;

        // Removed while mConfHandle still holds the join handle; zeroing it first would unregister
        // handle 0 instead.
        Conference.getInstance().removeCallback(mConfHandle);

        mConfHandle = 0;
        confInstance.setConfHandle(0);

        clearAuxSharersInfo();
        selfUserId = 0;

        Conference.getInstance().unInitConference();

        // Listeners, pen color, annotation state, failCount and the whiteboard host flag are not
        // reset here.
        isEnableMultiSharing = false;
        isSupportMultiSharing = false;
        defaultViewShareOrderType = null;
    }

    public void clearAuxSharersInfo() {
        // Drops the watched sharer and the sharer list without notifying any listener.
        currentAuxSharer.reset();
        prevAuxSharerList.clear();
        sharerDetailInfo = null;
    }

    public int getComponentType() {
        // Program and screen shares give 2; every other type, whiteboard and none included, gives
        // 512.
        if (currentAuxSharer.getShareType() == ShareType.SHARE_TYPE_PROGRAM
                || currentAuxSharer.getShareType() == ShareType.SHARE_TYPE_SCREEN) {
            return 2;
        } else {
            return 512;
        }
    }

    public int getConfHandle() {
        return mConfHandle;
    }

    public ConfAnnotMessenger getConfInstance() {
        return confInstance;
    }

    public AuxSharer getCurrentAuxSharer() {
        // Callers receive AuxSharer.newInstance of the field, never the field itself.
        return AuxSharer.newInstance(currentAuxSharer);
    }

    public DataConfType getDataConfType() {
        // Callers see DATA before any join or meeting-info notification.
        return mDataConfType == null ? DataConfType.DATA : mDataConfType;
    }

    public ShareView getShareView() {
        return mShareView;
    }

    public List<AuxSharer> getSharerList() {
        // Read-only view backed by the live list, so it reflects later updates.
        return Collections.unmodifiableList(prevAuxSharerList);
    }

    @Override
    public ShareType getWatchingShareType() {
        return currentAuxSharer.getShareType();
    }

    public boolean isEnableMultiSharing() {
        return isEnableMultiSharing;
    }

    public boolean isSupportMultiSharing() {
        return isSupportMultiSharing;
    }

    public boolean isWhiteBoardSharing() {
        return isStartWhiteBoardShare;
    }

    @Override
    public void updateSharerInfo(AuxSharer auxSharer) {
        // The argument is resolved against prevAuxSharerList; a sharer not in the list means stop
        // watching.
        AuxSharer newSharer = AuxUtil.getAuxSharerFromList(auxSharer, prevAuxSharerList);
        int userId = newSharer != null ? newSharer.getUserId() : 0;
        HCLog.info(TAG, " updateSharerInfo userId: " + userId + " shareType: "
                + (newSharer != null ? newSharer.getShareType() : null));
        // Re-selecting the sharer already watched is a no-op.
        if (newSharer != null && newSharer.isSameSharer(currentAuxSharer)) {
            return;
        }
        if (userId == 0) { // 停止共享观看
            if (currentAuxSharer.getUserId() == 0) {
                return;
            }
            currentAuxSharer.setWatchingStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
            currentAuxSharer.setCanDoAnnotation(false);
            // Built before reset and sent after it, so listeners receive the stopped sharer's
            // details with STOP status and annotation off rather than the reset values.
            AuxSharer tempAuxSharer = AuxSharer.newInstance(currentAuxSharer);
            sharerDetailInfo = null;
            currentAuxSharer.reset();
            notifyCurrentAuxSharerChanged(tempAuxSharer);
        } else { // 开启共享观看
            AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
            // Takes every field from the list entry, then replaces the name only when the native
            // attendee record is found.
            currentAuxSharer.copy(newSharer);
            if (attendeeInfo != null) {
                currentAuxSharer.setName(AttendeeNameUtil.getDisplayName(attendeeInfo));
            }
            confInstance.setSession(currentAuxSharer.getDocId(), currentAuxSharer.getPageId());
            confInstance.setSharerUserNo(currentAuxSharer.getShareUserNo());
            // 白板直接置为接收状态
            if (currentAuxSharer.isWhiteBoardShare()) {
                currentAuxSharer.setWatchingStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
            } else {
                currentAuxSharer.setWatchingStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
            }
            sharerDetailInfo = attendeeInfo;
            notifyCurrentAuxSharerChanged(AuxSharer.newInstance(currentAuxSharer));
        }
    }

    public void onStopReceivingShare() {
        HCLog.info(TAG, "onStopReceivingShare enter shareType: " + currentAuxSharer.getShareType()
                + " sharedStatus: " + currentAuxSharer.getWatchingStatus());
        // No-op when nothing is watched.
        if (currentAuxSharer.getUserId() == 0) {
            return;
        }

        // An already stopped sharer, as refreshCurrentSharer leaves it, is neither reported again
        // nor reset here.
        if (currentAuxSharer.getWatchingStatus() != ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
            currentAuxSharer.setWatchingStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
            currentAuxSharer.setCanDoAnnotation(false);
            notifyCurrentAuxSharerChanged(AuxSharer.newInstance(currentAuxSharer));
            // Reset comes after listeners have received the instance with STOP status.
            currentAuxSharer.reset();
        }
    }

}

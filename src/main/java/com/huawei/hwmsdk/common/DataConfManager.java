/*
 * Keeps a single shared manager for the data (sharing) part of a conference, forwarding share,
 * whiteboard, annotation and QoS requests to a DataConfHandler and fanning the handler's events
 * out to the registered share listeners. The constructor registers anonymous callbacks on the
 * native conference APIs and extracts annotation resources on a background thread. The handler
 * exists only between startJoinDataConf and clearDataConf, so every delegating method first checks
 * it and falls back to a no-op, false, zero or SDKERR_UNKOWN. Asynchronous queries (QoS,
 * annotator-name display) park their callbacks in mCallbackMap under a string key until the
 * matching native reply drains that key.
 */
package com.huawei.hwmsdk.common;

import android.content.Context;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.ShareEvent;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.model.dataconf.entity.PenWidthLevel;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.media.data.ConfGLView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AnnoResHelper;
import unnamed.AppContextHolder;
import unnamed.AttendeeNameUtil;
import unnamed.CallQualityParams;
import unnamed.CastShareManager;
import unnamed.ConfInstance;
import unnamed.DataConfHandler;
import unnamed.DataConfShareListener;
import unnamed.MainThreadExecutor;
import unnamed.PrivateSdkApi;
import unnamed.RouterUtil;
import unnamed.ShareStateHelper;
import unnamed.SmartRoomsDataConfHandler;
import unnamed.ThreadManager;
import unnamed.ZipUtil;

public class DataConfManager extends BaseDataConfManager implements DataConfShareListener {
    /**
     * Log tag used by every HCLog call in this class.
     */
    public static final String TAG = DataConfManager.class.getSimpleName();

    /**
     * 数据QoS信息的有效时长(单位：毫秒)
     */
    public static final long DATA_QOS_INFO_EXPIRATION_TIME = 3 * 1000L;

    /**
     * Number of entries the annotation resource directory must hold for initDataConfRes to skip
     * re-extraction.
     */
    public static final int EXPECTED_FILE_LENGTH = 7;

    /**
     * Lazily created by the synchronized getIns; volatile so other threads reading the field see
     * the constructed object.
     */
    public static volatile DataConfManager instance = null;

    /**
     * Pending asynchronous callbacks keyed by API name; putCallback stores CopyOnWriteArrayList
     * values so dispatching can iterate while another thread appends.
     */
    public final Map<String, List<SdkCallback>> mCallbackMap = new ConcurrentHashMap<>();

    /**
     * Null until startJoinDataConf creates it and null again after clearDataConf; almost every
     * delegating method checks it first.
     */
    public DataConfHandler mMultiConfService = null;

    public boolean mIsDataConfJoined = false;

    public boolean mIsDisconnected = false;

    /**
     * Annotation state last applied to the drawing view; clearAnnotation puts it back on the view
     * after its temporary clear state.
     */
    public int mAnnotState = 3;

    /**
     * Kept so that changing only the width (or only the color) resends both pen properties
     * together.
     */
    public int mPenColor = 0xf34b4bff;

    public PenWidthLevel mPenWidthLevel = PenWidthLevel.PEN_WIDTH_LEVEL_THREE;

    /**
     * Zero together with an empty mShareUserName means no remote sharer; handleAttendeelistUpdate
     * compares both to detect a change.
     */
    public int mShareUserId = 0;

    public String mShareUserName = "";

    public AttendeeInfo mShareUser = null;

    /**
     * Cached QoS snapshot; isDataQosInfoValid decides whether it is still fresh enough to answer
     * getDataQos without asking the handler.
     */
    public DataQosInfo mDataQosInfo = null;

    /**
     * Last bandwidth reported by the conference control callback; reset to 0 when the conference
     * ends.
     */
    public int maxReceiveBandWidth;

    /**
     * Null until a join, meeting-info or conf-join event sets it; AUX makes
     * handleAttendeelistUpdate ignore attendee lists.
     */
    public DataConfType mDataConfType = null;

    public final PrivateConfShareNotifyCallback mPrivateConfShareNotifyCallback = new PrivateConfShareNotifyCallback() {
        @Override
        public void onJoinConfShareNotify(SDKERR result, String confId, int confHandle, boolean isResumeShare,
                boolean isAux) {
            HCLog.i(TAG,
                    " onJoinConfShareNotify confHandle: " + confHandle + " isAux: " + isAux);
            // The share join notice decides the type: an auxiliary stream becomes AUX, everything
            // else DATA.
            mDataConfType = isAux ? DataConfType.AUX : DataConfType.DATA;
        }
    };

    // 会议状态变化回调
    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfIsPausedChanged(boolean isPaused) {
            boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
            HCLog.i(TAG, " onConfIsPausedChanged isPaused: " + isPaused + " isAudience: " + isAudience);
            // Only an audience member leaves the data conference on pause; other roles keep it.
            if (isAudience && isPaused) {
                // The joined flag is cleared before leaving, so anything reading isDataConfJoined
                // during the leave already sees false.
                setDataConfJoined(false);
                leaveDataConference();
            }
        }

        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            if (meetingInfo != null) {
                // Collaboration-enabled meetings map to AUX, others to DATA; a null meetingInfo
                // leaves the type unchanged.
                DataConfType dataConfType =
                        meetingInfo.getEnableCollaborate() ? DataConfType.AUX : DataConfType.DATA;
                if (dataConfType != mDataConfType) {
                    mDataConfType = dataConfType;
                }
            }
        }

        @Override
        public void onAttendeeListChanged(AttendeeList attendList) {
            handleAttendeelistUpdate(attendList);
        }
    };

    public final ConfDeviceNotifyCallback mConfDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onGetDataConfQosInfoNotify() {
            // The data passed to onSuccess is ignored; responseToDataConfQosInfoNotify reads the
            // cached mDataQosInfo, which getDataQos or onAsGetCodecInfo has just filled or
            // confirmed fresh.
            getDataQos(new SdkCallback<DataQosInfo>() {
                @Override
                public void onSuccess(DataQosInfo data) {
                    responseToDataConfQosInfoNotify();
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    // nothing to do
                }
            });
        }
    };

    public final PrivateConfMgrNotifyCallback mPrivateConfMgrNotifyCallback = new PrivateConfMgrNotifyCallback() {
        @Override
        public void onMediaTransModeNotify(int mediaTransMode) {
            // Posted to the main thread, so the conference instance and its handle are checked
            // when the task runs, not when the notification arrives.
            MainThreadExecutor.getInstance().post(() -> {
                HCLog.i(TAG, "onMediaTransModeNotify mediaTransMode:" + mediaTransMode);
                if (getConfInstance() == null || getConfInstance().getConfHandle() == 0) {
                    HCLog.e(TAG, "onMediaTransModeNotify getConfInstance is null or confHandle is 0 ");
                } else {
                    getConfInstance().switchChannel(mediaTransMode);
                }
            });
        }
    };

    public final ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR result, String confName, ConfEndInfo confEndInfo) {
            // A finished conference drops both the bandwidth limit and the data conf type so the
            // next conference starts from scratch.
            maxReceiveBandWidth = 0;
            mDataConfType = null;
        }
    };

    public final ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onAppDataMaxRecvBandWidthChange(int bandwidth) {
            HCLog.i(TAG, "onAppDataMaxRecvBandWidthChange bandwidth is " + bandwidth);
            // The value is stored even when it cannot be applied yet, so getMaxReceiveBandWidth
            // still reports it; a bandwidth of 0 is never pushed to the conference instance.
            maxReceiveBandWidth = bandwidth;
            if (getConfInstance() == null || maxReceiveBandWidth == 0) {
                return;
            }
            getConfInstance().updateRecvMaxBandwidth(maxReceiveBandWidth);
        }
    };

    /**
     * DataConf单实例
     *
     * @return DataConfManager instance.
     */
    synchronized public static DataConfManager getIns() {
        // The method is synchronized, so concurrent first calls still create only one instance
        // through getIns.
        if (instance == null) {
            instance = new DataConfManager();
        }
        return instance;
    }

    /**
     * DataConfManager constructor.
     */
    public DataConfManager() {
        // Callback registration and resource extraction happen for every instance built, including
        // the one created by getIns.
        initialize();
    }

    /**
     * 初始化
     */
    public void initialize() {
        HCLog.i(TAG, " initialize " + this);
        // Callbacks are registered synchronously; the resource copy runs on a ThreadManager thread
        // so file I/O stays off the caller's thread.
        setDataConfCallback();
        ThreadManager.getInstance().start(() -> initDataConfRes(AppContextHolder.getAppContext()));
    }

    // 获取参会者列表
    public final AttendeeList getAttendeeList() {
        // A null list from the native state API is turned into an empty list with size 0, so
        // callers never receive null infos.
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
        AttendeeList attendeeListInfo = new AttendeeList();
        attendeeListInfo.setAttendeeSize(attendeeList == null ? 0 : attendeeList.size());
        attendeeListInfo.setAttendeeInfos(attendeeList == null ? new ArrayList<>() : attendeeList);
        return attendeeListInfo;
    }

    // 根据参会者列表更新共享者信息
    public final void handleAttendeelistUpdate(AttendeeList attendeeList) {
        // In an auxiliary (collaboration) data conference the attendee list does not drive the
        // sharer; the previous sharer fields are left as they were.
        if (mDataConfType == DataConfType.AUX) {
            return;
        }
        AttendeeInfo shareUser = null;
        int shareUserId = 0;
        String shareUserName = "";
        if (attendeeList != null && attendeeList.getAttendeeInfos() != null
                && !attendeeList.getAttendeeInfos().isEmpty()) {
            // The first attendee that is sharing and is not the local user wins; later sharers in
            // the list are not considered.
            for (AttendeeInfo attendeeInfo : attendeeList.getAttendeeInfos()) {
                if (attendeeInfo != null && attendeeInfo.getIsSharing() && !attendeeInfo.getIsSelf()) {
                    shareUser = attendeeInfo;
                    shareUserId = attendeeInfo.getUserId();
                    shareUserName = AttendeeNameUtil.getDisplayName(attendeeInfo);
                    break;
                }
            }
        }
        // Listeners hear only real changes: for example, a stored sharer 5 with name A, followed
        // by a list with no sharer, yields id 0 and name "", so listeners are notified and
        // getShareUser returns an empty AttendeeInfo.
        if (shareUserId != mShareUserId || !mShareUserName.equals(shareUserName)) {
            mShareUserId = shareUserId;
            mShareUserName = shareUserName;
            mShareUser = shareUser;
            HCLog.i(TAG, " onShareUserChanged userId: " + shareUserId + " mShareUserName: "
                    + RouterUtil.mask(shareUserName) + " hasRequestAnnotationCapability: "
                    + (shareUser != null && shareUser.getHasRequestAnnotationCapability()));
            // A RuntimeException from one listener is logged and the loop continues with the
            // remaining listeners.
            for (IHwmConfShareNotifyCallback shareNotifyCallback : mConfShareListenerList) {
                try {
                    shareNotifyCallback.onSharingUserInfoChanged(getShareUser());
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    // 拷贝文件到本地
    public final void initDataConfRes(Context context) {
        String annotPath = AnnoResHelper.getAnnoResPath(context);
        HCLog.i(TAG, " initDataConfRes: " + annotPath);
        File dstDir = new File(annotPath);
        // An existing directory with exactly EXPECTED_FILE_LENGTH entries is reused; for example 6
        // entries, or an unreadable directory with null listFiles, causes deletion and a fresh
        // unzip.
        if (dstDir.exists()) {
            File[] files = dstDir.listFiles();
            if (files != null && EXPECTED_FILE_LENGTH == files.length) {
                HCLog.i(TAG, " initDataConfRes file is exists ");
                return;
            }
            HCLog.i(TAG, " initDataConfRes delete files ");
            FileUtil.deleteFile(dstDir);
        }
        // The asset stream is closed by try-with-resources whether or not unzipping succeeds; an
        // IOException only logs.
        try (InputStream in = context.getAssets().open("AnnoRes.zip")) {
            HCLog.i(TAG, " initDataConfRes unZip file ");
            ZipUtil.unZipFile(in, annotPath);
        } catch (IOException e) {
            HCLog.e(TAG, " close...Exception->e");
        }

        HCLog.i(TAG, " initDataConfRes end ");
    }

    /**
     * 设置会议相关的回调
     */
    public void setDataConfCallback() {
        // Registers on four native APIs and the private share API; these callbacks are not removed
        // by clearDataConf, only the private conf-manager callback is.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
        PrivateSdkApi.getConfShareApi().addPrivateConfShareNotifyCallback(mPrivateConfShareNotifyCallback);
    }

    /**
     * 加入数据会议
     *
     * @param paramInfo 入参信息
     */
    public void startJoinDataConf(JoinShareConfParamInfo paramInfo) {
        HCLog.i(TAG, " startJoinDataConf ");

        // Reports a usage event before the join request is issued.
        PrivateSdkApi.getUtilsApi().startEvent("ut_index_join_data_conf");
        // If multiConfService is null, create new MultiConfService.
        if (null == mMultiConfService) {
            // An existing handler is reused, so a second join call goes through the same handler
            // instance.
            mMultiConfService = newDataConfService();
        }

        // add PrivateConfMgrNotifyCallback
        PrivateSdkApi.getConfMgrApi().addPrivateConfMgrNotifyCallback(mPrivateConfMgrNotifyCallback);

        // The private conf-manager callback is registered before the join so media-transport
        // notifications raised during joining are received.
        mMultiConfService.startJoinDataConf(paramInfo);
    }

    public final DataConfHandler newDataConfService() {
        // Smart-rooms clients get the SmartRoomsDataConfHandler subclass; all other client types
        // get the plain DataConfHandler; both receive this manager as their listener.
        return SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS
                ? new SmartRoomsDataConfHandler(this) : new DataConfHandler(this);
    }

    public void setDataCodecVersion() {
        if (mMultiConfService != null) {
            mMultiConfService.setDataCodecVersion();
        } else {
            // nothing to do
        }
    }

    /**
     * 共享组件是否已加载
     *
     * @return 已加载返回true
     */
    public boolean isAsComponentLoaded() {
        if (mMultiConfService != null) {
            // False when no handler exists, since no data conference is in progress.
            return mMultiConfService.isAsComponentLoaded();
        } else {
            return false;
        }
    }

    /**
     * 请求共享屏幕token
     */
    public void requestScreenShareToken() {
        if (mMultiConfService != null) {
            mMultiConfService.requestScreenShareToken();
        } else {
            // nothing to do
        }
    }

    /**
     * 释放共享屏幕token
     */
    public void releaseScreenShareToken() {
        if (mMultiConfService != null) {
            mMultiConfService.releaseScreenShareToken();
        } else {
            // nothing to do
        }
    }

    /**
     * 请求共享白板token
     */
    public void startWhiteboardShare() {
        if (mMultiConfService != null) {
            mMultiConfService.requestWhiteBoardToken();
        } else {
            // nothing to do
        }
    }

    /**
     * 释放共享白板token
     */
    public final void releaseWhiteBoardToken() {
        if (mMultiConfService != null) {
            mMultiConfService.releaseWhiteBoardToken();
        } else {
            // nothing to do
        }
    }

    /**
     * 停止共享白板
     */
    public void stopWhiteboardShare() {
        // The stopped notification is sent even when no handler exists, always with reason
        // TOKEN_SNATCHED.
        if (mMultiConfService != null) {
            mMultiConfService.stopWhiteboardShare();
        } else {
            // nothing to do
        }
        notifyWhiteboardShareStopped(SharingStopReason.TOKEN_SNATCHED);
    }

    /**
     * 发送白板
     *
     * @param whiteBoardData 白板描述数据
     * @param iLen           白板描述数据长度
     */
    public void sendWhiteboardContent(byte[] whiteBoardData, int iLen) {
        if (mMultiConfService != null) {
            // iLen is passed through unchanged; this method does not check it against the array
            // length.
            mMultiConfService.sendWhiteboardContent(whiteBoardData, iLen);
        } else {
            // nothing to do
        }
    }

    // 退出数据会议
    public void leaveDataConference() {
        if (mMultiConfService != null) {
            HCLog.i(TAG, "leave DataConfService, multiConfService is not null.");
            // The handler is asked to leave first; clearDataConf then drops it regardless of
            // whether a handler was present.
            mMultiConfService.leaveDataConf(false);
        }
        clearDataConf();
    }

    public final void clearDataConf() {
        HCLog.i(TAG, "clear Data Conf enter.");
        // Only share-related state is reset here; mDataConfType, maxReceiveBandWidth and
        // mIsDataConfJoined are left to onConfEndedNotify and setDataConfJoined.
        mMultiConfService = null;
        mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP;
        mIsCanDoAnnotation = false;
        mShareUserId = 0;
        mShareUserName = "";
        mShareUser = null;
        mDataQosInfo = null;
        // clear
        PrivateSdkApi.getConfMgrApi().removePrivateConfMgrNotifyCallback(mPrivateConfMgrNotifyCallback);
    }

    // 获取会议实例
    public ConfInstance getConfInstance() {
        if (mMultiConfService != null) {
            // Null when no handler exists; callers such as the bandwidth and media-mode callbacks
            // check for null before use.
            return mMultiConfService.getConfInstance();
        }
        HCLog.e(TAG, "getConfInstance is null");
        return null;
    }

    // 获取用户ID
    public long getUserId() {
        if (mMultiConfService != null) {
            // 0 when no handler exists; annotation code casts this long to int before passing it
            // to the view.
            return mMultiConfService.getMyUserId();
        } else {
            // nothing to do
        }
        return 0;
    }

    /*---------------------------------- 标注相关 ---------------------------------*/

    // 设置标注参数
    public SDKERR annotSetParam(long propType, long param) {
        if (mMultiConfService != null) {
            // The handler's integer return code is translated with SDKERR.enumOf; without a
            // handler the result is SDKERR_UNKOWN.
            return SDKERR.enumOf(mMultiConfService.confSetParam(propType, param));
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    // 设置画笔
    public SDKERR annotSetPen(int componentType, int color, int width) {
        if (mMultiConfService != null) {
            return SDKERR.enumOf(mMultiConfService.annotSetPen(componentType, color, width));
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    // 更新标注绘制视图
    @Override
    public void updateAnnotationDrawingView() {
        // Only a ConfGLView current view is updated; any other view type is left alone.
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView annotationShareDrawingView = (ConfGLView) mShareView.getCurrentView();
            annotationShareDrawingView.setViewType(2);
            annotationShareDrawingView.update();
        }
    }

    // 对标注进行一些初始化操作
    public final SDKERR setToolTypePen() {
        HCLog.i(TAG, " setToolTypePen ");
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView annotationShareDrawingView = (ConfGLView) mShareView.getCurrentView();
            // The view's mode, annotation state and annotation type are set before the pen
            // properties, and mAnnotState records the applied state for clearAnnotation to
            // restore.
            annotationShareDrawingView.setMode(3);
            annotationShareDrawingView.setAnnotState(3);
            mAnnotState = 3;
            annotationShareDrawingView.setAnnotType(12, 1, 0);

            // While this device is screen sharing the pen goes to component type 2, otherwise to
            // getComponentType(); the annotSetPen result is not returned, so success here depends
            // only on the view type.
            if (ScreenShareManager.getInstance().isScreenSharing()) {
                annotSetPen(2, mPenColor, mPenWidthLevel.getLevel());
            } else {
                annotSetPen(getComponentType(), mPenColor, mPenWidthLevel.getLevel());
            }

            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    // 对标注进行一些初始化操作
    public final SDKERR setToolTypeEraser() {
        HCLog.i(TAG, " setToolTypeEraser ");
        // mAnnotState is updated before the view check, so it changes even when the call returns
        // SDKERR_UNKOWN.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            mAnnotState = 12;
        } else {
            mAnnotState = 11;
        }

        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView annotationShareDrawingView = (ConfGLView) mShareView.getCurrentView();
            // The eraser is bound to the local user id from getUserId, which is 0 when no handler
            // exists.
            annotationShareDrawingView.setUserId((int) getUserId());
            annotationShareDrawingView.setAnnotState(mAnnotState);

            return SDKERR.SDKERR_SUCCESS;
        }

        return SDKERR.SDKERR_UNKOWN;
    }

    // 是否显示标注者
    public SDKERR setShowAnnotatorName(int showAnnotatorName) {
        // Writes property 55, the same property id that getShowAnnotatorName queries and
        // onDataConfGetParamNotify answers.
        return annotSetParam(55L, showAnnotatorName);
    }

    // 获取是否显示标注者
    public void getShowAnnotatorName(SdkCallback<Integer> callback) {
        if (null == callback) {
            HCLog.w(TAG, " askShowAnnotatorName callback is null.");
            return;
        }

        if (null == mMultiConfService) {
            HCLog.e(TAG, " askShowAnnotatorName mMultiConfService is null ");
            callback.onFailed(SDKERR.SDKERR_UNKOWN);
            return;
        }

        // The callback is registered before the request so a quick reply through
        // onDataConfGetParamNotify finds it.
        putCallback("HWMCONF_API_GET_SHOW_ANNOTATOR_NAME", callback);
        // A non-zero return means the request was not issued; the callback is then withdrawn and
        // failed at once so it is not answered twice.
        if (0 != mMultiConfService.confGetParam(55L)) {
            List<SdkCallback> callbacks = mCallbackMap.get("HWMCONF_API_GET_SHOW_ANNOTATOR_NAME");
            if (callbacks != null) {
                callbacks.remove(callback);
            }
            callback.onFailed(SDKERR.SDKERR_UNKOWN);
        }
    }

    // 处理标注者参数回调
    public final void handleConfDisplayAnnotName(int showAnnotatorName) {
        // Every waiting caller receives the same value, after which the whole key is dropped so
        // the next query starts with an empty list.
        List<SdkCallback> callbacks = mCallbackMap.get("HWMCONF_API_GET_SHOW_ANNOTATOR_NAME");
        if (callbacks != null) {
            for (SdkCallback callback : callbacks) {
                callback.onSuccess(showAnnotatorName);
            }
            removeCallbacks("HWMCONF_API_GET_SHOW_ANNOTATOR_NAME");
        }
    }

    public boolean isDataConfJoined() {
        return mIsDataConfJoined;
    }

    public void setDataConfJoined(boolean dataConfJoined) {
        mIsDataConfJoined = dataConfJoined;
    }

    public boolean isDisconnected() {
        return mIsDisconnected;
    }

    public void setDisconnected(boolean disconnected) {
        mIsDisconnected = disconnected;
    }

    public boolean isOtherSharing() {
        // True while a remote share is started or being received; STOP and ERROR both count as not
        // sharing.
        return (mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_START
                || mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
    }

    @Override
    public void onWhiteboardRecvNotify(byte[] whiteboardData, int iLen) {
        // Whiteboard data from the handler is forwarded unchanged to the listeners through
        // notifyWhiteboardRecv.
        notifyWhiteboardRecv(whiteboardData, iLen);
    }

    public void notifyCastShareStarted(CastType sharingType) {
        HCLog.i(TAG, " notifyCastShareStarted castType: " + sharingType);
        // The local share state helper is informed before the private listeners.
        ShareStateHelper.notifyLocalShareStarted();
        for (IHwmPrivateDataConfNotifyCallback dataConfNotifyCallback : mPrivateDataConfListenerList) {
            try {
                dataConfNotifyCallback.onCastShareStarted(sharingType);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyStartScreenShare() {
        HCLog.i(TAG, " notifyStartScreenShare ");
        // Same order as notifyCastShareStarted: the state helper first, then each private
        // listener.
        ShareStateHelper.notifyLocalShareStarted();
        for (IHwmPrivateDataConfNotifyCallback dataConfNotifyCallback : mPrivateDataConfListenerList) {
            try {
                dataConfNotifyCallback.onScreenShareStarted();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyStopScreenShare(SharingStopReason reason) {
        HCLog.i(TAG, " notifyStopScreenShare " + reason);
        // Goes to the public share listeners, unlike the cast notifications, which go to the
        // private listeners.
        for (IHwmConfShareNotifyCallback shareNotifyCallback : mConfShareListenerList) {
            try {
                shareNotifyCallback.onSharingStoppedNotify(reason);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyCastShareStopped(SharingStopReason reason) {
        HCLog.i(TAG, " notifyCastShareStopped " + reason);
        for (IHwmPrivateDataConfNotifyCallback dataConfNotifyCallback : mPrivateDataConfListenerList) {
            try {
                dataConfNotifyCallback.onCastShareStopped(reason);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onRequestTokenErrorNotify() {
        HCLog.i(TAG, " onRequestTokenErrorNotify ");
        for (IHwmPrivateDataConfNotifyCallback dataConfNotifyCallback : mPrivateDataConfListenerList) {
            // Null entries are skipped; unlike the other loops this one does not catch exceptions
            // thrown by a listener.
            if (dataConfNotifyCallback != null) {
                dataConfNotifyCallback.onRequestTokenErrorNotify();
            } else {
                // nothing to do
            }
        }
    }

    public final void dispatchDataQosInfo() {
        List<SdkCallback> callbacks = mCallbackMap.get("HWMCONF_API_GET_DATA_QOS");
        if (callbacks != null) {
            for (SdkCallback callback : callbacks) {
                // Each caller receives its own copy so no listener can alter the cached snapshot;
                // a null cache is passed as null.
                callback.onSuccess(mDataQosInfo == null ? null : DataQosInfo.copy(mDataQosInfo));
            }
            removeCallbacks("HWMCONF_API_GET_DATA_QOS");
        }
    }

    /**
     * Synchronized so two callers adding to the same new key cannot each create a separate list
     * and lose one registration; a null callback is ignored.
     */
    public final synchronized void putCallback(String function, SdkCallback callback) {
        if (callback != null) {
            List<SdkCallback> callbacks = mCallbackMap.get(function);
            if (callbacks == null) {
                callbacks = new CopyOnWriteArrayList<>();
            }
            callbacks.add(callback);
            mCallbackMap.put(function, callbacks);
        }
    }

    /**
     * Drops every callback waiting on the key, not a single one.
     */
    public final synchronized void removeCallbacks(String function) {
        mCallbackMap.remove(function);
    }

    public int getMaxReceiveBandWidth() {
        return maxReceiveBandWidth;
    }

    public boolean isAnnotationAvailable() {
        return canDoAnnotation();
    }

    public boolean isWhiteBoardSharing() {
        // False whenever no handler exists.
        return mMultiConfService != null && mMultiConfService.isWbShareActive();
    }

    // 改变画笔宽度
    public SDKERR setToolWidth(final PenWidthLevel penWidthLevel) {
        // The width is stored first so the following annotSetPen call, and later color changes,
        // use the new level.
        mPenWidthLevel = penWidthLevel;

        if (ScreenShareManager.getInstance().isScreenSharing()) {
            // Component type is chosen as in setToolTypePen: 2 during local screen sharing,
            // otherwise getComponentType().
            return annotSetPen(2, mPenColor, mPenWidthLevel.getLevel());
        } else {
            return annotSetPen(getComponentType(), mPenColor, mPenWidthLevel.getLevel());
        }
    }

    // 改变画笔颜色
    public SDKERR setToolColor(final int color) {
        mPenColor = color;

        if (ScreenShareManager.getInstance().isScreenSharing()) {
            return annotSetPen(2, mPenColor, mPenWidthLevel.getLevel());
        } else {
            return annotSetPen(getComponentType(), mPenColor, mPenWidthLevel.getLevel());
        }
    }

    // 开启标注功能
    public SDKERR startAnnotation() {
        HCLog.i(TAG, " startAnnotation ");
        // During local screen sharing annotation is handled by ScreenShareManager; otherwise
        // property 27 is set to 1 on the handler.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            ScreenShareManager.getInstance().beginAnnotation();
            return SDKERR.SDKERR_SUCCESS;
        } else {
            return annotSetParam(27L, 1L);
        }
    }

    // 关闭标注功能
    public SDKERR stopAnnotation() {
        HCLog.i(TAG, " stopAnnotation ");
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            ScreenShareManager.getInstance().endAnnotation();
            // After ending screen-share annotation the shared view is cleared; in the
            // non-screen-share path the view only has its mode reset to 0.
            mShareView.clearView();
            return SDKERR.SDKERR_SUCCESS;
        } else {
            if (mShareView.getCurrentView() instanceof ConfGLView) {
                ConfGLView annotationShareDrawingView = (ConfGLView) mShareView.getCurrentView();
                annotationShareDrawingView.setMode(0);
                return SDKERR.SDKERR_SUCCESS;
            }

            return SDKERR.SDKERR_UNKOWN;
        }
    }

    @Override
    public void onAnnotStateChange(ShareType shareType, long state) {
        // Events whose share type differs from the current one in whether it counts as receiving a
        // screen share are dropped, leaving mIsCanDoAnnotation unchanged.
        if (isReceivingScreenShare(mShareType) != isReceivingScreenShare(shareType)) {
            HCLog.w(TAG, "onAnnotStateChange. sharedType : " + shareType + " current shareType: " + mShareType);
            return;
        } else {
            // do nothing
        }

        HCLog.i(TAG, "onAnnotStateChange action: " + state + " sharedType: " + shareType);
        // Only state 1 enables annotation; any other value disables it and runs stopAnnotation
        // before the listeners are told.
        mIsCanDoAnnotation = state == 1L;
        if (!mIsCanDoAnnotation) {
            stopAnnotation();
        }

        for (IHwmPrivateDataConfNotifyCallback dataConfNotifyCallback : mPrivateDataConfListenerList) {
            try {
                dataConfNotifyCallback.onAnnotationAvailableChanged(shareType, mIsCanDoAnnotation);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    // 设置画笔样式（画笔还是橡皮）
    public SDKERR setToolType(AnnotationToolType type) {
        HCLog.i(TAG, " setToolType annotationToolType: " + type);
        // Only pen and eraser are supported; any other tool type returns SDKERR_UNKOWN without
        // touching the view.
        if (type == AnnotationToolType.ANNO_TOOL_TYPE_PEN) {
            return setToolTypePen();
        } else if (type == AnnotationToolType.ANNO_TOOL_TYPE_ERASER) {
            return setToolTypeEraser();
        } else {
            return SDKERR.SDKERR_UNKOWN;
        }
    }

    // 清除标注信息
    public SDKERR clearAnnotation(ClearAnnoType clearAnnoType) {
        HCLog.i(TAG, " enter clearAnnotation :" + clearAnnoType);
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView annotationShareDrawingView = (ConfGLView) mShareView.getCurrentView();
            // Each clear mode first sets its own temporary annotation state; myself and other both
            // pass the local user id to clearAllAnnot.
            if (clearAnnoType == ClearAnnoType.CLEAR_ALL) {
                annotationShareDrawingView.setAnnotState(7);
                annotationShareDrawingView.clearAllAnnot();
            } else if (clearAnnoType == ClearAnnoType.CLEAR_MYSELF) {
                annotationShareDrawingView.setAnnotState(8);
                annotationShareDrawingView.clearAllAnnot((int) getUserId());
            } else if (clearAnnoType == ClearAnnoType.CLEAR_OTHER) {
                annotationShareDrawingView.setAnnotState(13);
                annotationShareDrawingView.clearAllAnnot((int) getUserId());
            } else {
                // no doing
            }
            // The state saved by the last pen or eraser selection is reapplied so drawing
            // continues with the same tool after the clear.
            annotationShareDrawingView.setAnnotState(mAnnotState);
            return SDKERR.SDKERR_SUCCESS;
        }

        return SDKERR.SDKERR_UNKOWN;
    }

    public AttendeeInfo getShareUser() {
        // Never returns null; without a sharer an empty AttendeeInfo is created on each call.
        return mShareUser != null ? mShareUser : new AttendeeInfo();
    }

    // ========================================================================================================

    public synchronized void getDataQos(SdkCallback<DataQosInfo> callback) {
        if (null == callback) {
            HCLog.w(TAG, " getDataQos callback is null ");
            return;
        }

        // Without a handler the callback fails immediately instead of waiting for a reply that
        // cannot come.
        if (null == mMultiConfService) {
            HCLog.e(TAG, " getDataQos mMultiConfService is null ");
            callback.onFailed(SDKERR.SDKERR_UNKOWN);
            return;
        }
        // get data qos info, wait for the callback.
        putCallback("HWMCONF_API_GET_DATA_QOS", callback);
        // A fresh cache answers immediately; otherwise the handler is asked and onAsGetCodecInfo
        // later fills the cache and dispatches.
        if (isDataQosInfoValid(mDataQosInfo)) {
            dispatchDataQosInfo();
        } else {
            mMultiConfService.getDataConfCodeInfo();
        }
    }

    public boolean isDataQosInfoValid(DataQosInfo dataQosInfo) {
        // Valid only when the timestamp lies strictly in the past and no more than
        // DATA_QOS_INFO_EXPIRATION_TIME ago: with timestamp 1000, now 3500 is valid, now 4001 is
        // not, and now 1000 is not either.
        if (dataQosInfo != null && System.currentTimeMillis() > dataQosInfo.getTimestamp() && (System.currentTimeMillis()
                - dataQosInfo.getTimestamp() <= DATA_QOS_INFO_EXPIRATION_TIME)) {
            return true;
        }
        return false;
    }

    public final void responseToDataConfQosInfoNotify() {
        // A stale or missing snapshot is not reported; nothing is sent in that case.
        if (!isDataQosInfoValid(mDataQosInfo)) {
            return;
        }
        // The float-like statistics are truncated by the int casts before being sent to the
        // conference control API.
        int packetLossHundredth = (int) mDataQosInfo.getPacketLoss();
        int rttMs = (int) mDataQosInfo.getRtt();
        int jitterMs = (int) mDataQosInfo.getJitter();
        NativeSDK.getConfCtrlApi().setShareQosInfo(packetLossHundredth, rttMs, jitterMs);
    }

    @Override
    public void onShareTypeChanged(ShareType shareType) {
        HCLog.i(TAG, "onShareTypeChanged enter, the shareType: " + shareType);
        mShareType = shareType;

        // Screen, program and whiteboard types keep the current watching status; every other type
        // forces STOP and notifies the share view.
        if (shareType == ShareType.SHARE_TYPE_SCREEN || shareType == ShareType.SHARE_TYPE_PROGRAM
                || shareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            // nothing to do
        } else {
            // 停止共享
            mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP;
            HCLog.i(TAG, "sharedStatus is: " + mWatchShareStatus + "; shareType is: " + mShareType);
            notifyShareViewStatus(mWatchShareStatus);
        }
    }

    @Override
    public boolean onStartReceivingScreen(boolean canDoAnnotation) {
        HCLog.i(TAG, "onStartShareDesktop enter shareType : " + mShareType + " canDoAnnotation: " + canDoAnnotation);
        // Accepted only while the current share type counts as a received screen share; the
        // annotation flag is updated only in that case.
        if (isReceivingScreenShare(mShareType)) {
            mIsCanDoAnnotation = canDoAnnotation;
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onStartReceivingScreen() {
        HCLog.i(TAG, "onStartShareDesktop enter shareType : " + mShareType);
        if (isReceivingScreenShare(mShareType)) {
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onScreenDataChanged() {
        // Whiteboard data changes are handled by onWhiteBoardDataChanged, so screen data is
        // ignored while the share type is whiteboard or no handler exists.
        if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            HCLog.i(TAG,
                    "onDesktopDataRecv enter. shareType is not IID_COMPONENT_AS. shareType : " + mShareType);
            return;
        } else if (mMultiConfService == null) {
            HCLog.i(TAG, "onScreenDataChanged enter. mMultiConfService is null!");
            return;
        }

        notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
    }

    @Override
    public void onReconnectTimeout() {
        // The stop path matches the current share type: whiteboard stops whiteboard viewing, any
        // other type stops screen viewing, before listeners hear of the timeout.
        if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            onStopReceivingWhiteBoard();
            HCLog.i(TAG, "onReconnectTimeout shareType : ConfDefines.IID_COMPONENT_WB!");
        } else {
            onStopReceivingScreen();
            HCLog.i(TAG, "onReconnectTimeout shareType : ConfDefines.IID_COMPONENT_AS!");
        }

        for (IHwmPrivateDataConfNotifyCallback dataConfCallback : mPrivateDataConfListenerList) {
            try {
                dataConfCallback.onReconnectTimeout();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    // 停止查看共享白板
    @Override
    public void onStopReceivingWhiteBoard() {
        HCLog.i(TAG, "onStopWhiteBoard enter shareType : " + mShareType + " sharedStatus: " + mWatchShareStatus);
        if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            // The check against STOP keeps a repeated stop from sending a second stop
            // notification.
            if (mWatchShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
                // 停止共享
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
            }
        } else {
            // do nothing
        }
    }

    // 停止查看屏幕共享
    @Override
    public void onStopReceivingScreen() {
        HCLog.i(TAG, "onStopShareDesktop enter shareType : " + mShareType + " sharedStatus: " + mWatchShareStatus);
        if (isReceivingScreenShare(mShareType)) {
            // Same guard as the whiteboard stop: no notification when viewing has already stopped.
            if (mWatchShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
                // 停止共享
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
            }
        } else {
            // do nothing
        }
    }

    // 查看共享白板
    @Override
    public boolean onStartReceivingWhiteBoard() {
        HCLog.i(TAG, "onStartRecvWhiteBoard enter shareType : " + mShareType);
        // Returns false, and sends nothing, when the current share type is not whiteboard.
        if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onWhiteBoardDataChanged() {
        HCLog.i(TAG, "onWhiteBoardChange enter. shareType : " + mShareType);
        // Data changes for other share types are ignored here; screen data goes through
        // onScreenDataChanged.
        if (mShareType != ShareType.SHARE_TYPE_WHITEBOARD) {
            return;
        } else {
            // do nothing
        }

        notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
    }

    /**
     * 白板共享事件回调
     *
     * @param shareEventType 白板共享业务事件类型
     */
    @Override
    public void onWhiteBoardShareStateChange(ShareEvent shareEventType) {
        // A stop event releases the whiteboard token before listeners are told; events other than
        // start, stop and network error are also reported as stopped with TOKEN_SNATCHED.
        if (shareEventType == ShareEvent.TYPE_STOP) {
            releaseWhiteBoardToken();
            notifyWhiteboardShareStopped(SharingStopReason.TOKEN_SNATCHED);
        } else if (shareEventType == ShareEvent.TYPE_START) {
            notifyWhiteboardShareStarted();
        } else if (shareEventType == ShareEvent.TYPE_NETWORK_ERROR) {
            notifyWhiteboardShareStopped(SharingStopReason.NETWORK_ERROR);
        } else {
            notifyWhiteboardShareStopped(SharingStopReason.TOKEN_SNATCHED);
        }
    }

    @Override
    public void onReconnect() {
        // Listeners learn that the share connection is back with SHARE_CONNECTED_SUCCESS, the same
        // status onAsComponentLoaded reports.
        for (IHwmConfShareNotifyCallback shareNotifyCallback : mConfShareListenerList) {
            try {
                shareNotifyCallback.onShareConnectStatusChanged(ShareConnectStatus.SHARE_CONNECTED_SUCCESS);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onDisconnect() {
        // A disconnect is reported as SHARE_CONNECTED_FAILED; mIsDisconnected is not changed here.
        for (IHwmConfShareNotifyCallback shareNotifyCallback : mConfShareListenerList) {
            try {
                shareNotifyCallback.onShareConnectStatusChanged(ShareConnectStatus.SHARE_CONNECTED_FAILED);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onConfJoin() {
        HCLog.i(TAG, " onConfJoin ");
        // A type not yet set becomes DATA; AUX, set by the share join notice or a collaboration
        // meeting, stays, and handleAttendeelistUpdate then ignores the list.
        if (mDataConfType == null) {
            mDataConfType = DataConfType.DATA;
        }
        // The current attendee list is read right away so a sharer already present when joining is
        // picked up.
        handleAttendeelistUpdate(getAttendeeList());
    }

    @Override
    public void onDataConfGetParamNotify(CallQualityParams stDataConfParamProperty) {
        if (null == stDataConfParamProperty) {
            return;
        }

        // Only property 55 is handled; replies for other properties are ignored.
        if (stDataConfParamProperty.getPorpType() == 55L) {
            HCLog.i(TAG, "onDataConfGetParamNotify UlPorpType: AS_PROP_CONF_DISPLAY_ANNOT_NAME, UlParam1:"
                    + stDataConfParamProperty.getParam1());
            // The long parameter is narrowed to int before being handed to the waiting callbacks.
            handleConfDisplayAnnotName((int) stDataConfParamProperty.getParam1());
        }
    }

    @Override
    public void onConfLeave(int confLeaveReasonType) {
        // Only leave reason 3 while a share is being received turns the watching status into
        // ERROR; other reasons and states leave it unchanged.
        if (confLeaveReasonType == 3) {
            if (mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
                mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_ERROR;
                notifyWatchingShareStatusChanged(mWatchShareStatus);
            }
        }
    }

    @Override
    public void onScreenShareStateChange(com.huawei.hwmconf.sdk.constant.DataConfConstant.ShareEvent shareEvent) {
        // Screen-share events are passed straight to ScreenShareManager without changing state
        // here.
        ScreenShareManager.getInstance().onShareEvent(shareEvent);
    }

    @Override
    public void onCastShareStateChange(com.huawei.hwmconf.sdk.constant.DataConfConstant.ShareEvent shareEvent) {
        // Cast-share events are passed straight to CastShareManager.
        CastShareManager.getInstance().onShareEvent(shareEvent);
    }

    @Override
    public void onAsComponentLoaded() {
        for (IHwmConfShareNotifyCallback shareNotifyCallback : mConfShareListenerList) {
            try {
                shareNotifyCallback.onShareConnectStatusChanged(ShareConnectStatus.SHARE_CONNECTED_SUCCESS);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public synchronized void onAsGetCodecInfo(CallQualityParams stCallQualityParams) {
        // Replaces the cache with a new snapshot built from the statistics and answers every
        // waiting getDataQos caller with a copy.
        mDataQosInfo = DataQosInfo.fromStats(stCallQualityParams);
        dispatchDataQosInfo();
    }
}

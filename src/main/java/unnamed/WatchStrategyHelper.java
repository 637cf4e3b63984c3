/*
 * Builds the watch requests that tell the conference SDK whose video, shared content or whiteboard
 * to render and at what resolution. Each builder starts from buildGeneralWatchItemParam and
 * chooses a watch type and user id from live state read from NativeSDK, DataConfSDK, ConfUiConfig
 * and VideoRenderManager. It then attaches a surface view where one is needed and passes the
 * requested resolution through adjustResolutionLevel. Nothing is cached: every call rereads that
 * state, so results follow the current lock, broadcast, roll call and sharing situation. User id 0
 * stands for no specific user, and -1 goes with the AVC_PICTURE type.
 */
package unnamed;

import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.common.AuxUtil;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.DefaultViewShareOrderType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.model.result.BroadcastAuxPicInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;

import java.util.List;

public class WatchStrategyHelper {
    private static final String TAG = "WatchStrategyHelper";

    /**
     * Sets only the type and user id. Surface view and resolution stay at whatever
     * GeneralWatchItemParamEx defaults to, so the rendering builders add them afterwards.
     */
    public static GeneralWatchItemParamEx buildGeneralWatchItemParam(GeneralWatchType watchType, int userId) {
        GeneralWatchItemParamEx param = new GeneralWatchItemParamEx();
        param.setWatchType(watchType);
        param.setUserId(userId);
        return param;
    }

    /**
     * Returns the sharer whose auxiliary stream is being broadcast, or null when the SDK has no
     * broadcast aux picture info.
     */
    public static AuxSharer getBroadcastAuxSharer() {
        List<AuxSharer> auxSharers = DataConfSDK.getPrivateDataConfApi().getAuxSharerList();
        return findBroadcastAuxSharer(auxSharers);
    }

    /**
     * Returns null when getToWatchAuxSharer finds no share, so callers must handle a missing aux
     * watch. The result has no surface view or resolution set.
     */
    public static GeneralWatchItemParamEx buildAuxWatchParam() {
        AuxSharer auxSharer = getToWatchAuxSharer();

        if (auxSharer == null) {
            return null;
        }

        // A whiteboard share is watched as WB, and any other share type as AUX.
        GeneralWatchType watchType = auxSharer.getShareType() == ShareType.SHARE_TYPE_WHITEBOARD ? GeneralWatchType.WB : GeneralWatchType.AUX;
        return buildGeneralWatchItemParam(watchType, auxSharer.getUserId());
    }

    public static GeneralWatchItemParamEx buildAvcPictureWatchParam() {
        // User -1 with AVC_PICTURE asks for the composite picture; resolution is fixed at high and
        // never passes through adjustResolutionLevel.
        GeneralWatchItemParamEx generalWatchItemParam = buildGeneralWatchItemParam(GeneralWatchType.AVC_PICTURE, -1);
        generalWatchItemParam.setSurfaceView(VideoRenderManager.getInstance().getRemoteLargeView());
        generalWatchItemParam.setResolutionLevel(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        return generalWatchItemParam;
    }

    /**
     * Watches the local user's own video on the surface supplied by the current local window
     * strategy, at the given resolution without adjustment.
     */
    public static GeneralWatchItemParamEx buildLocalGeneralWatchItemParam(GeneralWatchResolutionLevel resolutionLevel) {
        GeneralWatchItemParamEx generalWatchItemParam = buildGeneralWatchItemParam(GeneralWatchType.NORMAL,
                ConfRoleUtil.getSelfVideoUserId());
        generalWatchItemParam.setSurfaceView(LocalWindowStrategyFactory.getStrategy().getSurfaceView());
        generalWatchItemParam.setResolutionLevel(resolutionLevel);
        HCLog.i(TAG,
                " buildLocalGeneralWatchItemParamEx userId : " + generalWatchItemParam.getUserId()
                        + " realResolutionLevel : " + generalWatchItemParam.getResolutionLevel()
                        + " watchType : " + generalWatchItemParam.getWatchType()
                        + " surfaceView index :" + VideoRenderManager.getInstance().getViewIndex(generalWatchItemParam.getSurfaceView())
                        + " surfaceView :" + generalWatchItemParam.getSurfaceView());
        return generalWatchItemParam;
    }

    /**
     * Considers only the watch lock. A non-zero locked id gives SPECIFIED_SELECTION for that user,
     * otherwise AUTO_MAX_SPEAKER with user 0; broadcast, roll call and multi-picture state are not
     * consulted.
     */
    public static GeneralWatchItemParamEx buildLockedOrSpeakerWatchParam(GeneralWatchResolutionLevel resolutionLevel) {
        int watchLockUserId = ConfUiConfig.getInstance().getWatchLockedUserId();
        GeneralWatchItemParamEx generalWatchItemParam;

        if (watchLockUserId != 0) {
            generalWatchItemParam = buildGeneralWatchItemParam(GeneralWatchType.SPECIFIED_SELECTION, watchLockUserId);
        }
        else {
            generalWatchItemParam = buildGeneralWatchItemParam(GeneralWatchType.AUTO_MAX_SPEAKER, 0);
        }
        generalWatchItemParam.setSurfaceView(VideoRenderManager.getInstance().getRemoteLargeView());
        // Adjustment runs after the user id is set because adjustResolutionLevel lowers fuzz to
        // smooth for user 0.
        generalWatchItemParam.setResolutionLevel(adjustResolutionLevel(resolutionLevel, generalWatchItemParam));
        return generalWatchItemParam;
    }

    /**
     * Chooses the main remote view's target by precedence: watch lock, then server multi-picture,
     * then broadcast user, then roll-called user, then automatic max speaker.
     */
    public static GeneralWatchItemParamEx buildRemoteGeneralWatchItemParam(GeneralWatchResolutionLevel resolutionLevel) {
        boolean isBroadcast = NativeSDK.getConfStateApi().getConfModeType() == ConfModeType.MODE_TYPE_BROADCAST;
        boolean isRollCalled = NativeSDK.getConfStateApi().getConfModeType() == ConfModeType.MODE_TYPE_ROLLCALL;
        boolean isServerMultiPic = ServerMultiPicUtil.isServerMultiPicStarted();
        // Both helpers return 0 when the mode does not match or the SDK info is missing, and 0
        // makes the matching branch below be skipped.
        int broadcastUserId = getBroadcastUserId(isBroadcast);
        int rollCalledUserId = getRollCalledUserId(isRollCalled);
        GeneralWatchItemParamEx generalWatchItemParam = new GeneralWatchItemParamEx();
        generalWatchItemParam.setSurfaceView(VideoRenderManager.getInstance().getRemoteLargeView());
        int watchLockUserId = ConfUiConfig.getInstance().getWatchLockedUserId();
        HCLog.i(TAG,
                " buildRemoteGeneralWatchItemParamEx watchLockUserId : " + watchLockUserId
                        + " isBroadcast : " + isBroadcast
                        + " broadcastUserId : " + broadcastUserId
                        + " isRollCalling : " + isRollCalled
                        + " rollCalledUserId : " + rollCalledUserId);
        // Example: with no lock, multi-picture off and broadcast mode but a broadcast user id of
        // 0, the broadcast branch is skipped; roll call is false because the mode is broadcast, so
        // the result is AUTO_MAX_SPEAKER for user 0.
        if (watchLockUserId != 0) {
            generalWatchItemParam.setWatchType(GeneralWatchType.SPECIFIED_SELECTION);
            generalWatchItemParam.setUserId(watchLockUserId);
        }
        else if (isServerMultiPic) {
            generalWatchItemParam.setUserId(-1);
            generalWatchItemParam.setWatchType(GeneralWatchType.AVC_PICTURE);
        }
        else if (isBroadcast && broadcastUserId != 0) {
            generalWatchItemParam.setWatchType(GeneralWatchType.SPECIFIED_SELECTION);
            generalWatchItemParam.setUserId(broadcastUserId);
        }
        else if (isRollCalled && rollCalledUserId != 0) {
            generalWatchItemParam.setWatchType(GeneralWatchType.SPECIFIED_SELECTION);
            generalWatchItemParam.setUserId(rollCalledUserId);
        }
        else {
            generalWatchItemParam.setWatchType(GeneralWatchType.AUTO_MAX_SPEAKER);
            generalWatchItemParam.setUserId(0);
        }

        // set default resolution
        generalWatchItemParam.setResolutionLevel(adjustResolutionLevel(resolutionLevel, generalWatchItemParam));
        // Multi-picture always ends at high resolution and overrides whatever
        // adjustResolutionLevel returned, so a fuzz request becomes high.
        if (generalWatchItemParam.getWatchType() == GeneralWatchType.AVC_PICTURE) {
            generalWatchItemParam.setResolutionLevel(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }
        return generalWatchItemParam;
    }

    /**
     * Only a fuzz request can change. With meeting info present, it becomes smooth when the
     * meeting lacks 90P support or the watch targets user 0; without meeting info, or for any
     * other level, the input is returned unchanged. Example: fuzz for user 5 in a 90P meeting
     * stays fuzz, while the same request for user 0 becomes smooth.
     */
    public static GeneralWatchResolutionLevel adjustResolutionLevel(GeneralWatchResolutionLevel realResolutionLevel,
        GeneralWatchItemParamEx generalWatchItemParam) {
        if (realResolutionLevel == GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ) {
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                boolean isSupport90P = meetingInfo.getIsSupport90P();
                HCLog.i(TAG, " checkIsSupport90P : " + isSupport90P);
                if (!isSupport90P || generalWatchItemParam.getUserId() == 0) {
                    realResolutionLevel = GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH;
                }
            }
        }
        return realResolutionLevel;
    }

    /**
     * Looks up the broadcast aux picture user in the given list through AuxUtil; returns null when
     * the SDK reports no broadcast aux picture info.
     */
    public static AuxSharer findBroadcastAuxSharer(List<AuxSharer> auxSharerList) {
        BroadcastAuxPicInfo broadcastAuxPicInfo = NativeSDK.getConfStateApi().getBroadcastAuxPicInfo();
        if (broadcastAuxPicInfo == null) {
            return null;
        }

        int broadcastAuxPicUserId = broadcastAuxPicInfo.getBroadcastedAuxPicUserId();
        AuxSharer broadcastAuxSharer = AuxUtil.getAuxSharer(broadcastAuxPicUserId, auxSharerList);
        return broadcastAuxSharer;
    }

    /**
     * A locked sharer still present in the current list wins, even while this client is sharing
     * itself. Otherwise nothing is chosen when the list is null or empty or this client is
     * sharing. Failing both, a broadcast share is preferred over list order.
     */
    public static AuxSharer getToWatchAuxSharer() {
        List<AuxSharer> auxSharers = DataConfSDK.getPrivateDataConfApi().getAuxSharerList();
        AuxSharer watchLockedAuxSharer = ConfUiConfig.getInstance().getAuxSharer();
        HCLog.i(TAG, " getToWatchAuxSharer watchLockedAuxSharer : " + watchLockedAuxSharer);
        if (watchLockedAuxSharer != null && AuxUtil.isAuxSharerExists(watchLockedAuxSharer, auxSharers)) {
            return watchLockedAuxSharer;
        }

        boolean selfNotSharing = !NativeSDK.getConfShareApi().getSharingInfo().getIsSharing();

        HCLog.i(TAG, " getToWatchAuxSharer auxSharers size : " + (auxSharers == null ? 0 : auxSharers.size()) + " , selfNotSharing : " + selfNotSharing);
        if (auxSharers == null || auxSharers.isEmpty() || !selfNotSharing) {
            return null;
        }

        AuxSharer broadcastAuxSharer = findBroadcastAuxSharer(auxSharers);
        if (broadcastAuxSharer != null && AuxUtil.isAuxSharerExists(broadcastAuxSharer, auxSharers)) {
            return broadcastAuxSharer;
        }
        else {
            DefaultViewShareOrderType watchOrder = DataConfSDK.getPrivateDataConfApi().getDefaultViewShareOrderType();
            HCLog.i(TAG, " getToWatchAuxSharer  watchOrder : " + watchOrder);
            // Falls back to the SDK's default order: VIEW_FIRST_SHARE takes index 0, and any other
            // value takes the last entry. Example: with three sharers that is index 0 or index 2.
            return auxSharers.get(watchOrder == DefaultViewShareOrderType.VIEW_FIRST_SHARE ? 0 : auxSharers.size() - 1);
        }
    }

    /**
     * Returns the broadcast watch user id only in broadcast mode. It returns 0 when the conference
     * is not broadcasting, and also when broadcast info is missing, which is logged as an error.
     */
    public static int getBroadcastUserId(boolean isBroadcast) {
        if (isBroadcast) {
            BroadcastInfo broadcastInfo = NativeSDK.getConfStateApi().getConfBroadcastInfo();
            if (broadcastInfo != null) {
                return broadcastInfo.getWatchUserId();
            }
            HCLog.e(TAG, " handleBroadcastId broadcastInfo is null ");
        }
        return 0;
    }

    /**
     * Mirrors getBroadcastUserId for roll call: 0 unless the conference is in roll call mode and
     * roll call info is present.
     */
    public static int getRollCalledUserId(boolean isRollCalled) {
        if (isRollCalled) {
            RollCallInfo rollCallInfo = NativeSDK.getConfStateApi().getConfRollCallInfo();
            if (rollCallInfo != null) {
                return rollCallInfo.getWatchUserId();
            }
            HCLog.e(TAG, " handleRollCalledId rollCallInfo is null ");
        }
        return 0;
    }

    /**
     * Writes all params to one log line. Null entries are left out of the text but still counted
     * in the logged size.
     */
    public static void printGeneralWatchItemParams(List<GeneralWatchItemParamEx> generalWatchItemParams) {
        if (generalWatchItemParams == null || generalWatchItemParams.isEmpty()) {
            HCLog.i(TAG, " printGeneralWatchItemParams empty generalWatchItemParams ");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (GeneralWatchItemParamEx generalWatchItemParam : generalWatchItemParams) {
            if (generalWatchItemParam != null) {
                builder.append(" [userId: ").append(generalWatchItemParam.getUserId())
                        .append(" realResolutionLevel: ").append(generalWatchItemParam
                                .getResolutionLevel())
                        .append(" watchType: ").append(generalWatchItemParam
                                .getWatchType()).append("] ");
            }
        }
        HCLog.i(TAG, " printGeneralWatchItemParams size : " + generalWatchItemParams.size() + builder);
    }
}

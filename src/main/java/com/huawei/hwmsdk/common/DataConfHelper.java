/*
 * Joins and leaves the data conference through DataConfManager and tidies the auxiliary share
 * state held by AuxManager. Joining needs TupConfig.isEnabled() and a non-null parameter, and each
 * refusal is reported as a function interruption through ThreadManager's reporter. Leaving stops
 * outgoing screen, cast and whiteboard sharing first, then any incoming share, then marks the
 * conference as left and leaves it, and only then clears the auxiliary state. The JSON overload
 * leaves only on certain join-status changes.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.media.data.Conference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CastShareManager;
import unnamed.ThreadManager;
import unnamed.TupConfig;

/**
 * 作用： 对数据会议的一些功能的处理
 */

public class DataConfHelper {

    public static final String TAG = DataConfHelper.class.getSimpleName();

    public static void joinDataConf(JoinShareConfParamInfo joinShareConfParamInfo) {
        if (!TupConfig.isEnabled()) {
            HCLog.info(TAG, " no need join data conf ");
            ThreadManager.getReporter()
                .report("func_interrupt_join_conf_ctrl", FunctionInterruptErrorCode.JOIN_DATA_CONF_NO_SCREEN_SHARE.getErrorCode(),
                    FunctionInterruptErrorCode.JOIN_DATA_CONF_NO_SCREEN_SHARE.getErrorDesc());
            return;
        }

        if (null == joinShareConfParamInfo) {
            HCLog.info(TAG, " joinShareConfParamInfo is null ");
            ThreadManager.getReporter()
                .report("func_interrupt_join_conf_ctrl", FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                    " joinShareConfParamInfo is null ");
            return;
        }
        HCLog.info(TAG, " enter joinDataConf");
        DataConfManager.getIns().startJoinDataConf(joinShareConfParamInfo);
    }

    public static void leaveDataConf() {
        // Defaults to the full auxiliary clear.
        leaveDataConf(true);
    }

    /**
     * The flag goes to leaveDataConfInAux: true calls AuxManager.clear(), false only clears the
     * auxiliary sharer info.
     */
    public static void leaveDataConf(boolean isSetChairman) {
        HCLog.info(TAG, " enter leaveDataConf isClearAll: " + isSetChairman);
        ScreenShareManager.getInstance().stopShareScreenForEvent(DataConfConstant.ShareEvent.TYPE_STOP, false);
        CastShareManager.getInstance().stopSharing();
        if (DataConfManager.getIns().isWhiteBoardSharing()) {
            DataConfManager.getIns().stopWhiteboardShare();
        }
        // Incoming share is stopped only while one is being received, and the watched share type
        // picks whiteboard or screen handling.
        if (DataConfManager.getIns().getWatchShareStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            if (DataConfManager.getIns().getWatchingShareType() == ShareType.SHARE_TYPE_WHITEBOARD) {
                DataConfManager.getIns().onStopReceivingWhiteBoard();
            } else {
                DataConfManager.getIns().onStopReceivingScreen();
            }
        }
        // The joined flag is cleared before leaveDataConference is called.
        DataConfManager.getIns().setDataConfJoined(false);
        DataConfManager.getIns().leaveDataConference();
        leaveDataConfInAux(isSetChairman);
    }

    /**
     * 离开数据会议
     *
     * @param joinStatusStr 加入状态
     */
    public static void leaveDataConf(String joinStatusStr) {
        try {
            JSONObject json = new JSONObject(joinStatusStr);

            int status = json.optInt("joinStatus");
            JoinStatusType joinStatusType = JoinStatusType.enumOf(status);

            // Only the waiting room, a breakout sub-conference and a return to the main conference
            // cause a leave; the waiting room clears all auxiliary state, while the two breakout
            // moves only clear the aux sharer info.
            if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM
                || joinStatusType == JoinStatusType.JOIN_STATUS_BREAKOUT_SUB_CONF
                || joinStatusType == JoinStatusType.JOIN_STATUS_RETURN_TO_MAIN_CONF) {
                leaveDataConf(joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM);
            }
        } catch (JSONException error) {
            // Unparseable input is only logged, and nothing is left.
            HCLog.error(TAG, " error: " + error.toString());
        }
    }

    public static void leaveDataConfInAux(boolean isClearAll) {
        HCLog.info(TAG, " leaveDataConfInAux ");
        if (AuxManager.getIns().isWhiteBoardSharing()) {
            AuxManager.getIns().stopWhiteboardShare();
        }
        AuxManager.getIns().onStopReceivingShare();
        if (isClearAll) {
            AuxManager.getIns().clear();
        } else {
            AuxManager.getIns().clearAuxSharersInfo();
        }
    }

    public static void setLocalIp(String ip) {
        // NetworkObserver calls this only while in a conference, and the IP still reaches the data
        // conference only when TupConfig.isEnabled() is true.
        if (!TupConfig.isEnabled()) {
            HCLog.info(TAG, "fail to setLocal IP since isNeedScreenShare is false");
            return;
        }
        HCLog.info(TAG, " setLocalIp to data conf ");
        Conference.getInstance().SetLocalIp(ip);
    }
}

/*
 * Forwards conference SDK notifications into ImChatManager so the in-meeting chat keeps track of
 * attendees, audience, waiting lists, waiting-room managers, the breakout broadcast group, meeting
 * info and the user's own name. One shared instance holds three callback objects, for conference
 * state, control and management. registerCallbacks adds them to the NativeSDK APIs, and nothing
 * reaches the chat manager before that call. Most handlers log a null payload and drop it instead
 * of forwarding it, and ending a conference resets the current nickname.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.im.ConfChatContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SelfNameChangedInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerList;

import java.util.List;

/**
 * Conversation state manager
 */
public class ConfChatStateManager {
    private static final String TAG = "ConfChatStateManager";

    /**
     * Created eagerly, so each callback object below exists once per process and is what the SDK
     * is handed on registration.
     */
    private static final ConfChatStateManager INSTANCE = new ConfChatStateManager();

    public static ConfChatStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Control events: a breakout sub-conference list update is turned into a broadcast IM group ID
     * through ConfChatContext and passed to the chat manager.
     */
    private final ConfCtrlNotifyCallback ctrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onSubConfListInBreakoutConfNotify(ConfInfoInBreakoutConf confInfoInBreakoutConf) {
            if (confInfoInBreakoutConf == null) {
                HCLog.e(TAG, "confInfoInBreakoutConf is null");
                return;
            }

            String broadcastIMGroupID = ConfChatContext.getBreakoutGroupId(confInfoInBreakoutConf);
            HCLog.i(TAG, " onSubConfListInBreakoutConfNotify, broadcastIMGroupID = " + broadcastIMGroupID);
            ImChatManager.getInstance().handleBroadcastGroupIdChanged(broadcastIMGroupID);
        }
    };

    private final ConfMgrNotifyCallback mgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR sdkerr, String s, ConfEndInfo confEndInfo) {
            // Runs on every conference end, whatever the error code or end info, so the next
            // conference starts with an empty nickname.
            NickNameUtil.setCurrentNickName("");
        }

        @Override
        public void onWaitingRoomManagerListChangedNotify(WaitingRoomManagerList waitingRoomManagerList) {
            if (waitingRoomManagerList == null) {
                HCLog.e(TAG, "waitingRoomManager is null");
                return;
            }

            ImChatManager.getInstance().setWaitingRoomManagers(waitingRoomManagerList.getManagerInfos());
        }
    };

    private final ConfStateNotifyCallback stateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onAttendeeListChanged(AttendeeList attendeeSet) {
            if (attendeeSet == null) {
                HCLog.e(TAG, "attendeeSet is null");
                return;
            }

            // The SDK list is recast through List<?> so its elements can be viewed as
            // AttendeeBaseInfo; the compiler cannot check this cast, so the element types are not
            // verified here.
            List<AttendeeBaseInfo> attendeeInfoList = (List<AttendeeBaseInfo>) (List<?>) attendeeSet.getAttendeeInfos();
            ImChatManager.getInstance().setInConfAttendees(attendeeInfoList);
        }

        @Override
        public void onAudienceListChanged(AttendeeList audienceList) {
            if (audienceList == null) {
                HCLog.e(TAG, "audienceList is null");
                return;
            }

            List<AttendeeBaseInfo> attendeeInfoList = (List<AttendeeBaseInfo>) (List<?>) audienceList.getAttendeeInfos();
            // Audience updates go to the sub-conference attendee list, not to the in-conference
            // list set above.
            ImChatManager.getInstance().setSubConfAttendees(attendeeInfoList);
        }

        @Override
        public void onBreakoutConfStateChanged(BreakoutConfStatus breakoutConfStatus) {
            if (breakoutConfStatus == null) {
                HCLog.e(TAG, "breakoutConfStatus is null");
                return;
            }

            HCLog.i(TAG, "onBreakoutConfStateChanged + " + breakoutConfStatus.getValue());
            // Only the not-started breakout status clears the broadcast group; other statuses are
            // logged and otherwise ignored.
            if (breakoutConfStatus == BreakoutConfStatus.BC_STATUS_NOT_START) {
                ImChatManager.getInstance().clearBroadcastGroup();
            }
        }

        @Override
        public void onJoinStatusChanged(JoinStatusType joinStatusType) {
            // When TupConfig.canUseCamera() is false, every join-status change is ignored, the
            // waiting-room case included.
            if (!TupConfig.canUseCamera()) {
                return;
            }
            // In the waiting room only the self name is set up. Every other status fetches the
            // current meeting info from the SDK and passes it on as a conference info change.
            if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
                HCLog.i(TAG, "onJoinStatusChanged: joinStatusType is JOIN_STATUS_WAITINGROOM");
                ImChatManager.getInstance().initSelfName();
                return;
            }

            MeetingInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            ImChatManager.getInstance().onConfInfoChanged(confInfo);
        }

        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            HCLog.i(TAG, "onMeetingInfoChanged start.");
            ImChatManager.getInstance().onConfInfoChanged(meetingInfo);
        }

        @Override
        public void onWaitingListChanged(AttendeeList waitingInfoList) {
            if (waitingInfoList == null) {
                HCLog.e(TAG, "waitingInfoList is null");
                return;
            }

            List<AttendeeBaseInfo> attendeeBaseInfoList = (List<AttendeeBaseInfo>) (List<?>) waitingInfoList.getAttendeeInfos();
            // Waiting-list entries are handed to the host attendee setter.
            ImChatManager.getInstance().setHostAttendees(attendeeBaseInfoList);
        }

        @Override
        public void onSelfNameChanged(SelfNameChangedInfo selfNameChangedInfo) {
            ImChatManager.getInstance().updateSelfName(selfNameChangedInfo.getName());
        }
    };

    /**
     * Must run before any notification can reach ImChatManager; each call hands the same three
     * callback instances to the SDK.
     */
    public void registerCallbacks() {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(stateCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(ctrlCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mgrCallback);

    }
}

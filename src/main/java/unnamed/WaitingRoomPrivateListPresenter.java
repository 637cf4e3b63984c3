/*
 * Builds the list of private-chat targets tied to the waiting room and keeps it current while
 * attached. onAttached registers two SDK callbacks and builds the list once, and onDetached
 * removes both. Each notification they receive reruns updateWaitingList. Hosts and cohosts see an
 * all-staff entry followed by the waiting list. A user who is in the waiting room sees the
 * attendees found by WaitingRoomAttendeeFinder. Every entry must pass the private chat permission
 * check before it is shown.
 */
package unnamed;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerList;

import java.util.ArrayList;
import java.util.List;

public class WaitingRoomPrivateListPresenter extends AttendeePresenter {

    public static final String TAG = "WaitingRoomPrivateListPresenter";

    /**
     * Added in onAttached and removed in onDetached. A chat-permission change is logged and
     * triggers a rebuild.
     */
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {

        @Override
        public void onConfHasHostChanged(boolean hasHost) {
            HCLog.i(TAG, " handleHasHostChanged hasHost: " + hasHost);
            updateWaitingList();
        }

        @Override
        public void onWaitingListChanged(AttendeeList attendeeList) {
            HCLog.i(TAG, " onWaitingListChanged size: " + attendeeList.getAttendeeSize());
            updateWaitingList();
        }

        @Override
        public void onChatPermissionChanged(ChatPermission permission) {
            HCLog.i(TAG, " onChatPermissionChanged: " + permission);
            updateWaitingList();
        }
    };

    /**
     * Rebuilds when the waiting room manager list changes. A null list is logged as -1.
     */
    public final ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onWaitingRoomManagerListChangedNotify(WaitingRoomManagerList list) {
            HCLog.i(TAG, " onWaitingRoomManagerListChanged: " + (list == null ? -1 : list.getManagerCount()));
            updateWaitingList();
        }
    };

    @Override
    public void onAttached() {
        // Callbacks are registered before the first build, so changes that arrive during it still
        // trigger a later rebuild.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
        updateWaitingList();
    }

    @Override
    public void onDetached() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrCallback);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    public final void updateWaitingList() {
        HCLog.i(TAG, " updateWaitingList.");
        List<AttendeeInfo> alllist = new ArrayList<>();
        // The host or cohost check comes first, so the waiting room branch only applies to other
        // users.
        if (ConfRoleUtil.isSelfHostOrCohost()) {
            // Inserted at index 0 so the all-staff target always heads the host's list.
            alllist.add(0, PrivateChatManager.INSTANCE.getWaitingRoomAllStaff());
            List<AttendeeInfo> waitingList = NativeSDK.getConfStateApi().getWaitingList();
            if (waitingList != null) {
                alllist.addAll(waitingList);
            }
        } else if (ConfRoleUtil.isSelfInWaitingRoom()) {
            WaitingRoomAttendeeFinder finder = new WaitingRoomAttendeeFinder();
            alllist.addAll(finder.getWaitingRoomAttendees());
        }

        // With no candidates the view is only refreshed and showAttendees is not called.
        if (alllist.isEmpty()) {
            notifyRefresh();
        } else {
            List<AttendeeInfo> list = new ArrayList<>();
            for (AttendeeInfo info : alllist) {
                // Entries the current chat permission does not allow as targets are dropped here.
                if (PrivateChatManager.INSTANCE.isValidityTargetInPermission(info)) {
                    list.add(info);
                }
            }
            showAttendees(list);

            // The no-host message is shown only to a waiting room user whose filtered list is
            // empty. A host with an empty filtered list just sees an empty list.
            if (list.isEmpty() && ConfRoleUtil.isSelfInWaitingRoom()) {
                showMessage(AppContextHolder.getResources().getString(R.string.hwmconf_dm_unable_host));
            }
        }
    }
}

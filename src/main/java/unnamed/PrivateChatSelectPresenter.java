/*
 * Decides which private-chat tabs the attached view shows, and closes the chat or resets its
 * target as conference state changes. attachView stores the view and registers both the
 * conference-state callback and the chat-target observer; clear unregisters both. Waiting-room,
 * join-status, role and waiting-list notifications recompute the tabs through updateTabLayout.
 * Permission changes close the chat if self is muted and replace an invalid target.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.jni.IHwmConfState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;

import java.util.List;

public class PrivateChatSelectPresenter extends WeakReferenceHolder<CallbackListener> implements ChatTargetChangeListener {
    private static final String TAG = "PrivateChatSelectPresenter";

    /**
     * Native notifications land here only between attachView and clear.
     */
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onChatPermissionChanged(ChatPermission chatPermission) {
            HCLog.info(TAG, "onChatPermissionChanged.");
            // Hosts and cohosts are unaffected by permission changes, so nothing is closed or
            // reset for them.
            if (ConfRoleUtil.isSelfHostOrCohost()) {
                return;
            }
            if (PrivateChatManager.isSelfInMute()) {
                onSelfMuted();
            }
            resetInvalidChatTarget();
        }

        @Override
        public void onConfIsOpenWaitingRoomChanged(boolean isWaitingRoomOpen) {
            HCLog.info(TAG, "onConfIsOpenWaitingRoomChanged.");
            updateTabLayout();
        }

        @Override
        public void onJoinStatusChanged(JoinStatusType joinStatusType) {
            HCLog.info(TAG, "onJoinStatusChanged.");
            updateTabLayout();
        }

        @Override
        public void onSelfRoleChanged(ConfRole selfRole) {
            HCLog.info(TAG, "onSelfRoleChanged.");
            updateTabLayout();
        }

        @Override
        public void onWaitingListChanged(AttendeeList attendeeList) {
            HCLog.info(TAG, "onWaitingListChanged.");
            updateTabLayout();
        }
    };

    /**
     * Ignored without an attached view. Tips only when the target changes from an ordinary
     * attendee to another kind.
     */
    @Override
    public void onChanged(AttendeeIdentity before, AttendeeIdentity after) {
        if (!isSet()) {
            return;
        }
        if (AttendeeTypeChecker.isOrdinaryAttendee(before) && !AttendeeTypeChecker.isOrdinaryAttendee(after)) {
            showLeftMeetingTip(before);
        }
    }

    /**
     * Undoes both registrations made by attachView.
     */
    @Override
    public void clear() {
        super.clear();
        HCLog.info(TAG, "detachView.");
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        PrivateChatManager.INSTANCE.removeObserver(this);
    }

    public void attachView(CallbackListener view) {
        super.set(view);
        HCLog.info(TAG, "attachView.");
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        PrivateChatManager.INSTANCE.addObserver(this);
    }

    public final void onSelfMuted() {
        if (isSet()) {
            get().onClose();
        }
    }

    /**
     * Skipped while the target is still valid under current permission. A tip is built only if the
     * target has left, and its text depends on whether the target is in the waiting role. get() is
     * used unchecked, so a view must be set first, as onChanged ensures.
     */
    public final void showLeftMeetingTip(AttendeeInfo target) {
        if (PrivateChatManager.INSTANCE.isValidityTargetInPermission(target)) {
            return;
        }
        boolean hasLeftMeeting = PrivateChatManager.hasLeftMeeting(target);
        String name = NameFormatter.getDisplayName(target);
        String tip = "";
        if (hasLeftMeeting) {
            if (ConfRoleUtil.isWaitingRole(target)) {
                tip = AppContextHolder.getContext().getString(R.string.hwmconf_chat_waitingroom_no_x, name);
            } else {
                tip = AppContextHolder.getContext().getString(R.string.hwmconf_waitingroom_chat_no_x_host, name);
            }
        }
        if (!TextUtils.isEmpty(tip)) {
            get().onProgress(tip, 0, Gravity.CENTER);
        }
    }

    /**
     * A null list and an empty list both mean there are no waiting attendees.
     */
    public final boolean hasWaitingAttendees() {
        List<AttendeeInfo> waitingAttendeeList = NativeSDK.getConfStateApi().getWaitingList();
        return waitingAttendeeList != null && waitingAttendeeList.size() > 0;
    }

    /**
     * True only when meeting info exists, its server type is not MCU, and the conference reports
     * waiting-room support.
     */
    public final boolean isWaitingRoomSupported() {
        boolean isSupportMCU = NativeSDK.getConfStateApi().getMeetingInfo() != null &&
                NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() != ConfServerType.MCU;
        boolean isSupportWaitingRoom = NativeSDK.getConfStateApi().getConfSupportWaitingRoom();
        return isSupportMCU && isSupportWaitingRoom;
    }

    /**
     * 是否在等候室
     * @return boolean
     */
    public boolean isTargetInWaitingRoom() {
        return ConfRoleUtil.isWaitingRole(PrivateChatManager.INSTANCE.getPrivateChatTarget());
    }

    /**
     * A muted self clears the target outright. Otherwise an invalid target is replaced by the
     * manager's none entry.
     */
    public final void resetInvalidChatTarget() {
        if (PrivateChatManager.isSelfInMute()) {
            PrivateChatManager.INSTANCE.resetChatTarget();
        } else if (!PrivateChatManager.INSTANCE.isValidityTargetInPermission(PrivateChatManager.INSTANCE.getPrivateChatTarget())) {
            AttendeeInfo none = PrivateChatManager.INSTANCE.getNone();
            PrivateChatManager.INSTANCE.setPrivateChatTarget(none);
        }
    }

    /**
     * 更新tabLayout
     */
    public void updateTabLayout() {
        HCLog.info(TAG, " updateTabLayout.");
        // Example: in a non-MCU meeting with waiting-room support and the waiting room open, a
        // host with the feature enabled and two waiting attendees gets all tabs. An ordinary
        // attendee in the same meeting gets meeting chat only.
        if (!isSet()) {
            HCLog.warning(TAG, " is View not Attach!");
            return;
        }

        // Checks run in this order and each returns, so exactly one of waiting-room-only, close,
        // meeting-only or all tabs happens. An open waiting room forces meeting-only unless self is host or cohost with the
        // feature enabled.
        if (ConfRoleUtil.isSelfInWaitingRoom()) {
            // With the feature enabled only the waiting-room chat stays instead of closing.
            if (ConfFeatureHelper.isFeatureEnabled()) {
                get().showWaitingRoomChatOnly();
            } else {
                // Without the feature, a participant in the waiting room has the private chat
                // closed.
                onSelfMuted();
            }
            return;
        }

        // 是否会议支持等候室
        if (!isWaitingRoomSupported()) {
            HCLog.warning(TAG, " is not support waiting room!");
            get().showMeetingChatOnly();
            return;
        }

        // 等候室是否开启
        if (isWaitingRoomOpen() && (!ConfRoleUtil.isSelfHostOrCohost() || !ConfFeatureHelper.isFeatureEnabled())) {
            get().showMeetingChatOnly();
            return;
        }

        // 是否有在等候室的人
        if (hasWaitingAttendees()) {
            get().showAllChatTabs();
        } else {
            get().showMeetingChatOnly();
        }
    }

    /**
     * Reads the open flag from the native state singleton rather than through getConfStateApi.
     */
    public final boolean isWaitingRoomOpen() {
        return IHwmConfState.getInstance().getConfIsOpenWaitingRoom();
    }
}

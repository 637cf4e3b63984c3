/*
 * Decides whom the local user may chat with in a meeting and keeps the current private-chat
 * target. Static checks read the chat permission from the native SDK, the local role from
 * ConfUiConfig and waiting-room state from ConfRoleUtil. isValidityTargetInPermission chains them
 * in a fixed order: hasNoCIMCapability, then hasLeftMeeting (which may hand off to
 * hasLeftWaitingRoom), and finally isLegalInCurrentPermission. The single enum instance owns a
 * PrivateChatTargetModel that stores the selected target and the listeners added through
 * addObserver; setPrivateChatTarget and resetChatTarget change that target. Enum constants are
 * built during class initialization, so the first use of any member, static ones included, creates
 * the instance and picks its initial target.
 */
package com.huawei.hwmchat.util;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfIMType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import unnamed.AppContextHolder;
import unnamed.AttendeeIdentity;
import unnamed.AttendeeNameUtil;
import unnamed.AttendeeTypeChecker;
import unnamed.ConfRoleUtil;
import unnamed.ConfUiConfig;
import unnamed.ImChatManager;
import unnamed.ChatTargetChangeListener;
import unnamed.PrivateChatTargetModel;
import unnamed.WaitingRoomAttendeeFinder;

/**
 * 私聊目标管理类，管理私聊相关
 *
 */
public enum PrivateChatManager {
    /**
     * The only instance. Its constructor runs once, when the class is first initialized, so the
     * initial target reflects the waiting-room state at that moment.
     */
    INSTANCE;

    public static final String TAG = "PrivateChatManager";

    // 私聊目标数据模型
    public final PrivateChatTargetModel privateChatTargetModel = new PrivateChatTargetModel();

    /**
     * Starts with the none target while the local user is in the waiting room and with the
     * everyone target otherwise. getNone and getEveryone read privateChatTargetModel, which is
     * already assigned here because instance field initializers run before the constructor body.
     */
    PrivateChatManager() {
        AttendeeIdentity privateChatTarget;
        if (ConfRoleUtil.isSelfInWaitingRoom()) {
            privateChatTarget = getNone();
        } else {
            privateChatTarget = getEveryone();
        }
        setPrivateChatTarget(privateChatTarget);
    }

    /**
     * 获取当前会议的聊天权限通知内容
     */
    public static int getChatPermissionDesc() {
        // Uses the effective permission, so a user in the waiting room gets the free-chat text.
        ChatPermission chatPermission = getCurrentChatPermission();
        return getChatPermissionDesc(chatPermission);
    }

    /**
     * 获取当前的聊天权限
     *
     * @return 聊天权限
     */
    public static ChatPermission getCurrentChatPermission() {
        // 当前在等候室中，聊天权限为自由聊天
        if (ConfRoleUtil.isSelfInWaitingRoom()) {
            return ChatPermission.CHAT_PERMISSION_FREE_TALK;
        }
        // Outside the waiting room, the native conference state decides.
        ChatPermission chatPermission = NativeSDK.getConfStateApi().getChatPermission();
        // A null permission is logged together with whether the SDK reports being in a conference,
        // and it falls back to forbidden-all. As a result this method never returns null, and
        // callers can switch on its result.
        if (chatPermission == null) {
            HCLog.e(TAG, " getChatPermission is null, is in Conf "
                    + NativeSDK.getConfMgrApi().isInConf());
            chatPermission = ChatPermission.CHAT_PERMISSION_FORBIDDEN_ALL;
        }
        return chatPermission;
    }

    /**
     * 参会人是否退出/加入会议
     *
     * @param attendee attendeeInfo
     * @return ret
     */
    public static boolean hasLeftMeeting(AttendeeInfo attendee) {
        // 参会人为空，视为已退出
        if (attendee == null) {
            return true;
        }
        // 未知参会人默认存在
        if (AttendeeTypeChecker.isUnknownAttendee(attendee)) {
            return false;
        }
        // Placeholder attendees, like unknown ones, are treated as still present.
        if (AttendeeTypeChecker.isPlaceholderAttendee(attendee)) {
            return false;
        }
        // 等候室聊天，特殊逻辑
        if (ConfRoleUtil.isChatBlockedInWaitingRoom(attendee)) {
            // Targets whose chat is blocked by the waiting room are judged by their waiting-room
            // presence instead of by the main meeting roster.
            return hasLeftWaitingRoom(attendee);
        }
        // 非等候室聊天，到主会场查询参会人属性
        AttendeeInfo infoInMainMeeting =
                NativeSDK.getConfStateApi().getAttendeeByUserId(attendee.getUserId());
        // A missing main-meeting record for this user ID, or a record without a user UUID, counts
        // as having left.
        if (infoInMainMeeting == null) {
            return true;
        }
        if (TextUtils.isEmpty(infoInMainMeeting.getUserUuid())) {
            return true;
        }
        // Otherwise the attendee counts as present only while the state is in-conference; every
        // other state counts as having left.
        return infoInMainMeeting.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
    }

    /**
     * 参会人是否退出/加入等候室
     *
     * @param attendee attendeeInfo
     * @return ret
     */
    public static boolean hasLeftWaitingRoom(AttendeeInfo attendee) {
        // A guest attendee is never reported as having left the waiting room.
        if (AttendeeTypeChecker.isGuestAttendee(attendee)) {
            return false;
        }
        // While the local user is in the waiting room, the target is matched among the waiting
        // attendees. It counts as having left when no match is found or when the match lacks
        // waiting-room chat capability.
        if (ConfRoleUtil.isSelfInWaitingRoom()) {
            AttendeeInfo infoInWaitingRoom =
                    new WaitingRoomAttendeeFinder().findMatchingWaitingAttendee(attendee);
            if (infoInWaitingRoom == null) {
                return true;
            }
            return !infoInWaitingRoom.getHasWaitingRoomChatCapability();
        } else if (isHostOrCoHostSelf()) {
            // 当前处于主会场
            AttendeeBaseInfo infoInWaitingRoom =
                    new WaitingRoomAttendeeFinder().findWaitingAttendee(attendee.getUserId());
            // When the local user is host or co-host in the main meeting, the lookup is by user
            // ID. The target counts as having left when it is missing or when its role is no
            // longer the waiting role.
            if (infoInWaitingRoom == null) {
                return true;
            }
            return infoInWaitingRoom.getRole() != ConfRole.ROLE_WAITING;
        }
        // An ordinary participant outside the waiting room always gets false here.
        return false;
    }

    /**
     * 当前角色是观众（web会议）
     *
     * @return ret
     */
    public static boolean isAudienceSelf() {
        // True only in a webinar with the audience role; in any other conference type the same
        // role returns false.
        ConfRole role = ConfUiConfig.getInstance().getRole();
        return isWebinar() && role == ConfRole.ROLE_AUDIENCE;
    }

    /**
     * 当前是否处于网络研讨会中
     *
     * @return is
     */
    public static boolean isWebinar() {
        return ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR;
    }

    /**
     * 获取当前角色是否为嘉宾（web会议）
     *
     * @return ret
     */
    public static boolean isGuestSelf() {
        // A webinar guest has the ROLE_ATTENDEE role; outside webinars this always returns false.
        ConfRole role = ConfUiConfig.getInstance().getRole();
        return isWebinar() && role == ConfRole.ROLE_ATTENDEE;
    }

    /**
     * 当前角色是不是联席主持人或者主持人
     *
     * @return ret
     */
    public static boolean isHostOrCoHostSelf() {
        ConfRole role = ConfUiConfig.getInstance().getRole();
        return (role == ConfRole.ROLE_COHOST) || (role == ConfRole.ROLE_HOST);
    }

    /**
     * 不允许普通角色聊天
     *
     * @return result
     */
    public static boolean isNoChatPermissionToEveryone() {
        // Examples: a co-host under PRIVATE_ONLY gets false, an ordinary participant under
        // FORBIDDEN_ALL gets true, and anyone under FREE_TALK or PUBLIC_ONLY gets false.
        ChatPermission currentChatPermission = getCurrentChatPermission();
        // 仅私聊主持人或全员禁言模式下，非主持人不可以发送公共消息
        boolean noPermissionChatMode = currentChatPermission == ChatPermission.CHAT_PERMISSION_PRIVATE_ONLY
                || currentChatPermission == ChatPermission.CHAT_PERMISSION_FORBIDDEN_ALL;
        boolean result = !isHostOrCoHostSelf() && noPermissionChatMode;
        HCLog.i(TAG, "isNoChatPermissionToEveryone " + result);
        return result;
    }

    /**
     * Maps a permission to a string resource ID, and unlisted values fall back to the free-chat
     * text. The argument must not be null, because switching on a null enum throws; the
     * no-argument overload guarantees a non-null value.
     */
    public static int getChatPermissionDesc(ChatPermission chatPermission) {
        switch (chatPermission) {
            case CHAT_PERMISSION_FREE_TALK: // 自由聊天
                return R.string.hwmconf_private_chat_free;
            case CHAT_PERMISSION_FORBIDDEN_ALL: // 禁止聊天
                return R.string.hwmconf_not_allow_chat;
            case CHAT_PERMISSION_PUBLIC_ONLY: // 不可以私聊
                return R.string.hwmconf_no_private_chat;
            case CHAT_PERMISSION_PRIVATE_ONLY: // 仅主持人联席可以私聊
                return R.string.hwmconf_private_chat_host;
            default:
                return R.string.hwmconf_private_chat_free;
        }
    }

    /**
     * 当前的聊天权限是否为全员禁言
     *
     * @return is
     */
    public static boolean isForbiddenAllMode() {
        // 只看聊天权限，没有排除主持人、联主持人的角色，所以需要再加上角色的判断
        ChatPermission chatPermission = getCurrentChatPermission();
        return chatPermission == ChatPermission.CHAT_PERMISSION_FORBIDDEN_ALL;
    }

    /**
     * 当前是否被禁言
     *
     * @return is
     */
    public static boolean isSelfInMute() {
        // Hosts and co-hosts are never reported as muted, even under forbidden-all.
        return !isHostOrCoHostSelf() && isForbiddenAllMode();
    }

    /**
     * 添加观察者，私聊目标改变后，会通知所有的观察者
     */
    public void addObserver(ChatTargetChangeListener observer) {
        // Listeners are stored in privateChatTargetModel; pair this with removeObserver to
        // unregister.
        privateChatTargetModel.addListener(observer);
    }

    /**
     * 获取公聊目标
     *
     * @return 目标
     */
    public synchronized AttendeeIdentity getEveryone() {
        // Synchronized on the single instance, like getNone and getWaitingRoomAllStaff; the other
        // accessors here are not synchronized.
        return privateChatTargetModel.getEveryoneTarget();
    }

    /**
     * 获取当前的聊天目标
     */
    public AttendeeIdentity getPrivateChatTarget() {
        return privateChatTargetModel.getCurrentTarget();
    }

    /**
     * 根据attendeeInfo获取当前聊天目标
     *
     * @param attendeeInfo info
     * @return 目标
     */
    public AttendeeIdentity getPrivateChatTargetFromAttendeeInfo(AttendeeInfo attendeeInfo) {
        return privateChatTargetModel.getTargetFromAttendeeInfo(attendeeInfo);
    }

    /**
     * 获取聊天目标无效时的提示文案
     *
     * @param attendeeInfo info
     * @return 提示文案
     */
    public String getNoPermissionPrivateChatDesc(AttendeeInfo attendeeInfo) {
        // Returns an empty string rather than null when there is nothing to report, including for
        // a null attendee.
        if (attendeeInfo == null) {
            HCLog.e(TAG, "showNoPermissionPrivateChatToast failed, attendeeInfo is null");
            return "";
        }
        String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
        // Leaving the meeting is checked before the permission. A departed target therefore gets
        // the message built from its display name, whatever the permission is.
        if (hasLeftMeeting(attendeeInfo)) {
            return AppContextHolder.getAppContext().getString(
                    R.string.hwmconf_waitingroom_chat_no_x_host, name);
        }
        switch (getCurrentChatPermission()) {
            case CHAT_PERMISSION_FORBIDDEN_ALL:
                return AppContextHolder.getAppContext().getString(R.string.hwmconf_chat_is_mute);
            case CHAT_PERMISSION_PUBLIC_ONLY:
                // Under public-only, host, co-host and unknown targets produce no message.
                if (!ConfRoleUtil.isHostOrCohost(attendeeInfo)
                        && !AttendeeTypeChecker.isUnknownAttendee(attendeeInfo)) {
                    return AppContextHolder.getAppContext()
                            .getString(R.string.hwmconf_no_private_chat);
                }
                break;
            case CHAT_PERMISSION_PRIVATE_ONLY:
                // Under private-only, only host or co-host targets produce no message.
                if (!ConfRoleUtil.isHostOrCohost(attendeeInfo)) {
                    return AppContextHolder.getAppContext()
                            .getString(R.string.hwmconf_private_chat_host);
                }
                break;
            default:
                // Free talk lands here and yields an empty string.
                HCLog.e(TAG, "error branch， current chat Permission is FreeTalk");
                break;
        }
        return "";
    }

    /**
     * 获取无聊天对象时的目标
     *
     * @return 目标
     */
    public synchronized AttendeeIdentity getNone() {
        return privateChatTargetModel.getNoneTarget();
    }

    /**
     * 获取等候室全员私聊目标
     */
    public synchronized AttendeeIdentity getWaitingRoomAllStaff() {
        return privateChatTargetModel.getWaitingRoomAllStaffTarget();
    }

    /**
     * 查询该候选人是否没有IM聊天能力，需要注意，使用的是cim
     *
     * @param attendeeInfo attendeeInfo
     * @return ret
     */
    public final boolean hasNoCIMCapability(AttendeeInfo attendeeInfo) {
        // 未知参会人 直接可以发送信息
        if (AttendeeTypeChecker.isUnknownAttendee(attendeeInfo)) {
            return false;
        }
        // A missing CIM capability blocks chat only when the conference IM type is CIM; for other
        // IM types this returns false. The attendee is dereferenced here, so callers must pass a
        // non-null attendee unless it is unknown.
        if (!attendeeInfo.getHasCIMCapability() && ImChatManager.getInstance()
                .getIMType() == ConfIMType.CONF_IM_TYPE_CIM) {
            return true;
        }
        return false;
    }

    /**
     * 该目标是否在当前的权限下是合法的
     *
     * @param target target
     * @return ret
     */
    public final boolean isLegalInCurrentPermission(AttendeeInfo target) {
        // Reads the effective permission, so in the waiting room this always takes the free-talk
        // branch.
        switch (getCurrentChatPermission()) {
            case CHAT_PERMISSION_FORBIDDEN_ALL:
                return false;
            case CHAT_PERMISSION_PUBLIC_ONLY:
                // 禁止私聊时，对象需要是主持人、联席主持人或未知参会人
                if (!ConfRoleUtil.isHostOrCohost(target)
                        && !AttendeeTypeChecker.isUnknownAttendee(target)) {
                    return false;
                }
                break;
            case CHAT_PERMISSION_PRIVATE_ONLY:
                // 仅和主持人或联席私聊，对象需要是主持人或联席
                if (!ConfRoleUtil.isHostOrCohost(target)) {
                    return false;
                }
                break;
            case CHAT_PERMISSION_FREE_TALK:
                // 需要根据会议类型，来判定目标的合法性
                return isLegalInFreeTalkPermission(target);
            default:
                // Any other permission value is rejected.
                return false;
        }
        // Reached only from the public-only and private-only cases, after the target has passed
        // their role check.
        return true;
    }

    /**
     * 自由聊天权限时，判断该目标在当前条件下是否合法
     *
     * @param target target
     * @return ret
     */
    public final boolean isLegalInFreeTalkPermission(AttendeeInfo target) {
        // Outside webinars, or when the local user is host or co-host, free talk allows any
        // target.
        if (!isWebinar() || isHostOrCoHostSelf()) {
            return true;
        }
        if (isGuestSelf()) {
            // 如果观察者是嘉宾，目标是非观众就可以发
            return !ConfRoleUtil.isAudienceAttendee(target);
        } else if (isAudienceSelf()) {
            // 如果观察者是观众，则私聊目标必须是主持人、联席主持人或未知参会人
            return ConfRoleUtil.isHostOrCohost(target)
                    || AttendeeTypeChecker.isUnknownAttendee(target);
        }
        // 观察者 既不是嘉宾 也不是观众，则私聊目标不可以发
        HCLog.e(TAG, "self role is " + NativeSDK.getConfStateApi().getSelfRole());
        // Any other local webinar role is rejected after the SDK's self role is logged.
        return false;
    }

    /**
     * 目标在当前权限下是否有效
     *
     * @param attendeeInfo attendeeInfo
     * @return ret
     */
    public boolean isValidityTargetInPermission(AttendeeInfo attendeeInfo) {
        // Checks run in order, and the first failing one decides. Example: a non-host in a regular
        // meeting under free talk targets an in-conference attendee that has private-chat and CIM
        // capability. That target passes every check and reaches isLegalInCurrentPermission, which
        // returns true through isLegalInFreeTalkPermission.
        if (attendeeInfo == null) {
            return false;
        }
        // 参会人是自己，不用发，外部处理
        if (attendeeInfo.getIsSelf()) {
            return false;
        }

        if (AttendeeTypeChecker.isPlaceholderAttendee(attendeeInfo)) {
            return false;
        }

        if (AttendeeTypeChecker.isGuestAttendee(attendeeInfo)) {
            // A guest target is valid only when the local user is host or co-host, and it skips
            // every later check.
            return isHostOrCoHostSelf();
        }
        // 本端不是主持人或联席时，等候室角色的目标无效
        if (!isHostOrCoHostSelf() && ConfRoleUtil.isWaitingRole(attendeeInfo)) {
            return false;
        }
        // 聊天目标方没有cim权，则不能聊天，不分环境
        if (hasNoCIMCapability(attendeeInfo)) {
            return false;
        }
        // 聊天目标方处于等候室的情况
        if (ConfRoleUtil.isChatBlockedInWaitingRoom(attendeeInfo)) {
            // A waiting-room target is decided here alone: it must still be present and have
            // waiting-room chat capability. The private-chat and permission checks below are
            // skipped for it.
            if (hasLeftMeeting(attendeeInfo)) {
                return false;
            }
            return attendeeInfo.getHasWaitingRoomChatCapability();
        }
        // 聊天目标在等候室之外，且没有私聊权限 不再进行私聊合法性的校验
        if (!attendeeInfo.getHasPrivateChatCapability() && !AttendeeTypeChecker.isUnknownAttendee(attendeeInfo)) {
            return false;
        }
        // Runs after the capability test, so a main-meeting target must be both capable and still
        // in the conference.
        if (hasLeftMeeting(attendeeInfo)) {
            return false;
        }
        // 主持人或联席不需要做其他判断
        if (isHostOrCoHostSelf()) {
            return true;
        }
        // 当前的权限是否允许、本地角色是否允许正常的发
        return isLegalInCurrentPermission(attendeeInfo);
    }

    public void resetChatTarget() {
        // Reverts to the everyone target even in the waiting room, unlike the constructor, which
        // picks none there.
        setPrivateChatTarget(getEveryone());
    }

    public void setPrivateChatTarget(AttendeeInfo attendeeInfo) {
        // Stores the target in the same model that addObserver listeners are registered on.
        privateChatTargetModel.setTarget(attendeeInfo);
    }

    public void removeObserver(ChatTargetChangeListener observer) {
        privateChatTargetModel.removeListener(observer);
    }
}

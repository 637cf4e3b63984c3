/*
 * Supplies the breakout-room versions of the conference menus and meeting details.
 * filterParticipants, updateParticipants, mergeParticipants and restoreParticipants each pass the
 * menu list through filterOutClasses with one of four static class sets and return a new list.
 * selectParticipants instead drops setting entries by resource id, descending into groups, and
 * sortParticipants returns its input unchanged. Role and breakout state are read from NativeSDK
 * and ConfUIState on every call, so results follow the room's current state. updateMeetingInfo
 * rewrites the given MeetingInfo with the main conference's identity, and formatRoomName returns
 * the stored sub-conference name.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.confui;

import android.content.Context;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.BreakoutMainConfInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AddParticipantMenuItem;
import unnamed.AnnotationMenuItem;
import unnamed.BackToMainMenuItem;
import unnamed.BreakoutRoomProvider;
import unnamed.BroadcastMenuItem;
import unnamed.BroadcastSharingPopupItem;
import unnamed.CallOtherNumberItem;
import unnamed.CameraMenuItem;
import unnamed.ChairmanControlItem;
import unnamed.CoHostMenuItem;
import unnamed.ConfUIState;
import unnamed.EndConfMenuItem;
import unnamed.KickMenuItem;
import unnamed.LeaveConfPopItem;
import unnamed.MenuGroup;
import unnamed.ConfMenuItem;
import unnamed.ParticipantPermissionItem;
import unnamed.RecordMenuItem;
import unnamed.SetAttendeeMenuItem;
import unnamed.SetChairmanItem;
import unnamed.TransferChairAndLeaveItem;
import unnamed.ShareMenuItem;
import unnamed.WaitingRoomMoveOption;

/**
 * 分组的子会议的UI策略
 */
public class BreakOutSubConfUiStrategy implements BreakoutRoomProvider {
    public static final String LOG_TAG = "BreakOutSubConfUiStrategy";

    @Override
    public List<ConfMenuItem> getParticipants() {
        List<ConfMenuItem> items = new ArrayList<>();

        ConfInfoInBreakoutConf breakOutConfInfo = ConfUIState.getInstance().getConfInfoInBreakout();

        // Host or co-host always gets back-to-main. Anyone else gets it only when breakout info
        // exists and its allow-return setting is ALLOW_RETURN, so missing breakout info just hides
        // the item for ordinary attendees.
        if (isSelfHostOrCoHost() || (breakOutConfInfo != null && breakOutConfInfo.getAllowReturn() == AllowReturnType.ALLOW_RETURN)) {
            items.add(new BackToMainMenuItem());
        }
        // Leave is added unconditionally and last, so the result holds one or two items.
        items.add(new LeaveConfPopItem());
        return items;
    }

    @Override
    public List<ConfMenuItem> selectParticipants(List<ConfMenuItem> items) {
        List<ConfMenuItem> tempItems = new ArrayList<>();
        // A null input gives an empty list, never null, so callers can iterate the result
        // directly.
        if (items == null) {
            return tempItems;
        }

        for (ConfMenuItem item : items) {
            if (item instanceof MenuGroup) {
                MenuGroup group = (MenuGroup) item;
                // Groups are filtered recursively at every depth. For example, a group whose only
                // children are lock-meeting and allow-rename comes back empty and is dropped.
                List<ConfMenuItem> groupItems = selectParticipants(group.getItems());
                if (groupItems != null && groupItems.size() > 0) {
                    // The kept group is changed in place, so the caller's group object now holds
                    // the filtered children too.
                    group.setItems(groupItems);
                    tempItems.add(group);
                }
                continue;
            }
            // Non-group items stay unless their id is in HIDDEN_SETTING_IDS.
            if (!HIDDEN_SETTING_IDS.contains(item.getId())) {
                tempItems.add(item);
            }
        }

        return tempItems;
    }

    @Override
    public List<ConfMenuItem> sortParticipants(List<ConfMenuItem> allAttendees) {
        // Order is left as given, and the same list instance is returned rather than a copy.
        return allAttendees;
    }

    @Override
    public List<ConfMenuItem> filterParticipants(List<ConfMenuItem> allAttendees) {
        return filterOutClasses(allAttendees, FILTER_EXCLUDED_CLASSES);
    }

    @Override
    public List<ConfMenuItem> updateParticipants(List<ConfMenuItem> allAttendees) {
        return filterOutClasses(allAttendees, UPDATE_EXCLUDED_CLASSES);
    }

    @Override
    public List<ConfMenuItem> mergeParticipants(List<ConfMenuItem> allParticipants) {
        return filterOutClasses(allParticipants, MERGE_EXCLUDED_CLASSES);
    }

    @Override
    public List<ConfMenuItem> restoreParticipants(List<ConfMenuItem> allAttendees) {
        return filterOutClasses(allAttendees, RESTORE_EXCLUDED_CLASSES);
    }

    @Override
    public String formatRoomName(String confName) {
        // The confName argument is ignored; the stored sub-conference name is shown instead.
        return ConfUIState.getInstance().getSubConfName();
    }

    @Override
    public MeetingInfo updateMeetingInfo(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            return null;
        }
        ConfInfoInBreakoutConf breakOutConfInfo = ConfUIState.getInstance().getConfInfoInBreakout();
        // Missing breakout info, or missing main conference info below, returns null rather than
        // the unchanged input, so callers must handle null even for non-null input.
        if (breakOutConfInfo == null) {
            HCLog.i(LOG_TAG, "breakoutConfInfo null");
            return null;
        } else {
            BreakoutMainConfInfo mainConfInfo = breakOutConfInfo.getMainConfInfo();
            if (mainConfInfo == null) {
                HCLog.i(LOG_TAG, "mainConfInfo in breakoutConfInfo null");
                return null;
            } else {
                // The room presents the main conference's display ID, title and both passwords in
                // place of its own.
                meetingInfo.setConfId(mainConfInfo.getDisplayID());
                meetingInfo.setVmrConfId("");   //hide vmr conf id
                meetingInfo.setConfSubject(mainConfInfo.getTitle());
                meetingInfo.setGuestPwd(mainConfInfo.getGeneralPwd());
                meetingInfo.setHostPwd(mainConfInfo.getChairPwd());
                meetingInfo.setGuestJoinUri(""); //hide guest url
            }
        }
        return meetingInfo;
    }

    @Override
    public BreakoutBubbleTipMenuLayout createBubbleTipMenu(Context context) {
        return new BreakoutSubConfBubbleTipMenuLayout(context);
    }

    /**
     * Matches on the exact runtime class through getClass, so a subclass of an excluded class is
     * kept. The result is a fresh list in the original order, the input is not modified, and null
     * participants give an empty list.
     */
    public final List<ConfMenuItem> filterOutClasses(List<ConfMenuItem> participants, HashSet<Class<?>> excludedClasses) {
        List<ConfMenuItem> items = new ArrayList<>();
        if (participants != null) {
            for (ConfMenuItem item : participants) {
                if (!excludedClasses.contains(item.getClass())) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Classes removed by updateParticipants; like the other sets, entries match exact classes
     * only.
     */
    public static final HashSet<Class<?>> UPDATE_EXCLUDED_CLASSES = new HashSet<Class<?>>() {{
        add(KickMenuItem.class);
        add(RecordMenuItem.class);
        add(ParticipantPermissionItem.class);
        add(CameraMenuItem.class);
        add(AnnotationMenuItem.class);
    }};

    /**
     * True only for ROLE_HOST or ROLE_COHOST. The role is fetched from NativeSDK once for each
     * comparison.
     */
    public final boolean isSelfHostOrCoHost() {
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST
                || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
    }

    /**
     * IDs are compared against ConfMenuItem.getId() at every nesting level of selectParticipants.
     */
    public static final HashSet<Integer> HIDDEN_SETTING_IDS = new HashSet<Integer>() {{
        add(R.id.hwmconf_confsetting_lock_meeting); //锁定会议
        add(R.id.hwmconf_confsetting_allow_join_conf); //允许新人加入
        add(R.id.hwmconf_confsetting_enable_waiting_room); //等候室
        add(R.id.hwmconf_confsetting_allow_unmute); //允许选择解除静音
        add(R.id.hwmconf_confsetting_allow_open_camera); //允许选择取消禁止视频
        add(R.id.hwmconf_confsetting_camera_restriction);
        add(R.id.hwmconf_confsetting_allow_sharing); //允许其他人共享
        add(R.id.hwmconf_confsetting_chat_permission); //聊天
        add(R.id.hwmconf_confsetting_allow_rename); //允许改名
        add(R.id.hwmconf_confsetting_local_record_permission); //录制
        add(R.id.hwmconf_confsetting_preempt_share_type); //共享权限

        add(R.id.hwmconf_confsetting_auto_mute_item);//自动静音
    }};

    /**
     * Classes removed by filterParticipants.
     */
    public static final HashSet<Class<?>> FILTER_EXCLUDED_CLASSES = new HashSet<Class<?>>() {{
        add(ShareMenuItem.class);
        add(AddParticipantMenuItem.class);
    }};

    /**
     * Classes removed by restoreParticipants: the main conference's leave items that act on the
     * whole conference (BreakoutMenuProvider adds them), which a breakout room does not offer.
     */
    public static final HashSet<Class<?>> RESTORE_EXCLUDED_CLASSES = new HashSet<Class<?>>() {{
        add(TransferChairAndLeaveItem.class);
        add(EndConfMenuItem.class);
    }};

    /**
     * Classes removed by mergeParticipants.
     */
    public static final HashSet<Class<?>> MERGE_EXCLUDED_CLASSES = new HashSet<Class<?>>() {{
        add(BroadcastMenuItem.class);
        add(BroadcastSharingPopupItem.class);
        add(SetChairmanItem.class);
        add(ChairmanControlItem.class);
        add(CallOtherNumberItem.class);
        add(CoHostMenuItem.class);
        add(SetAttendeeMenuItem.class);
        add(WaitingRoomMoveOption.class);
    }};
}

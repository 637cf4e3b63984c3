/*
 * Builds the three menu layouts for the in-meeting settings screen: a primary list of top-level
 * items, a secondary list of action items, and a tertiary list of grouped settings. Each call
 * creates new item objects, so callers never share lists or items between calls. Only the primary
 * list depends on runtime state, through a configuration flag, the device CPU level and whether
 * the user is a webinar audience member. The tertiary list nests items inside MenuGroup objects,
 * each built from a view id, a label string resource and its child list.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.CpuLevel;

import java.util.ArrayList;
import java.util.List;

public class ConfSettingMenuProvider implements GroupedListSource {
    @Override
    public List<ConfMenuItem> getPrimaryList() {
        List<ConfMenuItem> list = new ArrayList<>();
        list.add(new AudioSettingItem());
        list.add(new VideoSettingItem());

        // Both checks must pass; the CPU level must be strictly above the super-low level.
        if (TupConfig.isEnabled() && CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            list.add(new BeautySettingItem());
        }

        list.add(new ParticipantToolbarButton());

        // Read from the singleton on every call, so the list reflects the user's current role
        // rather than the role when the provider was created.
        if (ConfUiConfig.getInstance().isWebinarAudience()) {
            list.add(new InMeetingVoteMenuItem());
        }

        list.add(new LogoutMenuItem());

        return list;
    }

    @Override
    public List<ConfMenuItem> getSecondaryList() {
        List<ConfMenuItem> list = new ArrayList<>();
        list.add(new AudioToolbarButton());
        list.add(new DisconnectAudioToolbarItem());
        list.add(new RaiseHandMenuItem());
        list.add(new ChatItem());
        list.add(new HandUpMenuItem());
        list.add(new KickMenuItem());
        list.add(new RecordMenuItem());
        list.add(new AnnotationMenuItem());
        list.add(new CameraMenuItem());
        list.add(new ParticipantPermissionItem());
        list.add(new SettingMenuItem());
        return list;
    }

    @Override
    public List<ConfMenuItem> getTertiaryList() {
        List<ConfMenuItem> childList = new ArrayList<>();
        SwitchMenuItem whistleDetection =
                new SwitchMenuItem(R.id.hwmconf_confsetting_whistle_detection,
                        R.string.hwmconf_mine_calling_setting_howl_auto_mute, true);
        SwitchMenuItem noise =
                new SwitchMenuItem(R.id.hwmconf_confsetting_noise_reduction,
                        R.string.hwmconf_audio_noise_reduction, true);
        childList.add(whistleDetection);
        childList.add(noise);

        // Despite its name, this list becomes the conference control group (lockMeeting) below.
        List<ConfMenuItem> secondMeneGroup = new ArrayList<>();
        secondMeneGroup.add(new SwitchMenuItem(R.id.hwmconf_confsetting_lock_meeting,
                R.string.hwmconf_lock, false));
        secondMeneGroup.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_allow_join_conf,
                R.string.hwmconf_allow_incoming_call, R.string.hwmconf_everyone));
        secondMeneGroup.add(new SwitchMenuItem(R.id.hwmconf_confsetting_enable_waiting_room,
                R.string.hwmconf_enable_waiting_room, false));
        secondMeneGroup.add(new CheckableMenuItem(R.id.hwmconf_confsetting_auto_mute_item,
                        R.string.hwmconf_join_conf_auto_mute, ""));

        // Each share choice starts with a string resource naming its initial option, for example
        // only one sharer at a time.
        List<ConfMenuItem> shareMenu = new ArrayList<>();
        ChoiceMenuItem multiSharing =
                new ChoiceMenuItem(R.id.hwmconf_confsetting_multi_sharing,
                        R.string.hwmconf_setting_share_at_same_time,
                        R.string.hwmconf_only_one_can_share_at_a_time);
        ChoiceMenuItem allowShare =
                new ChoiceMenuItem(R.id.hwmconf_confsetting_allow_sharing,
                        R.string.hwmconf_setting_share_permission,
                        R.string.hwmconf_only_host_can_share);
        ChoiceMenuItem preenemptShare =
                new ChoiceMenuItem(R.id.hwmconf_confsetting_preempt_share_type,
                        R.string.hwmconf_preempt_share_permission,
                        R.string.hwmconf_preempt_share_only_host);
        shareMenu.add(multiSharing);
        shareMenu.add(allowShare);
        shareMenu.add(preenemptShare);
        MenuGroup shareGroup =
                new MenuGroup(R.id.hwmconf_setting_menu_share_permission,
                        R.string.hwmconf_share_setting, shareMenu);

        List<ConfMenuItem> participantMenu = new ArrayList<>();
        SwitchMenuItem allowUnmute =
                new SwitchMenuItem(R.id.hwmconf_confsetting_allow_unmute,
                        R.string.hwmconf_allow_ummute_self, false);
        SwitchMenuItem allowAnnotation =
                new SwitchMenuItem(R.id.hwmconf_confsetting_allow_annotation,
                        R.string.hwmconf_allow_others_annotate, true);
        ChoiceMenuItem chatChoiceMenuItem =
                new ChoiceMenuItem(R.id.hwmconf_confsetting_chat_permission,
                        R.string.hwmconf_chat_settings,
                        R.string.hwmconf_private_chat_free);
        SwitchMenuItem modifyName =
                new SwitchMenuItem(R.id.hwmconf_confsetting_allow_rename,
                        R.string.hwmconf_set_allow_rename, true);
        CheckableMenuItem localRecord =
                new CheckableMenuItem(R.id.hwmconf_confsetting_local_record_permission,
                        R.string.hwmconf_allow_record, "");
        participantMenu.add(allowUnmute);
        participantMenu.add(allowAnnotation);
        participantMenu.add(chatChoiceMenuItem);
        participantMenu.add(modifyName);
        participantMenu.add(localRecord);
        MenuGroup participantGroup =
                new MenuGroup(R.id.hwmconf_setting_menu_paticipant_permission,
                        R.string.hwmconf_setting_participant_permission, participantMenu);


        // Only the checkable items in this group carry a non-empty string; the checkable items
        // elsewhere pass "".
        List<ConfMenuItem> commonMenu = new ArrayList<>();
        commonMenu.add(new CheckableMenuItem(R.id.hwmconf_subtitle_setting,
                R.string.hwmconf_subtitle_setting, "cloudlink://hwmeeting/subtitlesetting"));
        commonMenu.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_chat_message_remind,
                R.string.hwmconf_message_notify_mode, R.string.hwmconf_bubble_message_mode));
        commonMenu.add(new CheckableMenuItem(R.id.hwmconf_confsetting_network_detect,
                R.string.hwmconf_network_check, "cloudlink://hwmeeting/networkdetection"));





        // Both switches here are passed false.
        List<ConfMenuItem> infoSecurityMenu = new ArrayList<>();
        infoSecurityMenu.add(new SwitchMenuItem(R.id.hwmconf_confsetting_forbiddenscreenshots,
                R.string.hwmconf_forbidden_screen_shots, false));
        infoSecurityMenu.add(new SwitchMenuItem(R.id.hwmconf_confsetting_watermark,
                R.string.hwmconf_conf_watermark, false));

        MenuGroup commonGroup =
                new MenuGroup(R.id.hwmconf_setting_menu_common,
                        R.string.hwmconf_setting_common, commonMenu);
        MenuGroup firstMenu =
                new MenuGroup(R.id.hwmconf_setting_menu_audio_video,
                        R.string.hwmconf_setting_audio_video, childList);

        // MenuGroup objects are added to a List of ConfMenuItem, so MenuGroup must itself be a
        // ConfMenuItem, which is what allows the nesting.
        List<ConfMenuItem> hostManagerMenu = new ArrayList<>();
        MenuGroup lockMeeting = new MenuGroup(R.id.hwmconf_setting_menu_security,
                R.string.hwmconf_setting_conf_in_control, secondMeneGroup);
        MenuGroup infoSecurityGroup =
                new MenuGroup(R.id.hwmconf_setting_menu_information_security,
                        R.string.hwmconf_information_security, infoSecurityMenu);

        hostManagerMenu.add(firstMenu);
        hostManagerMenu.add(lockMeeting);
        hostManagerMenu.add(infoSecurityGroup);
        hostManagerMenu.add(shareGroup);
        hostManagerMenu.add(participantGroup);
        hostManagerMenu.add(commonGroup);
        return hostManagerMenu;
    }
}

/*
 * Builds the in-meeting menu model as three lists of ConfMenuItem objects. The primary and
 * secondary lists are flat toolbar and menu entries. The tertiary list is the settings screen,
 * made of six MenuGroup sections, each holding switch, choice and checkable items keyed by an R.id
 * and labelled by an R.string. Every call creates fresh lists and item objects, so callers can
 * change the result without affecting later calls.
 */
package unnamed;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.CpuLevel;

import java.util.ArrayList;
import java.util.List;

public class ConfMenuProvider implements GroupedListSource {
    @Override
    public List<ConfMenuItem> getPrimaryList() {
        // Order of insertion is the display order. The beauty and vote entries are conditional, so
        // this list holds four to six items.
        List<ConfMenuItem> list = new ArrayList<>();
        list.add(new AudioSettingItem());
        list.add(new CameraToolbarButton());
        // The beauty entry is added only when TupConfig is enabled and the CPU level is above
        // CALL_CPU_LEVEL_SUPER_LOW. Both conditions are checked on every call, so the result can
        // change between calls.
        if (TupConfig.isEnabled() && CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            list.add(new BeautySettingItem());
        }
        list.add(new ParticipantToolbarButton());
        // The vote entry is shown only to webinar audience members, as reported by ConfUiConfig at
        // call time.
        if (ConfUiConfig.getInstance().isWebinarAudience()) {
            list.add(new InMeetingVoteMenuItem());
        }
        list.add(new LogoutMenuItem());
        return list;
    }

    @Override
    public List<ConfMenuItem> getSecondaryList() {
        // Unconditional list of thirteen entries, in fixed order.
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
        list.add(new SwitchCameraMenuItem());
        list.add(new VirtualBackgroundMenuItem());
        list.add(new ParticipantPermissionItem());
        list.add(new SettingMenuItem());
        return list;
    }

    @Override
    public List<ConfMenuItem> getTertiaryList() {
        // The sections are built one by one and then added to the result in a different order at
        // the end, so the order they are built in does not matter.
        List<ConfMenuItem> audioAndVideo = new ArrayList<>();
        // SwitchMenuItem takes an id, a label and a boolean. Items in this section mostly pass
        // true, while the brighten switch passes false.
        audioAndVideo.add(new SwitchMenuItem(R.id.hwmconf_confsetting_whistle_detection, R.string.hwmconf_mine_calling_setting_howl_auto_mute, true));
        audioAndVideo.add(new SwitchMenuItem(R.id.hwmconf_confsetting_beauty, R.string.hwmconf_setting_beauty, true));
        audioAndVideo.add(new SwitchMenuItem(R.id.hwmconf_confsetting_video_mirror, R.string.hwmconf_video_mirroring, true));
        audioAndVideo.add(new SwitchMenuItem(R.id.hwmconf_confsetting_hide_self, R.string.hwmconf_setting_pip, true));
        // CheckableMenuItem takes a string as its third argument. Here it is a cloudlink URI,
        // while other checkable items pass an empty string.
        audioAndVideo.add(new CheckableMenuItem(R.id.hwmconf_confsetting_camera_direction, R.string.hwmconf_auto, "cloudlink://hwmeeting/cameradirection"));
        audioAndVideo.add(new SwitchMenuItem(R.id.hwmconf_confsetting_noise_reduction, R.string.hwmconf_audio_noise_reduction, true));
        audioAndVideo.add(new SwitchMenuItem(R.id.hwmconf_confsetting_high_resolution, R.string.hwmconf_mine_calling_setting_high_resolution, true));
        audioAndVideo.add(new SwitchMenuItem(R.id.hwmconf_confsetting_enable_brighten, R.string.hwmconf_enhance_video_quality, false));
        // ChoiceMenuItem takes a second string resource, here the original-size option text.
        audioAndVideo.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_picture_ratio, R.string.hwmconf_picture_ratio, R.string.hwmconf_picture_ratio_original_size));

        // Items for the conference-control section.
        List<ConfMenuItem> securityMenu = new ArrayList<>();
        securityMenu.add(new SwitchMenuItem(R.id.hwmconf_confsetting_lock_meeting, R.string.hwmconf_lock, false));
        securityMenu.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_allow_join_conf, R.string.hwmconf_allow_incoming_call, R.string.hwmconf_everyone));
        securityMenu.add(new SwitchMenuItem(R.id.hwmconf_confsetting_enable_waiting_room, R.string.hwmconf_enable_waiting_room, false));
        securityMenu.add(new CheckableMenuItem(R.id.hwmconf_confsetting_auto_mute_item, R.string.hwmconf_join_conf_auto_mute, ""));

        // Share settings are all choice items, each with its own option text.
        List<ConfMenuItem> shareMenu = new ArrayList<>();
        shareMenu.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_multi_sharing, R.string.hwmconf_setting_share_at_same_time, R.string.hwmconf_only_one_can_share_at_a_time));
        shareMenu.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_allow_sharing, R.string.hwmconf_setting_share_permission, R.string.hwmconf_only_host_can_share));
        shareMenu.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_preempt_share_type, R.string.hwmconf_preempt_share_permission, R.string.hwmconf_preempt_share_only_host));
        // The share group is built here but appears fourth in the result.
        MenuGroup shareGroup = new MenuGroup(R.id.hwmconf_setting_menu_share_permission, R.string.hwmconf_share_setting, shareMenu);

        // Participant permission items. Switches, checkables and one choice are mixed, in display
        // order.
        List<ConfMenuItem> participantMenu = new ArrayList<>();
        participantMenu.add(new SwitchMenuItem(R.id.hwmconf_confsetting_allow_unmute, R.string.hwmconf_allow_ummute_self, false));
        participantMenu.add(new SwitchMenuItem(R.id.hwmconf_confsetting_allow_open_camera, R.string.hwmconf_allow_open_video, false));
        participantMenu.add(new CheckableMenuItem(R.id.hwmconf_confsetting_camera_restriction, R.string.hwmconf_camera_restriction, ""));
        participantMenu.add(new SwitchMenuItem(R.id.hwmconf_confsetting_allow_annotation, R.string.hwmconf_allow_others_annotate, true));
        participantMenu.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_chat_permission, R.string.hwmconf_chat_settings, R.string.hwmconf_private_chat_free));
        participantMenu.add(new SwitchMenuItem(R.id.hwmconf_confsetting_allow_rename, R.string.hwmconf_set_allow_rename, true));
        participantMenu.add(new CheckableMenuItem(R.id.hwmconf_confsetting_local_record_permission, R.string.hwmconf_allow_record, ""));
        MenuGroup participantPermissionGroup = new MenuGroup(R.id.hwmconf_setting_menu_paticipant_permission, R.string.hwmconf_setting_participant_permission, participantMenu);

        // General settings. The subtitle and network-check entries carry cloudlink URIs.
        List<ConfMenuItem> commonMenu = new ArrayList<>();
        commonMenu.add(new CheckableMenuItem(R.id.hwmconf_subtitle_setting, R.string.hwmconf_subtitle_setting, "cloudlink://hwmeeting/subtitlesetting"));
        commonMenu.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_chat_message_remind, R.string.hwmconf_message_notify_mode, R.string.hwmconf_bubble_message_mode));
        commonMenu.add(new CheckableMenuItem(R.id.hwmconf_confsetting_network_detect, R.string.hwmconf_network_check, "cloudlink://hwmeeting/networkdetection"));

        // Screenshot blocking and watermark switches, both passing false.
        List<ConfMenuItem> informationSecurity = new ArrayList<>();
        informationSecurity.add(new SwitchMenuItem(R.id.hwmconf_confsetting_forbiddenscreenshots, R.string.hwmconf_forbidden_screen_shots, false));
        informationSecurity.add(new SwitchMenuItem(R.id.hwmconf_confsetting_watermark, R.string.hwmconf_conf_watermark, false));

        MenuGroup common = new MenuGroup(R.id.hwmconf_setting_menu_common, R.string.hwmconf_setting_common, commonMenu);
        MenuGroup confSecurity = new MenuGroup(R.id.hwmconf_setting_menu_security, R.string.hwmconf_setting_conf_in_control, securityMenu);
        MenuGroup informationMenuGroup = new MenuGroup(R.id.hwmconf_setting_menu_information_security, R.string.hwmconf_information_security, informationSecurity);
        MenuGroup audioAndVideoGroup = new MenuGroup(R.id.hwmconf_setting_menu_audio_video, R.string.hwmconf_setting_audio_video, audioAndVideo);

        // Final section order: audio and video, conference control, information security, share,
        // participant permission, common.
        List<ConfMenuItem> menu = new ArrayList<>();
        menu.add(audioAndVideoGroup);
        menu.add(confSecurity);
        menu.add(informationMenuGroup);
        menu.add(shareGroup);
        menu.add(participantPermissionGroup);
        menu.add(common);
        return menu;
    }
}

/*
 * Builds the three menu lists of the conference screen as new ArrayLists of new item objects on
 * each call, keeping no state between calls. The primary list depends on the caller's own role as
 * read from the native SDK: audience, host, or any other role, each with its own short set. The
 * secondary list is one fixed set of sixteen items. The tertiary list holds six MenuGroups of
 * setting items: audio and video, conference control, information security, sharing, participant
 * permissions and common settings.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络研讨会中按角色提供菜单
 */
public final class GuestMenuProvider implements GroupedListSource {
    @Override
    public List<ConfMenuItem> getPrimaryList() {
        // Example: ROLE_AUDIENCE returns getAudienceItems and ROLE_HOST returns getHostItems.
        // Every other role value falls through to getDefaultItems.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            return getAudienceItems();
        } else if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            return getHostItems();
        } else {
            return getDefaultItems();
        }
    }

    @Override
    public List<ConfMenuItem> getSecondaryList() {
        // The add order is the order of the returned list. Its sixteen entries do not depend on
        // role or conference state.
        List<ConfMenuItem> items = new ArrayList<>();
        items.add(new AudioToolbarButton());
        items.add(new DisconnectAudioToolbarItem());
        items.add(new ConferenceModule());
        items.add(new StartOrStopShareMenuItem());
        items.add(new RaiseHandMenuItem());
        items.add(new ChatItem());
        items.add(new ShareMenuItem());
        items.add(new HandUpMenuItem());
        items.add(new KickMenuItem());
        items.add(new RecordMenuItem());
        items.add(new AnnotationMenuItem());
        items.add(new CameraMenuItem());
        items.add(new SwitchCameraMenuItem());
        items.add(new VirtualBackgroundMenuItem());
        items.add(new ParticipantPermissionItem());
        items.add(new SettingMenuItem());
        return items;
    }

    @Override
    public List<ConfMenuItem> getTertiaryList() {
        // Each setting group is filled from its own list. A SwitchMenuItem takes an id, a label
        // resource and a boolean. A CheckableMenuItem takes an id, a label and a string. A
        // ChoiceMenuItem takes an id, a label and a second string resource.
        List<ConfMenuItem> audioVideoItems = new ArrayList<>();
        // 啸叫检测
        SwitchMenuItem whistleDetection = new SwitchMenuItem(R.id.hwmconf_confsetting_whistle_detection,
                R.string.hwmconf_mine_calling_setting_howl_auto_mute, true);
        // 美颜
        SwitchMenuItem beauty = new SwitchMenuItem(R.id.hwmconf_confsetting_beauty, R.string.hwmconf_setting_beauty, true);
        // 视频镜像
        SwitchMenuItem videoMirror = new SwitchMenuItem(R.id.hwmconf_confsetting_video_mirror, R.string.hwmconf_video_mirroring, true);
        // 隐藏自己画面
        SwitchMenuItem hideSelf = new SwitchMenuItem(R.id.hwmconf_confsetting_hide_self, R.string.hwmconf_setting_pip, true);
        // Camera direction is a CheckableMenuItem with a link-style string as its third argument,
        // like the subtitle and network-check items below. The auto-mute, camera-restriction and
        // record-permission items pass an empty string instead.
        CheckableMenuItem cameraDirection = new CheckableMenuItem(R.id.hwmconf_confsetting_camera_direction,
                R.string.hwmconf_auto, "cloudlink://hwmeeting/cameradirection");
        // 音频降噪
        SwitchMenuItem noiseReduction = new SwitchMenuItem(R.id.hwmconf_confsetting_noise_reduction, R.string.hwmconf_audio_noise_reduction, true);
        // 高清画质
        SwitchMenuItem highResolution = new SwitchMenuItem(R.id.hwmconf_confsetting_high_resolution, R.string.hwmconf_mine_calling_setting_high_resolution, true);
        // 视频增强
        SwitchMenuItem enhanceVideo = new SwitchMenuItem(R.id.hwmconf_confsetting_enable_brighten, R.string.hwmconf_enhance_video_quality, false);
        // 图片比例
        ChoiceMenuItem pictureRatio = new ChoiceMenuItem(R.id.hwmconf_confsetting_picture_ratio, R.string.hwmconf_picture_ratio,
                R.string.hwmconf_picture_ratio_original_size);
        // The nine audio and video items appear in this order. enhanceVideo is the only
        // SwitchMenuItem in this group built with false; the other six switches pass true.
        audioVideoItems.add(whistleDetection);
        audioVideoItems.add(beauty);
        audioVideoItems.add(videoMirror);
        audioVideoItems.add(hideSelf);
        audioVideoItems.add(cameraDirection);
        audioVideoItems.add(noiseReduction);
        audioVideoItems.add(highResolution);
        audioVideoItems.add(enhanceVideo);
        audioVideoItems.add(pictureRatio);

        // 会议控制
        List<ConfMenuItem> securityItems = new ArrayList<>();
        // 锁定会议
        securityItems.add(new SwitchMenuItem(R.id.hwmconf_confsetting_lock_meeting, R.string.hwmconf_lock, false));
        // 允许与会者呼入
        securityItems.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_allow_join_conf, R.string.hwmconf_allow_incoming_call, R.string.hwmconf_everyone));
        // 等候室
        securityItems.add(new SwitchMenuItem(R.id.hwmconf_confsetting_enable_waiting_room, R.string.hwmconf_enable_waiting_room, false));
        // 入会自动静音
        securityItems.add(new CheckableMenuItem(R.id.hwmconf_confsetting_auto_mute_item, R.string.hwmconf_join_conf_auto_mute, ""));

        // 共享权限
        List<ConfMenuItem> shareItems = new ArrayList<>();
        // 多人共享
        ChoiceMenuItem multiSharing = new ChoiceMenuItem(R.id.hwmconf_confsetting_multi_sharing, R.string.hwmconf_setting_share_at_same_time,
                R.string.hwmconf_only_one_can_share_at_a_time);
        // 允许分享
        ChoiceMenuItem allowSharing = new ChoiceMenuItem(R.id.hwmconf_confsetting_allow_sharing, R.string.hwmconf_setting_share_permission,
                R.string.hwmconf_only_host_can_share);
        // 抢占共享权限
        ChoiceMenuItem preemptShare = new ChoiceMenuItem(R.id.hwmconf_confsetting_preempt_share_type, R.string.hwmconf_preempt_share_permission,
                R.string.hwmconf_preempt_share_only_host);
        // Three sharing choices are added in this order and then wrapped into
        // sharePermissionGroup.
        shareItems.add(multiSharing);
        shareItems.add(allowSharing);
        shareItems.add(preemptShare);

        // A MenuGroup takes its own id, a title resource and its child list, and is later added to
        // the tertiary list as a ConfMenuItem.
        MenuGroup sharePermissionGroup = new MenuGroup(R.id.hwmconf_setting_menu_share_permission, R.string.hwmconf_share_setting, shareItems);

        // 与会者权限
        List<ConfMenuItem> participantItems = new ArrayList<>();
        // 允许自我解除静音
        SwitchMenuItem allowUnmute = new SwitchMenuItem(R.id.hwmconf_confsetting_allow_unmute, R.string.hwmconf_allow_ummute_self, false);
        // 允许与会者开启视频
        SwitchMenuItem allowOpenCamera = new SwitchMenuItem(R.id.hwmconf_confsetting_allow_open_camera, R.string.hwmconf_allow_open_video, false);
        // 摄像头限制
        CheckableMenuItem cameraRestriction = new CheckableMenuItem(R.id.hwmconf_confsetting_camera_restriction, R.string.hwmconf_camera_restriction, "");
        // 允许他人标注
        SwitchMenuItem allowAnnotation = new SwitchMenuItem(R.id.hwmconf_confsetting_allow_annotation, R.string.hwmconf_allow_others_annotate, true);
        // 聊天权限
        ChoiceMenuItem chatPermission = new ChoiceMenuItem(R.id.hwmconf_confsetting_chat_permission, R.string.hwmconf_chat_settings, R.string.hwmconf_private_chat_free);
        // 允许修改名称
        SwitchMenuItem allowRename = new SwitchMenuItem(R.id.hwmconf_confsetting_allow_rename, R.string.hwmconf_set_allow_rename, true);
        // 录制权限
        CheckableMenuItem localRecordPermission = new CheckableMenuItem(R.id.hwmconf_confsetting_local_record_permission, R.string.hwmconf_allow_record, "");

        // Seven participant permission items. allowAnnotation and allowRename are the switches
        // built with true, while allowUnmute and allowOpenCamera are built with false.
        participantItems.add(allowUnmute);
        participantItems.add(allowOpenCamera);
        participantItems.add(cameraRestriction);
        participantItems.add(allowAnnotation);
        participantItems.add(chatPermission);
        participantItems.add(allowRename);
        participantItems.add(localRecordPermission);

        MenuGroup participantPermissionGroup = new MenuGroup(R.id.hwmconf_setting_menu_paticipant_permission, R.string.hwmconf_setting_participant_permission, participantItems);

        // 常规
        List<ConfMenuItem> commonItems = new ArrayList<>();
        // 字幕
        commonItems.add(new CheckableMenuItem(R.id.hwmconf_subtitle_setting, R.string.hwmconf_subtitle_setting, "cloudlink://hwmeeting/subtitlesetting"));
        // 消息通知方式
        commonItems.add(new ChoiceMenuItem(R.id.hwmconf_confsetting_chat_message_remind, R.string.hwmconf_message_notify_mode,
                R.string.hwmconf_bubble_message_mode));
        // 网络检测
        commonItems.add(new CheckableMenuItem(R.id.hwmconf_confsetting_network_detect, R.string.hwmconf_network_check, "cloudlink://hwmeeting/networkdetection"));

        // 信息安全
        List<ConfMenuItem> infoSecurityItems = new ArrayList<>();
        // 禁止屏幕截图
        infoSecurityItems.add(new SwitchMenuItem(R.id.hwmconf_confsetting_forbiddenscreenshots, R.string.hwmconf_forbidden_screen_shots, false));
         // 会议水印
        infoSecurityItems.add(new SwitchMenuItem(R.id.hwmconf_confsetting_watermark, R.string.hwmconf_conf_watermark, false));

        // The common and conference-control groups wrap lists filled above. The groups are created
        // in a different order from the one in which they are later added.
        MenuGroup commonGroup = new MenuGroup(R.id.hwmconf_setting_menu_common, R.string.hwmconf_setting_common, commonItems);
        MenuGroup securityGroup = new MenuGroup(R.id.hwmconf_setting_menu_security, R.string.hwmconf_setting_conf_in_control, securityItems);

        MenuGroup infoSecurityGroup = new MenuGroup(R.id.hwmconf_setting_menu_information_security, R.string.hwmconf_information_security, infoSecurityItems);

        MenuGroup audioVideoGroup = new MenuGroup(R.id.hwmconf_setting_menu_audio_video, R.string.hwmconf_setting_audio_video, audioVideoItems);

        // The order of adds fixes the tertiary list as audio and video, conference control,
        // information security, share permission, participant permission, then common.
        List<ConfMenuItem> groups = new ArrayList<>();
        // 音频和视频
        groups.add(audioVideoGroup);
        // 安全
        groups.add(securityGroup);
        // 信息安全
        groups.add(infoSecurityGroup);

        groups.add(sharePermissionGroup);
        // 与会者权限
        groups.add(participantPermissionGroup);
        // 常规
        groups.add(commonGroup);

        return groups;
    }

    /**
     * Used for any role other than audience or host. It adds audio settings, camera, beauty and
     * participants, then an optional vote item, and logout last.
     */
    public final List<ConfMenuItem> getDefaultItems() {
        List<ConfMenuItem> items = new ArrayList<>();
        items.add(new AudioSettingItem());
        items.add(new CameraToolbarButton());
        items.add(new BeautySettingItem());
        items.add(new ParticipantToolbarButton());
        // The vote item depends on ConfUiConfig's webinar-audience flag, not on the role tested in
        // getPrimaryList, so it can appear here for a role that is neither audience nor host.
        if (ConfUiConfig.getInstance().isWebinarAudience()) {
            items.add(new InMeetingVoteMenuItem());
        }
        items.add(new LogoutMenuItem());
        return items;
    }

    /**
     * Audio settings come first and logout last. RaiseHandMenuItem is added only when
     * TupConfig.canUseCamera returns true, while HandsUpMenuItem is always added.
     */
    public final List<ConfMenuItem> getAudienceItems() {
        List<ConfMenuItem> items = new ArrayList<>();
        items.add(new AudioSettingItem());
        if (TupConfig.canUseCamera()) {
            items.add(new RaiseHandMenuItem());
        }
        items.add(new HandsUpMenuItem());
        // Same webinar-audience check as in getDefaultItems.
        if (ConfUiConfig.getInstance().isWebinarAudience()) {
            items.add(new InMeetingVoteMenuItem());
        }
        items.add(new LogoutMenuItem());
        return items;
    }

    /**
     * The host set has five fixed entries with no conditions. AudienceJoinToolbarItem appears only
     * in this role set.
     */
    public final List<ConfMenuItem> getHostItems() {
        List<ConfMenuItem> items = new ArrayList<>();

        items.add(new AudioSettingItem());
        items.add(new CameraToolbarButton());
        items.add(new AudienceJoinToolbarItem());
        items.add(new ParticipantToolbarButton());
        items.add(new LogoutMenuItem());
        return items;
    }
}

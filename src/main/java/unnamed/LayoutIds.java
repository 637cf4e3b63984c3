/*
 * Each constant holds the same int as the R.layout field it copies and is named after that layout
 * file, so either value can be passed wherever a layout resource id is expected. The values come
 * from the SDK's resource build, not from this class.
 */
package unnamed;

import com.huawei.hwmsdk.R;

/**
 * Layout resources of the second conference UI (R.layout).
 */
public final class LayoutIds {
    public static final int conference_dialog_custom_base = R.layout.conference_dialog_custom_base;
    public static final int conference_dialog_custom_content = R.layout.conference_dialog_custom_content;
    public static final int conference_dialog_custom_content_no_title = R.layout.conference_dialog_custom_content_no_title;
    /**
     * Names here must match the layout resource names exactly, because each initializer refers to
     * the R.layout field with the same spelling.
     */
    public static final int uconf_controller_audio_layout = R.layout.uconf_controller_audio_layout;
    public static final int uconf_controller_onlyaudio_layout = R.layout.uconf_controller_onlyaudio_layout;
    public static final int uconf_controller_video_layout = R.layout.uconf_controller_video_layout;
    public static final int uconf_fragment_audio_attendee = R.layout.uconf_fragment_audio_attendee;
    public static final int uconf_fragment_broadcast_voice = R.layout.uconf_fragment_broadcast_voice;
    public static final int uconf_fragment_multi_attendee = R.layout.uconf_fragment_multi_attendee;
    public static final int uconf_fragment_only_audio = R.layout.uconf_fragment_only_audio;
    public static final int uconf_framgent_user_list = R.layout.uconf_framgent_user_list;
    public static final int whiteboard_toollist_item = R.layout.whiteboard_toollist_item;
    public static final int wise_activity_conf_incoming = R.layout.wise_activity_conf_incoming;
    public static final int wise_fragment_conf_setting = R.layout.wise_fragment_conf_setting;
}

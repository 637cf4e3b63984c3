/*
 * Holds int constants, one per drawable name, in a class that cannot be instantiated. Their values
 * rise by one in declaration order: from 2131623937 through 2131623945, then from 2131624083
 * through 2131624111, with a jump between the two runs. Some fields get their value inline. The
 * rest are blank finals assigned in the static block, and that block must assign each of them
 * exactly once.
 */
package unnamed;

public final class DrawableResIds {
    /**
     * Fields with an inline literal are constant variables, so code that reads them gets the value
     * fixed at build time. Blank finals like this one are not constants, so each read loads the
     * field at run time, after class initialization.
     */
    public static final int btn_audio_call_accept;
    public static final int btn_call_reject = 2131623938;
    public static final int btn_video_call_accept;
    public static final int conf_ic_voice_in_meeting_fill = 2131623940;
    public static final int conf_ic_voice_speaking_meeting1 = 2131623941;
    public static final int conf_ic_voice_speaking_meeting2 = 2131623942;
    public static final int conf_ic_voice_speaking_meeting3 = 2131623943;
    public static final int conf_ic_voice_speaking_meeting4 = 2131623944;
    public static final int conf_ic_voice_speaking_meeting5 = 2131623945;
    public static final int preconfui_share_normal = 2131624083;
    public static final int webinar_float_pause;
    public static final int webinar_float_pause_landscape;
    public static final int wise_bg_webinar_pause;
    public static final int wise_bg_webinar_pause_red;
    public static final int wise_feedback_check = 2131624088;
    public static final int wise_feedback_uncheck = 2131624089;
    public static final int wise_ic_beauty_selected = 2131624090;
    public static final int wise_ic_btn_mic_off;
    public static final int wise_ic_btn_mic_on;
    public static final int wise_ic_cam_off;
    public static final int wise_ic_cam_on;
    public static final int wise_ic_cam_switch = 2131624095;
    public static final int wise_ic_contacts_group = 2131624096;
    public static final int wise_ic_dan_hide = 2131624097;
    public static final int wise_ic_dan_show = 2131624098;
    public static final int wise_ic_me = 2131624099;
    public static final int wise_ic_mic1_open = 2131624100;
    public static final int wise_ic_mic_off;
    public static final int wise_ic_mic_on;
    public static final int wise_ic_more_remove = 2131624103;
    public static final int wise_ic_public_sound;
    public static final int wise_ic_secure = 2131624105;
    public static final int wise_ic_share_close = 2131624106;
    public static final int wise_ic_share_open = 2131624107;
    public static final int wise_ic_tab_setting = 2131624108;
    public static final int wise_ic_unpause = 2131624109;
    public static final int wise_p2p_avatar = 2131624110;
    public static final int wise_preview_default_avatar;

    /**
     * The private constructor stops instances from being made; the class is only a namespace for
     * the static fields.
     */
    private DrawableResIds() {
    }

    static {
        // The values here fill the gaps in the numeric sequence left by the inline fields, so a
        // new entry must keep both places consistent.
        btn_audio_call_accept = 2131623937;
        btn_video_call_accept = 2131623939;
        webinar_float_pause = 2131624084;
        webinar_float_pause_landscape = 2131624085;
        wise_bg_webinar_pause = 2131624086;
        wise_bg_webinar_pause_red = 2131624087;
        wise_ic_btn_mic_off = 2131624091;
        wise_ic_btn_mic_on = 2131624092;
        wise_ic_cam_off = 2131624093;
        wise_ic_cam_on = 2131624094;
        wise_ic_mic_off = 2131624101;
        wise_ic_mic_on = 2131624102;
        wise_ic_public_sound = 2131624104;
        wise_preview_default_avatar = 2131624111;
    }
}

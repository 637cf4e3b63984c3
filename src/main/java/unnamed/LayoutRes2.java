/*
 * Integer layout resource ids for a dialog, a screen-share service view, notification templates
 * and a toast view. They are compile-time constants that other classes inline, and the private
 * constructor prevents instantiation.
 */
package unnamed;

public final class LayoutRes2 {
    public static final int custom_dialog = 2131492923;
    public static final int mediaservice_screen_share_service = 2131493233;
    public static final int notification_action = 2131493267;
    public static final int notification_action_tombstone = 2131493268;
    public static final int notification_template_custom_big = 2131493275;
    public static final int notification_template_icon_group = 2131493276;
    public static final int notification_template_part_chronometer = 2131493280;
    public static final int notification_template_part_time = 2131493281;
    public static final int wise_conference_toast_view_layout = 2131493355;

    private LayoutRes2() {
    }
}

/*
 * Groups fixed int values under notification and compat names, in a class with a private
 * constructor.
 */
package unnamed;

public final class NotificationDimens {
    public static final int compat_button_inset_horizontal_material = 2131165283;
    public static final int compat_button_inset_vertical_material = 2131165284;
    public static final int compat_button_padding_horizontal_material = 2131165285;
    public static final int compat_button_padding_vertical_material = 2131165286;
    public static final int compat_control_corner_material = 2131165287;
    /**
     * Fields declared without a value here get it in the static block below. Unlike the fields
     * with initializers, these are not compile-time constants. Other classes read them when this
     * class is initialized instead of copying the number into their own code.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int notification_action_icon_size = 2131166381;
    public static final int notification_action_text_size = 2131166382;
    public static final int notification_big_circle_margin;
    public static final int notification_content_margin_start = 2131166384;
    public static final int notification_large_icon_height = 2131166385;
    public static final int notification_large_icon_width;
    public static final int notification_main_column_padding_top = 2131166387;
    public static final int notification_media_narrow_margin = 2131166388;
    public static final int notification_right_icon_size;
    public static final int notification_right_side_padding_top = 2131166390;
    public static final int notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large;
    public static final int notification_subtext_size;
    public static final int notification_top_pad;
    public static final int notification_top_pad_large_text;

    static {
        compat_notification_large_icon_max_height = 2131165288;
        compat_notification_large_icon_max_width = 2131165289;
        notification_big_circle_margin = 2131166383;
        notification_large_icon_width = 2131166386;
        notification_right_icon_size = 2131166389;
        notification_small_icon_background_padding = 2131166391;
        notification_small_icon_size_as_large = 2131166392;
        notification_subtext_size = 2131166393;
        notification_top_pad = 2131166394;
        notification_top_pad_large_text = 2131166395;
    }

    /**
     * Private, so the class only serves its static fields.
     */
    private NotificationDimens() {
    }
}

/*
 * Holds named int constants for a drawer elevation and for notification and compat button and icon
 * dimensions, grouped under the existing comments. Every field is public static final with a
 * literal value. The compiler therefore copies these values into any class that reads them, so a
 * changed value takes effect there only after that class is recompiled.
 */
package unnamed;

public final class Dimens {

    /**
     * The private constructor prevents instantiation; the class only holds static constants.
     */
    private Dimens() {
    }

    /**
     * Default drawer elevation
     */
    public static final int def_drawer_elevation = 2131165400;

    /**
     * notification dimens
     */
    public static final int notification_large_icon_height =
        2131166385;
    public static final int notification_large_icon_width =
        2131166386;
    public static final int notification_subtext_size =
        2131166393;
    public static final int notification_small_icon_background_padding =
        2131166391;
    public static final int notification_small_icon_size_as_large =
        2131166392;
    public static final int notification_action_text_size =
        2131166382;
    public static final int notification_big_circle_margin =
        2131166383;
    public static final int notification_content_margin_start =
        2131166384;
    public static final int notification_main_column_padding_top =
        2131166387;
    public static final int notification_right_side_padding_top =
        2131166390;
    public static final int notification_media_narrow_margin =
        2131166388;
    public static final int notification_right_icon_size =
        2131166389;
    public static final int notification_top_pad =
        2131166394;
    public static final int notification_top_pad_large_text =
        2131166395;

    /**
     * These entries follow the notification group without a heading, and
     * notification_action_icon_size sits among them. Grouping is by position only, so look values
     * up by name.
     */
    public static final int compat_button_inset_horizontal_material =
        2131165283;
    public static final int compat_button_inset_vertical_material =
        2131165284;
    public static final int compat_button_padding_horizontal_material =
        2131165285;
    public static final int compat_button_padding_vertical_material =
        2131165286;
    public static final int compat_control_corner_material =
        2131165287;
    public static final int notification_action_icon_size =
        2131166381;
    public static final int compat_notification_large_icon_max_height =
        2131165288;
    public static final int compat_notification_large_icon_max_width =
        2131165289;

}

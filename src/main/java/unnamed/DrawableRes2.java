/*
 * Integer drawable resource ids for notification backgrounds and icons, kept in a class whose
 * private constructor prevents instantiation.
 */
package unnamed;

/**
 * Drawable Resources
 */
public final class DrawableRes2 {
    public static final int notification_action_background = 2131232227;
    public static final int notification_bg = 2131232228;
    public static final int notification_bg_low = 2131232229;
    public static final int notification_bg_low_normal = 2131232230;
    public static final int notification_bg_low_pressed = 2131232231;
    public static final int notification_bg_normal = 2131232232;
    public static final int notification_bg_normal_pressed = 2131232233;
    /**
     * Assigned in the static block rather than inline, so unlike the other fields it is not a
     * compile-time constant; other classes read it at run time instead of inlining the number.
     */
    public static final int notification_icon_background;

    static {
        notification_icon_background = 2131232234;
    }
    public static final int notification_template_icon_bg = 2131232235;
    public static final int notification_template_icon_low_bg = 2131232236;
    public static final int notification_tile_bg = 2131232237;
    public static final int notify_panel_notification_icon_bg = 2131232238;
    private DrawableRes2() {
    }
}

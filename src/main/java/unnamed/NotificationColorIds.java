/*
 * Holds integer color resource ids as constants fixed when the class loads. The private
 * constructor prevents instances.
 */
package unnamed;

public final class NotificationColorIds {
    public static final int androidx_core_ripple_material_light = 2131099675;
    public static final int androidx_core_secondary_text_default_material_light = 2131099676;
    public static final int notification_action_color_filter;
    public static final int notification_icon_bg_color = 2131101142;

    static {
        notification_action_color_filter = 2131101141;
    }

    private NotificationColorIds() {
    }
}

/*
 * Holds style resource identifiers as int constants that code can reference by name. The private
 * constructor keeps this holder from being instantiated, so it is used only through its static
 * fields.
 */
package unnamed;

public final class StyleResources {

    public static final int TextAppearance_Compat_Notification = 2131886546;

    public static final int TextAppearance_Compat_Notification_Info = 2131886547;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131886549;

    public static final int TextAppearance_Compat_Notification_Time = 2131886552;

    public static final int TextAppearance_Compat_Notification_Title = 2131886554;

    public static final int Widget_Compat_NotificationActionContainer = 2131887008;

    public static final int Widget_Compat_NotificationActionText = 2131887009;

    public static final int Widget_Support_CoordinatorLayout = 2131887294;

    private StyleResources() {
    }
}

/*
 * Four named int constants for card view colour entries; the private constructor stops the class
 * from being instantiated.
 */
package unnamed;

public final class CardViewResources {

    private CardViewResources() {
    }

    public static final int cardview_dark_background = 2131099715;
    public static final int cardview_light_background = 2131099716;
    public static final int cardview_shadow_end_color = 2131099717;
    public static final int cardview_shadow_start_color = 2131099718;
}

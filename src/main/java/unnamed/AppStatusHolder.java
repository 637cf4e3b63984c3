package unnamed;

/**
 * Whether the app is in the background, as the process lifecycle observer last reported it.
 */
public final class AppStatusHolder {
    public static volatile boolean background;

    private AppStatusHolder() {
    }

    public static void setBackground(boolean isBackground) {
        background = isBackground;
    }
}

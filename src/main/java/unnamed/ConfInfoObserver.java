package unnamed;

/**
 * One of the conference observers the SDK start creates up front (MeetingSdkInitializer.initManagers);
 * getInstance creates the single instance on first use.
 */
public class ConfInfoObserver {
    private static final ConfInfoObserver INSTANCE = new ConfInfoObserver();

    public static ConfInfoObserver getInstance() {
        return INSTANCE;
    }
}

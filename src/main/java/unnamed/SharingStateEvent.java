package unnamed;

/**
 * Posted when the app goes to the background while sharing; tells whether a share is running.
 */
public class SharingStateEvent {
    private final boolean sharing;

    public SharingStateEvent(boolean sharing) {
        this.sharing = sharing;
    }

    public boolean isSharing() {
        return sharing;
    }
}

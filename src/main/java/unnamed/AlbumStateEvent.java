package unnamed;

/**
 * Posted on the EventBus when the system album is opened to pick a background (true) and again when
 * it returns (false).
 */
public class AlbumStateEvent {
    public final boolean open;

    public AlbumStateEvent(boolean open) {
        this.open = open;
    }
}

package unnamed;

/**
 * One event queued for the main thread: the listener it goes to, the event type and its data.
 */
public class QueuedConfMessage {
    public final EventCallback subscriber;
    public final int event;
    public final Object args;

    public QueuedConfMessage(EventCallback subscriber, int event, Object args) {
        this.subscriber = subscriber;
        this.event = event;
        this.args = args;
    }
}

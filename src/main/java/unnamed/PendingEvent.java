package unnamed;

/**
 * An event waiting in the main-thread queue: the subscriber to call, the event id and its
 * argument. ConfMessageDispatcher posts it and MainThreadEventHandler delivers it.
 */
public class PendingEvent {
    public final EventCallback subscriber;
    public final int event;
    public final Object args;

    public PendingEvent(EventCallback subscriber, int event, Object args) {
        this.subscriber = subscriber;
        this.event = event;
        this.args = args;
    }
}

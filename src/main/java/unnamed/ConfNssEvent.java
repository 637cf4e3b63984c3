package unnamed;

/**
 * Posted (sticky) on the EventBus by ConfMgrObserver when the meeting that was joined has the
 * network-quality service (NSS) enabled; confId names that meeting.
 */
public class ConfNssEvent {
    public final String confId;

    public ConfNssEvent(String confId) {
        this.confId = confId;
    }
}

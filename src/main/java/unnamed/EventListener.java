package unnamed;

/**
 *
 * Event listener interface
 *
 */
public interface EventListener {
    /**
     * Called with the data of an event.
     */
    <T> void onEventData(String eventType, T eventData);

    /**
     * Called with the result code and message of an event.
     */
    void onEvent(String eventType, int errCode, String errMsg);
}

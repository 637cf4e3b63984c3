package unnamed;

/**
 * Callback pair; implementers receive a begin() notification and a finish() notification.
 */
public interface ActionCallback3 {
    void begin();

    void finish();
}

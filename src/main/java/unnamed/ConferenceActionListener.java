package unnamed;

/**
 * Receives start, stop, release and text message events; onMessage carries the message text.
 */
public interface ConferenceActionListener {
    void onStart();
    void onStop();
    void onMessage(String message);
    void onRelease();
}

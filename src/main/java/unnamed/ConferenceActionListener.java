package unnamed;

/**
 * Receives transition-complete, conference-end, release and text message events; onMessage carries the message text.
 */
public interface ConferenceActionListener {
    void onTransitionComplete();
    void onConfEnd();
    void onMessage(String message);
    void onRelease();
}

package unnamed;

/**
 * Receives a new integer count or a new enabled state.
 */
public interface ValueChangeListener {
    void onCountChanged(int newCount);
    void onEnabledChanged(boolean newEnabledState);
}

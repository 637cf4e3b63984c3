package unnamed;

/**
 * Told which entry the user removed from a history list.
 */
public interface ItemCallback {
    void onItemRemoved(String item);
}

package unnamed;

/**
 * Callback object that is received when list is changed.
 */
public interface ListChangeCallback {
    void onInserted(int offset, int count);

    void onRemoved(int offset, int count);

    void onChanged(int offset, int count, Object payload);

    /**
     * A move reports two positions only; other events give an offset and a count.
     */
    void onMoved(int from, int to);
}

package unnamed;

/**
 * Holds the last reported values. An index of -1 means nothing has been stored yet.
 */
public abstract class ObservedState{
    public int index = -1;

    public int left = 0;

    public int top = 0;

    public int flags = 0;

    public long timestamp = 0;

    /**
     * Stores the given values and then calls {@link #onUpdated()}.
     */
    public void update(int index, int left, int top, int flags, long timestamp){
        // Fields are assigned first so onUpdated sees the new values. assignFields alone never
        // notifies.
        assignFields(index, left, top, flags, timestamp);
        onUpdated();
    }

    /**
     * Assigns the provided values to the corresponding fields.
     */
    public final void assignFields(int index, int left, int top, int flags, long timestamp) {
        this.index = index;
        this.left = left;
        this.top = top;
        this.flags = flags;
        this.timestamp = timestamp;
    }

    /**
     * Called after the fields have been updated.
     */
    public abstract void onUpdated();
}

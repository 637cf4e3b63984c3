package unnamed;

/**
 * The dirty flags of a hand-written data binding (the bindings whose layouts have no generated
 * binding here): bit 1 marks a new variable, bit 2 (or 1 where the layout binds no variable) a full
 * rebind. A new binding starts with every bit set, so it counts as pending until its first
 * executeBindings takes the flags.
 */
public final class BindingFlags {
    private long flags = -1L;

    public synchronized boolean isPending() {
        return flags != 0L;
    }

    public synchronized void reset(long value) {
        flags = value;
    }

    public synchronized void mark(long bit) {
        flags |= bit;
    }

    /** Reads and clears the flags at once, so a change made while binding gets a pass of its own. */
    public synchronized long take() {
        long taken = flags;
        flags = 0L;
        return taken;
    }
}

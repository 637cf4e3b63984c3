/*
 * Key pairing a subscriber object with one of its handler methods; equality needs the very same
 * target instance and equal handlers, and hashCode adds the target's hash to the hash of the
 * handler's methodString.
 */
package unnamed;

public final class EventKey {

    public final Object target;

    public final SubscriberMethod handler;

    /**
     * Set true on creation; volatile so a change made on one thread is seen by others.
     */
    public volatile boolean valid;

    public EventKey(Object target, SubscriberMethod handler) {
        this.target = target;
        this.handler = handler;
        this.valid = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof EventKey) {
            final EventKey otherEventKey = (EventKey) other;
            return target == otherEventKey.target && handler.equals(otherEventKey.handler);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return target.hashCode() + handler.methodString.hashCode();
    }
}

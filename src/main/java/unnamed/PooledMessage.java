/*
 * Holds a payload and an EventKey target, with a shared static pool. obtain reuses a pooled
 * instance when the pool has one, and recycle returns an instance to the pool. The next field lets
 * messages be chained, and both methods reset it to null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PooledMessage {

    /**
     * pool of recycled messages
     */
    public static final List<PooledMessage> pool = new ArrayList<>();
    /**
     * Message Content
     */
    public Object payload;

    public EventKey target;
    /**
     * next PooledMessage pointer
     */
    public PooledMessage next;

    private PooledMessage(Object payload, EventKey uni) {
        this.payload = payload;
        this.target = uni;
    }

    /**
     * obtain a PooledMessage, reusing a pooled instance when one is available
     */
    public static PooledMessage obtain(EventKey uni, Object payload) {
        // The pool is locked by itself, so obtain and recycle can run on different threads.
        synchronized (pool) {
            final int size = pool.size();
            if (size > 0) {
                // Removing the last element of the ArrayList avoids shifting the other elements;
                // when the pool is empty, a new instance is made outside the lock.
                final PooledMessage message = pool.remove(size - 1);
                message.payload = payload;
                message.target = uni;
                message.next = null;
                return message;
            }
        }
        return new PooledMessage(payload, uni);
    }

    /**
     * message reuse
     */
    public static void recycle(PooledMessage msg) {
        // Clearing the fields first means pooled messages keep no payload or target alive. A
        // message must not be used after recycle, because a later obtain can hand it out again.
        msg.payload = null;
        msg.target = null;
        msg.next = null;
        synchronized (pool) {
            // The pool keeps at most 10000 instances; any message recycled beyond that is simply
            // not kept.
            if (pool.size() < 10000) {
                pool.add(msg);
            }
        }
    }
}

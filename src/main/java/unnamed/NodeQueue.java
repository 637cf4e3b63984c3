/*
 * A synchronized singly linked FIFO of PooledMessage nodes chained through their next field.
 * enqueue appends at tail and wakes waiters, dequeue takes from head, and awaitNext blocks for a
 * message.
 */
package unnamed;

/**
 * Queue-like data structure that supports O(1) removals.
 */
public final class NodeQueue {
    public PooledMessage head;
    public PooledMessage tail;
    public synchronized void enqueue(PooledMessage n) {
        if (n == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = n;
            tail = n;
        } else {
            if (head != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            tail = n;
            head = n;
        }
        notifyAll();
    }

    public synchronized PooledMessage dequeue() {
        // remove from head
        PooledMessage result = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return result;
    }

    public synchronized PooledMessage awaitNext(int timeoutMillis) throws InterruptedException {
        if (head == null) {
            // Waits at most once, so a timeout or an early wakeup with nothing queued returns
            // null; a timeout of 0 waits until notified.
            wait(timeoutMillis);
        }
        return dequeue();
    }
}

package unnamed;

import android.annotation.SuppressLint;

/**
 * Wraps a ListChangeCallback and merges consecutive insert, remove and change events on
 * adjacent ranges into single events. Call {@link #dispatchLastEvent()} after the last
 * operation to flush the pending event to the wrapped callback.
 *
 */
public class BatchingListChangeCallback implements ListChangeCallback {
    public final ListChangeCallback wrapped;

    // 0: no event,
    // 1: insert,
    // 2: removal,
    // 3: change
    public int lastEventType = 0;
    /**
     * Position and count of the pending event; they only mean something while lastEventType is not
     * 0.
     */
    public int lastEventPosition = -1;
    public int lastEventCount = -1;
    public Object lastPayload = null;

    public BatchingListChangeCallback(ListChangeCallback wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Dispatches the pending event, if any, to the wrapped ListChangeCallback.
     */
    public void dispatchLastEvent() {
        if (lastEventType == 0) {
            return;
        }
        switch (lastEventType) {
            case 1:
                wrapped.onInserted(lastEventPosition, lastEventCount);
                break;
            case 2:
                wrapped.onRemoved(lastEventPosition, lastEventCount);
                break;
            case 3:
                wrapped.onChanged(lastEventPosition, lastEventCount, lastPayload);
                break;
            default:
                break;
        }
        // Dropping the payload releases its reference, and resetting the type makes a second
        // dispatch a no-op.
        lastPayload = null;
        lastEventType = 0;
    }

    @Override
    public void onInserted(int position, int count) {
        // Merges when the new insert starts inside or right at the end of the pending range. For
        // example, pending 5+3 covers 5..8; an insert at 8 of 2 gives 5+5. An insert before the
        // start is dispatched separately.
        if (lastEventType == 1 && position >= lastEventPosition
                && position <= lastEventPosition + lastEventCount) {
            lastEventCount += count;
            lastEventPosition = Math.min(position, lastEventPosition);
            return;
        }
        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventType = 1;
    }

    @Override
    public void onRemoved(int position, int count) {
        // Merges when the new removal reaches the pending start. For example, pending removal at 5
        // of 2, then a removal at 3 of 2 gives 3+4.
        if (lastEventType == 2 && lastEventPosition >= position
                && lastEventPosition <= position + count) {
            lastEventCount += count;
            lastEventPosition = position;
            return;
        }
        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventType = 2;
    }

    @SuppressLint("UnknownNullness")
    @Override
    public void onChanged(int position, int count, Object payload) {
        if (lastEventType == 3) {
            int previousEnd = lastEventPosition + lastEventCount;
            // Overlapping or touching ranges join into their union. For example, 2+3 (2..5) and
            // 4+4 (4..8) give 2+6.
            if (position <= previousEnd
                    && (position + count) >= lastEventPosition
                    // if payloads both null, or both the same instance, merge them
                    && lastPayload == payload) {
                lastEventPosition = Math.min(position, lastEventPosition);
                lastEventCount = Math.max(previousEnd, position + count) - lastEventPosition;
                return;
            }
        }
        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastPayload = payload;
        lastEventType = 3;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent(); // move events are not batched
        wrapped.onMoved(fromPosition, toPosition);
    }
}

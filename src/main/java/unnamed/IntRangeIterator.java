/*
 * Iterates an arithmetic progression of ints from first toward last by step, stopping after it
 * returns last. The hasRemaining flag alone drives hasNext.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends kotlin.collections.IntIterator {
    public final int step;
    public int next;
    public final int last;
    public boolean hasRemaining;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasRemaining = true;
        // A range that is empty in the direction of step starts exhausted; for example, first 5,
        // last 3 and step 1 yield nothing.
        if (step > 0 ? first > last : first < last) {
            hasRemaining = false;
        }
        this.hasRemaining = hasRemaining;
        this.next = !hasRemaining ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Returning last clears hasRemaining. Iteration ends only if first plus some multiple of
        // step equals last exactly; for example, first 0, step 2 and last 4 give 0, 2, 4.
        if (value == this.last) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            } else {
                // Reached when nextInt is called after last was already returned, or at once on an
                // empty range, where next was set to last.
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }
}

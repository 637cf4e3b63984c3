package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends kotlin.collections.IntIterator {
    public final int step;
    public int next;
    public final int last;
    public boolean hasRemaining;

    public IntRangeIterator(int i, int i2, int i3) {
        this.step = i3;
        this.last = i2;
        boolean z = true;
        // The range is empty when the start lies beyond last in the direction of step. next is
        // then set to last and nothing is returned.
        if (i3 > 0 ? i > i2 : i < i2) {
            z = false;
        }
        this.hasRemaining = z;
        this.next = !z ? i2 : i;
    }

    @Override
    public int nextInt() {
        int i = this.next;
        // last must be reachable from the start in whole steps. For example, 0 to 6 by 2 yields 0,
        // 2, 4, 6 and then ends.
        if (i == this.last) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + i;
        }
        return i;
    }

    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }
}

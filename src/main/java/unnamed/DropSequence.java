/*
 * Lazily skips the first count elements of another TypedIterable, consuming nothing until an
 * iterator is created and first queried. view stacks a further drop by folding it into one count
 * over the original sequence. Each iterator() call takes a new iterator from the wrapped sequence
 * and counts down its own copy of count.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * 丢弃前n个元素后的序列
 */
public final class DropSequence<T> implements TypedIterable<T>, PositionalCollection<T> {
    /**
     * 原序列
     */
    public final TypedIterable<T> sequence;

    /**
     * 丢弃元素的数量
     */
    public final int count;

    public DropSequence(TypedIterable<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = (TypedIterable) sequence;
        this.count = count;
        // A negative count is rejected, so the iterator's remaining always starts at zero or
        // above.
        if (this.count < 0) {
            String message = "count must be non-negative, but was " + this.count + '.';
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public TypedIterable<T> view(int maxSize) {
        // Adds the extra drop to the existing one. For example, count 3 with view(2) becomes a
        // single DropSequence over the original sequence with count 5.
        int newCount = this.count + maxSize;
        // A negative sum means the int addition overflowed, so the new drop is nested on this
        // instance instead of being combined.
        return newCount < 0 ? (TypedIterable) (new DropSequence<>((TypedIterable) this, maxSize)) : (TypedIterable) (new DropSequence<>(this.sequence, newCount));
    }

    @Override
    public Iterator<T> iterator() {
        return (Iterator<T>)(new Iterator<T>()  {
            private final Iterator<T> iterator;
            private int remaining;

            private final void skip() {
                // Skipping stops early if the source runs out, so a source shorter than count
                // yields no elements at all.
                while(this.remaining > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    --this.remaining;
                }

            }

            public boolean hasNext() {
                this.skip();
                return this.iterator.hasNext();
            }

            public T next() {
                this.skip();
                return this.iterator.next();
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            {
                this.iterator = getSequence(DropSequence.this).iterator();
                this.remaining = getCount(DropSequence.this);
            }
        });
    }

    public static final int getCount( DropSequence var0) {
        return var0.count;
    }

    public static final TypedIterable getSequence( DropSequence var0) {
        return var0.sequence;
    }
}

/*
 * Lazily maps each element of a source sequence through a transformer: nothing is computed until
 * iteration, and each iterator() call starts a new pass over the source. Every next() pulls one
 * source element and applies the transformer to it without caching, so iterating twice calls the
 * transformer twice per element. The iterator is read-only, and remove always throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class TransformingSequence<T, R> implements TypedIterable<R> {
    public final TypedIterable<T> source;
    public final OneArgFunction<T, R> transformer;

    public TransformingSequence(TypedIterable<? extends T> sequence, OneArgFunction<? super T, ? extends R> transformer) {
        // checkNotNullParameter throws at construction time if the sequence or the transformer is
        // null.
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.source = (TypedIterable<T>) sequence;
        this.transformer = (OneArgFunction<T, R>) transformer;
    }

    public static final TypedIterable getSource(TransformingSequence sequence) {
        return sequence.source;
    }

    public static final OneArgFunction getTransformer(TransformingSequence sequence) {
        return sequence.transformer;
    }

    @Override
    public Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> iterator;

            public TransformingIterator() {
                this.iterator = getSource(TransformingSequence.this).iterator();
            }

            @Override
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                return (R) getTransformer(TransformingSequence.this).invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new TransformingIterator();
    }
}

/*
 * Collection base whose final size() always delegates to computeSize, so subclasses supply the
 * count only there.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class CountedCollection<E> extends AbstractCollection<E> implements Collection<E>, KMappedMarker {

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}

package unnamed;

import java.util.Collection;

/**
 * A raw Collection that also reports a fixed capacity through maxSize and isFull.
 */
public interface BoundedCollection extends Collection {

    /**
     * Returns the maximum number of elements the collection can hold.
     */
    int maxSize();

    /**
     * Returns {@code true} if this collection is at full capacity.
     */
    boolean isFull();

}

package unnamed;

import kotlin.collections.AbstractMutableCollection;

/**
 * Kotlin's abstract mutable collection (size through getSize, add left to subclasses) under the
 * name its subclasses use; it adds nothing.
 */
public abstract class AbstractCollectionBase<E> extends AbstractMutableCollection<E> {
    protected AbstractCollectionBase() {
    }
}

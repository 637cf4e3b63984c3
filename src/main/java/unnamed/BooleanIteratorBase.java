package unnamed;

import kotlin.collections.BooleanIterator;

/**
 * Kotlin's iterator of unboxed booleans (nextBoolean) under the name its subclasses use; it adds
 * nothing.
 */
public abstract class BooleanIteratorBase extends BooleanIterator {
}

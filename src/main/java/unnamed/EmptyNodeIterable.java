/*
 * Provides one shared instance, exposed both as a RecordIterator and as a raw Iterator, for
 * callers to reuse.
 */
package unnamed;

import java.util.Iterator;

public class EmptyNodeIterable extends BaseNodeIterable implements RecordIterator {
    public static final RecordIterator INSTANCE = new EmptyNodeIterable();
    public static final Iterator EMPTY_ITERATOR = INSTANCE;
}

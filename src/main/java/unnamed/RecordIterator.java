/*
 * Subtype of the raw Iterator type that adds no methods, so next() returns Object.
 */
package unnamed;

import java.util.Iterator;

public interface RecordIterator extends Iterator {
}

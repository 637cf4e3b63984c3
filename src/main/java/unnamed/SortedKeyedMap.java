/*
 * Joins CompositeListener and raw SortedMap into one interface that adds no members.
 */
package unnamed;

import java.util.SortedMap;

public interface SortedKeyedMap extends CompositeListener, SortedMap {
}

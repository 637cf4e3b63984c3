/*
 * A Multiset that also exposes its comparator and its first and last elements.
 */
package unnamed;

import java.util.Comparator;

public interface SortedCollectionView extends Multiset {
    Comparator comparator();

    Object first();

    Object last();
}

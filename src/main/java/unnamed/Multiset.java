package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * A data type that represents an unordered collection of elements, possibly with duplicates.
 */

public interface Multiset extends Collection {

    /**
     * @return the number of copies of {@code x} in the multiset
     */
    int getCount(Object x);

    /**
     * The number of elements in the multiset.
     */
    @Override
    int size();

    /**
     * Add {@code num} copies of {@code x} to the multiset.
     */
    boolean add(Object x, int num);

    /**
     * Remove {@code num} copies of {@code x} from the multiset.
     */
    boolean remove(Object x, int num);


    /**
     * Return the set of unique keys;
     * each key represents a unique element in the multiset.
     *
     * @return the set of unique keys in this multiset
     */
    Set uniqueSet();

}

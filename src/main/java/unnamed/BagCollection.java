package unnamed;

import org.apache.commons.collections.Bag;

/**
 * commons-collections' Bag (a collection that counts its copies of each element) under the name
 * its decorators use; it adds nothing.
 */
public interface BagCollection extends Bag {
}

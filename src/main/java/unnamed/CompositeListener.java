/*
 * Combines the ReadableSource and SortedOrderedMap contracts into one type and adds no members.
 */
package unnamed;

public interface CompositeListener extends ReadableSource, SortedOrderedMap {
}

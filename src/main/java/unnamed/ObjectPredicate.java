package unnamed;

/**
 * Predicate over an arbitrary object.
 */
public interface ObjectPredicate {
    /**
     * Predicate method.
     * @param p object to test
     * @return true if the object matches.
     */
    boolean evaluate(Object p);
}

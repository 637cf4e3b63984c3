/*
 * Exposes one shared instance of this class, typed as ValueIterator, and adds no behaviour of its
 * own.
 */
package unnamed;

public class SharedDefaultHolder extends BaseNodeIterable
        implements ValueIterator, RecordIterator {
    public static final ValueIterator sSharedDefaultInstance = new SharedDefaultHolder();
}

/*
 * Pairs a LookupKey with any value in two final fields, both set once by the constructor.
 */
package unnamed;

public final class KeyValuePair3 {
    public final LookupKey key;
    public final Object value;

    public KeyValuePair3(LookupKey key, Object value) {
        this.key = key;
        this.value = value;
    }
}

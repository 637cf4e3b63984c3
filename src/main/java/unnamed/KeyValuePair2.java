package unnamed;

/**
 * Key and value are untyped, so callers must cast both.
 */
public interface KeyValuePair2 {

    Object getKey();


    Object getValue();
}

package unnamed;

public interface ResultCallback3 {

    /**
     * Delivers a value keyed by EventKey; the value is an untyped Object that callers must cast.
     */
    void onResult(EventKey key, Object value);

}

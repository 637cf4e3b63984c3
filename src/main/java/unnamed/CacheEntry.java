package unnamed;

/**
 * A value kept in CacheRegistry. clear() runs when the registry empties, release() when a newer
 * entry replaces this one under the same key.
 */
public interface CacheEntry {
    void clear();

    void release();
}

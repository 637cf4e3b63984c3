package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CacheRegistry {
    public final HashMap<String, CacheEntry> cache = new HashMap<>();

    /**
     * Each entry is cleared before the map is emptied.
     */
    public final void clearAll() {
        Iterator<CacheEntry> it = cache.values().iterator();
        while (it.hasNext()) {
            it.next().clear();
        }
        cache.clear();
    }

    /**
     * Replacing a key releases the old entry. Putting the same entry again under its own key
     * leaves that entry unreleased.
     */
    public final void putEntry(String key, CacheEntry cacheEntry) {
        CacheEntry put = this.cache.put(key, cacheEntry);
        if (put != null && put != cacheEntry) {
            put.release();
        }
    }

    public final CacheEntry getEntry(String key) {
        return this.cache.get(key);
    }

    public Set<String> getKeys() {
        // Returns a copy, so callers can iterate while the map changes.
        return new HashSet(this.cache.keySet());
    }
}

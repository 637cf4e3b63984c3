/*
 * Lazily created, process-wide holder of JSONArray values keyed by string. getInstance builds the
 * single instance while holding the class lock, and removeCache drops one key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class JsonArrayCache {
    public static volatile JsonArrayCache instance;
    public Map<String, JSONArray> cache = new HashMap<>();

    public static synchronized JsonArrayCache getInstance() {
        JsonArrayCache jsonArrayCache;
        synchronized (JsonArrayCache.class) {
            if (null == instance) {
                synchronized (JsonArrayCache.class) {
                    if (null == instance) {
                        instance = new JsonArrayCache();
                    }
                }
            }
            jsonArrayCache = instance;
        }
        return jsonArrayCache;
    }

    /**
     * Removing a key that is absent, or null, leaves the map unchanged.
     */
    public void removeCache(String key) {
        this.cache.remove(key);
    }
}

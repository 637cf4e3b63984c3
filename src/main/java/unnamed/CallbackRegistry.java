/*
 * Keeps a process-wide map from command/sequence keys to string values, and every method holds the
 * class lock. Keys are built as command_sequenceNo, and registering never overwrites an existing
 * entry.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallbackRegistry {

    public static Map<String, String> cache = new ConcurrentHashMap<>();

    /**
     * First write wins: a second put under the same key is ignored. A null key or value makes
     * ConcurrentHashMap throw NullPointerException.
     */
    public static synchronized void put(String key, String value) {
        if (!cache.containsKey(key)) {
            cache.put(key, value);
        }
    }

    public static synchronized String registerWithKey(int command, int sequenceNo, String value) {
        final String key = buildKey(command, sequenceNo);
        put(key, value);
        return key;
    }

    public static synchronized String buildKey(int command, int sequenceNo) {
        // Example: command 5 and sequence 12 give "5_12".
        return command + "_" + sequenceNo;
    }

    public static synchronized String registerNative(int command, int sequenceNo)
    {
        return registerWithKey(command, sequenceNo, "native");
    }

    public static synchronized String lookup(String key) {
        // Returns null when the key is absent.
        if (cache.containsKey(key)) {
            return cache.get(key);
        }

        return null;
    }

    public static synchronized boolean isNativeKey(String key) {
        // True only when the argument is exactly "native", the value registerNative stores; blank
        // input gives false.
        return !StringUtil.isBlank(key) && "native".equals(key);
    }

    public static synchronized void remove(String key) {
        cache.remove(key);
    }
}

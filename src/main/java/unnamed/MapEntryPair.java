/*
 * Map entry whose key and value come from two arguments, a KeyValue or a Map.Entry, read once at
 * construction.
 */
package unnamed;

import java.util.Map;

import org.apache.commons.collections.keyvalue.AbstractMapEntry;

public final class MapEntryPair extends AbstractMapEntry {
    public MapEntryPair(Object k, Object v) {
        super(k, v);
    }

    public MapEntryPair(KeyValue pair) {
        super(pair.getKey(), pair.getValue());
    }

    public MapEntryPair(Map.Entry<?, ?> entry) {
        super(entry.getKey(), entry.getValue());
    }
}

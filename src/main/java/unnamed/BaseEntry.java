package unnamed;

import org.apache.commons.collections.keyvalue.AbstractMapEntry;

/**
 * commons-collections' map entry (key, value, Map.Entry equality and hash) under the name its
 * subclasses use; it adds nothing.
 */
public abstract class BaseEntry extends AbstractMapEntry {
    protected BaseEntry(Object key, Object value) {
        super(key, value);
    }
}

/*
 * Stores DataNode items in insertion order and indexes those with a non-empty key in a sorted map
 * for lookup by key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ItemCollection extends FeatureState {
    public List<DataNode> items = new ArrayList<>();

    public Map<String, DataNode> itemsByKey = new TreeMap<>();

    public ItemCollection() {
    }

    /**
     * Null is ignored; a repeated key overwrites the map entry, but the list keeps both items.
     */
    public void addItem(DataNode item) {
        if (item != null) {
            this.items.add(item);
            if (!item.isKeyEmpty()) {
                this.itemsByKey.put(item.getKey(), item);
            }
        }

    }

    @Override
    public boolean isEnabled() {
        List<DataNode> items = this.items;
        return items == null || items.size() == 0;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    public List<DataNode> getItems() {
        return this.items;
    }

    /**
     * Null is guarded because a TreeMap with natural ordering throws on a null key.
     */
    public DataNode getItemByKey(String key) {
        return key == null ? null : this.itemsByKey.get(key);
    }
}

package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于OrderedWeakMap、并用HashMap按键索引节点的容器
 * @param <K> - 键类型
 * @param <V> - 值类型
 */
public class MapBackedCache<K, V> extends OrderedWeakMap<K, V> {
    /**
     * 键到节点的索引
     */
    public HashMap<K, OrderedWeakMap.Node2<K, V>> map = new HashMap<K, OrderedWeakMap.Node2<K, V>>();

    /**
     * 键不存在时放入数据
     * @param key 数据主键
     * @param value 数据值
     * @return 已存在时返回原数据值，否则返回null
     */
    @Override
    public V putIfAbsent(K key, V value) {
        // Keeps the first value: for an existing key, the stored value is returned and nothing is
        // replaced.
        OrderedWeakMap.Node2<K, V> previous = this.findNode(key);
        if (previous != null) {
            return previous.value;
        } else {
            // 放入数据同时加入索引
            this.map.put(key, this.append(key, value));
            return null;
        }
    }

    /**
     * 移除缓存数据
     * @param key 数据主键
     * @return 移除数据值
     */
    @Override
    public V remove(K key) {
        // Both the base entry and the index entry must be removed, or contains and findNode would
        // still report the key.
        V value = super.remove(key);
        this.map.remove(key);
        return value;
    }

    /**
     * 获取键对应节点的前一个节点
     * @param key 数据主键
     * @return 前一个节点，键不存在时返回null
     */
    public Map.Entry<K, V> getEntry(K key) {
        // Returns the previous node, not the key's own node.
        return this.contains(key) ? this.map.get(key).prev : null;
    }

    /**
     * 获取数据节点
     * @param key 数据主键
     * @return 数据节点
     */
    @Override
    public OrderedWeakMap.Node2<K, V> findNode(K key) {
        return this.map.get(key);
    }

    /**
     * 判断是否包含
     * @param key 数据主键
     * @return true:已存在数据, false:没有数据
     */
    public boolean contains(K key) {
        return this.map.containsKey(key);
    }
}

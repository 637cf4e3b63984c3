/*
 * An insertion-ordered map kept as a doubly linked list of read-only Node2 entries, searched by a
 * linear scan with no hash index. Each iterator it creates is recorded in a WeakHashMap. remove
 * notifies those iterators before unlinking a node, so they can move off it. Iterators that are no
 * longer referenced can drop out of that map. Ascending and descending iterators stop at an end
 * node fixed when they are created, so entries appended later are skipped. ForwardIterator follows
 * next links and does see them.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class OrderedWeakMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * head and tail are null together when the map is empty, and equal when it holds one entry.
     */
    public Node2<K, V> head;
    public Node2<K, V> tail;
    /**
     * The keys are the live iterators, held weakly. The Boolean value is always false and is never
     * read.
     */
    public WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();

    /**
     * Walks from head comparing with the stored key's equals and returns the first match. It
     * returns null when the key is absent, and costs time linear in the size.
     */
    public Node2<K, V> findNode(K key) {
        Node2<K, V> result = this.head;
        while (true) {
            if (result == null) {
                result = null;
                break;
            } else if (result.key.equals(key)) {
                break;
            } else {
                result = result.next;
            }
        }
        return result;
    }

    public OrderedWeakMap<K, V>.ForwardIterator forwardIterator() {
        ForwardIterator iterator = new ForwardIterator();
        // Registering the iterator lets remove correct its position.
        this.iterators.put(iterator, false);
        return iterator;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // Runs from tail back to the head captured now.
        DescendingIterator<K, V> iterator = new DescendingIterator<>(this.tail, this.head);
        this.iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Raised by append and lowered by remove. size returns it directly.
     */
    public int count = 0;

    /**
     * Does not check for duplicate keys, so calling it directly can store a key twice, and
     * findNode would then return only the first. putIfAbsent is the checked path.
     */
    public Node2<K, V> append(K key, V value) {
        Node2<K, V> newNode = new Node2<>(key, value);
        this.count++;
        Node2<K, V> oldTail = this.tail;
        if (oldTail == null) {
            this.head = newNode;
            this.tail = newNode;
        } else {
            oldTail.next = newNode;
            newNode.prev = oldTail;
            this.tail = newNode;
        }
        return newNode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OrderedWeakMap)) {
            return false;
        }
        OrderedWeakMap other = (OrderedWeakMap) obj;
        // The comparison is in order, so maps with the same entries in a different order are not
        // equal.
        if (size() != other.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator otherIterator = other.iterator();
        while (it.hasNext() && otherIterator.hasNext()) {
            Map.Entry entry = it.next();
            Object otherEntry = otherIterator.next();
            // A mismatch is an entry that is null on exactly one side, or a non-null entry that is
            // not equal to the other.
            if ((entry != null || otherEntry == null) && (entry == null || entry.equals(otherEntry))) {
            } else {
                return false;
            }
        }
        // Both iterators must be exhausted together. With equal sizes this rejects only lists that
        // were changed during the walk.
        return !it.hasNext() && !otherIterator.hasNext();
    }

    /**
     * An existing key keeps its old value, and that value is returned. null is returned after a
     * new insert.
     */
    public V putIfAbsent(K key, V value) {
        Node2<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }
        append(key, value);
        return null;
    }

    public V remove(K key) {
        Node2<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        // Listeners are told before unlinking, while node.prev and node.next are still set, so
        // iterators can step to a neighbour.
        this.count--;
        if (!this.iterators.isEmpty()) {
            for (RemovalListener<K, V> listener : this.iterators.keySet()) {
                listener.onRemoved(node);
            }
        }
        Node2<K, V> prev = node.prev;
        if (prev != null) {
            prev.next = node.next;
        } else {
            this.head = node.next;
        }
        Node2<K, V> next = node.next;
        if (next != null) {
            next.prev = prev;
        } else {
            this.tail = prev;
        }
        // The removed node's links are cleared, so an iterator still holding it cannot walk back
        // into the list.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public int hashCode() {
        int ret = 0;
        // A sum of entry hashes does not depend on order, so maps that equals treats as equal
        // always have equal hashes. Each call creates and registers one more iterator.
        for (Map.Entry entry : this) {
            ret += entry.hashCode();
        }
        return ret;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Runs from head to the tail captured now.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(this.head, this.tail);
        this.iterators.put(iterator, false);
        return iterator;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public Map.Entry<K, V> getFirst() {
        // Returns null when the map is empty, and the same applies to getLast.
        return this.head;
    }

    public Map.Entry<K, V> getLast() {
        return this.tail;
    }

    public int size() {
        return this.count;
    }

    /**
     * A list node that is also the map entry. equals, hashCode and toString call methods on the
     * key and value, so equals and hashCode throw NullPointerException for null keys or values.
     */
    public static class Node2<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node2<K, V> next;
        public Node2<K, V> prev;
        public final V value;

        public Node2(K key, V v) {
            this.key = key;
            this.value = v;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node2)) {
                return false;
            }
            Node2 other = (Node2) obj;
            return this.key.equals(other.key) && this.value.equals(other.value);
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            // XOR of key and value hashes. Swapping the key and value gives the same hash.
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public V setValue(V v) {
            // Values are final, so changing a value means removing the entry and appending a new
            // one.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    public interface RemovalListener<K, V> {
        void onRemoved(Node2<K, V> node);
    }

    /**
     * next is the node to return next and last is the inclusive end bound. Both become null when
     * iteration is over.
     */
    public abstract static class BaseIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        public Node2<K, V> last;
        public Node2<K, V> next;

        public BaseIterator(Node2<K, V> start, Node2<K, V> end) {
            this.last = end;
            this.next = start;
        }

        public final Node2<K, V> computeNext() {
            Node2<K, V> current = this.next;
            Node2<K, V> end = this.last;
            // Returns null after the end node has been produced, so the end bound is returned
            // exactly once. A null end means the list was empty when the iterator was created.
            if (current == end || end == null) {
                return null;
            }
            return nextNode(current);
        }

        @Override
        public void onRemoved(Node2<K, V> node) {
            // When the only node left to visit is removed, both bounds are cleared and iteration
            // ends.
            if (this.last == node && node == this.next) {
                this.next = null;
                this.last = null;
            }
            Node2<K, V> end = this.last;
            if (end == node) {
                // If the end node is removed, the bound moves to its neighbour on the start side.
                // For ascending over A, B, C with C removed, the end becomes B.
                this.last = fallbackNode(end);
            }
            if (this.next == node) {
                // If the pending node is removed, it is skipped. For ascending over A, B, C with
                // next on B, computeNext returns C, because B is still linked at this point.
                this.next = computeNext();
            }
        }

        public abstract Node2<K, V> fallbackNode(Node2<K, V> node);

        public abstract Node2<K, V> nextNode(Node2<K, V> node);

        @Override
        public boolean hasNext() {
            return this.next != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            // Once exhausted this returns null rather than throwing NoSuchElementException.
            Node2<K, V> current = this.next;
            this.next = computeNext();
            return current;
        }
    }

    public static class DescendingIterator<K, V> extends BaseIterator<K, V> {
        public DescendingIterator(Node2<K, V> start, Node2<K, V> end) {
            super(start, end);
        }

        @Override
        public Node2<K, V> fallbackNode(Node2<K, V> node) {
            // Moving toward the start of a descending walk means moving toward the tail, so next
            // is used.
            return node.next;
        }

        @Override
        public Node2<K, V> nextNode(Node2<K, V> node) {
            return node.prev;
        }
    }

    public static class AscendingIterator<K, V> extends BaseIterator<K, V> {
        public AscendingIterator(Node2<K, V> start, Node2<K, V> end) {
            super(start, end);
        }

        @Override
        public Node2<K, V> fallbackNode(Node2<K, V> node) {
            // The start of an ascending walk is the head side, so prev is used.
            return node.prev;
        }

        @Override
        public Node2<K, V> nextNode(Node2<K, V> node) {
            return node.next;
        }
    }

    /**
     * While started is true nothing has been returned yet, and next() reads head at that moment.
     * current is the last node returned.
     */
    public class ForwardIterator implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        public Node2<K, V> current;
        public boolean started;

        public ForwardIterator() {
            this.started = true;
        }

        @Override
        public void onRemoved(Node2<K, V> node) {
            Node2<K, V> currentNode = this.current;
            if (node == currentNode) {
                // Stepping back to prev means the following next() reads prev.next, which will be
                // the removed node's successor once it is unlinked. With no prev, started is set
                // again so head is read afresh.
                this.current = currentNode.prev;
                this.started = this.current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (this.started) {
                return OrderedWeakMap.this.head != null;
            }
            Node2<K, V> currentNode = this.current;
            // After the first element, hasNext is true only when current has a successor.
            return (currentNode == null || currentNode.next == null) ? false : true;
        }

        @Override
        public Map.Entry<K, V> next() {
            if (this.started) {
                this.started = false;
                this.current = OrderedWeakMap.this.head;
            } else {
                Node2<K, V> currentNode = this.current;
                // If current is null after the start, next() returns null rather than throwing.
                this.current = currentNode != null ? currentNode.next : null;
            }
            return this.current;
        }
    }

}

/*
 * Callback that reports an item's index, an integer type and a value.
 */
package unnamed;

public interface ItemViewClickListener<T> {
    void onResult(int index, int type, T t);
}

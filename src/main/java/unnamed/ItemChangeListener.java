/*
 * Callback for a single item of type S being added or removed.
 */
package unnamed;

public interface ItemChangeListener<S> {
    void onItemAdded(S item);

    void onItemRemoved(S item);
}

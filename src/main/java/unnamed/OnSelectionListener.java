/*
 * Callback receiving the selected item's text and its position.
 */
package unnamed;

/**
 * when selected
 */
public interface OnSelectionListener {
    void onSelected(String item, int position);
}

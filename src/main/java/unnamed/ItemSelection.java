/*
 * Holds a selected index and an optional list of labels; the one-argument constructor leaves
 * labels null.
 */
package unnamed;

import java.util.List;

/**
 * Item selection
 */
public class ItemSelection {

    /**
     * Selected item index
     */
    public int selectedIndex;

    /**
     * all items
     */
    public List<String> labels;

    public ItemSelection(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public ItemSelection(int selectedIndex, List<String> labels) {
        this.selectedIndex = selectedIndex;
        this.labels = labels;
    }
}

/*
 * Plain holder for an item's name and its enabled and selected flags, which stay false until set.
 */
package unnamed;

public class ItemState {

    public String name;
    public boolean enabled = false;
    public boolean selected = false;

    public String getName() {
        return this.name;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }
}

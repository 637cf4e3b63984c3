package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of menu items in the settings tree. The group itself is an entry: its id and
 * title; it has no image.
 */
public class MenuGroup implements ConfMenuItem {
    private final int id;

    private final int textRes;

    private List<ConfMenuItem> items;

    public MenuGroup(int id, int textRes, List<ConfMenuItem> items) {
        this.id = id;
        this.textRes = textRes;
        this.items = items == null ? new ArrayList<>() : items;
    }

    public List<ConfMenuItem> getItems() {
        return items;
    }

    public void setItems(List<ConfMenuItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return textRes;
    }

    @Override
    public int getCheckedText() {
        return textRes;
    }

    @Override
    public int getUnCheckedText() {
        return textRes;
    }
}

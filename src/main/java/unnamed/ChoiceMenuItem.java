package unnamed;

/**
 * A settings row that shows its title and the current choice as text; tapping it lets the user
 * pick another value.
 */
public class ChoiceMenuItem implements ConfMenuItem {
    public int itemId;

    public int textResId;

    /** The string resource of the choice shown until the row is updated. */
    public int valueResId;

    public ChoiceMenuItem(int id, int textResId, int valueResId) {
        itemId = id;
        this.textResId = textResId;
        this.valueResId = valueResId;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int getTextRes() {
        return textResId;
    }

    public int getValueRes() {
        return valueResId;
    }

    @Override
    public int getCheckedText() {
        return 0;
    }

    @Override
    public int getUnCheckedText() {
        return 0;
    }

    @Override
    public int getImage() {
        return 0;
    }
}

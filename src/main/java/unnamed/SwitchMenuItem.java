package unnamed;

/**
 * A settings row with an on/off switch: its view id, label and the switch's initial state.
 */
public class SwitchMenuItem implements ConfMenuItem {
    public final int itemId;

    public final int textResId;

    public final boolean checked;

    public SwitchMenuItem(int id, int textResId, boolean checked) {
        this.itemId = id;
        this.textResId = textResId;
        this.checked = checked;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return textResId;
    }

    @Override
    public int getCheckedText() {
        return 0;
    }

    @Override
    public int getUnCheckedText() {
        return 0;
    }

    public boolean isChecked() {
        return checked;
    }
}

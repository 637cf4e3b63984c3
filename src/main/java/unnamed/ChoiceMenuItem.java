package unnamed;

/**
 * A setting row that shows a choice: its text and, on the right, the string of the current value.
 */
public class ChoiceMenuItem implements MenuItem2 {
    public int itemId;

    public int textResId;

    public int valueResId;

    /**
     * @param id         res id
     * @param textResId  text res id
     * @param valueResId string res id of the value shown as the current choice
     */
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

    /**
     * The checked and unchecked text and the image are always 0: the row shows its text and value.
     */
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

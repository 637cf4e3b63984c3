/*
 * Menu item that keeps an id, a text resource id and a literal text string and exposes them
 * through the ConfMenuItem getters; it has no checked text, unchecked text or image, so those
 * three getters return 0.
 */
package unnamed;

/**
 * 菜单项
 *
 */
@SuppressWarnings("PMD.ExcessiveImports")
public class CheckableMenuItem implements ConfMenuItem {
    public int itemId;

    public int textResId;

    public String text;

    /**
     * Menu Item
     * @param id res id
     * @param textResId text res id
     * @param text text
     */
    public CheckableMenuItem(int id, int textResId, String text) {
        itemId = id;
        this.textResId = textResId;
        this.text = text;
    }


    @Override
    public int getTextRes() {
        return textResId;
    }

    @Override
    public int getId() {
        return itemId;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getCheckedText() {
        // Zero here stands for no resource, the same as in the two getters below.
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

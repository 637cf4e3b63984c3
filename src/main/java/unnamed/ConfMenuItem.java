package unnamed;

/**
 * A menu or toolbar entry: its id, icon and the text shown for it, checked or not.
 */
public interface ConfMenuItem {
    int getId();

    int getImage();

    int getTextRes();

    int getCheckedText();

    int getUnCheckedText();
}

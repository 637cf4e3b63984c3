package unnamed;

/**
 * A menu or toolbar entry: its id, icon and the text shown for it, checked or not.
 */
public interface MenuItem2 {
    int getId();

    int getImage();

    int getTextRes();

    int getCheckedText();

    int getUnCheckedText();
}

package unnamed;

import java.util.List;

/**
 * Supplies three ConfMenuItem lists, one per getter: primary, secondary, tertiary.
 */
public interface GroupedListSource {
    List<ConfMenuItem> getPrimaryList();

    List<ConfMenuItem> getSecondaryList();

    List<ConfMenuItem> getTertiaryList();
}

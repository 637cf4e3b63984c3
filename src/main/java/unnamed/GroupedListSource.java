package unnamed;

import java.util.List;

/**
 * Supplies three MenuItem2 lists, one per getter: primary, secondary, tertiary.
 */
public interface GroupedListSource {
    List<MenuItem2> getPrimaryList();

    List<MenuItem2> getSecondaryList();

    List<MenuItem2> getTertiaryList();
}

/*
 * Treats a null list the same as an empty one, so callers need no separate null check.
 */
package unnamed;

import java.util.List;

public class CollectionUtils2 {
    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}

/*
 * Supplies a list of ConfMenuItem options to its callers.
 */
package unnamed;

import java.util.List;

public interface AttendeeListProvider {
    List<ConfMenuItem> getOptions();
}

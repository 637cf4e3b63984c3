/*
 * A mutable holder for an enabled flag and a list of VmrInfoModel items; the setters store the
 * given values as passed.
 */
package unnamed;

import java.util.List;

public class AttendeeListState {
    public boolean enabled;
    public List<VmrInfoModel> items;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(List<VmrInfoModel> items) {
        this.items = items;
    }
}

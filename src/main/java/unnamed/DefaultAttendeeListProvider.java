package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The status bar menu strategy ConfUI keeps until an integrator sets one (MeetingConfig's
 * statusBarMenuStrategy): it adds no options of its own. Each call returns a new list, so callers
 * may add to it.
 */
public class DefaultAttendeeListProvider implements AttendeeListProvider {
    @Override
    public List<ConfMenuItem> getOptions() {
        return new ArrayList<>();
    }
}

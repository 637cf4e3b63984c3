package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * A host or attendee action on the participant list, keyed by its option.
 */
public interface OptionAction {
    AttendeeOptions getOption();

    void execute(Object param);
}

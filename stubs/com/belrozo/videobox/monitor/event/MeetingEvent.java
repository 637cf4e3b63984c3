/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.monitor.event;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/** One tracked meeting event: where it happened (group, location, name), its fields by key and the user's profile flags. */
public final class MeetingEvent {
    private final int group;
    private final int location;
    private final int name;
    private final Map<Integer, Object> fields;
    private final int profileInfo;

    MeetingEvent(int group, int location, int name, Map<Integer, Object> fields, int profileInfo) {
        this.group = group;
        this.location = location;
        this.name = name;
        this.fields = Collections.unmodifiableMap(new TreeMap<>(fields));
        this.profileInfo = profileInfo;
    }

    public int getGroup() {
        return group;
    }

    public int getLocation() {
        return location;
    }

    public int getName() {
        return name;
    }

    public Map<Integer, Object> getFields() {
        return fields;
    }

    public int getProfileInfo() {
        return profileInfo;
    }

    @Override
    public String toString() {
        return "event " + group + "/" + location + "/" + name + " profile " + profileInfo + " " + fields;
    }
}

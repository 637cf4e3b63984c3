/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.monitor.event;

import java.util.HashMap;
import java.util.Map;

/** Builds a MeetingEvent; a key put twice keeps the last value. */
public class MeetingEventBuilder {
    private int group;
    private int location;
    private int name;
    private int profileInfo;
    private final Map<Integer, Object> fields = new HashMap<>();

    public MeetingEventBuilder setEvent(int group, int location, int name) {
        this.group = group;
        this.location = location;
        this.name = name;
        return this;
    }

    public MeetingEventBuilder put(int key, Object value) {
        fields.put(key, value);
        return this;
    }

    /** The user's profile flags (MeetingInfoUtils.getProfileInfo). */
    public MeetingEventBuilder setProfileInfo(int profileInfo) {
        this.profileInfo = profileInfo;
        return this;
    }

    public MeetingEvent build() {
        return new MeetingEvent(group, location, name, fields, profileInfo);
    }
}

package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * SpeakerList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class SpeakerList {
    public List<ConfSpeaker> speakers;

    public List<ConfSpeaker> getSpeakers() {
        return speakers;
    }
}

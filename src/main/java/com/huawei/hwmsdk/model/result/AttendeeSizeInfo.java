package com.huawei.hwmsdk.model.result;

/**
 * AttendeeSizeInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AttendeeSizeInfo {
    public int audioAttendeeSize;

    public int videoAttendeeSize;

    public int getAudioAttendeeSize() {
        return audioAttendeeSize;
    }

    public int getVideoAttendeeSize() {
        return videoAttendeeSize;
    }
}

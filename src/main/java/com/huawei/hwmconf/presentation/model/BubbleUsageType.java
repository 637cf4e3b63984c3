package com.huawei.hwmconf.presentation.model;

/**
 * What a toolbar bubble tip is about.
 */
public enum BubbleUsageType {
    DISCONNECT_AUDIO,
    VOTE_ATTENDEE,
    LANGUAGE_INTERPRETATION
}

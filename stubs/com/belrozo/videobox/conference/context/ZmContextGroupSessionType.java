/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.conference.context;

/** The kind of meeting session a screen belongs to (sent as the ordinal in an intent extra). */
public enum ZmContextGroupSessionType {
    MAIN_MEETING,
    BREAKOUT_ROOM,
    WAITING_ROOM
}

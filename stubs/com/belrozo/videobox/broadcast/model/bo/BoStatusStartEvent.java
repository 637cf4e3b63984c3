/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.broadcast.model.bo;

import java.io.Serializable;

/** A switch into (join) or out of a breakout room has started: why the room is joined, and its name. */
public class BoStatusStartEvent implements Serializable {
    private final boolean join;
    private final int joinReason;
    private final String boName;

    public BoStatusStartEvent(boolean join, int joinReason, String boName) {
        this.join = join;
        this.joinReason = joinReason;
        this.boName = boName;
    }

    public boolean isJoin() {
        return join;
    }

    public int getJoinReason() {
        return joinReason;
    }

    public String getBoName() {
        return boName;
    }
}

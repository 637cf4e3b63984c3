package com.huawei.hwmconf.sdk.model.im.model;

/**
 * Data of a "cloudlink-vote" IM notification (read from JSON): the vote's state code as text.
 */
public class IMVoteInfo {
    public String voteState;

    public String getVoteState() {
        return voteState;
    }
}

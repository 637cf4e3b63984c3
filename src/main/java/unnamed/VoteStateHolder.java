/*
 * Wraps one VoteState given at construction and returns it unchanged from getVoteState.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.VoteState;

public class VoteStateHolder {
    public VoteState voteState;

    public VoteStateHolder(VoteState voteState) {
        this.voteState = voteState;
    }

    public VoteState getVoteState() {
        return voteState;
    }
}

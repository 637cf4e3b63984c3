/*
 * Holds an UpgradeInfo state together with a boolean flag, both mutable.
 */
package unnamed;

public class StateFlagPair {

    public UpgradeInfo state;

    public boolean enabled;

    public StateFlagPair(UpgradeInfo state, boolean enabled) {
        this.state = state;
        this.enabled = enabled;
    }
}

package unnamed;

import kotlin.ranges.IntRange;

/**
 * A link of a chain: gives its own info and the link that follows it.
 */
public interface UpgradeChain {

    /**
     * get the info of this link
     *
     * @return info of this link
     */
    IntRange getInfo();

    /**
     * next chain
     *
     * @return Chain
     */
    UpgradeChain next();
}

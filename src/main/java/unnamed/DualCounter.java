/*
 * A pair of ints that advance swaps in place, with lookups that pick whichever value exceeds 1.
 */
package unnamed;

public class DualCounter {
    public int first;
    public int second;

    public DualCounter(int blocks) {
        this.first = blocks;
    }

    public DualCounter(int main, int select) {
        this.first = main;
        this.second = select;
    }

    public int getFirst() {
        return first;
    }

    // Swaps the two values and returns the new first one.
    public int advance() {
        int result = first;
        first = second;
        second = result;
        return first;
    }

    /**
     * Prefers first, then second; values of 1 or less count as absent, so (1, 3) returns 3 and (0,
     * 1) returns 0.
     */
    public int getFirstPositive() {
        if (first > 1) {
            return first;
        }
        if (second > 1) {
            return second;
        }
        return 0;
    }

    /**
     * Returns the partner of the value getFirstPositive picks: (1, 3) gives 1, (5, 2) gives 2.
     */
    public int getOtherPositive() {
        if (first > 1) {
            return second;
        }
        if (second > 1) {
            return first;
        }
        return 0;
    }
}

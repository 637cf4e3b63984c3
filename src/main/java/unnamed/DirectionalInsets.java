/*
 * Tracks a left and a right inset that follow layout direction. Integer.MIN_VALUE means not set.
 * Defaults are physical left and right values; overrides act as start and end and swap sides in
 * RTL. Every setter recomputes currentLeft and currentRight, which all getters read.
 */
package unnamed;

public class DirectionalInsets {
    public int currentLeft = 0;
    public int currentRight = 0;
    public int overrideLeft = Integer.MIN_VALUE;
    public int overrideRight = Integer.MIN_VALUE;
    public int defaultLeft = 0;
    public int defaultRight = 0;
    public boolean isRtl = false;
    public boolean hasOverride = false;

    /**
     * Clears hasOverride but keeps the stored override values; a MIN_VALUE argument leaves that
     * side's default and current value unchanged.
     */
    public void setDefaultInsets(int defaultLeft, int defaultRight) {
        this.hasOverride = false;
        if (defaultLeft != Integer.MIN_VALUE) {
            this.defaultLeft = defaultLeft;
            this.currentLeft = defaultLeft;
        }

        if (defaultRight != Integer.MIN_VALUE) {
            this.defaultRight = defaultRight;
            this.currentRight = defaultRight;
        }
    }

    public void setRtl(boolean isRtl) {
        // Acts only on a real change of direction, so setRtl(false) on a fresh instance changes
        // nothing.
        if (isRtl != this.isRtl) {
            this.isRtl = isRtl;
            if (this.hasOverride) {
                if (isRtl) {
                    // In RTL the end override goes to the left side, and a side with no override
                    // falls back to its default.
                    this.currentLeft = this.overrideRight == Integer.MIN_VALUE ? this.defaultLeft : this.overrideRight;
                    this.currentRight = this.overrideLeft == Integer.MIN_VALUE ? this.defaultRight : this.overrideLeft;
                } else {
                    this.currentLeft = this.overrideLeft == Integer.MIN_VALUE ? this.defaultLeft : this.overrideLeft;
                    this.currentRight = this.overrideRight == Integer.MIN_VALUE ? this.defaultRight : this.overrideRight;
                }
            } else {
                this.currentLeft = this.defaultLeft;
                this.currentRight = this.defaultRight;
            }
        }

    }

    /**
     * Example in RTL: setOverrideInsets(10, 20) gives left 20 and right 10. A MIN_VALUE side keeps
     * its current value here but falls back to its default on the next direction change.
     */
    public void setOverrideInsets(int overrideLeft, int overrideRight) {
        this.overrideLeft = overrideLeft;
        this.overrideRight = overrideRight;
        this.hasOverride = true;
        if (this.isRtl) {
            if (overrideRight != Integer.MIN_VALUE) {
                this.currentLeft = overrideRight;
            }

            if (overrideLeft != Integer.MIN_VALUE) {
                this.currentRight = overrideLeft;
            }
        } else {
            if (overrideLeft != Integer.MIN_VALUE) {
                this.currentLeft = overrideLeft;
            }

            if (overrideRight != Integer.MIN_VALUE) {
                this.currentRight = overrideRight;
            }
        }

    }

    /**
     * Start maps to the right side in RTL; getEnd maps the other way.
     */
    public int getStart() {
        return this.isRtl ? this.currentRight : this.currentLeft;
    }

    public int getLeft() {
        return this.currentLeft;
    }

    public int getRight() {
        return this.currentRight;
    }

    public int getEnd() {
        return this.isRtl ? this.currentLeft : this.currentRight;
    }
}

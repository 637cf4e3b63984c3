package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * Represents a captured group during regex matching.
 *
 * @property value The value of the captured group.
 * @property range The range of the capture group within the original char sequence.
 *
 */
public final class MatchGroup {
    /**
     * hashCode dereferences both fields without checks, so null arguments are rejected here.
     */
    public MatchGroup(String value, IntRange range) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(range, "range");
        this.value = value;
        this.range = range;
    }


    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }


    /**
     * Uses the same two fields as equals, so equal groups always hash equally.
     */
    public int hashCode() {
        return this.value.hashCode() * 31 + this.range.hashCode();
    }


    /**
     * Equal only to itself or to another MatchGroup with equal value and range.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MatchGroup) {
                MatchGroup group = (MatchGroup) other;
                if (Intrinsics.areEqual(this.value, group.value) && Intrinsics.areEqual(this.range, group.range)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String value;
    public final IntRange range;
}

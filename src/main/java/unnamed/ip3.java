/*
 * Inclusive int range with step 1; a range whose first exceeds its last is empty, and EMPTY is the
 * shared 1..0 instance.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A range of int values.
 */
public final class ip3 extends AbstractRange {
    public static final IntRangeCompanion COMPANION = new IntRangeCompanion(null);
    public static final ip3 EMPTY = new ip3(1, 0);

    public static final class IntRangeCompanion {
        private IntRangeCompanion() {
        }

        public IntRangeCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final ip3 getEmpty() {
            return ip3.empty();
        }
    }

    public static final ip3 empty() {
        return EMPTY;
    }

    public ip3(int first, int last) {
        super(first, last, 1);
    }

    public boolean contains(int value) {
        // Inclusive at both ends: 3..5 contains 3 and 5, while an empty range contains nothing.
        return getFirst() <= value && value <= getLast();
    }

    public Integer getEnd() {
        return getLast();
    }

    public Integer getStart() {
        return getFirst();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ip3)) {
            return false;
        }
        // Any two empty ranges are equal whatever their bounds; otherwise first and last must both
        // match, so 1..0 equals 5..2.
        if (!isEmpty() || !((ip3) obj).isEmpty()) {
            if (!(getFirst() == ((ip3) obj).getFirst() ? getLast() == ((ip3) obj).getLast() : false)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1, keeping hashCode consistent with equals; 3..5 hashes
            // to 3*31+5 = 98.
            return -1;
        }
        return (getFirst() * 31) + getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }
}

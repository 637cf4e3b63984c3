/*
 * Wraps an int whose 32 bits are read as an unsigned value: comparison uses
 * Integer.compareUnsigned, and toString widens to long and masks the low 32 bits. Equality and
 * hash depend only on the stored bits, through static helpers that take the raw int.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnsignedInt implements Comparable {
    public static final Companion companion = new Companion(null);
    public final int value;

    @Override
    public boolean equals(Object obj) {
        return equalsValue(this.value, obj);
    }

    @Override
    public int hashCode() {
        return hashOf(this.value);
    }

    @Override
    public String toString() {
        return toUnsignedString(this.value);
    }

    private UnsignedInt(int bits) {
        this.value = bits;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final UnsignedInt of(int v) {
        return new UnsignedInt(v);
    }

    public static int unwrap(int bits) {
        return bits;
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for any argument that is not an UnsignedInt. As an
        // example, bits −1 (4294967295 unsigned) compare greater than 1.
        int otherValue = ((UnsignedInt) other).getValue();
        return Integer.compareUnsigned(getValue(), otherValue);
    }

    public static boolean equalsValue(int bits, Object other) {
        if (!(other instanceof UnsignedInt) || bits != ((UnsignedInt) other).getValue()) {
            return false;
        }
        return true;
    }

    public static int hashOf(int bits) {
        return bits;
    }

    public static String toUnsignedString(int bits) {
        // Masking removes sign extension, so −1 prints as 4294967295.
        return String.valueOf(((long) bits) & 4294967295L);
    }

    public final int getValue() {
        return this.value;
    }
}

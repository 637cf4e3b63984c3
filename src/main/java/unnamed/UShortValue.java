package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * \return Inline class type of <code>UShort</code>
 * that spans the range of unsigned <code>Short</code> values
 */
public final class UShortValue implements Comparable {

    public static final Companion Companion = new Companion(null);

    public static final UShortValue of(short value) {
        return new UShortValue(value);
    }

    public static short identity(short value) {
        return value;
    }

    public static boolean equalsImpl(short value, Object other) {
        // Compares the raw 16 bits, which is the same as comparing unsigned values. Any other
        // type, null included, is unequal.
        if ((other instanceof UShortValue) && value == ((UShortValue) other).getValue()) {
            return true;
        }
        return false;
    }

    public static int hashCodeImpl(short value) {
        // The hash is the signed value, so 65535 hashes to -1.
        return value;
    }

    public static String toStringImpl(short value) {
        // Masking gives 0..65535; (short) -1 prints as "65535".
        return String.valueOf(value & 0xFFFF);
    }

    /**
     * \return Result of comparing both values as unsigned numbers
     */
    public int compareTo(Object other) {
        short otherValue = ((UShortValue) other).getValue();
        // Masking before comparing makes (short) -1, that is 65535, sort above 1. Another type
        // throws ClassCastException.
        return Intrinsics.compare(getValue() & 0xFFFF, otherValue & 0xFFFF);
    }

    /**
     * \return <code>true</code> if and only if the given object is an
     * <code>UShortValue</code> and <code>this.getValue()</code>
     * is equal to that of the given
     * object. And <code>false</code>, otherwise.
     */
    public boolean equals(Object other) {
        return equalsImpl(value, other);
    }

    /**
     * \return The original <code>UShort</code> that
     * the user wants to work with
     */
    public final short getValue() {
        return value;
    }

    /**
     * \return Hash code of this value
     */
    public int hashCode() {
        return hashCodeImpl(value);
    }

    /**
     * \return The string representation of this value
     */
    public String toString() {
        return toStringImpl(value);
    }

    public final short value;

    private UShortValue(short value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}

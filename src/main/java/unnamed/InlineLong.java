/*
 * Boxes a long that is treated as unsigned. toString and compareTo go through Kotlin's unsigned
 * helpers, while equals and hashCode use the raw bits.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InlineLong implements Comparable {

  public final long value;

  public static final Companion Companion = new Companion(null);


  public static long asValue(long v) {
    return v;
  }
  public static final InlineLong of(long value) {
    return new InlineLong(value);
  }

  /**
   * False for null or any non-InlineLong; otherwise a plain comparison of the bits.
   */
  public static boolean equalsImpl(long value, Object other) {
    return other instanceof InlineLong && value == ((InlineLong) other).getValue();
  }

  /**
   * Prints the bits as unsigned, so a stored -1 becomes 18446744073709551615.
   */
  public static String toStringImpl(long $this) {
    return kotlin.UnsignedKt.ulongToString($this);
  }

  @Override
  public String toString() {
    return toStringImpl(value);
  }

  public static int hashCodeImpl(long $this) {
    return Long.hashCode($this);
  }

  public final long getValue() {
    return this.value;
  }

  @Override
  public int hashCode() {
    return hashCodeImpl(this.value);
  }

  private InlineLong(long value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object other) {
    return equalsImpl(value, other);
  }

  /**
   * Uses unsigned order, so -1 ranks above 1 here. The cast throws ClassCastException for any
   * other type.
   */
  @Override
  public int compareTo(Object other) {
    long otherValue = ((InlineLong) other).getValue();
    return kotlin.UnsignedKt.ulongCompare(getValue(), otherValue);
  }

  public static final class Companion {
    private Companion() {
    }

   public Companion(DefaultConstructorMarker arg) {
      this();
    }
  }
}

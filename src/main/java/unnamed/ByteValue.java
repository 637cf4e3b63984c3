package unnamed;

/**
 * This class represents an unsigned byte value.
 */
public final class ByteValue implements Comparable { 
  public final byte value;

  private ByteValue(byte value) {
    this.value = value;
  }

  /**
   * Returns a {@code ByteValue} holding the value of the bits of the specified {@code byte}.
   */
  public static final ByteValue of(byte value) {
    return new ByteValue(value);
  }

  /**
   * Returns the given {@code byte} unchanged.
   */
  public static byte unwrap(byte value) {
    return value;
  }

  public final byte getValue() {
    return value;
  }
  
  /**
   * Returns {@code true} if {@code object} is a {@code ByteValue} that represents the same
   * {@code byte} value as this instance, otherwise {@code false}.
   */
  public boolean equals(Object object) {
    return equalsValue(value, object);
  }

  public static boolean equalsValue(byte arg, Object other) {
    if (!(other instanceof ByteValue)) {
      return false;
    }
    // Equal signed bytes mean equal bits, so no unsigned conversion is needed here.
    return arg == ((ByteValue) other).getValue();
  }

  /**
   * Returns a hash code for this instance.
   */
  public int hashCode() {
    return hashValue(value);
  }

  public static int hashValue(byte arg) { 
    // The hash uses the signed value. (byte) -1 hashes to -1, although toString shows "255".
    return (int) arg;
  }
  
  /**
   * Returns a string representation of the value of this instance, in base 10.
   */
  public String toString() {
    return toUnsignedString(value);
  }
  
  public static String toUnsignedString(byte arg) {
    // Masking with 255 gives the unsigned value, e.g. -1 prints "255" and -128 prints "128".
    return String.valueOf((long) (255 & arg));
  }

  /**
   * Compares this instance with the specified {@code ByteValue} object. The comparison is performed
   * on the unsigned {@code byte} values represented by this instance and {@code object}.
   *
   * @param o the object to be compared.
   * @return a negative integer, zero, or a positive integer if this object is numerically less
   * than, equal to, or greater than {@code o}.
   */
  public int compareTo(Object o) {
    // A non-ByteValue argument throws ClassCastException, and null throws NullPointerException.
    byte other = ((ByteValue) o).getValue();
    // The comparison is unsigned: -1 (255) sorts above 127.
    return kotlin.jvm.internal.Intrinsics.compare(
            getValue() & 255, other & 255);
  }

  public static final class ConstructorToken {
    private ConstructorToken() {}

    public ConstructorToken(kotlin.jvm.internal.DefaultConstructorMarker marker) { 
        this();
    }
  }

  public static final ConstructorToken CONSTRUCTOR_TOKEN_INSTANCE = new ConstructorToken((kotlin.jvm.internal.DefaultConstructorMarker) null);

}

package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;
import java.util.Objects;

/**
 * A JSON primitive value: a {@link Boolean}, a {@link java.lang.Number} or a {@link String}.
 */
public final class PrimitiveValue extends JsonElement {
    /**
     * Never null when set through the constructors. A Character is kept as a one-character String.
     */
    public final Object value;

    /**
     * Create a primitive from the specified value. This value must not be {@code null}.
     */
    public PrimitiveValue(Boolean bool) {
        value = Objects.requireNonNull(bool);
    }

    /**
     * Create a primitive from the specified value. This value must not be {@code null}.
     */
    public PrimitiveValue(Number number) {
        value = Objects.requireNonNull(number);
    }

    /**
     * Create a primitive from the specified value. This value must not be {@code null}.
     */
    public PrimitiveValue(String string) {
        value = Objects.requireNonNull(string);
    }

    public PrimitiveValue(Character c) {
        // Because it is stored as a String, isString is true for a Character and isNumber is
        // false.
        value = Objects.requireNonNull(c).toString();
    }

    /**
     * Primitives are immutable, so the copy is this value itself.
     */
    @Override
    public PrimitiveValue deepCopy() {
        return this;
    }

    @Override
    public boolean getAsBoolean() {
        if (isBoolean()) {
            return (Boolean) value;
        }

        // Any non-boolean goes through Boolean.parseBoolean, which is true only for "true" in any
        // case. Numbers therefore give false.
        return Boolean.parseBoolean(getAsString());
    }

    @Override
    public double getAsDouble() {
        // A String is parsed and throws NumberFormatException when it is not numeric. A Boolean
        // also throws, since its text is not a number.
        return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    @Override
    public int getAsInt() {
        return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public long getAsLong() {
        return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    @Override
    public String getAsString() {
        if (value instanceof String) {
            return (String) value;
        }

        if (isNumber()) {
            return getAsNumber().toString();
        }

        if (isBoolean()) {
            return ((Boolean) value).toString();
        }

        // Not reachable for values set through the constructors.
        throw new AssertionError("Unexpected value type: " + value.getClass());
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }

        // Integral values hash through their double value like other numbers, so Integer 5,
        // Long 5 and Double 5.0 hash the same, matching equals.
        if (isIntegral(this)) {
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }

        if (value instanceof Number) {
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }

        return value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (PrimitiveValue.class != obj.getClass()) {
            return false;
        }
        PrimitiveValue other = (PrimitiveValue) obj;
        if (value == null) {
            return other.value == null;
        }
        // Integral types compare by longValue(), or as BigInteger when either is one, so Integer 5
        // equals Long 5.
        if (isIntegral(this) && isIntegral(other)) {
            if (value instanceof BigInteger || other.value instanceof BigInteger) {
                return toBigInteger(this).equals(toBigInteger(other));
            }
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        if (value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            // two NaN values count as equal
            double b = other.getAsNumber().doubleValue();
            // NaN never equals itself with ==, so this keeps equals reflexive for NaN.
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // Strings and booleans use their own equals, so the string "1" does not equal the number
        // 1.
        return value.equals(other.value);
    }


    /**
     * A String is wrapped in LazilyParsedNumber and parsed only when read. A Boolean throws.
     */
    public Number getAsNumber() {
        if (value instanceof Number) {
            return (Number) value;
        }

        if (value instanceof String) {
            return new LazilyParsedNumber((String) value);
        }

        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }


    /**
     * Returns true if this element is a Boolean.
     */
    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    /**
     * Returns true if this element is a String.
     */
    public boolean isString() {
        return value instanceof String;
    }

    /**
     * Returns true if this element is a Number.
     */
    public boolean isNumber() {
        return value instanceof Number;
    }

    /**
     * Check whether this primitive contains an integral number.
     *
     * @return true if this is a number and represents an integral number type
     */
    public static boolean isIntegral(PrimitiveValue primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            // Float, Double, BigDecimal and LazilyParsedNumber are not integral, so they take the
            // double path in hashCode and equals.
            return number instanceof BigInteger
                    || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    private static BigInteger toBigInteger(PrimitiveValue primitive) {
        Number number = primitive.getAsNumber();
        return number instanceof BigInteger
                ? (BigInteger) number : BigInteger.valueOf(number.longValue());
    }
}

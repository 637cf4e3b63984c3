package unnamed;

public class ByteStrings{/**
     * Returns {@code null} if the byte is null or its string representation,
     * more specifically as per {@link Byte#toString()}.
     * @param b the Byte or null
     * @return null or the string representation
     */
    public static String toNullableString(final Byte b)
    {
        // Unlike String.valueOf(Object), a null input gives null rather than the text "null".
        return b == null
            ? null
            : b.toString();
    }}

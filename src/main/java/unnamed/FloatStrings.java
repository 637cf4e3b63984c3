package unnamed;

/**
 * Float to string helper for DataNode scalars.
 */
public class FloatStrings {

    public static String toStringOrNull(Float nullableFloat) {
        // Null stays null rather than becoming "null".
        if (nullableFloat == null) {
            return null;
        }
        return String.valueOf(nullableFloat);
    }
}

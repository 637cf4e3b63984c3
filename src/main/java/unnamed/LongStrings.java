package unnamed;

/**
 * Long to string helper for DataNode scalars.
 */
public class LongStrings {

    public static String toStringOrNull(Long nullableLong) {
        // Null stays null rather than becoming "null".
        if (nullableLong == null) {
            return null;
        }
        return String.valueOf(nullableLong);
    }
}

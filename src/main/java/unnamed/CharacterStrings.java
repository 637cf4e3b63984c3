package unnamed;

/**
 * Character to string helper for DataNode scalars.
 */
public class CharacterStrings {

    public static String toStringOrNull(Character nullableCharacter) {
        // Null stays null rather than becoming "null".
        if (nullableCharacter == null) {
            return null;
        }
        return String.valueOf(nullableCharacter);
    }
}

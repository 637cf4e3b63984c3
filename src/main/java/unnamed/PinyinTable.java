package unnamed;

/**
 * The syllables that CharIndexTable's indexes point at: the same list as PinyinStrings.
 */
public final class PinyinTable {
    public static final String[] spellings = PinyinStrings.spellings;

    private PinyinTable() {
    }
}

package unnamed;

/**
 * The language the meeting screens use: its tag, whether it is in force, and whether it is Chinese.
 */
public interface LocaleInfo {
    String getLanguageTag();

    boolean isEnabled();

    /**
     * Chinese when the tag's language is "zh".
     */
    default boolean isChineseLocale() {
        String tag = getLanguageTag();
        return tag != null && (tag.equals("zh") || tag.startsWith("zh-") || tag.startsWith("zh_"));
    }
}

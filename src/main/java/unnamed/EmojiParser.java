package unnamed;

import java.util.regex.Matcher;

/**
 * Finds the emoji codes (EmojiTextUtil.emoticonPattern) in chat text.
 */
public class EmojiParser {
    /**
     * The last emoji code in the text, or null when it holds none.
     */
    public String findLastEmoji(CharSequence text) {
        if (text == null) {
            return null;
        }
        String last = null;
        Matcher matcher = EmojiTextUtil.emoticonPattern.matcher(text);
        while (matcher.find()) {
            last = matcher.group();
        }
        return last;
    }
}

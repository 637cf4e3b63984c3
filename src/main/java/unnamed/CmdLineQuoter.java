/*
 * Decides whether a single argument needs double quotes and builds the quoted form. quote adds
 * quotes when the text starts or ends with whitespace or holds any character from specialChars,
 * and puts a caret before each double quote or caret inside them.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public class CmdLineQuoter {
    /**
     * 特殊字符集合
     */
    public static final Collection<Character> specialChars =
        Arrays.asList(new Character[]{':', '\'', '*', '(', ')', '"', '^'});

    /**
     * 按需给参数加引号
     * @param text 参数
     * @return 加引号后的参数
     */
    public static String quote(String text) {
        // Null and empty input are returned unchanged, so the charAt calls below never see an
        // empty string.
        if (text == null || text.length() == 0) {
            return text;
        }
        // Whitespace is checked only at the two ends, so "a b" is returned unquoted while " a"
        // becomes "\" a\"".
        boolean quote = isWhitespace(text.charAt(0)) || isWhitespace(text.charAt(text.length() - 1));
        if (quote == false) {
            for (int index = 0; index < text.length(); index++) {
                if (isSpecial(text.charAt(index))) {
                    quote = true;
                    break;
                }
            }
        }
        if (quote == false) {
            return text;
        }
        // Example: a"b contains a special character and is escaped to "a^"b". The extra 5 is only
        // an initial capacity; the builder grows if more escapes are needed.
        StringBuilder buffer = new StringBuilder(text.length() + 5);
        buffer.append('"');
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            if (needsEscape(ch)) {
                buffer.append('^');
            }
            buffer.append(ch);
        }
        buffer.append('"');
        return buffer.toString();
    }

    /**
     * 是否空白字符
     * @param c 判断的字符
     * @return boolean 是否空白字符
     */
    public static boolean isWhitespace(char c) {
        return (c == ' ' || c == '\t' || c == '\r' || c == '\n');
    }

    /**
     * 是否需要转义
     * @param c 字符
     * @return boolean 是否需要转义
     */
    public static boolean needsEscape(char c) {
        return c == '"' || c == '^';
    }

    /**
     * 是否可打印字符
     * @param c 字符
     * @return boolean 是否可打印字符
     */
    public static boolean isPrintable(char c) {
        // True only for codes 33 to 126, so a space counts as not printable.
        return (c > 32 && c < 127);
    }

    /**
     * 是否特殊字符
     * @param c 字符
     * @return 是否特殊字符
     */
    public static boolean isSpecial(char c) {
        return specialChars.contains(c);
    }
}

/*
 * Two compiled patterns for chat text: URL_PATTERN finds web and FTP links, EMOJI_PATTERN finds
 * slash-prefixed short codes.
 */
package unnamed;

import android.text.SpannableString;

import java.util.regex.Pattern;

public class ChatTextParser {

    public static final Pattern URL_PATTERN = Pattern
            .compile(
                    "(http://|https://|ftp://|www\\.)"
                            + "[\\w$\\-_+*'=\\|\\/\\\\(){}\\[\\]^%@&#~,:;.!?]{2,}[\\w$\\-_+*=\\|\\/\\\\({^%@&#~]",
                    Pattern.CASE_INSENSITIVE);
    /**
     * Any run of leading U+2060 word joiners is consumed together with the code.
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile(
            "(\\u2060)*(" + "/:D|/:\\)|/:\\*|/:8|/D~|/\\-\\(|/\\-O|/:\\$|/YD" + "|/;\\)|/;P|/:!" +
                    "|/:0|/GB" + "|/:S|/:\\?|/:Z" + "|/88|/SX|/TY|/OT" + "|/NM|/\\:X|/DR|/:<" +
                    "|/ZB|/BH|/HL" + "|/XS|/YH|/KI|/DX" + "|/KF|/KL|/LW|/PG" + "|/XG|/CF|/TQ|/DH" +
                    "|/\\*\\*|/@@|/:\\{" + "|/FN|/0\\(|/;>" + "|/FD|/ZC|/JC|/ZK" +
                    "|/:\\(|/LH|/SK|/\\$D" + "|/CY|/\\%S|/LO|/PI" + "|/DB|/MO|/YY|/FF" +
                    "|/ZG|/;I|/XY|/MA" + "|/GO|/\\%@|/ZD|/SU" + "|/MI|/BO|/GI|/DS" +
                    "|/YS|/DY|/SZ|/DP" + "|/KB|/NL|/SA|/GZ" + "|/OK|/WS|/SL|/JB" + "|/JJ|/LP|/XL|/BS" +
                    "|/PT|/TS|/LI|/KJ" + "|/SW|/WY|/HH|/WL" + "|/JX|/JZ|/ZM|/YE" +
                    "|/GH|/HS|/QZ|/QU" + "|/LU|/BQ|/:\\\\)");

    public ChatTextParser() {
        this(true);
    }

    public ChatTextParser(boolean allowAllCaps) {
        this(allowAllCaps, false);
    }

    public ChatTextParser(boolean allowAllCaps, boolean shouldHandleLinkText) {
    }

    public SpannableString linkify(CharSequence spannable) {
        return null;
    }
}

package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Modifies text to ensure that bidirectional text will be rendered in the correct direction,
 * depending on the language direction of the locale or text context.
 */
public final class TextDirectionFormatter {

    /** Flag that enables the leading directionality mark in {@link #unicodeWrap}. */
    private static final int FLAG_FORCE_CHARACTER_WRAP = 2;

    /**
     * Direction comes from the first strong character, and is left-to-right when there is none.
     */
    public static final TextDirectionHeuristic DEFAULT_DIRECTION = TextDirectionHeuristics.FIRSTSTRONG_LTR;

    /**
     * U+200E is the left-to-right mark, U+200F the right-to-left mark.
     */
    public static final String LRM_STRING = Character.toString((char) 0x200E);
    public static final String RLM_STRING = Character.toString((char) 0x200F);

    /**
     * Shared instances that Builder.build returns when the default flags and heuristic are used.
     */
    public static final TextDirectionFormatter LTR_FORMATTER =
            new TextDirectionFormatter(false, FLAG_FORCE_CHARACTER_WRAP, DEFAULT_DIRECTION);
    public static final TextDirectionFormatter RTL_FORMATTER =
            new TextDirectionFormatter(true, FLAG_FORCE_CHARACTER_WRAP, DEFAULT_DIRECTION);

    public final TextDirectionHeuristic textDirectionHeuristic;
    public final boolean isRtlContext;
    public final int flags;

    /**
     * Adds a mark after text that would otherwise pull what follows into its direction. It is
     * empty when the text already agrees with the context at its end.
     */
    public final String getTrailingMark(CharSequence str, TextDirectionHeuristic heuristic) {
        boolean isRtl = heuristic.isRtl(str, 0, str.length());

        // Exit direction: 1 is right-to-left, -1 is left-to-right.
        if (!isRtlContext
                && (isRtl || getExitDirection(str) == 1)) {
            return LRM_STRING;
        }
        if (isRtlContext
                && (!isRtl || getExitDirection(str) == -1)) {
            return RLM_STRING;
        }
        return "";
    }

    /**
     * The mark placed before the text, chosen by the text's overall direction and by its first
     * strong run.
     */
    public final String getLeadingMark(CharSequence str, TextDirectionHeuristic heuristic) {
        boolean isRtl = heuristic.isRtl(str, 0, str.length());

        // Entry direction: 1 is right-to-left, -1 is left-to-right.
        if (!isRtlContext
                && (isRtl || getEntryDirection(str) == 1)) {
            return LRM_STRING;
        }
        if (isRtlContext
                && (!isRtl || getEntryDirection(str) == -1)) {
            return RLM_STRING;
        }
        return "";
    }

    /**
     * Order is leading mark, optional embedding, then trailing mark. For RTL text in an LTR
     * context with isolate set the result is LRM, RLE, text, PDF, LRM. Null input returns null.
     */
    public CharSequence unicodeWrap(CharSequence str, TextDirectionHeuristic heuristic,
                                    boolean isolate) {
        if (str == null) {
            return null;
        }
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The leading mark also needs FLAG_FORCE_CHARACTER_WRAP; the trailing mark depends on
        // isolate alone.
        if (isRtlEnabled() && isolate) {
            result.append(getLeadingMark(str, isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR));
        }
        if (isRtl != isRtlContext) {
            // Right-to-left or left-to-right embedding, closed by a pop directional formatting mark.
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(str);
            result.append('\u202C');
        } else {
            result.append(str);
        }
        if (isolate) {
            result.append(getTrailingMark(str, isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR));
        }

        return result;
    }

    /** Returns -1 for left-to-right, 1 for right-to-left and 0 if the direction is unknown. */
    public static int getEntryDirection(CharSequence str) {
        // Scans as plain text, so tags and entities are not skipped.
        return new DirectionalityScanner(str, false).computeEntryDirection();
    }

    /** Returns -1 for left-to-right, 1 for right-to-left and 0 if the direction is unknown. */
    public static int getExitDirection(CharSequence str) {
        return new DirectionalityScanner(str, false).computeExitDirection();
    }

    /**
     * A class for determining the start and exit directionality of a piece of text.
     */
    public static class DirectionalityScanner {

        /** Cached directionality of the characters below U+0700. */
        public static final byte[] DIRECTIONALITY_TABLE = new byte[1792];

        static {
            for (int i = 0; i < 1792; i++) {
                DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
            }
        }

        /**
         * pos is the cursor for both scan directions; lastChar is the last char read.
         */
        public final CharSequence text;
        public final boolean isHtml;
        public final int length;
        public int pos;
        public char lastChar;

        public DirectionalityScanner(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            this.length = text.length();
        }

        /**
         * Requires pos > 0. A surrogate pair is stepped over as one code point, and the HTML tag
         * and entity checks are skipped for it.
         */
        public byte previousDirectionality() {
            lastChar = text.charAt(pos - 1);
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, pos);
                pos -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            pos--;
            byte dir = directionalityOf(lastChar);
            if (isHtml) {
                if (lastChar == '>') {
                    dir = skipTagBackward();
                } else if (lastChar == ';') {
                    dir = skipEntityBackward();
                }
            }
            return dir;
        }

        /**
         * Requires pos < length. A surrogate pair is consumed whole.
         */
        public byte nextDirectionality() {
            lastChar = text.charAt(pos);
            if (Character.isHighSurrogate(lastChar)) {
                int codePoint = Character.codePointAt(text, pos);
                pos += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            pos++;
            byte dir = directionalityOf(lastChar);
            if (isHtml) {
                if (lastChar == '<') {
                    dir = skipTagForward();
                } else if (lastChar == '&') {
                    dir = skipEntityForward();
                }
            }
            return dir;
        }

        /**
         * The first pass stops at the first non-neutral content. At level 0 a strong char decides
         * at once. Otherwise the direction comes from the embedding that opened that level. For
         * RLE, "abc", PDF the result is 1.
         */
        public int computeEntryDirection() {
            pos = 0;
            int embeddingLevel = 0;
            int embeddingLevelDirection = 0;
            int firstNonEmptyEmbeddingLevel = 0;
            while (pos < length && firstNonEmptyEmbeddingLevel == 0) {
                switch (nextDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) return -1;
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) return 1;
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        embeddingLevel++;
                        embeddingLevelDirection = -1;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        embeddingLevel++;
                        embeddingLevelDirection = 1;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel--;
                        embeddingLevelDirection = 0;
                        break;
                    default:
                        // At level 0 this keeps the value 0, so top-level neutrals are skipped.
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                }
            }
            // Returns 0 for empty text or text holding only top-level neutrals.
            if (firstNonEmptyEmbeddingLevel == 0) return 0;
            // A PDF resets the direction to 0, so the opener must then be found by walking back.
            if (embeddingLevelDirection != 0) return embeddingLevelDirection;

            // Walks back from where the first pass stopped. A PDF raises the level and an opener
            // lowers it, until an opener sits at the content's level.
            while (pos > 0) {
                switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    default:
                        break;
                }
            }

            return 0;
        }

        /**
         * Walks back from the end. A strong char at level 0 decides at once. Otherwise the opener
         * enclosing the last non-neutral content decides. Going backward, a PDF enters an
         * embedding, so it raises the level.
         */
        public int computeExitDirection() {
            pos = length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;
            while (pos > 0) {
                switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) return -1;
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) return 1;
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                    default:
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                }
            }
            return 0;
        }

        /**
         * Parse backwards from > to the corresponding < - return whitespace if found, otherwise
         * restore the position and return other neutral.
         */
        public final byte skipTagBackward() {
            int initialPosition = pos;
            while (pos > 0) {
                lastChar = text.charAt(--pos);
                if (lastChar == '<') return Character.DIRECTIONALITY_WHITESPACE;
                if (lastChar == '>') break;
                // Quoted attribute values are skipped, so a '<' or '>' inside quotes does not end
                // the tag.
                if (lastChar != '"' && lastChar != '\'') continue;
                char quote = lastChar;
                do {
                    if (pos <= 0) break;
                    lastChar = text.charAt(--pos);
                } while (lastChar != quote);
            }
            // With no matching '<', pos is restored and the '>' counts as a plain neutral.
            pos = initialPosition;
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Parse forward from &lt; to the corresponding &gt; - return whitespace if found, otherwise
         * restore the position and return other neutral.
         */
        public final byte skipTagForward() {
            int initialPosition = pos;
            while (pos < length) {
                lastChar = text.charAt(pos++);
                if (lastChar == '>') return Character.DIRECTIONALITY_WHITESPACE;
                if (lastChar != '"' && lastChar != '\'') continue;
                char quote = lastChar;
                do {
                    if (pos >= length) break;
                    lastChar = text.charAt(pos++);
                } while (lastChar != quote);
            }
            pos = initialPosition;
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Parse forward to the corresponding ; - return whitespace
         */
        public final byte skipEntityForward() {
            do {
                // Text that ends before a ';' still returns whitespace, leaving pos at length.
                if (pos >= length) return Character.DIRECTIONALITY_WHITESPACE;
                lastChar = text.charAt(pos++);
            } while (lastChar != ';');
            return Character.DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Parse backwards from ; to the corresponding & - return whitespace if found, otherwise
         * restore the position and return other neutral.
         */
        public final byte skipEntityBackward() {
            int initialPosition = pos;
            while (pos > 0) {
                lastChar = text.charAt(--pos);
                if (lastChar == '&') return Character.DIRECTIONALITY_WHITESPACE;
                if (lastChar == ';') break;
            }
            pos = initialPosition;
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * The table lookup avoids Character.getDirectionality for chars below U+0700.
         */
        public static byte directionalityOf(char c) {
            if (c < 1792) {
                return DIRECTIONALITY_TABLE[c];
            }
            return Character.getDirectionality(c);
        }

    }

    /**
     * The default builder for creating TextDirectionFormatter objects.
     */
    public static final class Builder {
        public TextDirectionHeuristic textDirectionHeuristic;
        public boolean isRtl;
        public int flags;

        /**
         * Default constructor for the Builder. This builder assumes the layout direction
         * from the current locale and uses the default heuristic.
         */
        public Builder() {
            setDefaults(isRtlLocale(Locale.getDefault()));
        }

        /**
         * Constructor for the Builder. This builder assumes the layout direction from the
         * given locale and uses the default heuristic.
         * @param locale the locale from which to determine layout direction
         */
        public Builder(Locale locale) {
            setDefaults(isRtlLocale(locale));
        }

        /**
         * Constructor for the Builder. This builder assumes the layout direction from the
         * given boolean and uses the default heuristic.
         * @param isRtlContext was the context rtl
         */
        public Builder(boolean isRtlContext) {
            setDefaults(isRtlContext);
        }

        /**
         * Sets the default heuristic and flags, which makes build return a shared instance.
         */
        public final void setDefaults(boolean isRtlContext) {
            isRtl = isRtlContext;
            textDirectionHeuristic = DEFAULT_DIRECTION;
            flags = FLAG_FORCE_CHARACTER_WRAP;
        }

        /**
         * Returns a {@link TextDirectionFormatter} object built from this builder's
         * configuration.
         * @return a fully-configured {@link TextDirectionFormatter} object.
         */
        public TextDirectionFormatter build() {
            // Default properties reuse the shared LTR or RTL instance.
            if ((flags == FLAG_FORCE_CHARACTER_WRAP)
                    && (textDirectionHeuristic == DEFAULT_DIRECTION)) {
                return instanceFor(isRtl);
            }
            return new TextDirectionFormatter(isRtl, flags, textDirectionHeuristic);
        }

        public static TextDirectionFormatter instanceFor(boolean isRtlContext) {
            return (isRtlContext) ? RTL_FORMATTER : LTR_FORMATTER;
        }
    }

    public static boolean isRtlLocale(Locale locale) {
        return (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * True when FLAG_FORCE_CHARACTER_WRAP is set.
     */
    public boolean isRtlEnabled() {
        return (flags & FLAG_FORCE_CHARACTER_WRAP) != 0;
    }

    public TextDirectionFormatter(boolean isRtlContext, int flags,
                                  TextDirectionHeuristic textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * Get the default {@link TextDirectionFormatter} object. It assumes the layout direction
     * from the current locale and uses the default heuristic.
     *
     * @return the default {@link TextDirectionFormatter} object
     */
    public static TextDirectionFormatter getDefault() {
        // Reads Locale.getDefault on every call, but returns one of the two shared instances.
        return new Builder().build();
    }

    /**
     * Format the charSequence to ensure the directionality on it, using this formatter's
     * heuristic and adding directionality marks.
     *
     * @param charSequence string to be formatted
     * @return Return formatted charSequence
     */
    public CharSequence wrap(CharSequence charSequence) {
        return unicodeWrap(charSequence, textDirectionHeuristic, true);
    }

    /**
     * Format the string to ensure the directionality on it, using this formatter's
     * heuristic and adding directionality marks.
     *
     * @param str string to be formatted
     * @return Return formatted string with correct directionality
     */
    public String wrapString(String str) {
        return wrapStringWith(str, textDirectionHeuristic, true);
    }

    public String wrapStringWith(
            String str, TextDirectionHeuristic heuristic, boolean isolate) {
        // Null in gives null out.
        if (str == null) {
            return null;
        }
        return unicodeWrap(str, heuristic, isolate).toString();
    }

}

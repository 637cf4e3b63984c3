package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Splits chat text into runs: the web addresses (ChatTextParser.URL_PATTERN), which are linkable,
 * and the plain text between them, in their original order.
 */
public final class TextSplitter {

    private TextSplitter() {
    }

    /**
     * One run of the text.
     */
    public static class TextSegment {
        public final boolean linkable;

        public final CharSequence text;

        public TextSegment(boolean linkable, CharSequence text) {
            this.linkable = linkable;
            this.text = text;
        }
    }

    /**
     * Empty or null text gives an empty list.
     */
    public static List<TextSegment> parse(String text) {
        List<TextSegment> segments = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return segments;
        }
        Matcher matcher = ChatTextParser.URL_PATTERN.matcher(text);
        int start = 0;
        while (matcher.find()) {
            if (matcher.start() > start) {
                segments.add(new TextSegment(false, text.substring(start, matcher.start())));
            }
            segments.add(new TextSegment(true, matcher.group()));
            start = matcher.end();
        }
        if (start < text.length()) {
            segments.add(new TextSegment(false, text.substring(start)));
        }
        return segments;
    }
}

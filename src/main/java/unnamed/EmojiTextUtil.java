/*
 * Turns chat text into styled Android text: emoticon codes become HTML image tags, Html.fromHtml
 * renders them with drawables from static maps, and link-like substrings become coloured clickable
 * spans. emojiDrawables, emoticonDrawables and emojiCodeMap are not filled in here; while they are
 * null or empty, codes stay as written and HTML rendering returns the plain source. findMatches
 * gives addLinkSpans the match positions, held in TextMatch.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.core.content.ContextCompat;

public class EmojiTextUtil {
    /**
     * Matches a U+2060 character followed either by "/" and two characters that are not
     * whitespace, "|" or "/", or by a bracketed run that ends at the first "]".
     */
    public static final Pattern emoticonPattern =
        Pattern.compile("(\u2060/[^\\s|/]{2})|(\u2060\\[.+?\\])");

    public static final Pattern linkPattern =
            Pattern.compile("(http://|https://|h5://|www\\.)[\\w$\\-_+*'=\\|\\/\\\\(){}\\[\\]^%@&#~,:;.!?]{2,}[[A-Za-z0-9_]$\\-_+*=\\|\\/\\\\({^%@&#~]",
                    Pattern.CASE_INSENSITIVE);

    /**
     * Resolved once when the class is loaded, so the conference context must already exist by
     * then.
     */
    public static final int linkColor = ContextCompat.getColor(ConferenceJoiner.getInstance().getContext(),
            ColorRes.uconferenceui_color_blue);

    public static Map<String, Drawable> emojiDrawables;

    public static Map<String, Drawable> emoticonDrawables;

    public static Map<String, String> emojiCodeMap;

    public static Spanned fromHtmlWithImages(String source, final Map<String, Drawable> drawables) {
        final int imageSize = DensityUtil.dipToPx(ConferenceJoiner.getInstance().getContext(), 20.0f);
        // With no drawables the source is not parsed at all, so any markup stays in the result as
        // literal text.
        if (drawables == null || drawables.size() <= 0) {
            return new SpannableStringBuilder(source);
        }
        return Html.fromHtml(source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                if (source == null) {
                    return null;
                }
                Drawable drawable = drawables.get(source);
                if (drawable == null) {
                    return null;
                }
                // Each image is drawn as a 20dp square. The bounds are set on the drawable held in
                // the map, so every span using that key shares them.
                drawable.setBounds(0, 0, imageSize, imageSize);
                return drawable;
            }
        }, null);
    }

    /**
     * The matcher scans the original string while text is rewritten. String.replace swaps every
     * occurrence of a code at its first match, and later matches of the same code then find
     * nothing left to replace. The SPAN wrapper is added only when the map has entries.
     */
    public static String replaceEmojiCodes(String text) {
        if (emojiCodeMap != null && emojiCodeMap.size() > 0) {
            Matcher m = emoticonPattern.matcher(text);
            while (m.find()) {
                String emojiCode = m.group();
                if (emojiCodeMap.containsKey(emojiCode)) {
                    text = text.replace(emojiCode, String.format("<IMG src=\"%s\" custom=\"false\">", emojiCodeMap.get(emojiCode)));
                }
            }

            text = "<SPAN>" + text + "</SPAN>";
        }

        return text;
    }

    /**
     * Returns null for null or empty input and an empty list when nothing matches. Offsets are the
     * Matcher's, with end exclusive.
     */
    public static List<TextMatch> findMatches(CharSequence s, Pattern p) {
        if (s == null || s.length() == 0)
            return null;
        List<TextMatch> list = new ArrayList<>();
        Matcher matcher = p.matcher(s);
        String temp = s.toString();
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            TextMatch match = new TextMatch();
            match.setStart(start);
            match.setEnd(end);
            match.setText(temp.substring(start, end));
            list.add(match);
        }
        return list;
    }

    /**
     * Feeds a DEL key-down and then a key-up straight to the view's handlers, so the EditText
     * deletes as if the key were pressed.
     */
    public static void sendBackspace(EditText editText) {
        KeyEvent keyEventDown =
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent keyEventUp =
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
        editText.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
    }

    public static String lowercaseScheme(String url){
        if(url == null)
            return null;

        int idx = url.indexOf("://");
        if(idx <= 0)
            return url;

        return url.substring(0, idx).toLowerCase(Locale.ENGLISH)+url.substring(idx);
    }


    /**
     * Returns null when text is null and chatMsg has no links. The span offsets come from chatMsg,
     * so text must hold the same characters.
     */
    public static SpannableString addLinkSpans(SpannableString text, String chatMsg, int color) {
        //linkify URLs found in the text
        List<TextMatch> matches = findMatches(chatMsg, linkPattern);
        if (!(matches == null || matches.isEmpty())) {
            if (text == null) {
                text = new SpannableString(chatMsg);
            }
            for (TextMatch match : matches) {
                String url = lowercaseScheme(match.getText()); //lowercase the scheme
                if(url != null && url.toLowerCase(Locale.ENGLISH).startsWith("www.")){
                    //prepend a scheme to bare www. links
                    url = "http://" + url;
                }
                UrlClickableSpan span = new UrlClickableSpan(url);
                // -1 selects the default blue from linkColor.
                if (color == -1) {
                    span.setColor(linkColor);
                } else {
                    span.setColor(color);
                }
                text.setSpan(span, match.getStart(), match.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    public static Spanned toSpannedEmoticons(String text) {
        return fromHtmlWithImages(text, emoticonDrawables);
    }

    public static String identity(String text) {
        return text;
    }

    /**
     * The context argument is unused; the converter does the work.
     */
    public static Spannable emojiSpannable(String text, final Context context) {
        return ServiceRegistry.getInstance().getEmojiConverter().toSpannable(text);
    }

    public static Map<String, Drawable> getEmojiDrawables() {
        return emojiDrawables;
    }

    public static boolean hasEmojiDrawables() {
        return emojiDrawables != null && emojiDrawables.size() > 0;
    }

    public static class TextMatch {
        public int start;

        public int end;

        public String text;

        /**
         * The constructor is private, so only findMatches creates matches.
         */
        private TextMatch() {}

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public String getText() {
            return text;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}

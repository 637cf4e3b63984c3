/*
 * Detects whether a layout root being inflated came from an include tag. Each root-level parser
 * seen is pushed as a weak reference onto a stack. Before the push, finished or collected parsers
 * are dropped from the top. The root counts as included when the latest parser still active is a
 * different parser that is sitting on an include start tag.
 */
package unnamed;

import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlIncludeDetector {
    public final Deque<WeakReference<XmlPullParser>> parserStack = new ArrayDeque();

    public boolean onIncludeStart(AttributeSet attrs) {
        boolean isInclude;
        // Only AttributeSets that are themselves pull parsers can be tracked; others are never
        // counted as included.
        if (!(attrs instanceof XmlPullParser)) {
            return false;
        }
        XmlPullParser parser = (XmlPullParser) attrs;
        // Only depth 1, the root element of a layout file, is examined.
        if (parser.getDepth() != 1) {
            return false;
        }
        // Peeking before the push compares the new parser with the previous one and not with
        // itself.
        XmlPullParser peek = peekNonEnded(this.parserStack);
        // Every root parser is pushed, included or not, so it can serve as the outer parser for
        // later includes.
        this.parserStack.push(new WeakReference(parser));
        if (!isIncludeTag(parser, peek)) {
            isInclude = false;
        } else {
            isInclude = true;
        }
        return isInclude;
    }

    /**
     * Treats a parser as no longer usable when it is null, at END_TAG (3) or END_DOCUMENT (1), or
     * when reading its state throws.
     */
    public static boolean isEndOrStart(XmlPullParser parser) {
        boolean ended = true;
        if (parser == null) {
            return true;
        }
        try {
            if (!(parser.getEventType() == 3)) {
                if (parser.getEventType() != 1) {
                    ended = false;
                }
            }
            return ended;
        } catch (XmlPullParserException unused) {
            return true;
        }
    }

    /**
     * Pops entries from the top until one is still active and returns it; a collected weak
     * reference yields null and is popped too. Returns null when the stack empties.
     */
    public static XmlPullParser peekNonEnded(Deque<WeakReference<XmlPullParser>> xmlPullParsers) {
        XmlPullParser pop;
        while (!xmlPullParsers.isEmpty()) {
            pop = xmlPullParsers.peek().get();
            if (!isEndOrStart(pop)) {
                return pop;
            }
            xmlPullParsers.pop();
        }
        return null;
    }

    public static boolean isIncludeTag(XmlPullParser parser1, XmlPullParser parser) {
        if (parser == null) {
            return false;
        }
        try {
            // True only when the previous parser is not the new one and is positioned on a start
            // tag named "include". For example, an outer layout paused on its include tag while
            // the included file's root is parsed gives true.
            if (parser1 != parser && parser.getEventType() == XmlPullParser.START_TAG) {
                return "include".equals(parser.getName());
            }
            return false;
        } catch (XmlPullParserException unused) {
            return false;
        }
    }
}

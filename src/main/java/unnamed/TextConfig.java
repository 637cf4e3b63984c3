/*
 * Holds display settings for a piece of text: content, width, height, line count, single-line,
 * bold, italic and ellipsize mode. Each has a plain getter and setter with no validation; unset
 * values keep Java defaults of 0, false or null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class TextConfig {
    /**
     * The Context is held only weakly, so this config does not keep it reachable; get() on the
     * reference can return null once it is collected.
     */
    public WeakReference<Context> contextRef; public String text;
    public boolean singleLine, bold, italic;
    public int width, lines, height;
    /**
     * Null until set, meaning no truncation mode is carried.
     */
    public TextUtils.TruncateAt ellipsize;

    public WeakReference<Context> getContext() {
        return contextRef;
    }

    public int getWidth() {
        return width;
    }

    public int getLines() {
        return lines;
    }

    public int getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }

    public TextUtils.TruncateAt getEllipsize() {
        return ellipsize;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setContext(WeakReference<Context> context) {
        this.contextRef = context;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        this.ellipsize = ellipsize;
    }
}

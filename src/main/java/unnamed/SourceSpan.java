/*
 * Marks a range in a character source by start and end offsets, both inclusive, and prints the
 * covered text for inspection.
 */
package unnamed;

/**
 * source span
 *
 */
public class SourceSpan {

    public long start;

    public long end;

    public int kind;

    public final char[] source;

    public SourceSpan(char[] _source) {
        // The defaults -1 and Long.MAX_VALUE mean no end has been set, and toString reports such a
        // span as INVALID.
        start = -1L;
        end = Long.MAX_VALUE;
        source = _source;
    }

    public String getSimpleName() {
        String s = getClass().toString();

        // Keeps the text after the last dot of Class.toString, so "class a.b.Span" gives "Span".
        return s.substring(s.lastIndexOf('.') + 1);
    }

    @Override
    public String toString() {
        // When start exceeds end or the end is unset, toString prints the full class and the raw
        // offsets instead of text.
        if (start > end || end == Long.MAX_VALUE) {
            return (new StringBuilder())
                .append(getClass())
                .append(" (INVALID, ")
                .append(start)
                .append('-')
                .append(end)
                .append(')')
                .toString();
        } else {
            String s = new String(source);
            // end + 1 makes the end inclusive: start 2 and end 4 on "abcdef" give "cde".
            String s1 = s.substring((int) start, (int) end + 1);
            return (new StringBuilder())
                .append(getSimpleName())
                .append(" (")
                .append(start)
                .append(" : ")
                .append(end)
                .append(") <<")
                .append(s1)
                .append(">>")
                .toString();
        }
    }

    public int getKind() {
        return kind;
    }
}

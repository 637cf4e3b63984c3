/*
 * Holds a string with start and end positions; the fields are public, and the getters only read
 * them.
 */
package unnamed;

public class TextSpan {

    public int start;
    public int end;
    public String text;

    public String getText() {
        return text;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }
}

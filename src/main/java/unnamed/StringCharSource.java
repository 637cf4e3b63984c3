/*
 * Reads characters from a string through a cursor kept between 0 and the string length. The
 * IntStack methods are mapped onto cursor moves rather than onto a real stack.
 */
package unnamed;

public class StringCharSource implements IntStack {

    public String input;
    public int position = 0;

    public StringCharSource(String input) {
        this.input = input;
    }

    // Returns the next non-whitespace character, or -1 at the end
    @Override
    public int size() {
        int ch;
        do {
            if (isEmpty()) {
                return -1;
            }

            // Each character is consumed as it is tested, so the returned one is consumed too;
            // e.g. on " a" from position 0 it returns 'a' and leaves position at 2.
            ch = get();
        } while (isWhitespace(ch));

        return ch;
    }

    public void advance(int delta) {
        this.position += delta;
        // Clamping makes a step back at 0, or a step forward at the end, do nothing; e.g.
        // advance(-1) at position 0 stays at 0.
        this.clampPosition();
    }

    public final void clampPosition() {
        if (this.position >= this.getLength()) {
            this.position = this.getLength();
        }

        if (this.position < 0) {
            this.position = 0;
        }

    }

    public int readChar() {
        if (isEmpty()) {
            return -1;
        }

        int ch = this.charAt2(this.getPosition());
        this.advance(1);
        return ch;
    }

    @Override
    public int peek() {
        if (isEmpty()) {
            return -1;
        }
        return this.charAt2(this.getPosition());
    }

    public static boolean isWhitespace(int ch) {
        return Character.isWhitespace((char) ch);
    }

    @Override
    public boolean isEmpty() {
        return this.remaining() <= 0;
    }

    @Override
    public void push(int value) {
        // The value is ignored; push only moves the cursor back one, exactly like pop.
        this.advance(-1);
    }

    @Override
    public void pop() {
        this.advance(-1);

    }

    @Override
    public void clear() {
        // Moves forward one character instead of emptying anything.
        this.advance(1);
    }

    public int charAt2(int index) {
        return getInput().charAt(index);
    }

    @Override
    public int get() {
        return this.readChar();
    }

    public String getInput() {
        return input;
    }

    public int getPosition() {
        return position;
    }

    public int remaining() {
        return this.getLength() - this.getPosition();
    }

    public int getLength() {
        return this.input.length();
    }
}

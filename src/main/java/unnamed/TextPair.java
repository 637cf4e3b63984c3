/*
 * Holds two mutable public strings, read back through plain getters.
 */
package unnamed;

public class TextPair {
    public String first;
    public String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}

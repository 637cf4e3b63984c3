/*
 * Wrapper around one String, set at construction and reassignable through the public field.
 */
package unnamed;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}

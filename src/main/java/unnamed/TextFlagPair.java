/*
 * Pairs a text with an enabled flag. Both fields are public, so they can change after construction
 * even though getters exist.
 */
package unnamed;

public class TextFlagPair {
    public boolean enabled;
    public String text;

    public TextFlagPair(boolean enabled, String text) {
        this.enabled = enabled;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

package unnamed;

/**
 * TextHolder
 */
public class TextHolder2 {
    /**
     * A public, mutable field that holds whatever text is passed in, null included.
     */
    public String text;

    /**
     * TextHolder
     */
    public TextHolder2(String text) {
        this.text = text;
    }
}

package unnamed;

public class TextHolder3 {

    /**
     * Public and mutable; the constructor does not check for null, so it may hold null.
     */
    public String mText;

    public TextHolder3(String text) {

        mText = text;
    }
}

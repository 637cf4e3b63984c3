package unnamed;

/**
 * Scalar content of a DataNode: one text value. Unlike ItemCollection it is a scalar
 * (isSupported is true), and it counts as empty (isEnabled) when its text is empty.
 */
public class ScalarTextHolder extends FeatureState {
    public final String text;

    public ScalarTextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean isEnabled() {
        return text == null || text.isEmpty();
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}

package unnamed;

public interface ThreePartProperty<Node, KEY, VALUE> extends ReadableProperty<VALUE>, Binding<Node, KEY, VALUE> {
    /**
     * Takes both the node and its key, matching the Binding type parameters.
     */
    Object getDelegate(Node node, KEY nodekey);

    Getter<Node, KEY, VALUE> getGetter();

    public static interface Getter<Node, KEY, VALUE>
    extends ReadableProperty.PropertyAccessor<VALUE>,
    Binding<Node, KEY, VALUE> {
    }
}

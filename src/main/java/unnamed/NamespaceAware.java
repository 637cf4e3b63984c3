package unnamed;

/**
 * Something bound to an XML namespace.
 */
public interface NamespaceAware {
    String getNamespaceURI();
}

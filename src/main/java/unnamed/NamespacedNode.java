/*
 * Node base class holding a namespace URI, null until assigned.
 */
package unnamed;

public abstract class NamespacedNode implements NamespaceAware {
    public String namespaceUri = null;

    @Override
    public String getNamespaceURI() {
        return namespaceUri;
    }
}

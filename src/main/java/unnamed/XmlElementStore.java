/*
 * Declares a store of XmlElementHandler objects under element paths and a namespace. The store can
 * be listed, searched by namespace and path, added to, and wired to a commons-digester Digester.
 */
package unnamed;

import org.apache.commons.digester.Digester;

import java.util.List;

public interface XmlElementStore {
    List<XmlElementHandler> getElements();

    List<XmlElementHandler> findElements(String namespace, String elementPath);

    void addElement(String elementPath, XmlElementHandler xmlElementHandler);

    String getNamespaceURI();

    void setListener(Digester mResponse);

    void setNamespace(String namespace);
}

package unnamed;

import org.apache.commons.digester.Digester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteRegistry implements XmlElementStore {
    public HashMap<String, List<XmlElementHandler>> routes = new HashMap<>();
    public Digester listener = null;
    public String namespaceUri = null;
    public ArrayList<XmlElementHandler> allHandlers = new ArrayList<>();

    @Override
    public void setListener(Digester listener) {
        this.listener = listener;

        // Updates the handlers already registered; handlers added later get the listener in
        // addElement.
        for(XmlElementHandler element : this.allHandlers) {
            element.setElement(listener);
        }

    }

    @Override
    public List<XmlElementHandler> findElements(String namespace, String elementPath) {
        List<XmlElementHandler> handlers = this.getHandlersFor(namespace, elementPath);
        String longest;
        if (handlers == null || handlers.size() < 1) {
            longest = "";

            // Fall back to the longest "*/" wildcard key that matches the path.
            for (String key : this.routes.keySet()) {
                if (key.startsWith("*/") && (elementPath.equals(key.substring(2)) || elementPath.endsWith(key.substring(1))) && key.length() > longest.length()) {
                    handlers = this.getHandlersFor(namespace, key);
                    longest = key;
                }
            }
        }

        // Never returns null; no match gives a new empty list.
        return handlers == null ? new ArrayList<>() : handlers;
    }

    @Override
    public void addElement(String elementPath, XmlElementHandler element) {
        List<XmlElementHandler> handlers;
        int length = elementPath.length();
        // A trailing slash is dropped, so "a/b/" and "a/b" share one list; a lone "/" is kept.
        if (length > 1 && elementPath.endsWith("/")) {
            elementPath = elementPath.substring(0, length - 1);
        }

        if (this.routes.containsKey(elementPath)) {
            handlers = this.routes.get(elementPath);
        } else {
            handlers = new ArrayList<>();
            this.routes.put(elementPath, handlers);
        }

        handlers.add(element);
        this.allHandlers.add(element);
        if (this.listener != null) {
            element.setElement(this.listener);
        }

        if (this.namespaceUri != null) {
            // The namespace is stamped only at add time; handlers added before setNamespace keep
            // their earlier text.
            element.setText(this.namespaceUri);
        }

    }

    public List<XmlElementHandler> getHandlersFor(String namespace, String elementPath) {
        if (!this.routes.containsKey(elementPath)) {
            return null;
        }
        List<XmlElementHandler> handlers = this.routes.get(elementPath);
        if (namespace != null && namespace.length() != 0) {
            ArrayList<XmlElementHandler> goodHandlers = new ArrayList<>();
            for (XmlElementHandler handler : handlers) {
                // A handler passes when its text is null or equals the namespace. For namespace
                // "urn:x", handlers with text null, "urn:x" and "urn:y" give the first two. A null
                // or empty namespace returns the stored list itself, so changes to it alter the
                // registry.
                if (!namespace.equals(handler.getText()) && handler.getText() != null) {
                    continue;
                }
                goodHandlers.add(handler);
            }
            return goodHandlers;
        }
        return handlers;
    }

    @Override
    public void setNamespace(String uri) {
        this.namespaceUri = uri;
    }

    @Override
    public List<XmlElementHandler> getElements() {
        return this.allHandlers;
    }

    @Override
    public String getNamespaceURI() {
        return this.namespaceUri;
    }
}

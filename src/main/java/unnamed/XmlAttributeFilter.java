package unnamed;

import org.xml.sax.Attributes;

/**
 * Filters XML attribute names and attribute lists.
 */
public abstract class XmlAttributeFilter {
    /**
     * @param name the attribute name of an element
     */
    public abstract String rewriteName(String name);

    /**
     * @param attributes original attribute list
     */
    public abstract Attributes filterAttributes(Attributes attributes);
}

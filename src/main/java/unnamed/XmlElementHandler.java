/*
 * Base for XML element handlers used with a commons Digester: the SAX-style entry points
 * startElement, endElement and endBlock forward to the deprecated hooks onStartAttributes,
 * onEndTag and onFinish, which subclasses override. Each hook and onStartDocument does nothing by
 * default. The handler also carries a Digester and a text value set by its user.
 */
package unnamed;

import org.apache.commons.digester.Digester;

import org.xml.sax.Attributes;

public abstract class XmlElementHandler {
    public Digester m_pParseElement = null;
    public String m_strText = null;

    @Deprecated
    public XmlElementHandler(Digester pParseElement) {
        setElement(pParseElement);
    }

    public XmlElementHandler() {
    }

    /**
     * uri and localName are dropped; only the attributes reach onStartAttributes.
     */
    public void startElement(String uri, String localName, Attributes attributes) throws Exception {
        onStartAttributes(attributes);
    }

    @Deprecated
    public void onStartAttributes(Attributes attributes) throws Exception {
    }

    @Deprecated
    public void onEndTag(String strTag) throws Exception {
    }

    public void onStartDocument() throws Exception {
    }

    /**
     * Only the qualified name reaches onEndTag.
     */
    public void endElement(String uri, String localName, String qName) throws Exception {
        onEndTag(qName);
    }

    @Deprecated
    public void onFinish() throws Exception {
    }

    public void endBlock(String uri, String localName) throws Exception {
        onFinish();
    }

    public Digester getElement() {
        return this.m_pParseElement;
    }

    public String getText() {
        return this.m_strText;
    }

    public void setElement(Digester oElment) {
        this.m_pParseElement = oElment;
    }

    public void setText(String text) {
        this.m_strText = text;
    }
}

/*
 * Turns one XML element in a SAX stream into a DOM node. The outer startElement creates a fresh
 * Document and an Element (node type 1) or DocumentFragment (type 11) root, then installs a
 * DomBuilderHandler as the element's content handler. That handler appends nested elements,
 * attributes, text and processing instructions under its current node. At the element's own end
 * tag it restores the previous handler, pushes the root onto getElement()'s stack and forwards the
 * end event; onFinish pops it.
 */
package unnamed;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DomContentHandler extends XmlElementHandler {
  public DocumentBuilder builder = null;
  public int nodeType = 1;

  /**
   * Tracks nesting with depth: each nested start adds one and each end removes one, so depth 0 at
   * an end tag means the element that started this handler is closing.
   */
  public class DomBuilderHandler extends DefaultHandler {
    public ContentHandler contentHandler = null;
    public int depth = 0;
    public Document document = null;
    public Node rootNode = null;
    public Node currentNode = null;
    /**
     * Collects text across several characters calls, since SAX may split one text run into pieces.
     */
    public StringBuffer textBuffer = new StringBuffer();

    public DomBuilderHandler(Document document2, Node fragment) throws ParserConfigurationException, SAXException {
      this.document = document2;
      this.rootNode = fragment;
      this.currentNode = fragment;
      // Read before startElement installs this handler, so it is the handler to restore at depth
      // 0.
      this.contentHandler = DomContentHandler.this.getElement().getCustomContentHandler();
    }

    @Override
    public void startElement(String uri, String localName, String qname, Attributes attributes) throws SAXException {
      // Pending text belongs before the new child, so it is flushed first.
      flushText();
      try {
        Node parent = this.currentNode;
        // Parsers without namespace support report an empty local name, so the qualified name is
        // used.
        if (localName == null || localName.length() == 0) {
          this.currentNode = this.document.createElement(qname);
        } else {
          this.currentNode = this.document.createElementNS(uri, localName);
        }
        for (int i = 0; i < attributes.getLength(); i++) {
          if (attributes.getLocalName(i) == null || attributes.getLocalName(i).length() == 0) {
            Attr attr = this.document.createAttribute(attributes.getQName(i));
            attr.setNodeValue(attributes.getValue(i));
            ((Element) this.currentNode).setAttributeNode(attr);
          } else {
            Attr attr2 = this.document.createAttributeNS(attributes.getURI(i), attributes.getLocalName(i));
            attr2.setNodeValue(attributes.getValue(i));
            ((Element) this.currentNode).setAttributeNodeNS(attr2);
          }
        }
        // Example for <a x="1"><b/></a>: b is created, appended under a's node, and depth goes
        // from 0 to 1.
        parent.appendChild(this.currentNode);
        this.depth++;
      } catch (DOMException e) {
        throw new SAXException(e.getMessage());
      }
    }

    @Override
    public void endElement(String uri, String localName, String qname) throws SAXException {
      flushText();
      try {
        // Continuing the example: the end of b finds depth 1, steps back to a and returns depth to
        // 0; the end of a then finds 0 and hands control back.
        if (this.depth == 0) {
          DomContentHandler.this.getElement().setCustomContentHandler(this.contentHandler);
          DomContentHandler.this.getElement().push(this.rootNode);
          DomContentHandler.this.getElement().endElement(uri, localName, qname);
        }
        this.currentNode = this.currentNode.getParentNode();
        this.depth--;
      } catch (DOMException e) {
        throw new SAXException(e.getMessage());
      }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
      this.textBuffer.append(ch, start, length);
    }

    public final void flushText() throws SAXException {
      if (this.textBuffer.length() > 0) {
        String data = this.textBuffer.toString();
        this.textBuffer.setLength(0);
        // Whitespace-only runs are dropped; runs with other characters are kept untrimmed.
        if (data.trim().length() > 0) {
          try {
            Node textNode = this.document.createTextNode(data);
            this.currentNode.appendChild(textNode);
          } catch (DOMException e) {
            throw new SAXException(e.getMessage());
          }
        }
      }
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
      try {
        this.currentNode.appendChild(this.document.createProcessingInstruction(target, data));
      } catch (DOMException e) {
        throw new SAXException(e.getMessage());
      }
    }
  }

  public DomContentHandler() throws ParserConfigurationException {
    this(1);
  }

  public DomContentHandler(DocumentBuilder builder2) {
    this(1, builder2);
  }

  public DomContentHandler(int nodeType2) throws ParserConfigurationException {
    this(nodeType2, DocumentBuilderFactory.newInstance().newDocumentBuilder());
  }

  public DomContentHandler(int nodeType2, DocumentBuilder builder2) {
    this.builder = null;
    this.nodeType = 1;
    // 1 and 11 are the DOM node type codes for Element and DocumentFragment.
    if (nodeType2 == 11 || nodeType2 == 1) {
      this.nodeType = nodeType2;
      this.builder = builder2;
      return;
    }
    throw new IllegalArgumentException("Can only create nodes of type DocumentFragment and Element");
  }

  @Override
  public void startElement(String uri, String localName, Attributes atts) throws Exception {
    Document document = this.builder.newDocument();
    Element element = null;
    if (this.nodeType == 1) {
      int i = 0;
      if (getElement().getNamespaceAware()) {
        element = document.createElementNS(uri, localName);
        while (i < atts.getLength()) {
          element.setAttributeNS(atts.getURI(i), atts.getQName(i), atts.getValue(i));
          i++;
        }
      } else {
        element = document.createElement(localName);
        while (i < atts.getLength()) {
          element.setAttribute(atts.getQName(i), atts.getValue(i));
          ++i;
        }
      }
    }
    // In fragment mode the outer element's name and attributes are not recorded; only its children
    // go into the fragment.
    DomBuilderHandler handler = element == null ? new DomBuilderHandler(document, document.createDocumentFragment()) : new DomBuilderHandler(document, element);
    getElement().setCustomContentHandler(handler);
  }

  @Override
  public void onFinish() throws Exception {
    // Removes the node pushed when the element ended.
    getElement().pop();
  }
}

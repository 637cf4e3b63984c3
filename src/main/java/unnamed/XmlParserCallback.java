/*
 * Callback given the Digester for an element and turning its SAX attributes into an object.
 */
package unnamed;

import org.apache.commons.digester.Digester;

import org.xml.sax.Attributes;

public interface XmlParserCallback {
    void onElement(Digester response);

    Object parseAttributes(Attributes attributes) throws Exception;
}

package unnamed;

import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.digester.parser.GenericParser;
import org.apache.commons.digester.parser.XercesParser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

@Deprecated
public class XmlParserFactory {

    /**
     * Decided once at class load from the name of the default factory's implementation class.
     */
    public static boolean isXerces;

    static {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            final String fullyQualifiedName = factory.getClass().getName();
            if (fullyQualifiedName.startsWith("org.apache.xerces")) {
                isXerces = true;
            }
        } catch (Exception e) {
            isXerces = false;
        }
    }

    /**
     * Creates a parser through the Xerces-specific factory when the platform default is Xerces,
     * otherwise through the default one.
     *
     * @param properties parser properties
     * @return SAXParser
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws SAXNotRecognizedException
     * @throws SAXNotSupportedException
     */
    public static SAXParser newParser(Properties properties)
            throws ParserConfigurationException, SAXException, SAXNotRecognizedException,
            SAXNotSupportedException {
        // The choice is fixed for the process, since isXerces is never recomputed.
        if (isXerces) {
            return XercesParser.newSAXParser(properties);
        } else {
            return GenericParser.newSAXParser(properties);
        }
    }

}

package unnamed;

import org.apache.commons.digester.Digester;

import java.net.URL;

public class UrlLoader {

    /**
     * Builds a Digester filled from rules that XmlRulesLoader reads from the URL.
     */
    public static Digester loadFromUrl(URL url) {
        XmlRulesLoader xmlRulesLoader = new XmlRulesLoader(url);
        Digester response = new Digester();
        response.addRuleSet(xmlRulesLoader);
        return response;
    }
}

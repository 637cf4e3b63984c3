package unnamed;

import java.net.URL;

public class UrlLoader {

    /**
     * Builds a Response filled from rules that XmlRulesLoader reads from the URL.
     */
    public static Response loadFromUrl(URL url) {
        XmlRulesLoader xmlRulesLoader = new XmlRulesLoader(url);
        Response response = new Response();
        response.load(xmlRulesLoader);
        return response;
    }
}

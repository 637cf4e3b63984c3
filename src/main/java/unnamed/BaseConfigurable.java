package unnamed;

import org.apache.commons.digester.Digester;

/**
 * Holds the last Digester given to onElement. It is null before the first call.
 */
public abstract class BaseConfigurable implements XmlParserCallback {
    public Digester config = null;

    @Override
    public void onElement(Digester config) {
        this.config = config;
    }
}

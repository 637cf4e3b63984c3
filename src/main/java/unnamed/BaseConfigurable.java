package unnamed;

/**
 * Holds the last Response given to onElement. It is null before the first call.
 */
public abstract class BaseConfigurable implements XmlParserCallback {
    public Response config = null;

    @Override
    public void onElement(Response config) {
        this.config = config;
    }
}

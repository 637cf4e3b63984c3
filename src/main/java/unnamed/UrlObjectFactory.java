package unnamed;

import java.net.URL;

/**
 * for URL
 *
 */
public final class UrlObjectFactory extends ServiceFactory {
    public UrlObjectFactory() {
    }

    public UrlObjectFactory(Object value) {
        super(value);
    }

    @Override
    public <T> T create(Class<T> clazz, Object value) throws Throwable {
        // Only URL is supported. The value's toString is parsed, and a MalformedURLException
        // propagates to the caller.
        if (!URL.class.equals(clazz)) {
            throw newUnsupportedTypeException(clazz, value);
        } else {
            return clazz.cast(new URL(value.toString()));
        }
    }

    @Override
    public Class<?> getType() {
        return URL.class;
    }
}

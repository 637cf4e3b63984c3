/*
 * Converter for commons-beanutils that turns any value's string form into a java.net.URL.
 */
package unnamed;

import org.apache.commons.beanutils.converters.AbstractConverter;

import java.net.URL;

/**
 * for URL
 *
 */
public final class UrlObjectFactory extends AbstractConverter {
    public UrlObjectFactory() {
    }

    public UrlObjectFactory(Object value) {
        super(value);
    }

    @Override
    public <T> T convertToType(Class<T> clazz, Object value) throws Throwable {
        // Any target class other than URL is rejected through conversionException.
        if (!URL.class.equals(clazz)) {
            throw conversionException(clazz, value);
        } else {
            // Malformed text makes the URL constructor throw MalformedURLException.
            return clazz.cast(new URL(value.toString()));
        }
    }

    @Override
    public Class<?> getDefaultType() {
        return URL.class;
    }
}

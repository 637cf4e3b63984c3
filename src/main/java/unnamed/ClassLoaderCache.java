/*
 * Caches one value per thread context class loader, holding the loaders as weak keys. When there
 * is no context loader, or reading it throws SecurityException, one shared fallback value is built
 * once and returned.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

public class ClassLoaderCache<T> {

    public final Map<ClassLoader, T> valuesByLoader = new WeakHashMap<>();

    public boolean fallbackLoaded = false;

    public T fallbackValue;

    public synchronized T get() {
        valuesByLoader.isEmpty();

        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();

            if (null != contextClassLoader) {
                T t = valuesByLoader.get(contextClassLoader);

                // containsKey lets a null result from createValue be cached as well, so it is not
                // rebuilt on every call.
                if (null == t && !valuesByLoader.containsKey(contextClassLoader)) {
                    t = createValue();
                    valuesByLoader.put(contextClassLoader, t);
                }
                return t;
            }
        } catch (SecurityException ex) {
            //ignore
        }

        if (!fallbackLoaded) {
            fallbackValue = createValue();
            fallbackLoaded = true;
        }
        return fallbackValue;
    }

    public T createValue() {
        return null;
    }
}

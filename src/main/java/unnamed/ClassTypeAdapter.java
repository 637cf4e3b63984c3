/*
 * Apache BeanUtils converter that turns a value's string form into a Class, first through the
 * thread's context class loader and then through this class's own loader if that lookup fails; in
 * the other direction it yields the class name.
 */
package unnamed;

import org.apache.commons.beanutils.converters.AbstractConverter;

public final class ClassTypeAdapter extends AbstractConverter {
        public ClassTypeAdapter() {
        }

        public ClassTypeAdapter(Object defaultValue) {
            super(defaultValue);
        }

        @Override
        public <T> T convertToType(Class<T> expectedType, Object object) throws Throwable {
            // Any target type other than Class is rejected with the converter's conversion
            // exception.
            if (!Class.class.equals(expectedType)) {
                throw conversionException(expectedType, object);
            }

            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            if (contextClassLoader != null) {
                try {
                    return expectedType.cast(contextClassLoader.loadClass(object.toString()));
                } catch (ClassNotFoundException ignore) {
                    // fall back to this class's loader
                }
            }

            // A ClassNotFoundException from this fallback is not caught here and propagates to the
            // caller.
            return expectedType.cast(ClassTypeAdapter.class.getClassLoader().loadClass(object.toString()));
        }

        @Override
        public String convertToString(Object object) {
            if (object instanceof Class) {
                return ((Class) object).getName();
            }
            // Values that are not Class objects fall back to toString.
            return object.toString();
        }

        @Override
        public Class<?> getDefaultType() {
            return Class.class;
        }
    }

/*
 * Supports reflective typing. One method turns a primitive class into its wrapper class. The other
 * converts a string to a requested type through Apache Commons BeanUtils ConvertUtils.
 */
package unnamed;

public class PrimitiveUtils2 {

    public static <T> Class<T> wrapPrimitive(Class<T> clazz) {
        // Checks eight primitives one by one. Null, non-primitive classes and any primitive not
        // listed, such as void, come back as given.
        if (clazz != null && clazz.isPrimitive()) {
            if (clazz == Integer.TYPE) {
                return (Class<T>) Integer.class;
            } else if (clazz == Double.TYPE) {
                return (Class<T>) Double.class;
            } else if (clazz == Long.TYPE) {
                return (Class<T>) Long.class;
            } else if (clazz == Boolean.TYPE) {
                return (Class<T>) Boolean.class;
            } else if (clazz == Float.TYPE) {
                return (Class<T>) Float.class;
            } else if (clazz == Short.TYPE) {
                return (Class<T>) Short.class;
            } else if (clazz == Byte.TYPE) {
                return (Class<T>) Byte.class;
            } else if (clazz == Character.TYPE) {
                return (Class<T>) Character.class;
            }
        }
        return clazz;
    }

    public static Object convert(String value, Class<?> clazz) {
        return org.apache.commons.beanutils.ConvertUtils.convert(value, clazz);
    }
}

/*
 * Reflection helpers that map primitive classes to their wrapper classes and test whether a Type
 * is a primitive class.
 */
package unnamed;

import java.lang.reflect.Type;

public final class PrimitiveUtils {
    // 返回类型，如果是基础类型，则对应返回对应的包装类
    public static <T> Class<T> wrapPrimitive(Class<T> cls) {
        if(cls == int.class) {
            return (Class<T>) Integer.class;
        } else if(cls == float.class) {
            return (Class<T>)Float.class;
        } else if(cls == byte.class) {
            return (Class<T>)Byte.class;
        } else if(cls == double.class) {
            return (Class<T>)Double.class;
        } else if(cls == long.class) {
            return (Class<T>)Long.class;
        } else if(cls == char.class) {
            return (Class<T>)Character.class;
        } else if(cls == boolean.class) {
            return (Class<T>)Boolean.class;
        } else if(cls == short.class) {
            return (Class<T>)Short.class;
        } else {
            // void maps to Void; any non-primitive class, wrapper classes included, is returned
            // unchanged.
            return cls == void.class ? (Class<T>)Void.class : cls;
        }
    }

    public static boolean isPrimitive(Type type) {
        // Only raw Class instances can match, so parameterized and other Type forms return false;
        // void.class also counts as primitive here.
        return (type instanceof Class) && ((Class)type).isPrimitive();
    }

    private PrimitiveUtils() {
    }
}

package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Type and annotation helpers of the HTTP service layer.
 */
public final class RetrofitUtils {
    private RetrofitUtils() {
    }

    /**
     * The class a type erases to: the raw type of a parameterized type, the array class of a
     * generic array, Object for a type variable, the upper bound's class for a wildcard.
     */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (!(rawType instanceof Class)) {
                throw new IllegalArgumentException();
            }
            return (Class<?>) rawType;
        }
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            return java.lang.reflect.Array.newInstance(getRawType(componentType), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <"
                + type + "> is of type " + (type == null ? "null" : type.getClass().getName()));
    }

    public static boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotations) {
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsAnnotation(Annotation[] annotations, Class<? extends Annotation> cls) {
        return isAnnotationPresent(annotations, cls);
    }

    /**
     * The upper bound of the type argument at index, e.g. User for List&lt;? extends User&gt;.
     */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }

    /**
     * True when the type still holds a type variable or a wildcard anywhere.
     */
    public static boolean hasUnresolvableType(Type type) {
        if (type instanceof Class<?>) {
            return false;
        }
        if (type instanceof ParameterizedType) {
            for (Type typeArgument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (hasUnresolvableType(typeArgument)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof GenericArrayType) {
            return hasUnresolvableType(((GenericArrayType) type).getGenericComponentType());
        }
        return type instanceof TypeVariable || type instanceof WildcardType;
    }

    public static RuntimeException methodError(Method method, String message, Object... args) {
        return new IllegalArgumentException(String.format(message, args) + "\n    for method "
                + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }

    /**
     * A copy of the body held in memory, so it can be read after the response is closed.
     */
    public static ResponseBody buffer(ResponseBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.source().readAll(buffer);
        return ResponseBody.create(buffer, body.contentType(), body.contentLength());
    }
}

package unnamed;

import java.lang.reflect.Type;

/**
 * Serializes a value of type T with the supplied context.
 */
public interface TypedJsonSerializer<T> {
    /**
     * typeOfSrc can carry generic type details that src's runtime class lacks.
     */
    SerializedElement serialize(T src, Type typeOfSrc, SerializerContext context);
}

package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Serializes a value of type T with the supplied context.
 */
public interface TypedJsonSerializer<T> {
    /**
     * typeOfSrc can carry generic type details that src's runtime class lacks.
     */
    JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}

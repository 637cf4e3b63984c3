package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.l;
import com.google.gson.reflect.TypeToken;

/**
 * Converter factory that converts request and response bodies with Gson.
 */
public final class GsonConverterFactory extends p61.a_2 {
    /**
     * The same instance is shared by both converters this factory builds.
     */
    public final va2 gson;

    private GsonConverterFactory(va2 gson) {
        this.gson = gson;
    }

    /**
     * Creates a converter factory backed by the given Gson instance.
     *
     * @param gson Gson parser.
     * @return GsonConverterFactory
     */
    public static GsonConverterFactory create(va2 gson) {
        // Null is rejected at setup, so a missing parser fails here and not at the first
        // conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    @Override
    public p61<?, l> c(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            mf5 retrofit) {
        // Parameter and method annotations are ignored; only the type decides the adapter.
        x16<?> adapter = gson.n(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public p61<okhttp3.n, ?> d(
            Type type,
            Annotation[] annotations,
            mf5 retrofit) {
        x16<?> adapter = gson.n(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}

/*
 * Retrofit converter factory that uses one shared Gson instance to turn request objects into
 * bodies and response bodies into objects. For each call type it fetches a Gson TypeAdapter and
 * wraps it in a request or response converter.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that converts request and response bodies with Gson.
 */
public final class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Creates a converter factory backed by the given Gson instance.
     *
     * @param gson Gson parser.
     * @return GsonConverterFactory
     */
    public static GsonConverterFactory create(Gson gson) {
        // Fails when the factory is created, not later during conversion, when no Gson is given.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        // Parameter and method annotations are ignored, so each request is handled by its Type
        // alone.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}

/*
 * Retrofit converter that turns an HTTP response body into a T with a Gson TypeAdapter. It reads
 * the body as a character stream through a reader configured by the Gson instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = this.gson.newJsonReader(value.charStream());

        T result;
        // The body is closed in the finally block, both on success and when reading or the
        // trailing check throws.
        try {
            result = this.adapter.read(jsonReader);
            // After the first value is read, anything other than end of document makes convert
            // throw rather than return that value.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            value.close();
        }

        return result;
    }
}

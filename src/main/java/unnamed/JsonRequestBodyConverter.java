/*
 * Serializes a value into an OkHttp JSON request body. The Gson TypeAdapter writes through a Gson
 * JsonWriter into an Okio buffer as UTF-8, and the buffer's bytes become the body, typed
 * application/json with a UTF-8 charset.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

final public class JsonRequestBodyConverter<T> implements BodyConverter<T, RequestBody> {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Used only to create the JsonWriter, so that writer follows this Gson's settings.
     */
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter streamWriter = gson.newJsonWriter(outputStreamWriter);
        adapter.write(streamWriter, value);
        // Closing flushes characters still held by the OutputStreamWriter into the buffer; without
        // it readByteString could return truncated JSON.
        streamWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}

package unnamed;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final public class JsonRequestBodyConverter<T> implements BodyConverter<T, RequestBody> {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.e("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final JsonEngine gson;
    public final ValueAdapter<T> adapter;

    public JsonRequestBodyConverter(JsonEngine gson, ValueAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        WriteBuffer buffer = new WriteBuffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonOutput streamWriter = gson.newJsonWriter(outputStreamWriter);
        adapter.write(streamWriter, value);
        streamWriter.close();
        return RequestBody.e(JSON_MEDIA_TYPE, buffer.readContent());
    }
}

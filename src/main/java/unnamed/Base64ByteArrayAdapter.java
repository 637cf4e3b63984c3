/*
 * Gson adapter that writes a byte array as one Base64 string and reads such a string back into
 * bytes, instead of Gson's default array of numbers.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonElement;
import android.util.Base64;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Stores a byte array in JSON as a Base64 string with no wrapping.
 */
public class Base64ByteArrayAdapter implements JsonSerializer<byte[]>,
        JsonDeserializer<byte[]> {
    @Override
    public JsonElement serialize(
            byte[] src, Type typeOfSrc,
            JsonSerializationContext context) {
        // NO_WRAP keeps the output on a single line, e.g. bytes {1, 2, 3} become "AQID".
        String data = Base64.encodeToString(src, Base64.NO_WRAP);
        return new JsonPrimitive(data);
    }

    @Override
    public byte[] deserialize(
            JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        String encoded = json.getAsString();
        // Input that is not valid Base64 makes decode throw IllegalArgumentException, which is not
        // wrapped in JsonParseException.
        return Base64.decode(encoded, Base64.NO_WRAP);
    }
}

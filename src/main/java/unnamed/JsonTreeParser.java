/*
 * Turns JSON text into a Gson JsonElement tree. The string and reader entry points wrap input in a
 * JsonReader, parse in lenient mode through parseJsonReader, then require that nothing follows the
 * value; the deprecated instance methods just forward to the static ones.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public final class JsonTreeParser {
    @Deprecated
    public JsonTreeParser() {
    }

    public static JsonElement parseString(String json) throws JsonSyntaxException {
        return parseReader(new StringReader(json));
    }

    @Deprecated
    public JsonElement parseReaderCompat(Reader json) throws JsonIOException, JsonSyntaxException {
        return parseReader(json);
    }

    public static JsonElement parseReader(Reader json) throws JsonIOException, JsonSyntaxException {
        try {
            JsonReader jsonReader = new JsonReader(json);
            JsonElement element = parseJsonReader(jsonReader);
            // Lenient mode would accept several top-level values, so this check is what rejects
            // input like "1 2"; after a JSON null no check is made.
            if (!element.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException((Throwable) e);
        } catch (IOException e) {
            throw new JsonIOException((Throwable) e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException((Throwable) e);
        }
    }

    @Deprecated
    public JsonElement parseStringCompat(String json) throws JsonSyntaxException {
        return parseString(json);
    }

    public static JsonElement parseJsonReader(JsonReader reader) throws JsonIOException, JsonSyntaxException {
        boolean lenient = reader.isLenient();
        // The caller's leniency is saved and restored in finally, so the reader keeps its setting
        // even when parsing throws.
        reader.setLenient(true);
        try {
            return JsonStreams.parse(reader);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.setLenient(lenient);
        }
    }
}

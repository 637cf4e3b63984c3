/*
 * Supplies one shared, lazily built Gson whose adapters for String, Integer, Double and Long
 * accept loose JSON: numbers read as strings, and empty or "null" text read as zero. fromJson
 * wraps it and turns any failure into a null result. The number adapters rethrow unparsable text
 * as JsonSyntaxException, which fromJson then swallows.
 */
package unnamed;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonElement;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final String TAG = "GsonUtil";

    /**
     * Built on the first getGson call and reused after that; read it only through getGson so the
     * lock covers its creation.
     */
    private static Gson gson;

    private static String getTag() {
        return TAG;
    }

    /**
     * Synchronized on the class so concurrent first callers build a single instance. The adapters
     * are registered for the boxed classes, so fields declared as primitive int, double or long
     * keep Gson's default handling.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerAdapter())
                    .registerTypeAdapter(Double.class, new DoubleAdapter())
                    .registerTypeAdapter(Long.class, new LongAdapter())
                    .create();
        }
        return gson;
    }

    public static <T> T fromJson(String json, Type typeClz) {
        // Any exception, including a JsonSyntaxException from the adapters below, yields null, so
        // callers cannot tell a parse failure from JSON that is null.
        try {
            return getGson().fromJson(json, typeClz);
        } catch (Exception e1) {
            return null;
        }
    }

    private static class StringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

        @Override
        public String deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            // A primitive yields its text, so the number 12 becomes "12" and true becomes "true";
            // an object or array yields its JSON text, such as {"a":1}.
            if (json instanceof JsonPrimitive) {
                return json.getAsString();
            }
            return json.toString();
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    private static class IntegerAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

        @Override
        public Integer deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                // The text "" or "null" maps to 0; for example "" gives 0, while "7" falls through
                // to getAsInt and gives 7.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0;
                }
            } catch (UnsupportedOperationException e1) {
                // An element with no string form lands here; the error is logged and getAsInt
                // below is still tried.
                HCLog.e(getTag(), "UnsupportedOperationException error: " + e1.toString());
            }

            try {
                return json.getAsInt();
            } catch (NumberFormatException e) {
                // Text such as "abc" fails to parse and is rethrown as Gson's syntax exception,
                // which fromJson turns into null.
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    private static class DoubleAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

        @Override
        public Double deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                // Same rule as IntegerAdapter: "" or "null" becomes 0.0, and other text goes on to
                // getAsDouble.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0d;
                }
            } catch (UnsupportedOperationException e1) {
                HCLog.e(getTag(), "UnsupportedOperationException error : " + e1.toString());
            }

            try {
                return json.getAsDouble();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    private static class LongAdapter implements JsonSerializer<Long>, JsonDeserializer<Long> {

        @Override
        public Long deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                // Same empty-or-"null" rule, giving 0L.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0L;

                }
            } catch (UnsupportedOperationException e1) {
                HCLog.e(getTag(), "UnsupportedOperationException error: " + e1.toString());
            }

            try {
                // A string like "12" parses to 12L; "x" raises NumberFormatException and is
                // rethrown below.
                return json.getAsLong();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }
}

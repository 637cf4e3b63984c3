/*
 * Static helpers share one Gson instance, which Gson allows across threads. Each parse overload
 * catches only JsonParseException, logs its class name and returns null, so every caller must
 * check for null. The fromJsonWithClass, fromJsonWithType and fromJsonType helpers each delegate
 * to the fromJson overload matching their argument.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hwmlogger.HCLog;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Gson helpers shared by the SDK and UI code. A text that does not parse gives null, and the error
 * is logged.
 */
public final class JsonUtils {
    private static final String TAG = "JsonUtils";

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            // Only the exception's class name is logged, so neither the JSON text nor the parser's
            // message reaches the log.
            HCLog.error(TAG, "fromJson failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * A Type, for example one from a Gson TypeToken, lets T be a generic type such as a list of a
     * given element class.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            HCLog.error(TAG, "fromJson failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static <T> T fromJson(Reader reader, Class<T> clazz) {
        try {
            return GSON.fromJson(reader, clazz);
        } catch (JsonParseException e) {
            HCLog.error(TAG, "fromJson failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static <T> T fromJsonWithClass(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T fromJsonWithType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return fromJson(json, type);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}

package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON through Gson. Text that does not parse gives null (fromJson) or an empty list
 * (fromJsonList); the lists returned can be changed by the caller.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            LogFileManager.logError("JsonUtil", "fromJson " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T[]> arrayType) {
        T[] items = fromJson(json, arrayType);
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }
}

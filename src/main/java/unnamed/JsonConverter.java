package unnamed;

import com.google.gson.Gson;

/**
 * Turns an object into its JSON text with Gson's defaults.
 */
public class JsonConverter {
    public final Gson gson;

    public JsonConverter() {
        this(new Gson());
    }

    public JsonConverter(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}

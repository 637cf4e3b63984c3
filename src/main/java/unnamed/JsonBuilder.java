package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Builds the serializer for the IM client's message bodies: configure() keeps characters such
 * as '<' and '=' as they are (the chat content is XML), as ImClient does when it first sends them.
 */
public class JsonBuilder {
    public final GsonBuilder gsonBuilder = new GsonBuilder();

    public JsonBuilder configure() {
        gsonBuilder.disableHtmlEscaping();
        return this;
    }

    public Json create() {
        return new Json(gsonBuilder.create());
    }

    /**
     * The serializer that create() gives.
     */
    public static class Json {
        public final Gson gson;

        public Json(Gson gson) {
            this.gson = gson;
        }

        public String serialize(Object object) {
            return gson.toJson(object);
        }
    }
}

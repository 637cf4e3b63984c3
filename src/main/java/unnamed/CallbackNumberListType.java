package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Describes the stored callback number list type for deserialization.
 */
public class CallbackNumberListType extends TypeToken<List<String>> {
    /**
     * Refers back to the config implementation that creates this type to read the callback number
     * list.
     */
    public final PrivateConfigApiImpl outer;

    public CallbackNumberListType(PrivateConfigApiImpl outer) {
        this.outer = outer;
    }
}

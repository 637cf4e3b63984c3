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
    public final PrivateConfigImpl2 outer;

    public CallbackNumberListType(PrivateConfigImpl2 outer) {
        this.outer = outer;
    }
}

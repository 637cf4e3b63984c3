/*
 * Declares a factory that builds a Gson TypeAdapter for a type token, given a serializer.
 */
package unnamed;

import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface ValueAdapterFactory {

	<T> TypeAdapter<T> create(JsonSerializer serializer, TypeToken<T> type);
}

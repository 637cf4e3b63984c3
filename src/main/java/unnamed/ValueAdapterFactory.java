package unnamed;

/**
 * The same T links the returned adapter to the given type cache.
 */
public interface ValueAdapterFactory {

	<T> JsonAdapter<T> create(JsonSerializer serializer, TypeAdapterCache<T> type);
}

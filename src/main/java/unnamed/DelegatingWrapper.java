package unnamed;

import com.google.gson.TypeAdapter;

/**
 * Subclasses expose a TypeAdapter through unwrap, typed with the same T.
 */
public abstract class DelegatingWrapper<T> extends TypeAdapter<T> {
    public abstract TypeAdapter<T> unwrap();
}

package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * An adapter that writes a value with the adapter for its runtime type. The adapter of the
 * declared type is kept when the runtime type only has the reflective adapter and the declared
 * type does not.
 *
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

    public final Gson context;
    public final TypeAdapter<T>  delegate;
    public final Type            declaredType;

    public RuntimeTypeAdapter(Gson context, TypeAdapter<T> delegate,
                       Type declaredType) {
        this.context = context;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = getRuntimeType(declaredType, value);
        // A reference comparison. getRuntimeType returns the declared type object unchanged unless
        // the value's class replaced it.
        if (runtimeType != declaredType) {
            TypeAdapter runtimeTypeAdapter = context.getAdapter(TypeToken.get(runtimeType));
            if ((runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)
                    && !isReflective(delegate)) {
                // The user registered a type adapter for the declared type, so we prefer it over the
                // reflective type adapter for the runtime type
                chosen = delegate;
            } else {
                // Use the type adapter for runtime type
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // Reading has no value whose runtime class could be inspected, so only the declared-type
        // adapter is used.
        return delegate.read(in);
    }

    /**
     * Finds a compatible runtime type if it is more specific
     */
    public static Type getRuntimeType(Type type, Object value) {
        // Null values keep the declared type. A Class, Object or type variable is replaced by the
        // value's class, e.g. declared Number with an Integer value gives Integer. Other Type
        // kinds are kept.
        if (value != null
                && (type == Object.class || type instanceof TypeVariable<?>
                || type instanceof Class<?>)) {
            type = value.getClass();
        }
        return type;
    }

    public static boolean isReflective(TypeAdapter adapter) {
        TypeAdapter actual = adapter;
        while (true) {
            // Unwraps nested wrappers until unwrap returns the same adapter, which also ends the
            // loop for a self-wrapping adapter.
            if (actual instanceof SerializationDelegatingTypeAdapter)
            {
                TypeAdapter next = ((SerializationDelegatingTypeAdapter) actual).getSerializationDelegate();
                if (next != actual) {
                    actual = next;
                    continue;
                }
            }
            break;
        }
        return actual instanceof ReflectiveTypeAdapterFactory.Adapter;
    }
}

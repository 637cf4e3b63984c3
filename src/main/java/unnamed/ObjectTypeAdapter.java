/*
 * Gson adapter for values declared as Object. Reading builds nested ArrayList and LinkedTreeMap
 * containers holding String, Boolean, null and numbers produced by a ToNumberStrategy. Writing
 * delegates to the adapter Gson finds for the value's runtime class. Factories from newFactory
 * return this adapter only for the raw type Object and return null otherwise. getFactory reuses
 * the shared DOUBLE-policy factory and builds a new one for any other policy. read walks nested
 * containers with an explicit stack, using tryBeginNesting to open a container and readTerminal to
 * consume a scalar.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
    public final Gson gson;
    public final ToNumberStrategy numberPolicy;

    /**
     * Shared factory for ToNumberPolicy.DOUBLE, under which JSON numbers are read as Double.
     */
    public static final TypeAdapterFactory objectFactory = newFactory(ToNumberPolicy.DOUBLE);

    private ObjectTypeAdapter(Gson gson, ToNumberStrategy numberPolicy) {
        this.gson = gson;
        this.numberPolicy = numberPolicy;
    }

    public static TypeAdapterFactory newFactory(final ToNumberStrategy numberPolicy) {
        return new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
                if (typeToken.getRawType() == Object.class) {
                    return (TypeAdapter<T>) new ObjectTypeAdapter(gson, numberPolicy);
                }
                // Returning null tells Gson this factory does not handle the type, so Gson moves
                // on to other factories.
                return null;
            }
        };
    }

    public static TypeAdapterFactory getFactory(ToNumberStrategy toNumberStrategy) {
        // Compares by identity, so only the exact DOUBLE constant gets the cached factory.
        if (toNumberStrategy == ToNumberPolicy.DOUBLE) {
            return objectFactory;
        }
        return newFactory(toNumberStrategy);
    }

    /**
     * Reads nested arrays and objects iteratively, keeping the enclosing containers on a stack.
     */
    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();

        // A top-level scalar is read and returned at once, without allocating the stack.
        Object current = tryBeginNesting(in, token);
        if (current == null) {
            return readTerminal(in, token);
        }

        // Holds the enclosing containers, so deep nesting grows this deque instead of the Java
        // call stack.
        ArrayDeque<Object> stack = new ArrayDeque<Object>();

        while (true) {
            while (in.hasNext()) {
                String name = null;
                // Inside an object, the member name must be consumed before the value; inside an
                // array, name stays null.
                if (current instanceof Map) {
                    name = in.nextName();
                }

                token = in.peek();
                Object value = tryBeginNesting(in, token);
                boolean isNesting = value != null;
                if (value == null) {
                    value = readTerminal(in, token);
                }

                if (current instanceof List) {
                    List<Object> list = (List<Object>) current;
                    list.add(value);
                } else {
                    Map<String, Object> map = (Map<String, Object>) current;
                    // Duplicate names overwrite earlier ones, so the last value for a key wins.
                    map.put(name, value);
                }

                // The child is already attached to its parent, so descending only pushes the
                // parent and makes the child current; the next loop passes fill the child.
                if (isNesting) {
                    stack.addLast(current);
                    current = value;
                }
            }

            // Once current has no more elements, the matching end call closes it before control
            // returns to its parent.
            if (current instanceof List) {
                in.endArray();
            } else {
                in.endObject();
            }

            // An empty stack means the top-level container just closed. For example, [1,[2]]
            // pushes the outer list when [2] opens, pops it back after the inner ], and returns it
            // after the final ].
            if (stack.isEmpty()) {
                return current;
            } else {
                current = stack.removeLast();
            }
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // Dispatches on the runtime class, so a String held in an Object field is written by
        // Gson's String adapter.
        TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) gson.getAdapter(value.getClass());
        // When lookup resolves back to this adapter, delegating would call this write again with
        // the same value, so the value is emitted directly instead.
        if (typeAdapter instanceof ObjectTypeAdapter) {
            // A plain Object has no fields, so it is written as an empty object.
            out.beginObject();
            out.endObject();
        } else {
            typeAdapter.write(out, value);
        }
    }

    /**
     * For an array or object token, consumes the opening bracket and returns a new empty
     * container. For any other token it consumes nothing and returns null, which callers treat as
     * a scalar.
     */
    public final Object tryBeginNesting(JsonReader in, JsonToken peeked) throws IOException {
        switch (peeked) {
            case BEGIN_ARRAY:
                in.beginArray();
                return new ArrayList<Object>();

            case BEGIN_OBJECT:
                in.beginObject();
                return new LinkedTreeMap<String, Object>();

            default:
                return null;
        }
    }

    /**
     * Consumes one scalar token. END_ARRAY, END_OBJECT, NAME and END_DOCUMENT fall to the default
     * and throw IllegalStateException.
     */
    public final Object readTerminal(JsonReader in, JsonToken peeked) throws IOException {
        switch (peeked) {
            case STRING:
                return in.nextString();

            case NUMBER:
                return numberPolicy.readNumber(in);

            case BOOLEAN:
                return in.nextBoolean();

            case NULL:
                in.nextNull();
                // JSON null becomes Java null, so list elements and map values in the result can
                // be null.
                return null;

            default:
                throw new IllegalStateException("Unexpected token: " + peeked);
        }
    }

}

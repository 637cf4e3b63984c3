/*
 * Gson factory that serializes and deserializes any Map type. create answers only for Map raw
 * types: it resolves the key and value types, picks adapters for them and gets a constructor for
 * the map, then hands these to the inner MapTypeAdapter. That adapter reads either a JSON object,
 * whose names become keys, or an array of [key, value] pairs. It writes objects by default; when
 * complexKeySerialization is on and some key serializes to an array or object, it writes the
 * pair-array form.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Map类型的TypeAdapterFactory。
 */
public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the ObjectConstructor that builds the map instance filled on read.
     */
    public final ConstructorConstructor constructorConstructor;
    /**
     * When false, keys are written as object names via String.valueOf; when true, keys go through
     * the key adapter and may switch output to the array-of-pairs form.
     */
    public final boolean complexKeySerialization;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexKeySerialization = complexKeySerialization;
    }

    /**
     * Boolean key types use TypeAdapters.BOOLEAN_AS_STRING. Every other key type gets the adapter the context
     * resolves.
     */
    public final TypeAdapter<?> getTypeAdapter(Gson context, Type type) {
        return (type == Boolean.TYPE || type == Boolean.class)
                ? TypeAdapters.BOOLEAN_AS_STRING
                : context.getAdapter(TypeToken.get(type));
    }

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson tries other
        // factories.
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        } else {
            // types[0] is the key type and types[1] the value type, resolved from the map's
            // declared type.
            Type[] types = $Gson$Types.getMapKeyAndValueTypes(type, rawType);
            TypeAdapter<?> keyAdapter = this.getTypeAdapter(context, types[0]);
            TypeAdapter<?> valueAdapter = context.getAdapter(TypeToken.get(types[1]));
            ObjectConstructor<T> constructor = this.constructorConstructor.get(typeToken);
            MapTypeAdapter<?, ?> adapter = new MapTypeAdapter(context, types[0], keyAdapter, types[1], valueAdapter, constructor);
            return (TypeAdapter<T>) adapter;
        }
    }

    public final class MapTypeAdapter<K, V> extends TypeAdapter<Map<K, V>> {
        public final TypeAdapter<K> keyAdapter;
        public final TypeAdapter<V> valueAdapter;
        public final ObjectConstructor<? extends Map<K, V>> mapConstructor;

        public MapTypeAdapter(Gson context, Type keyType, TypeAdapter<K> keyAdapter, Type valueType, TypeAdapter<V> valueAdapter, ObjectConstructor<? extends Map<K, V>> constructor) {
            this.keyAdapter = new RuntimeTypeAdapter<>(context, keyAdapter, keyType);
            this.valueAdapter = new RuntimeTypeAdapter<>(context, valueAdapter, valueType);
            this.mapConstructor = constructor;
        }

        /**
         * Turns a key tree back into an object name: numbers via String.valueOf, booleans as true
         * or false, strings as they are, and JSON null as the text null. write calls it only when
         * no key is an array or object, so the AssertionError branches are not taken from there.
         */
        public final String getKeyString(JsonElement keyElement) {
            if (keyElement.isJsonPrimitive()) {
                JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else {
                    throw new AssertionError();
                }
            } else if (keyElement.isJsonNull()) {
                return "null";
            } else {
                throw new AssertionError();
            }
        }

        @Override
        public Map<K, V> read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            // A JSON null reads as a null map, not an empty one.
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                Map<K, V> map = this.mapConstructor.construct();
                K key;
                // Array form: each element must itself be a two-element array [key, value], the
                // shape the complex-key write path produces.
                if (peek == JsonToken.BEGIN_ARRAY) {
                    in.beginArray();

                    while (in.hasNext()) {
                        in.beginArray();
                        key = this.keyAdapter.read(in);
                        V replaced = this.valueAdapter.read(in);
                        // put returns the previous value, so a key seen before with a non-null
                        // value raises JsonSyntaxException; a repeated key whose earlier value was
                        // null is accepted and overwritten.
                        if (map.put(key, replaced) != null) {
                            throw new JsonSyntaxException("duplicate key: " + key);
                        }

                        in.endArray();
                    }

                    in.endArray();
                } else {
                    in.beginObject();

                    while (in.hasNext()) {
                        // Turns the pending property name into a value token so the key adapter
                        // can read it like any value; for example, the name "42" for an Integer
                        // key reads as 42.
                        JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                        key = this.keyAdapter.read(in);
                        V replaced = this.valueAdapter.read(in);
                        if (map.put(key, replaced) != null) {
                            throw new JsonSyntaxException("duplicate key: " + key);
                        }
                    }

                    in.endObject();
                }

                return map;
            }
        }

        @Override
        public void write(JsonWriter out, Map<K, V> map) throws IOException {
            if (map == null) {
                out.nullValue();
            } else {
                // Plain mode: the key adapter is not used, and a null key is written as the name
                // null because String.valueOf gives that text.
                if (!complexKeySerialization) {
                    out.beginObject();

                    for (Map.Entry<K, V> entry : map.entrySet()) {
                        out.name(String.valueOf(entry.getKey()));
                        this.valueAdapter.write(out, entry.getValue());
                    }

                    out.endObject();
                } else {
                    // Every key is turned into a tree first, since the output form is known only
                    // after all keys have been seen.
                    List<JsonElement> keys = new ArrayList<>(map.size());
                    List<V> values = new ArrayList<>(map.size());
                    boolean complexKey = false;

                    for (Map.Entry<K, V> entry : map.entrySet()) {
                        JsonElement keyElement = this.keyAdapter.toJsonTree(entry.getKey());
                        keys.add(keyElement);
                        values.add(entry.getValue());
                        // A single array or object key switches the whole map to the pair-array
                        // form.
                        complexKey |= keyElement.isJsonArray() || keyElement.isJsonObject();
                    }

                    if (complexKey) {
                        out.beginArray();
                        int i = 0;
                        for (int size = keys.size(); i < size; i++) {
                            out.beginArray();
                            // Example: a key serializing to {"x":1,"y":2} is written as the first
                            // element of its pair, giving [[{"x":1,"y":2}, value], ...].
                            Streams.write(keys.get(i), out);
                            this.valueAdapter.write(out, values.get(i));
                            out.endArray();
                        }
                        out.endArray();
                    } else {
                        out.beginObject();
                        int i = 0;
                        for (int size = keys.size(); i < size; i++) {
                            // Primitive keys still go out as object names; for example, a key tree
                            // 3 becomes the name "3".
                            out.name(this.getKeyString(keys.get(i)));
                            this.valueAdapter.write(out, values.get(i));
                        }
                        out.endObject();
                    }
                }
            }
        }
    }
}

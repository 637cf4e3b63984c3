/*
 * Gson adapter that bridges tree-style JsonSerializer and JsonDeserializer objects into the
 * streaming TypeAdapter API. SingleTypeFactory decides which requested types it covers and creates
 * one TreeTypeAdapter per match. On read and write, the adapter converts between the stream and a
 * JsonElement and calls the user callback, passing a context that routes nested values back
 * through the owning Gson. When one direction has no callback, that direction goes to the next
 * adapter Gson would choose, fetched lazily and cached.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonSerializationContext;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import java.io.IOException;
import java.lang.reflect.Type;

public final class TreeTypeAdapter<T> extends SerializationDelegatingTypeAdapter<T> {
    public final JsonDeserializer<T> deserializer;
    /**
     * Filled on first use by delegate(). Being volatile, it shows other threads a fully built
     * adapter, and a race only repeats the lookup.
     */
    public volatile TypeAdapter<T> delegate;
    public final Gson gson;
    public final TypeAdapterFactory factory;
    /**
     * When true, JSON null reads as Java null and Java null writes as JSON null, without calling
     * the user callbacks.
     */
    public final boolean nullSafe;
    public final SerializationContext context = new SerializationContext();
    public final TypeToken<T> typeToken;
    public final JsonSerializer<T> serializer;

    /**
     * 单一类型 类型工厂
     */
    public static final class SingleTypeFactory implements TypeAdapterFactory {
        public final Class<?> rawType;
        public final boolean matchRawType;
        public final TypeToken<?> typeToken;
        public final JsonDeserializer<?> deserializer;
        public final JsonSerializer<?> serializer;

        public SingleTypeFactory(Object typeAdapter, TypeToken<?> typeToken, boolean matchRawType, Class<?> rawType) {
            // The single object may implement either interface or both. The precondition rejects
            // an object that implements neither.
            this.serializer = typeAdapter instanceof JsonSerializer ? (JsonSerializer) typeAdapter : null;
            this.deserializer = typeAdapter instanceof JsonDeserializer ? (JsonDeserializer) typeAdapter : null;
            $Gson$Preconditions.checkArgument(this.serializer != null || this.deserializer != null);
            this.typeToken = typeToken;
            this.matchRawType = matchRawType;
            this.rawType = rawType;
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeToken<?> typeToken = this.typeToken;
            // With a token, a type matches when it is equal, or, if matchRawType is set, when its
            // raw class equals the token's type: a token for List.class then also matches
            // List<String>. Without a token, rawType also matches subtypes, so a factory for
            // Number matches Integer.
            boolean matches = typeToken != null ? typeToken.equals(type) || (this.matchRawType && this.typeToken.getType() == type.getRawType()) : this.rawType.isAssignableFrom(type.getRawType());
            if (matches) {
                return new TreeTypeAdapter(this.serializer, this.deserializer, gson, type, this);
            }
            // Null tells Gson this factory does not handle the type, so Gson tries the next
            // factory.
            return null;
        }
    }

    /**
     * 序列化上下文 | 适配器
     */
    public final class SerializationContext implements JsonSerializationContext, JsonDeserializationContext {
        private SerializationContext() {
        }

        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return gson.fromJson(json, typeOfT);
        }
    }

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory factory) {
        this(serializer, deserializer, gson, typeToken, factory, true);
    }

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory factory, boolean nullSafe) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
        this.nullSafe = nullSafe;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        if (this.deserializer == null) {
            return delegate().read(reader);
        }
        // Streams.parse reads the whole next value into a tree, and a JSON null comes back as
        // JsonNull, not Java null.
        JsonElement parse = Streams.parse(reader);
        if (this.nullSafe && parse.isJsonNull()) {
            return null;
        }
        return this.deserializer.deserialize(parse, this.typeToken.getType(), this.context);
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        JsonSerializer<T> typedJsonSerializer = this.serializer;
        if (typedJsonSerializer == null) {
            delegate().write(writer, value);
        } else if (this.nullSafe && value == null) {
            writer.nullValue();
        } else {
            Streams.write(typedJsonSerializer.serialize(value, this.typeToken.getType(), this.context), writer);
        }
    }

    public static TypeAdapterFactory newFactory(TypeToken<?> exactType, Object typeAdapter) {
        // matchRawType is true only for a non-generic token, whose type is the raw class itself.
        // For List<String> the type is a ParameterizedType, so matching stays exact.
        return new SingleTypeFactory(typeAdapter, exactType, exactType.getType() == exactType.getRawType(), null);
    }

    @Override
    public TypeAdapter<T> getSerializationDelegate() {
        // With a serializer this adapter does its own writing; otherwise writing is left entirely
        // to the delegate.
        return this.serializer != null ? this : delegate();
    }

    public final TypeAdapter<T> delegate() {
        TypeAdapter<T> d = this.delegate;
        if (d != null) {
            return d;
        }
        // getDelegateAdapter skips the given factory, so the lookup returns the next matching
        // adapter instead of this one again.
        TypeAdapter<T> d2 = this.gson.getDelegateAdapter(this.factory, this.typeToken);
        this.delegate = d2;
        return d2;
    }

    public static TypeAdapterFactory newFactoryForRawType(Class<?> rawType, Object typeAdapter) {
        // With no token, matching relies only on rawType.isAssignableFrom, so the false flag has
        // no effect.
        return new SingleTypeFactory(typeAdapter, null, false, rawType);
    }
}

package unnamed;

import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonReader;

import com.google.gson.internal.bind.JsonTreeWriter;

import com.google.gson.internal.bind.JsonTreeReader;

import com.google.gson.JsonElement;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Base class for JSON adapters. The String, Reader, Writer and tree helpers all route through read
 * and write.
 */
public abstract class x16<T> {
    public abstract T read(JsonReader jsonReader) throws IOException;

    public abstract void write(JsonWriter jsonWriter, T t) throws IOException;

    public final T fromJson(Reader reader) throws IOException {
        return read(new JsonReader(reader));
    }

    /**
     * An IOException from reading the tree is rethrown unchecked, as JsonIOException.
     */
    public final T fromJsonTree(JsonElement jsonElement) {
        try {
            return read(new JsonTreeReader(jsonElement));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public final void toJson(Writer writer, T t) throws IOException {
        write(new JsonWriter(writer), t);
    }

    public final JsonElement toJsonTree(T t) {
        try {
            JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
            write(jsonTreeWriter, t);
            return jsonTreeWriter.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public final T fromJson(String str) throws IOException {
        return fromJson(new StringReader(str));
    }

    /**
     * Any IOException caught here comes from write, and it is wrapped as an unchecked
     * JsonIOException.
     */
    public final String toJson(T t) {
        StringWriter stringWriter = new StringWriter();
        try {
            toJson(stringWriter, t);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Wraps this adapter. A null value goes to jsonWriter.nullValue() instead of write, and a NULL token
     * goes to jsonReader.nextNull() and yields null.
     */
    public final x16<T> nullSafe() {
        return new x16<T>() {
            @Override
            public void write(JsonWriter jsonWriter, T t) throws IOException {
                if (t == null) {
                    jsonWriter.nullValue();
                } else {
                    x16.this.write(jsonWriter, t);
                }
            }

            @Override
            public T read(JsonReader jsonReader) throws IOException {
                if (jsonReader.peek() != JsonToken.NULL) {
                    return x16.this.read(jsonReader);
                }
                jsonReader.nextNull();
                return null;
            }
        };
    }
}

package unnamed;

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
    public abstract T read(qs3 jsonReader) throws IOException;

    public abstract void write(ws3 jsonWriter, T t) throws IOException;

    public final T fromJson(Reader reader) throws IOException {
        return read(new qs3(reader));
    }

    /**
     * An IOException from reading the tree is rethrown unchecked, as JsonIOException.
     */
    public final T fromJsonTree(ks3 jsonElement) {
        try {
            return read(new us3(jsonElement));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public final void toJson(Writer writer, T t) throws IOException {
        write(new ws3(writer), t);
    }

    public final ks3 toJsonTree(T t) {
        try {
            vs3 jsonTreeWriter = new vs3();
            write(jsonTreeWriter, t);
            return jsonTreeWriter.e0();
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
     * Wraps this adapter. A null value goes to jsonWriter.N() instead of write, and a NULL token
     * goes to jsonReader.V() and yields null.
     */
    public final x16<T> nullSafe() {
        return new x16<T>() {
            @Override
            public void write(ws3 jsonWriter, T t) throws IOException {
                if (t == null) {
                    jsonWriter.N();
                } else {
                    x16.this.write(jsonWriter, t);
                }
            }

            @Override
            public T read(qs3 jsonReader) throws IOException {
                if (jsonReader.Z() != JsonToken.NULL) {
                    return x16.this.read(jsonReader);
                }
                jsonReader.V();
                return null;
            }
        };
    }
}

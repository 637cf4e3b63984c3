/*
 * Helpers around Gson's JSON_ELEMENT type adapter for reading and writing whole JSON trees. They
 * also include an adapter that lets any Appendable be used where a Writer is needed. parse turns
 * low-level read failures into Gson's parse exception types, and AppendableWriter forwards each
 * write straight to its target.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

/**
 * JSON流工具类
 */
public final class JsonStreams {
    private JsonStreams() {
        throw new UnsupportedOperationException();
    }

    /**
     * 解析json
     *
     * @param reader json流
     * @return JsonElement类
     * @throws JsonParseException 解析异常
     */
    public static JsonElement parse(JsonReader reader) throws JsonParseException {
        // Stays true until the first peek succeeds. An EOFException at that point means the input
        // was empty and gives JsonNull; an EOFException later means the document ended part-way
        // and is a syntax error.
        boolean lenient = true;
        try {
            reader.peek();
            lenient = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            if (lenient) {
                return JsonNull.INSTANCE;
            } else {
                throw new JsonSyntaxException(e);
            }
        } catch (MalformedJsonException e) {
            // Malformed input and bad numbers become JsonSyntaxException; other I/O failures
            // become JsonIOException.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * 将JsonElement写入writer中
     *
     * @param elem JSON
     * @param writer json Writer
     * @throws IOException 写异常
     */
    public static void write2(JsonElement elem, JsonWriter writer) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(writer, elem);
    }

    /**
     * 获取实现 Writer 的 appendable 实例。
     * 如果提供的 appendable 已经是 Writer，它将直接返回。
     *
     * @param appendable 可追加接口类
     * @return Writer流
     */
    public static Writer asWriter(Appendable appendable) {
        // A Writer is returned as it is, so writes go to that same object; anything else is
        // wrapped.
        return appendable instanceof Writer
            ? (Writer) appendable : new AppendableWriter(appendable);
    }

    public static final class AppendableWriter extends Writer {
        public final AppendableWriter.ReusableCharSequence charBuffer = new AppendableWriter.ReusableCharSequence();
        public final Appendable appendable;

        public AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        /**
         * Points the reused sequence at the caller's array, then appends the range offset to
         * offset + length, with the end exclusive. For example, offset 2 and length 3 append chars
         * 2 to 4.
         */
        public void write(char[] chars, int offset, int length) throws IOException {
            this.charBuffer.setChars(chars);
            this.appendable.append(this.charBuffer, offset, offset + length);
        }

        /**
         * Nothing is buffered here, and Appendable has no flush or close, so both methods are
         * empty.
         */
        public void flush() {
        }

        public void close() {
        }

        public Writer append(CharSequence csq) throws IOException {
            this.appendable.append(csq);
            return this;
        }

        public void write(int i) throws IOException {
            this.appendable.append((char) i);
        }

        public Writer append(CharSequence csq, int start, int end) throws IOException {
            this.appendable.append(csq, start, end);
            return this;
        }

        public void write(String str, int offset, int length) throws IOException {
            Objects.requireNonNull(str);
            // The end index is again offset + length.
            this.appendable.append(str, offset, offset + length);
        }

        public static class ReusableCharSequence implements CharSequence {

            public char[] chars;

            public String cachedString;

            private ReusableCharSequence() {
            }

            public void setChars(char[] chars) {
                this.chars = chars;
                // Resets the cached string because it was built from the previous array.
                this.cachedString = null;
            }

            public int length() {
                // Length is the whole array, not the written range; write passes the range to
                // append separately.
                return this.chars.length;
            }

            public char charAt(int index) {
                return this.chars[index];
            }

            public CharSequence subSequence(int start, int end) {
                // Builds a new String of end - start characters on each call.
                return new String(this.chars, start, end - start);
            }

            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = new String(this.chars);
                }

                return this.cachedString;
            }
        }
    }
}

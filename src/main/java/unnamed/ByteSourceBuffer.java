/*
 * Declares a buffered byte-reading contract: callers can require, skip or consume bytes and read
 * them as integers of several widths (with separate Le-suffixed variants), hex or decimal longs,
 * UTF-8 text or charset strings, and can reach the okio Buffer or an InputStream view.
 */
package unnamed;

import okio.Buffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

/**
 * Also extends ReadableByteChannel, so every implementation must provide java.nio's
 * read(ByteBuffer), isOpen and close as well.
 */
public interface ByteSourceBuffer extends Source, ReadableByteChannel {
    void require(long byteCount) throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    void skip(long byteCount) throws IOException;

    long readHexLong() throws IOException;

    String readString(Charset charset) throws IOException;

    long readAll(OutputSink outputSink) throws IOException;

    String readUtf8Line() throws IOException;

    long readLongLe() throws IOException;

    byte readByte() throws IOException;

    short readShort() throws IOException;

    int readInt() throws IOException;

    boolean exhausted() throws IOException;

    Buffer buffer();

    byte[] readByteArray(long byteCount) throws IOException;

    int readIntLe() throws IOException;

    short readShortLe() throws IOException;

    long readDecimalLong() throws IOException;

    String readUtf8(long byteCount) throws IOException;

    String readUtf8Prefix(long byteCount) throws IOException;

    int select(okio.Options options) throws IOException;

    InputStream inputStream();
}

/*
 * Declares a buffered byte writer that is also an OutputSink and a WritableByteChannel. Every
 * write method and emit return a ByteSink, so calls can be chained. writeAll takes an okio Source
 * and returns a long, and buffer exposes an okio Buffer. Every operation except buffer may throw
 * IOException.
 */
package unnamed;

import okio.Buffer;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.ByteString;

/**
 * A sink with a buffer that supports writing several data types.
 */
public interface ByteSink extends OutputSink, WritableByteChannel {

    long writeAll(okio.Source byteSource) throws IOException;

    ByteSink write(byte[] byteData) throws IOException;

    ByteSink write(byte[] byteData, int offSet, int byteNum) throws IOException;

    ByteSink writeByteString(ByteString byteString) throws IOException;

    ByteSink writeUtf8(String utf8) throws IOException;

    ByteSink writeByte(int value) throws IOException;

    ByteSink writeShort(int value) throws IOException;

    ByteSink writeInt(int value) throws IOException;

    ByteSink writeHexadecimalLong(long value) throws IOException;

    ByteSink writeDecimalLong(long value) throws IOException;

    ByteSink emit() throws IOException;

    @Override
    void flush() throws IOException;

    Buffer buffer();
}

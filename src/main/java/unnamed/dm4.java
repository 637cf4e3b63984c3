package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Static forwarders only. Each method passes its arguments unchanged to okio.Okio and adds no
 * logic, so behaviour and the declared exceptions come from those calls.
 */
public final class dm4 {
    public static final Sink a(File file) throws FileNotFoundException {
        return Okio.appendingSink(file);
    }

    public static final Sink b() {
        return Okio.blackhole();
    }

    public static final BufferedSink c(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final BufferedSource d(Source source) {
        return Okio.buffer(source);
    }

    public static final boolean e(AssertionError error) {
        return Okio.isAndroidGetsocknameError(error);
    }

    public static final Sink f(File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    public static final Sink g(OutputStream outputStream) {
        return Okio.sink(outputStream);
    }

    public static final Sink h(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    /**
     * Unlike the other methods this one is not final. With bit 2 of mask set, append is
     * left at its default (false); marker is not used.
     */
    public static Sink i(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return Okio.sink(file, (mask & 2) == 0 && append);
    }

    public static final Source j(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source k(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    public static final Source l(Socket socket) throws IOException {
        return Okio.source(socket);
    }
}

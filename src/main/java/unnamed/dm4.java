package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static forwarders only. Each method passes its arguments unchanged to em4 or fm4 and adds no
 * logic, so behaviour and the declared exceptions come from those calls.
 */
public final class dm4 {
    public static final dp5 a(File file) throws FileNotFoundException {
        return em4.b(file);
    }

    public static final dp5 b() {
        return fm4.a();
    }

    public static final o30 c(dp5 sink) {
        return fm4.b(sink);
    }

    public static final p30 d(jq5 source) {
        return fm4.c(source);
    }

    public static final boolean e(AssertionError error) {
        return em4.c(error);
    }

    public static final dp5 f(File file, boolean append) throws FileNotFoundException {
        return em4.d(file, append);
    }

    public static final dp5 g(OutputStream outputStream) {
        return em4.e(outputStream);
    }

    public static final dp5 h(Socket socket) throws IOException {
        return em4.f(socket);
    }

    /**
     * Unlike the other methods this one is not final. mask and marker are handed to em4.g as
     * given.
     */
    public static dp5 i(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return em4.g(file, append, mask, marker);
    }

    public static final jq5 j(File file) throws FileNotFoundException {
        return em4.h(file);
    }

    public static final jq5 k(InputStream inputStream) {
        return em4.i(inputStream);
    }

    public static final jq5 l(Socket socket) throws IOException {
        return em4.j(socket);
    }
}

package unnamed;

import java.io.IOException;

import io.reactivex.rxjava3.functions.Function;

/**
 * Decrypts response bodies that a server sends encrypted, with the decoder registered for them.
 * Without a registered decoder the text is already plain and passes unchanged.
 */
public final class DataDecryptor {
    private static volatile Function<String, String> decoder;

    private DataDecryptor() {
    }

    public static String decrypt(String data) throws IOException {
        Function<String, String> current = decoder;
        if (current == null || data == null) {
            return data;
        }
        try {
            return current.apply(data);
        } catch (Throwable throwable) {
            throw new IOException("response decrypt failed", throwable);
        }
    }
}

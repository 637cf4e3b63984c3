package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.IOException;

import okhttp3.m;

public final class ResponseDecryptor<T> {
    @NonNull
    public static String readDecryptedBody(ResponseConverter converter, @NonNull m rawResponse) throws IOException {
        String result = ResponseBodyReader.read(rawResponse).I();
        // decrypt unless the "data-decrypt" header is explicitly "false"
        if (!"false".equals(rawResponse.S().d("data-decrypt"))) {
            result = DataDecryptor.decrypt(result);
        }
        // Records the decrypted text, not the raw body.
        RequestTracer.record(rawResponse, result);
        return result;
    }
}

/*
 * Reads an HTTP response body as text, decrypts it unless the originating request opted out,
 * passes the response and final text to RequestTracer, and returns the text.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.IOException;

import okhttp3.Response;

public final class ResponseDecryptor<T> {
    @NonNull
    public static String readDecryptedBody(ResponseConverter converter, @NonNull Response rawResponse) throws IOException {
        String result = ResponseBodyReader.read(rawResponse).string();
        // decrypt unless the "data-decrypt" header is explicitly "false"
        if (!"false".equals(rawResponse.request().header("data-decrypt"))) {
            result = DataDecryptor.decrypt(result);
        }
        RequestTracer.record(rawResponse, result);
        return result;
    }
}

package unnamed;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The body of an HTTP response; a response without one is an error.
 */
public final class ResponseBodyReader {
    private ResponseBodyReader() {
    }

    public static ResponseBody read(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response without body: " + response);
        }
        return body;
    }

    public static ResponseBody getBody(Response response) throws IOException {
        return read(response);
    }
}

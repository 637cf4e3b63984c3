/*
 * Writes an OkHttp response body to a file on disk and returns the file path given at
 * construction. readString passes this converter and the response to ResponseDecryptor, while
 * convert performs the write itself.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.IOException;

import lombok.SneakyThrows;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadResponseConverter implements ResponseConverter<String> {
    public String filePath;

    public DownloadResponseConverter(@NonNull String filePath) {
        this.filePath = filePath;
    }

    @Override
    @SneakyThrows
    public String readString(Response response) {
        return ResponseDecryptor.readDecryptedBody(this, response);
    }

    @Override
    public String convert(Response response) throws IOException {
        String path = null;
        if (response != null) {
            ResponseBody body = ResponseBodyReader.getBody(response);
            RequestTracer.record(response, filePath);
            // Any Content-Range header, whatever its value, marks the reply as a partial range. A
            // null response skips all of this, and convert then returns null.
            boolean isBreakPoint = response.header("Content-Range") != null;
            HttpRangeResponseHandler.writeBody(body, filePath, isBreakPoint);
            path = filePath;
        }
        return path;
    }
}

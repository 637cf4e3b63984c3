/*
 * Converts an HTTP response by rejecting status codes outside 200–399, tracing it against the
 * stored url, and, for a 200 response that declares Content-Length, streaming its body into the
 * file whose path is that url. A Content-Range header switches the write to append mode, so the
 * bytes go after what the file already holds.
 */
package unnamed;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRangeResponseHandler extends AbstractConverter<Response> {

    public String url;

    public HttpRangeResponseHandler(@NonNull String url) {
        super(Response.class);
        this.url = url;
    }

    @Override
    public Response convert(Response response) throws IOException {
        if (null == response) {
            return null;
        }
        ResponseBody res = response.body();
        // A code such as 404 or 500 throws HttpStatusCodeException before any tracing or writing.
        if (response.code() < 200 || response.code() >= 400) {
            throw new HttpStatusCodeException(response);
        }

        RequestTracer.trace(response, url);
        boolean isIncomplete = null != response.header("Content-Range");
        // Other accepted codes, e.g. 206, are traced and returned without writing.
        if (response.code() == 200 && response.header("Content-Length") != null) {
            writeBody(res, url, isIncomplete);
        }
        return response;
    }

    /**
     * Writes the body to the file at path, after what the file holds when append is set.
     */
    public static void writeBody(ResponseBody body, String path, boolean append) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // A missing parent directory is created first; failing to create it aborts with
        // IOException.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
            // Copies in 8 KiB chunks until read returns -1; both streams close when the try block
            // exits, even on error.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}

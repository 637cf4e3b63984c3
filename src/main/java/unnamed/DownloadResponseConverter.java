package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.IOException;

import lombok.SneakyThrows;

public class DownloadResponseConverter implements ResponseConverter<String> {
    public String filePath;

    public DownloadResponseConverter(@NonNull String filePath) {
        this.filePath = filePath;
    }

    @Override
    @SneakyThrows
    public String convertResponse(okhttp3.m response) {
        return ResponseDecryptor.readDecryptedBody(this, response);
    }

    @Override
    public String saveResponse(okhttp3.m response) throws IOException {
        String path = null;
        // A null response writes nothing and returns null. Otherwise the body is written to
        // filePath and that path is returned.
        if (response != null) {
            okhttp3.n body = ResponseBodyReader.getBody(response);
            RequestTracer.record(response, filePath);
            // A Content-Range header marks the response as a partial range, and that is passed on
            // to the file writer.
            boolean isBreakPoint = response.H("Content-Range") != null;
            CertificateFileLoader.writeToFile(body.a(), filePath, isBreakPoint);
            path = filePath;
        }
        return path;
    }
}

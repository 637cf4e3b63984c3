package unnamed;

import com.huawei.cloudlink.http.wrapper.entity.UpFile;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.File;
import java.io.IOException;

/**
 * Every method returns P so that calls chain on the same request type.
 */
public interface UploadBuilder<P extends ChainableRequest> {
    /**
     * Add a form field name and the file to send with the request
     */
    P add(String fileFieldName, File file) throws IOException;

    P setProgressCallback(ProgressListener progressCallback);

    /**
     * Add multipart form data.
     */
    P addFile(String fileFieldName, String fileName, String filePath);

    P addFile(String fileFieldName, String filePath);

    /**
     * upFile is declared non-null.
     */
    P addFile(@NonNull UpFile upFile);
}

/*
 * Static helpers that add file parts to an UploadBuilder and return a ChainableRequest to continue
 * the chain. File arguments are turned into canonical paths, which can throw IOException. Helpers
 * that add nothing or several parts cast the builder itself to ChainableRequest, so the builder
 * must also be one, while single adds return whatever addFile returns.
 */
package unnamed;

import com.huawei.cloudlink.http.wrapper.entity.UpFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class UploadRequestHelper<P extends ChainableRequest> {
    public static ChainableRequest addOptionalFile(UploadBuilder uploadBuilder, String key, File file) throws IOException {
        // A null file adds nothing and just returns the builder.
        if (file != null) {
            return uploadBuilder.addFile(key, file.getCanonicalPath());
        }
        return (ChainableRequest) uploadBuilder;
    }

    public static ChainableRequest addFileWithValue(UploadBuilder uploadBuilder, String key, String value, String path) {
        UpFile upFile = new UpFile(key, path);
        upFile.setValue(value);
        return uploadBuilder.addFile(upFile);
    }

    public static ChainableRequest addFiles(UploadBuilder uploadBuilder, String key, List<File> list) throws IOException {
        if (list != null) {
            for (File file : list) {
                // Every file goes under the same key; a null list adds nothing.
                uploadBuilder.addFile(new UpFile(key, file.getCanonicalPath()));
            }
        }
        return (ChainableRequest) uploadBuilder;
    }

    public static ChainableRequest addUpFiles(UploadBuilder uploadBuilder, List<UpFile> list) {
        // The list is iterated directly, so it must not be null.
        for (UpFile upFile : list) {
            uploadBuilder.addFile(upFile);
        }
        return (ChainableRequest) uploadBuilder;
    }

    public static ChainableRequest addFileFromFile(UploadBuilder uploadBuilder, String key, File file) throws IOException {
        return uploadBuilder.addFile(key, file.getCanonicalPath());
    }

    public static ChainableRequest addFileByPath(UploadBuilder uploadBuilder, String key, String path) {
        return uploadBuilder.addFile(new UpFile(key, path));
    }

    public static ChainableRequest addNamedFile(UploadBuilder uploadBuilder, String key, String fileName, File file) throws IOException {
        return uploadBuilder.addFile(key, fileName, file.getCanonicalPath());
    }

}

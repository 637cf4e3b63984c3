/* Stand-in for the RxHttp library's upload-parameter interface, which no registry serves: own code, called members only. */
package rxhttp.wrapper.param;

import com.huawei.cloudlink.http.wrapper.entity.UpFile;

import unnamed.ChainableRequest;
import unnamed.ProgressListener;

/** A request that uploads files: the files by key, a progress listener, and a limit on their total length. */
public interface UploadParam<P extends ChainableRequest> {
    P addFile(UpFile upFile);

    /** Drops every file under key. */
    P removeFile(String key);

    P setProgressCallback(ProgressListener callback);

    /** The largest total file length, in bytes, that may be sent. */
    P setUploadMaxLength(long maxLength);
}

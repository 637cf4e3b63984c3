/*
 * Builds a streamed upload request body from the request params and a list of files, with a size
 * cap and optional progress reporting. addFile and removeFile edit a file list that is created on
 * first use. checkLength adds up the lengths of the non-null files and throws IOException when the
 * total exceeds the cap. getRequestBody passes the params and files to HttpRequestUtil, then wraps
 * the result in ProgressRequestBody when a callback is set.
 */
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

import unnamed.CheckedRequestBody;
import unnamed.HttpRequestUtil;
import unnamed.ProgressListener;
import unnamed.ProgressRequestBody;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.huawei.cloudlink.http.wrapper.entity.UpFile;
import com.huawei.cloudlink.http.wrapper.param.AbstractParam;
import com.huawei.cloudlink.http.wrapper.param.Method;

public class StreamParam extends AbstractParam<StreamParam>
    implements UploadParam<StreamParam>, CheckedRequestBody {

    public List<UpFile> mFileList;
    public ProgressListener mCallback;
    /**
     * The check in checkLength is strict, so a total exactly equal to this cap passes.
     */
    private long uploadMaxLength = Integer.MAX_VALUE; //上传文件最大限制，两G

    public StreamParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public StreamParam addFile(@NonNull UpFile upFile) {
        // The list stays null until the first add, which is why the other methods check for null.
        if (mFileList == null) mFileList = new ArrayList<>();
        mFileList.add(upFile);
        return this;
    }

    @Override
    public StreamParam removeFile(String key) {
        if (mFileList != null && key != null) {
            Iterator<UpFile> iterator = mFileList.iterator();
            // The iterator's remove is used so that deleting during the loop is allowed; every
            // file with a matching key is removed, and a null key removes nothing.
            while (iterator.hasNext()) {
                if (key.equals(iterator.next().getKey())) {
                    iterator.remove();
                }
            }
        }
        return this;
    }

    @Override
    public final StreamParam setProgressCallback(ProgressListener callback) {
        mCallback = callback;
        return this;
    }

    private boolean hasFile() {
        return mFileList != null && mFileList.size() > 0;
    }

    @Override
    public StreamParam setUploadMaxLength(long maxLength) {
        this.uploadMaxLength = maxLength;
        return this;
    }

    @Override
    public void checkLength() throws IOException {
        long totalFileLength = getTotalFileLength();
        if (totalFileLength > uploadMaxLength) {
            throw new IOException("The current total file length is " +
                totalFileLength + " byte, this length cannot be greater than "
                + uploadMaxLength + " byte");
        }
    }

    private long getTotalFileLength() {
        long fileLength = 0L;
        if (mFileList == null) {
            return fileLength;
        }
        for (UpFile file : mFileList) {
            // Null entries add zero. For example, files of 100 and 300 bytes with a cap of 350
            // total 400, so checkLength throws.
            if (file == null) continue;
            fileLength += file.length();
        }
        return fileLength;
    }

    @Override
    public RequestBody getRequestBody() {
        // A null or empty file list gives a null body, not an empty one.
        if (!hasFile()) {
            return null;
        }
        RequestBody requestBody = HttpRequestUtil.buildStreamBody(getParams(), mFileList);
        if (mCallback != null && requestBody != null) {
            return new ProgressRequestBody(requestBody, mCallback);
        }
        return requestBody;
    }
}

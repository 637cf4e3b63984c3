/*
 * Callback interface reporting a download's progress against its total, a string result, success,
 * and failure as a BaseException.
 */
package unnamed;

import com.huawei.cloudservice.opensdk.provider.net.BaseException;

public interface DownloadListener {
    void onProgress(long progress, long total);

    void onResult(String result);

    void onSuccess();

    void onError(BaseException exception);
}

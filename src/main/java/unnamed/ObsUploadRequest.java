package unnamed;

import com.huawei.cloudlink.http.wrapper.entity.UpFile;
import com.huawei.hwmlogger.HCLog;

import java.io.File;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;

import rxhttp.wrapper.param.StreamParam;

/**
 * A request that sends files as its body (built through DownloadRequestFactory.upload) and reports
 * how much of them has gone out.
 */
public class ObsUploadRequest extends DownloadRequestFactory<StreamParam, ObsUploadRequest> {
    public static final String TAG = "ObsUploadRequest";

    public ObsUploadRequest(StreamParam param) {
        super(param);
    }

    public ObsUploadRequest addFile(String key, File file) {
        param.addFile(new UpFile(key, file.getPath()));
        return this;
    }

    /**
     * Sends the files. Each progress step goes to progressConsumer, on progressScheduler when one
     * is given; the server's answer is emitted as text when the upload is done, also on
     * progressScheduler when given.
     */
    public Observable<String> upload(Consumer<DownloadProgress<String>> progressConsumer, Scheduler progressScheduler) {
        if (progressConsumer != null) {
            param.setProgressCallback((progress, done, total) -> {
                DownloadProgress<String> step = new DownloadProgress<>(progress, done, total);
                if (progressScheduler != null) {
                    progressScheduler.scheduleDirect(() -> acceptProgress(progressConsumer, step));
                } else {
                    acceptProgress(progressConsumer, step);
                }
            });
        }
        Observable<String> result = execute();
        return progressScheduler == null ? result : result.observeOn(progressScheduler);
    }

    private static void acceptProgress(Consumer<DownloadProgress<String>> consumer, DownloadProgress<String> step) {
        try {
            consumer.accept(step);
        } catch (Throwable throwable) {
            HCLog.error(TAG, "progress consumer failed: " + throwable);
        }
    }
}

/*
 * Wraps a Retrofit call as an ApiCall whose execute goes through DownloadManager's singleton. It
 * creates a default HeaderProvider on first access and keeps a cancelled flag.
 */
package unnamed;

import retrofit2.Call;

public class UploadRequest<T> extends ApiCall<T> {

    public HeaderProvider strategy;
    public boolean cancelled = false;

    public UploadRequest(Call<T> call) {
        super(call);
    }

    public HeaderProvider getStrategy() {
        if (this.strategy == null) {
            this.strategy = new DefaultCacheStrategy();
        }
        return this.strategy;
    }

    public DownloadListener getCachePolicy() {
        return null;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public ApiResponse<T> execute() {
        return DownloadManager.getInstance().execute(this);
    }

    public void release() {
        // Cancels this request on the manager's slow executor; the cancelled flag is not changed
        // here.
        DownloadManager.getInstance().slowExecutor.cancel(this);
    }
}

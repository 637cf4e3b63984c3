/*
 * Holds the state of one download call on top of the wrapped Retrofit Call: target url, save path,
 * key, downloader, a request strategy and status flags.
 */
package unnamed;

import com.huawei.cloudservice.opensdk.provider.net.download.Downloader;

import retrofit2.Call;

/**
 * Both execute and enqueue hand this request to the shared DownloadManager instance.
 */
public class DownloadRequest<T> extends ApiCall<T> {
    public Downloader downloader;
    public HttpRequestHandler strategy;
    /**
     * Only cacheEnabled and running have getters here. paused is read only once, when getStrategy
     * first builds the strategy.
     */
    public boolean cacheEnabled = false;
    public boolean running = false;
    public boolean paused = false;
    public boolean finished = false;
    public String key;
    public String url;
    public String savePath;

    public DownloadRequest(Call<T> call) {
        super(call);
    }

    @Override
    public ApiResponse<T> execute() {
        return DownloadManager.getInstance().execute(this);
    }

    @Override
    public void enqueue() {
        DownloadManager.getInstance().enqueueDefault(this);
    }

    /**
     * Always null here.
     */
    public RequestCallback getCallback() {
        return null;
    }

    public Downloader getDownloader() {
        return this.downloader;
    }

    public String getKey() {
        return this.key;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Built lazily on the first call from the current paused flag and then kept, so a later change
     * to paused does not change the returned strategy.
     */
    public HttpRequestHandler getStrategy() {
        if (strategy == null) {
            this.strategy = new DownloadStrategy(this.paused);
        }
        return strategy;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void setDownloader(Downloader downloader) {
        this.downloader = downloader;
    }
}

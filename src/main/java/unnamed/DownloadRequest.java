package unnamed;

import com.huawei.cloudservice.opensdk.provider.net.download.Downloader;

/**
 * Both execute and enqueue hand this request to the shared RequestDispatcher instance.
 */
public class DownloadRequest<T> extends BaseRequest<T> {
    public Downloader downloader;
    public RequestStrategy strategy;
    public boolean cacheEnabled = false;
    public boolean running = false;
    public boolean paused = false;
    public boolean finished = false;
    public String url;
    public String savePath;

    public DownloadRequest(RequestConfig config) {
        super(config);
    }

    @Override
    public RequestResult<T> execute() {
        return RequestDispatcher.getInstance().execute(this);
    }

    @Override
    public void enqueue() {
        RequestDispatcher.getInstance().enqueue(this);
    }

    /**
     * Returns null here, so this type supplies no callback of its own.
     */
    public RequestCallback getCallback() {
        return null;
    }

    public Downloader getDownloader() {
        return this.downloader;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Built on the first call from the paused value at that moment. Later changes to paused do not
     * reach a strategy that already exists.
     */
    public RequestStrategy getStrategy() {
        if (strategy == null) {
            this.strategy = new DefaultRequestStrategy(this.paused);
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

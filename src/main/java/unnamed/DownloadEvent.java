package unnamed;

/**
 * Posted when a file download has ended: the url downloaded and whether it succeeded.
 */
public class DownloadEvent {
    public final String url;

    public final boolean success;

    public DownloadEvent(String url, boolean success) {
        this.url = url;
        this.success = success;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return success;
    }
}

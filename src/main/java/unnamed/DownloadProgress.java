package unnamed;

/**
 * Progress of one download or upload: the percentage done (0-100) with the byte counts it was
 * computed from. T is the type of the transfer's result (e.g. String for a saved file's path).
 */
public class DownloadProgress<T> {
    public final int progress;

    public final long currentSize;

    public final long totalSize;

    public DownloadProgress(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public int getProgress() {
        return progress;
    }
}

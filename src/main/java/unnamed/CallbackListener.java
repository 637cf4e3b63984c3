package unnamed;

/**
 * A listener for progress and state changes.
 */
public interface CallbackListener {

    /**
     * Execute callback on progress change
     * 
     * @param transNo transfer number
     * @param totalSize total data count
     * @param offset notified progress
     */
    public void onProgress(String transNo, int totalSize, int offset);

    /**
     * Execute callback on pause
     */
    public void onPause();

    /**
     * Execute callback on resume
     */
    public void onResume();

    /**
     * Execute callback on stop
     */
    public void onStop();
    
    /**
     * Execute callback on close
     */
    public void onClose();
}

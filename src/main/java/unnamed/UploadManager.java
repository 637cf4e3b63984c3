package unnamed;

/**
 * Sends the 5G kit's HA records: the result code of each agent-service response goes out as one
 * action-counter event of the app's user tracking.
 */
public final class UploadManager {
    public static volatile UploadManager instance;

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    public void uploadHaInfos(int resultCode) {
        HaLog.debug("uploadHaInfos resultCode: " + resultCode);
        ReportManager.getInstance(AppContextHolder.getApplication())
                .trackActionCounter("hms5gkit", "interactionResponse", String.valueOf(resultCode));
    }
}

package unnamed;

/**
 * Runs UpdateChecker's version query off the main thread (UpdateChecker.checkUpgrade hands it to
 * AsyncTask's pool).
 */
public class VersionQueryTask implements Runnable {
    private final UpdateChecker checker;

    private final UpdateChecker.UpdateCallback callback;

    public VersionQueryTask(UpdateChecker checker, UpdateChecker.UpdateCallback callback) {
        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public void run() {
        UpdateChecker.runVersionRequest(checker, callback);
    }
}

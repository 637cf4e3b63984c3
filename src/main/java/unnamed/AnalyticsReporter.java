package unnamed;

/**
 * ThreadManager under the name its reporting callers use: the same static report and thread
 * handles (getInstance, getReporter, getUtReporter, getThreadProvider ...).
 */
public class AnalyticsReporter extends ThreadManager {

    public static ThreadScheduler getThreadApi() {
        return getThreadHandle();
    }
}

package unnamed;

/**
 * Folders under the log root that a feedback upload may skip: in debug mode, one of these that
 * holds more than 10 MiB is deleted before the logs are zipped.
 */
public final class IgnoredLogDirs {
    public static final String[] NAMES = {"dump", "crash"};

    private IgnoredLogDirs() {
    }
}

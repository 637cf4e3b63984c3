package unnamed;

/**
 * Static facade that adds the shared prefix to every message and passes it to one TaggedLogger.
 * All six levels apply the same rule.
 */
public final class AppLogger {
    public static final StringBuffer logPrefix = new StringBuffer("");
    public static final TaggedLogger logger = new TaggedLogger(AppLogger.class.getSimpleName());

    public static void logVerbose(String str) {
        // An empty prefix adds nothing. With prefix "net", the message "hello" becomes
        // "[net]hello", with no space added.
        if (logPrefix != null && logPrefix.length() != 0) {
            str = "[" + logPrefix.toString() + "]" + str;
        }

        logger.verbose(str);
    }

    public static void logDebug(String str) {
        if (logPrefix != null && logPrefix.length() != 0) {
            str = "[" + logPrefix.toString() + "]" + str;
        }

        logger.debug(str);
    }

    public static void logInfo(String msg) {
        if (logPrefix != null && logPrefix.length() != 0) {
            // 拼接消息前缀
            msg = "[" + logPrefix.toString() + "]" + msg;
        }

        logger.info(msg);
    }

    public static void logWarning(String str) {
        if (logPrefix != null && logPrefix.length() != 0) {
            str = "[" + logPrefix.toString() + "]" + str;
        }

        logger.warning(str);
    }

    public static void logError(String str) {
        if (logPrefix != null && logPrefix.length() != 0) {
            str = "[" + logPrefix.toString() + "]" + str;
        }

        logger.error(str);
    }

    public static void logFatal(String str) {
        if (logPrefix != null && logPrefix.length() != 0) {
            str = "[" + logPrefix.toString() + "]" + str;
        }

        logger.fatal(str);
    }
}

/*
 * Static logging facade that sends messages at six levels to one TaggedLogger tagged with this
 * class's simple name. Every method puts the shared logPrefix in brackets before the message when
 * the prefix is non-empty, so setting it once labels every later message.
 */
package unnamed;

public final class AppLogger {
    /**
     * A mutable shared buffer that is read on each call. For example, prefix "conf" and message
     * "joined" are logged as "[conf]joined", while an empty buffer leaves the message unchanged.
     */
    public static final StringBuffer logPrefix = new StringBuffer("");
    public static final TaggedLogger logger = new TaggedLogger(AppLogger.class.getSimpleName());

    public static void logVerbose(String message) {
        if (logPrefix != null && logPrefix.length() != 0) {
            message = "[" + logPrefix.toString() + "]" + message;
        }

        logger.verbose(message);
    }

    public static void logDebug(String message) {
        if (logPrefix != null && logPrefix.length() != 0) {
            message = "[" + logPrefix.toString() + "]" + message;
        }

        logger.debug(message);
    }

    public static void logInfo(String msg) {
        if (logPrefix != null && logPrefix.length() != 0) {
            // 拼接消息前缀
            msg = "[" + logPrefix.toString() + "]" + msg;
        }

        logger.info(msg);
    }

    public static void logWarning(String message) {
        if (logPrefix != null && logPrefix.length() != 0) {
            message = "[" + logPrefix.toString() + "]" + message;
        }

        logger.warning(message);
    }

    public static void logError(String message) {
        if (logPrefix != null && logPrefix.length() != 0) {
            message = "[" + logPrefix.toString() + "]" + message;
        }

        logger.error(message);
    }

    public static void logFatal(String message) {
        if (logPrefix != null && logPrefix.length() != 0) {
            message = "[" + logPrefix.toString() + "]" + message;
        }

        logger.fatal(message);
    }
}

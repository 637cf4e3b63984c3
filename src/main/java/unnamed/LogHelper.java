package unnamed;

public final class LogHelper
{
    /**
     * While this is null, every log call is dropped without error.
     */
    public static RouterLogger logger;

    /**
     * Error log.
     * @param tag tag of log
     * @param content content of log
     */
    public static void error(String tag, String content)
    {
        if (null != logger)
        {
            logger.logError(tag, content);
        }
    }

    /**
     * Info log.
     * @param tag tag of log
     * @param content content of log
     */
    public static void info(String tag, String content)
    {
        if (null != logger)
        {
            logger.logInfo(tag, content);
        }
    }

    /**
     * Set logger.
     * @param loggerInstance instance of logger
     */
    public static void setLogger(RouterLogger loggerInstance)
    {
        logger = loggerInstance;
    }
}

/*
 * Logging hook with info and error levels, each taking a tag and a message.
 */
package unnamed;

public interface RouterLogger {
    public void logInfo(String tag, String msg);
    public void logError(String tag, String msg);
}

/*
 * Keeps one tag and hands each message to the LogManager builder for the matching level,
 * committing it at once.
 */
package unnamed;

/**
 * Logger of specified tag.
 *
 */
public final class TaggedLogger {

    /**
     * The tag is public and mutable, so every later call uses whatever value it holds at that
     * moment.
     */
    public String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void verbose(String msg) {
        LogManager.verbose(this.tag).append(msg).commit();
    }

    public void debug(String msg) {
        LogManager.debug(this.tag).append(msg).commit();
    }

    public void info(String msg) {
        LogManager.info(this.tag).append(msg).commit();
    }

    public void warning(String msg) {
        LogManager.warning(this.tag).append(msg).commit();
    }

    public void error(String msg) {
        LogManager.error(this.tag).append(msg).commit();
    }

    public void fatal(String msg) {
        LogManager.fatal(this.tag).append(msg).commit();
    }
}

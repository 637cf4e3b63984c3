/*
 * Single-method contract for supplying a log path as a string.
 */
package unnamed;

public interface LogPathProvider {
    public abstract String getLogPath();
}

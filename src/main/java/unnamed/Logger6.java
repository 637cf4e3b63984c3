/*
 * Contract for writing debug, info and error messages, each under a tag.
 */
package unnamed;

/** 日志打印接口 */
public interface Logger6 {
    void debug(final String tag,  String message);
    void info(final String tag,  String message);
    void error(final String tag,  String message);
}

/*
 * Three-call lifecycle contract, start, stop and destroy, for chat tips.
 */
package unnamed;

public interface ChatTipsHelper {
    void start();

    void stop();

    void destroy();
}

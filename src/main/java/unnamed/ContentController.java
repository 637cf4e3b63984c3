/*
 * A contract for a controller with start, stop and destroy calls.
 */
package unnamed;

public interface ContentController {
    void start();

    void stop();

    void destroy();
}

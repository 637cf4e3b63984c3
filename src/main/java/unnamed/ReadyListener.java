/*
 * Callback carrying a single notification, onReady, with no arguments.
 */
package unnamed;

public interface ReadyListener {
    void onReady();
}

/*
 * Callback pair invoked when something starts and when it stops.
 */
package unnamed;

public interface StartStopCallback {
    void onStart();

    void onStop();
}

/*
 * Callbacks reporting that a list position changed, was removed or was selected.
 */
package unnamed;

public interface IndexListener {
    void onPositionChanged(int position);

    void onPositionRemoved(int position);

    void onPositionSelected(int position);
}

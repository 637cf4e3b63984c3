package unnamed;

/**
 * A popup the meeting screen keeps open while it waits on something; the screen dismisses it
 * when that is over or its presenter state is reset.
 */
public interface PendingPopup {
    void dismiss();
}

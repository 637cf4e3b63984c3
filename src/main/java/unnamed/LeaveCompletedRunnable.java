/*
 * Runs on the dispatcher handler and passes the callback's event to its handle's onLeaveFinished.
 */
package unnamed;

public class LeaveCompletedRunnable implements Runnable {
    public final LeaveCallback callback;

    public LeaveCompletedRunnable(LeaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.handle.onLeaveFinished(this.callback.event);
    }
}

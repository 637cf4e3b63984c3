/*
 * Ends a leave-conference flow with no action: onLeaveFinished ignores its kickout event.
 */
package unnamed;

public class NoOpStateListener extends LeaveConfHandle {

    /**
     * 空实现
     */
    @Override
    public void onLeaveFinished(final KickoutEvent kickoutEvent) {
    }
}

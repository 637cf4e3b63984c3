/*
 * Callback passed a ConfMeetingView and a ConfHelperImpl through onResult.
 */
package unnamed;

public interface LeaveConfHandler {
    void onResult(ConfMeetingView confMeetingView, ConfHelperImpl inMeetingPresenter);
}

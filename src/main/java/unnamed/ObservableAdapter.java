/*
 * Adds nothing to InMeetingBasePresenter and only passes the MeetingView to its constructor.
 */
package unnamed;

public class ObservableAdapter extends InMeetingBasePresenter {
    public ObservableAdapter(MeetingView meetingView) {
        super(meetingView);
    }
}

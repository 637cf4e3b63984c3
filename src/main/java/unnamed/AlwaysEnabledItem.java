/*
 * A presenter variant whose isShareAllowed check reports sharing as allowed in every case.
 */
package unnamed;

public class AlwaysEnabledItem extends InMeetingBasePresenter {
    public AlwaysEnabledItem(MeetingView meetingView) {
        super(meetingView);
    }

    @Override
    public boolean isShareAllowed() {
        return true;
    }
}

/*
 * Attendee option command that raises the hand: it runs the base handling, then asks the session
 * to raise it, and reports RAISE_HAND as its option.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 举手
 */
public class RaiseHandOptionCmd extends BaseOption {
    @Override
    public void execute(Object value) {
        super.execute(value);
        // The argument is always true, so this command only raises the hand.
        mSession.raiseHand(true);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.RAISE_HAND;
    }

    @Override
    public String tag() {
        return "RaiseHandOptionCmd";
    }
}

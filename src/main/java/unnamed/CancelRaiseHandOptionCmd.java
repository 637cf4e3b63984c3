/*
 * Attendee command for CANCEL_RAISE_HAND. execute ignores the attendee, calls raiseHand(false) on
 * the inherited session and always returns true.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 取消举手命令
 */
public class CancelRaiseHandOptionCmd extends AttendeeOptionCmd {
    @Override
    public String tag() {
        return "CancelRaiseHandOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CANCEL_RAISE_HAND;
    }

    @Override
    public boolean execute(ConfUserInfo attendee) {
        mSession.raiseHand(false);
        // The hands-up control is disabled only when the session has a UI view.
        if (mSession.getConfUiView() != null) {
            mSession.getConfUiView().setHandsUpEnabled(false);
        }
        return true;
    }
}

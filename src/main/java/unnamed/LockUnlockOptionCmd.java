/*
 * Attendee option command that toggles the conference lock through the session. It shows a failure
 * toast when the toggle returns nonzero, then reports the lock action for tracking.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class LockUnlockOptionCmd extends BaseOption {

    @Override
    public void execute(Object data) {
        super.execute(data);
        int result = mSession.toggleConferenceLock();
        Logger.i("LockUnlockOptionCmd", "LockUnlockOptionCmd result=" + result);
        if (result != 0) {
            ToastUtil.showToastResBottom(mContext, StringResourceIds.uconference_operation_failure);
        }
        // Runs whatever the toggle result was and reports 1 when the session manager says the
        // conference is unlocked, otherwise 0; data's string form must parse as an int or parseInt
        // throws.
        TrackingManager.getInstance().reportLockMeeting(!SessionManager.getInstance().isConfLocked() ? 1 : 0, Integer.parseInt(data.toString()));
    }

    @Override
    public String tag() {
        return "LockUnlockOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.LOCK_UNLOCK;
    }

}

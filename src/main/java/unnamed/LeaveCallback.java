/*
 * Bridges the logout result back to its LeaveConfHandle. Success posts a LeaveCompletedRunnable to
 * the dispatcher handler, and failure calls onLeaveFinished directly from the callback.
 */
package unnamed;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class LeaveCallback implements SdkCallback<Void> {
    public final LeaveConfHandle handle;
    public final KickoutEvent event;

    public LeaveCallback(LeaveConfHandle handle, KickoutEvent event) {
        this.handle = handle;
        this.event = event;
    }

    @Override
    public void onSuccess(Void result) {
        ConfMessageDispatcher.getInstance().getHandler().post(new LeaveCompletedRunnable(this));
    }

    @Override
    public void onFailed(SDKERR reason) {
        this.handle.onLeaveFinished(this.event);
    }
}

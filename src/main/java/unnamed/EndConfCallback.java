/*
 * SDK callback for the end-conference request. Success and remind are ignored, and a failure
 * reports the error's numeric value with true to the shared reporter.
 */
package unnamed;

import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class EndConfCallback implements RemindableSdkCallback<Void> {
    private final EndConfOnClickListener listener;

    public EndConfCallback(EndConfOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void result) {
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        ThreadManager.getReporter().reportResult(sdkerr.getValue(), true);
    }

    @Override
    public void onRemind(SDKERR remindCode) {
    }
}

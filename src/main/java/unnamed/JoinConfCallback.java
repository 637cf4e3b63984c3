/*
 * Receives the result of the SDK's joinConfByRandom call and logs it under the owner's tag. It
 * hands success or failure, with its info, to the owning LinkJoinConfAction through that class's
 * static forward methods, which call handleJoinSuccess or handleJoinFailed.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

public class JoinConfCallback implements SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> {

    private final LinkJoinConfAction owner;

    public JoinConfCallback(LinkJoinConfAction owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(final SDKERR sdkerr, final JoinConfFailedInfo info) {
        HCLog.info(LinkJoinConfAction.getTag(), "joinConfByRandom failed: " + sdkerr);
        LinkJoinConfAction.forwardJoinFailed(this.owner, sdkerr, info);
    }

    @Override
    public void onSuccess(JoinConfResultInfo info) {
        HCLog.info(LinkJoinConfAction.getTag(), " joinConfByRandom success");
        LinkJoinConfAction.forwardJoinSuccess(owner, info);
    }
}

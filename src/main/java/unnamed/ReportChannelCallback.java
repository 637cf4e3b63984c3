/*
 * Receives the result of a single channel join or leave report. Failures are only logged, and a
 * successful leave is only logged. A successful join passes the channel id to the manager's
 * listener through onMessage.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.imsdk.ChannelAction;
import com.huawei.imsdk.msg.rtm.ReportJoinedChannelAck;
import kotlin.jvm.internal.Intrinsics;

public final class ReportChannelCallback implements AckCallback<ReportJoinedChannelAck> {
    private final long channelId;
    private final ChannelAction action;
    private final ConfChatManager manager;

    public ReportChannelCallback(long l, ChannelAction channelAction, ConfChatManager managerPresenter) {
        this.channelId = l;
        this.action = channelAction;
        this.manager = managerPresenter;
    }

    @Override
    public void onFailure(String clientMsgId, int errCode, String errDes) {
        Intrinsics.checkNotNullParameter(clientMsgId, "clientMsgId");
        Intrinsics.checkNotNullParameter(errDes, "errDes");
        HCLog.error(ConfChatManager.TAG, " ReportChannelInfo failure, clientMsgId=" + clientMsgId + ", errId=" + errCode + ", errDes=" + errDes);
    }

    @Override
    public void onSuccess(String s, ReportJoinedChannelAck reportJoinedChannelAck) {
        Intrinsics.checkNotNullParameter(s, "s");
        HCLog.info(ConfChatManager.TAG, " ReportChannelInfo success - " + this.channelId);
        if (this.action == ChannelAction.JOIN_CHANNEL) {
            // The listener is read when the result arrives, so it is whatever listener the manager
            // holds at that moment, and may be null.
            NotifyListener notifyListener = manager.listener;
            if (notifyListener != null) {
                notifyListener.onMessage(String.valueOf(this.channelId));
            }
        }
    }
}

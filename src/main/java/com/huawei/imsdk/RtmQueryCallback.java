/*
 * Ack callback for a channel RTM message query. It carries the refresh notify and the
 * startId/endId range, so a failed query can be repeated as it was. On success with at least one
 * message, it posts a QueryResultTask to the message queue. In either case it drops the sequence
 * number's entry from queryMsgIdMap. On failure with needRetry set, it posts a RetryRefreshTask.
 * Without needRetry, it restores the channel's saved query message id and reports the failure to
 * loginListener.
 */
package com.huawei.imsdk;

import com.huawei.imsdk.log.Logger;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.rtm.ChannelRtmRefreshNotify;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

import java.util.Collection;

import unnamed.AckCallback;
import unnamed.ImThreadManager;

public class RtmQueryCallback implements AckCallback<QueryChannelRtmMessageAck> {
    public final ImClient imClient;
    public final boolean needRetry;
    public final ChannelRtmRefreshNotify notify;
    public final long startId;
    public final long endId;

    @Override
    public void onFailure(String sequenceNo, int retCode, String desc) {
        Logger.infoWithTag(this.imClient.tag, "Receive ChannelRtmRefreshNotify,but QueryChannelRtmMessage sno:" + sequenceNo + " error:" + retCode + "," + desc);
        // The retry path leaves the queryMsgIdMap entry in place and does not notify
        // loginListener.
        if (this.needRetry) {
            ImThreadManager.getInstance().postFixedTask(new RetryRefreshTask(this));
        } else {
            ChannelInfo channelInfo = this.imClient.channelInfos.get(this.notify.channelId);
            // Restores the saved id only when the channel is known and the sequence number has an
            // entry; the entry is then removed.
            if (channelInfo != null && sequenceNo != null && this.imClient.queryMsgIdMap.containsKey(sequenceNo)) {
                channelInfo.setQueryMsgId(this.imClient.queryMsgIdMap.get(sequenceNo));
                this.imClient.queryMsgIdMap.remove(sequenceNo);
            }

            if (this.imClient.loginListener != null) {
                this.imClient.loginListener.onQueryRtmMessageFailed(retCode, desc);
            }
        }

    }

    @Override
    public void onSuccess(String sno, QueryChannelRtmMessageAck ack) {
        Logger.debugWithTag(this.imClient.tag, "QueryChannelRtmMessage " + sno + " handle successfully, get " + ack.msgTotlCount + " messages, maxMsgID=" + ack.maxMsgId + ", minMsgID=" + ack.minMsgId);
        Collection<RtmMessage> rtmMessageCollection = ack.rtmMessages;
        // A null or empty message list posts no task.
        if (rtmMessageCollection != null && rtmMessageCollection.size() > 0) {
            ImThreadManager.getInstance().postMessageTask(new QueryResultTask(this, ack));
        }

        // The entry is removed whether or not any messages came back.
        if (sno != null) {
            this.imClient.queryMsgIdMap.remove(sno);
        }

    }

    public RtmQueryCallback(ImClient imClient, boolean needRetry, ChannelRtmRefreshNotify notify, long startId, long endId) {
        this.imClient = imClient;
        this.needRetry = needRetry;
        this.notify = notify;
        this.startId = startId;
        this.endId = endId;
    }
}

/*
 * Runs after a channel message query returns messages. It advances the client's record of received
 * message ids using the first channel id and the ack's maxMsgId. It then hands the ack to the
 * proxy's event listener, if one is set.
 */
package com.huawei.imsdk;

import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

import unnamed.ImEventListener;

public class QueryResultTask implements Runnable {
    public final RtmQueryCallback callback;
    public final QueryChannelRtmMessageAck ack;

    @Override
    public void run() {
        long newQueryId = this.callback.imClient.firstChannelId(this.ack);
        this.callback.imClient.updateRecvMsgId(newQueryId, this.ack.maxMsgId);

        ImClient client = callback.imClient;
        ECSProxy ECSProxy = client.proxy;
        ImEventListener imEventListener = ECSProxy.getHwMListener();
        // No listener means the ids are updated but nobody is notified.
        if(imEventListener != null){
            imEventListener.onReceiveRtmMessage(this.ack);
        }
    }

    public QueryResultTask(RtmQueryCallback callback, QueryChannelRtmMessageAck ack) {
        this.callback = callback;
        this.ack = ack;
    }
}

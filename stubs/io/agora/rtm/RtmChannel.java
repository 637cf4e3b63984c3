/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls. Messaging stays inside this process: clients logged in here reach
 * each other, channels and their attributes and history live in memory.
 */
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmChannel {
    static final int ERR_NOT_IN_CHANNEL = 5;

    /**
     * Joined channel objects by channel id.
     */
    private static final Map<String, List<RtmChannel>> MEMBERS = new HashMap<>();

    /**
     * Kept channel messages by channel id, oldest first.
     */
    private static final Map<String, List<HistoryMessage>> HISTORY = new HashMap<>();

    private final RtmClient client;

    private final String channelId;

    private final RtmChannelListener listener;

    private boolean joined;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    /**
     * Unlike the SDK, whose channel counts come from its servers, membership here is held in
     * static maps, so only channels of clients in this process count, and a join is accepted
     * without any server round trip.
     */
    public void join(ResultCallback<Void> callback) {
        if (client.getUserId() == null) {
            RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<RtmChannel> snapshot;
        synchronized (MEMBERS) {
            List<RtmChannel> members = MEMBERS.computeIfAbsent(channelId, key -> new ArrayList<>());
            if (!joined) {
                members.add(this);
                joined = true;
            }
            snapshot = new ArrayList<>(members);
        }
        RtmClient.succeed(callback, null);
        notifyCount(snapshot);
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> snapshot = null;
        synchronized (MEMBERS) {
            List<RtmChannel> members = MEMBERS.get(channelId);
            if (joined && members != null) {
                members.remove(this);
                snapshot = new ArrayList<>(members);
            }
            joined = false;
        }
        RtmClient.succeed(callback, null);
        if (snapshot != null) {
            notifyCount(snapshot);
        }
    }

    public void release() {
        leave(null);
    }

    /**
     * Delivers to every other member in this process and keeps the message when asked to.
     */
    public void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        String from = client.getUserId();
        List<RtmChannel> others = new ArrayList<>();
        synchronized (MEMBERS) {
            if (!joined || from == null || message == null) {
                RtmClient.fail(callback, ERR_NOT_IN_CHANNEL, "not in channel");
                return;
            }
            // Receivers get this very message object, stamped with this process's clock at send
            // time, whereas in the SDK the server sets the received time.
            message.serverReceivedTs = System.currentTimeMillis();
            for (RtmChannel member : MEMBERS.get(channelId)) {
                if (member != this) {
                    others.add(member);
                }
            }
            if (options != null && options.enableHistoricalMessaging) {
                HISTORY.computeIfAbsent(channelId, key -> new ArrayList<>())
                    .add(new HistoryMessage(from, message, message.serverReceivedTs));
            }
        }
        RtmChannelMember sender = new RtmChannelMember(from, channelId);
        for (RtmChannel member : others) {
            RtmClient.CALLBACKS.execute(() -> member.listener.onMessageReceived(message, sender));
        }
        RtmClient.succeed(callback, null);
    }

    /**
     * Returns up to count kept messages older than options.start, oldest first.
     */
    public void getHistoryMessages(GetHistoryMessageOptions options, ResultCallback<HistoryMessageInfo> callback) {
        long start = options.start > 0 ? options.start : System.currentTimeMillis() + 1;
        HistoryMessageInfo info = new HistoryMessageInfo();
        synchronized (MEMBERS) {
            List<HistoryMessage> kept = HISTORY.getOrDefault(channelId, new ArrayList<>());
            int end = 0;
            while (end < kept.size() && kept.get(end).timeToken < start) {
                end++;
            }
            int from = Math.max(0, end - Math.max(0, options.count));
            info.messages.addAll(kept.subList(from, end));
            info.more = from > 0;
        }
        RtmClient.succeed(callback, info);
    }

    private void notifyCount(List<RtmChannel> members) {
        int count = members.size();
        for (RtmChannel member : members) {
            RtmClient.CALLBACKS.execute(() -> member.listener.onMemberCountUpdated(count));
        }
    }
}

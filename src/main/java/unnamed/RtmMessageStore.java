/*
 * Keeps RTM messages grouped by channel ID in a HashMap, appending in arrival order and discarding
 * a channel's messages all at once.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmMessageStore {
    public Map<String, List<RtmMessage>> messagesByChannel;

    public RtmMessageStore() {
        this.messagesByChannel = new HashMap<>();
    }

    public List<RtmMessage> getMessages(String channelId) {
        // A known channel returns its stored list; an unknown one gets a fresh empty list that is
        // never stored, so adding to it leaves the store unchanged.
        return this.messagesByChannel.containsKey(channelId) ? this.messagesByChannel.get(channelId) : new ArrayList<>();
    }

    public void addMessage(RtmMessage rtmMessage, String channelId) {
        List<RtmMessage> list;
        boolean containsKey = this.messagesByChannel.containsKey(channelId);
        if (containsKey) {
            list = this.messagesByChannel.get(channelId);
        } else {
            list = new ArrayList<>();
        }
        // A channel already mapped to null keeps null, and the message is dropped.
        if (list != null) {
            list.add(rtmMessage);
        }
        // The first message for a channel registers its new list.
        if (!containsKey) {
            this.messagesByChannel.put(channelId, list);
        }
    }

    public void removeMessages(String channelId) {
        this.messagesByChannel.remove(channelId);
    }
}

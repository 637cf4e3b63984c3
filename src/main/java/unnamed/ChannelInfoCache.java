/*
 * Wraps the ImClient singleton's map of ChannelInfo entries, keyed by channel id, and reads or
 * adjusts flags and counters on those entries in place. The map reference is taken once, when the
 * cache is constructed. The lookup methods box the id with Long.valueOf and leave data unchanged,
 * or return false or null, when no entry exists. createChannel only asks ImClient for a new entry
 * and sets its pending flag. releaseChannels hands clearing to ImClient.
 */
package unnamed;

import com.huawei.imsdk.ChannelInfo;
import com.huawei.imsdk.ImClient;

import java.util.Map;

public final class ChannelInfoCache {
    /**
     * Captured once at construction; every method below reads this reference rather than asking
     * ImClient again.
     */
    public final Map<Long, ChannelInfo> channelMap = ImClient.getInstance().getChannelInfoMap();

    /**
     * Sets the pending flag on the new entry before returning it; this method does not put the
     * entry into channelMap itself.
     */
    public final ChannelInfo createChannel(long channelId, boolean isBroadcast, boolean isPending) {
        ChannelInfo createChannelInfo = ImClient.getInstance().createChannelInfo(channelId, isBroadcast);
        createChannelInfo.setPending(isPending);
        return createChannelInfo;
    }

    public final void setChannelMuted(long channelId, boolean isMuted) {
        ChannelInfo channelInfo;
        Map<Long, ChannelInfo> map = this.channelMap;
        // A null map or a missing entry leaves everything unchanged; otherwise isMuted goes into
        // the entry's refreshing flag, which isChannelNotifyEnabled reads back.
        if (!(map == null || (channelInfo = map.get(Long.valueOf(channelId))) == null)) {
            channelInfo.setRefreshing(isMuted);
        }
    }

    /**
     * Does the same write as setChannelMuted but skips the null-map guard, so a null channelMap
     * throws NullPointerException here.
     */
    public final void setChannelMutedDirect(long channelId, boolean isMuted) {
        ChannelInfo channelInfo = this.channelMap.get(Long.valueOf(channelId));
        if (channelInfo != null) {
            channelInfo.setRefreshing(isMuted);
        }
    }

    /**
     * Adds countAdd to the entry's page size, so a negative value subtracts; for example 10 with
     * countAdd 3 becomes 13. Ids with no entry are ignored.
     */
    public final void addMemberCount(long channelId, int countAdd) {
        ChannelInfo channelInfo = this.channelMap.get(Long.valueOf(channelId));
        if (channelInfo != null) {
            channelInfo.setPageSize(channelInfo.getPageSize() + countAdd);
        }
    }

    /**
     * Same pattern applied to the retry count: 5 with countAdd -2 becomes 3.
     */
    public final void addOnlineCount(long channelId, int countAdd) {
        ChannelInfo channelInfo = this.channelMap.get(Long.valueOf(channelId));
        if (channelInfo != null) {
            channelInfo.setRetryCount(channelInfo.getRetryCount() + countAdd);
        }
    }

    /**
     * Returns null when the id has no entry; unlike the boolean checks, it has no null-map guard.
     */
    public final ChannelInfo getChannel(long channelId) {
        return this.channelMap.get(Long.valueOf(channelId));
    }

    /**
     * Returns the entry's refreshing flag, or false when the map, the entry or the flag itself is
     * null.
     */
    public final boolean isChannelNotifyEnabled(long channelId) {
        Map<Long, ChannelInfo> map = this.channelMap;
        if (map != null) {
            ChannelInfo channelInfo = map.get(Long.valueOf(channelId));
            Boolean refreshing = channelInfo != null ? channelInfo.isRefreshing() : null;
            if (refreshing != null) {
                return refreshing.booleanValue();
            }
        }
        return false;
    }

    /**
     * True only when the entry exists and its status is exactly JOINED; any other status or a
     * missing entry gives false.
     */
    public final boolean isChannelJoined(long channelId) {
        Map<Long, ChannelInfo> map = this.channelMap;
        if (map != null) {
            ChannelInfo channelInfo = map.get(Long.valueOf(channelId));
            if ((channelInfo != null ? channelInfo.getStatus() : null) == ChannelInfo.ChannelStatus.JOINED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the entry's auto-join flag, or false for a null map, entry or flag.
     */
    public final boolean isChannelPinned(long channelId) {
        Map<Long, ChannelInfo> map = this.channelMap;
        if (map != null) {
            ChannelInfo channelInfo = map.get(Long.valueOf(channelId));
            Boolean autoJoin = channelInfo != null ? channelInfo.isAutoJoin() : null;
            if (autoJoin != null) {
                return autoJoin.booleanValue();
            }
        }
        return false;
    }

    public final void releaseChannels() {
        ImClient.getInstance().clearAll();
    }
}

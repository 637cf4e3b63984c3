package unnamed;

import com.huawei.hwmconf.sdk.model.im.cim.CIMChannelType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.LatestChatMessageInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks channel state under two indexes, by id and by type. Both maps hold the same ChannelState
 * objects and must change together.
 */
public final class ChannelInfoRegistry {
    public static final Companion companion = new Companion(null);
    public static final String TAG = ChannelInfoRegistry.class.getSimpleName();
    public final ConcurrentMap<String, ChannelState> channelsById = new ConcurrentHashMap<>();
    public final ConcurrentMap<CIMChannelType, ChannelState> channelsByType = new ConcurrentHashMap<>();

    /**
     * Returns an empty string, never null, when the type is unknown or its state has no id.
     */
    public final String getChannelIdByType(CIMChannelType meetingChannel) {
        Intrinsics.checkNotNullParameter(meetingChannel, "meetingChannel");
        ChannelState channelState = this.channelsByType.get(meetingChannel);
        if (channelState != null) {
            String channelId = channelState.getChannelId();
            if (channelId != null) {
                return channelId;
            }
        }
        return "";
    }

    /**
     * An unknown channel id reads as 0.
     */
    public final long getChannelValue(String channelId) {
        long value;
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        ChannelState channelState = this.channelsById.get(channelId);
        if (channelState == null) {
            value = 0;
        } else {
            value = channelState.getValue();
        }
        return value;
    }

    public final void createChannelInfo(String channelId, CIMChannelType channelType) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        // The first registration of an id wins: a repeat is only logged and neither map changes.
        if (this.channelsById.containsKey(channelId)) {
            ChannelState existing = this.channelsById.get(channelId);
            StringBuilder sb = new StringBuilder();
            sb.append(" ChannelInfo has created, channelId=");
            sb.append(existing != null ? existing.getChannelId() : null);
            sb.append(", CIMChannelType=");
            sb.append(existing != null ? existing.getChannelType() : null);
            HCLog.warning(TAG, sb.toString());
            return;
        }
        HCLog.info(TAG, " create ChannelInfo, channelId=" + channelId + ", CIMChannelType=" + channelType);
        ChannelState channelState = new ChannelState(channelId, channelType);
        this.channelsById.put(channelId, channelState);
        // A new id for a type already registered replaces the type entry, while the old id stays
        // in channelsById.
        this.channelsByType.put(channelType, channelState);
    }

    public final void removeChannelInfo(CIMChannelType channelType) {
        String channelId;
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        ChannelState channelState = this.channelsByType.get(channelType);
        // For an unknown type the removal by id uses the key ""; the type entry is removed either
        // way.
        if (channelState == null || (channelId = channelState.getChannelId()) == null) {
            channelId = "";
        }
        this.channelsById.remove(channelId);
        this.channelsByType.remove(channelType);
    }

    /**
     * Messages for channels that were never created here are logged and dropped.
     */
    public final void setLatestMsgId(LatestChatMessageInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        HCLog.info(TAG, " setChannelLatestMsgId channelId=" + info.getChannelId());
        ChannelState channelState = this.channelsById.get(info.getChannelId());
        if (channelState != null) {
            channelState.setLatestMsgId(info.getLatestMsgId());
        } else {
            HCLog.error(TAG, " not subscribe channel, channelId=" + info.getChannelId());
        }
    }

    public final void addUnreadCount(String channelId, int count) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        ChannelState channelState = this.channelsById.get(channelId);
        if (channelState != null) {
            // A negative i lowers the count; no lower bound is applied.
            channelState.setUnreadCount(channelState.getUnreadCount() + count);
        }
    }

    public final void addMentionCount(String channelId, int count) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        ChannelState channelState = this.channelsById.get(channelId);
        if (channelState != null) {
            channelState.setMentionCount(channelState.getMentionCount() + count);
        }
    }

    public final List<String> getChannelIds() {
        return CollectionsKt.toList(this.channelsById.keySet());
    }

    /**
     * Returns the backing map itself, not a copy; edits made through it skip channelsByType.
     */
    public final Map<String, ChannelState> getChannelInfoMap() {
        return this.channelsById;
    }

    public final void clear() {
        HCLog.info(TAG, " clearChannelInfo");
        this.channelsById.clear();
        this.channelsByType.clear();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

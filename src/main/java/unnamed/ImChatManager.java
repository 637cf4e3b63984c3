/*
 * Meeting or waiting-room info sets the IM type, group ids and chatEnabled, and then registers one
 * SDK notify callback. Messages arriving through that callback are mapped and passed to addItem,
 * which stores them, notifies every listener and raises the unread count. sendMessage first adds
 * the outgoing item through the same addItem path and then sends it. clearResources unregisters
 * the callback and resets the meeting's state, but keeps the listeners, imType and
 * unreadTrackingEnabled. The chatItems list is guarded by this object's monitor, and listeners are
 * called outside that lock.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfIMType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.LatestChatMessageInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.SendChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-meeting chat: keeps the conference's IM groups (conference, breakout broadcast, waiting room),
 * the chat items of this meeting and the unread count, sends messages through the conference
 * control API and tells its listeners of every change.
 */
public class ImChatManager {
    public static final String TAG = "ImChatManager";
    /**
     * Built on the first getInstance call; getInstance is synchronized, so concurrent first calls
     * still build only one instance.
     */
    public static ImChatManager instance;

    /**
     * Copy-on-write, so the loops over listeners in SDK callbacks see a stable snapshot even while
     * another thread adds or removes a listener.
     */
    public final List<ItemListCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * Read and written only inside synchronized(this) or synchronized methods; outside callers get
     * copies from getChatItems.
     */
    public final List<ChatItemModel> chatItems = new ArrayList<>();
    public final ChatItemModelMapper mapper = new ChatItemModelMapper();
    /**
     * These four lists are replaced whole by their setters, where a null argument becomes a new
     * empty list, so they are never null.
     */
    public List<AttendeeBaseInfo> inConfAttendees = new ArrayList<>();
    public List<AttendeeBaseInfo> subConfAttendees = new ArrayList<>();
    public List<AttendeeBaseInfo> hostAttendees = new ArrayList<>();
    public List<WaitingRoomManagerInfo> waitingRoomManagers = new ArrayList<>();
    /**
     * Until meeting or waiting-room info arrives, this decides which group-id getter is read: CIM
     * reads the CIM group id, and every other type reads the IM group id.
     */
    public ConfIMType imType = ConfIMType.CONF_IM_TYPE_RTM;
    /**
     * An empty string means no conference chat group; it is never null, because every assignment
     * maps null to "".
     */
    public String confGroupId = "";
    public String broadcastGroupId = "";
    public String channelName = "";
    public String orgId = "";
    public String selfName = "";
    /**
     * True when the conference group id is non-empty, or, as set by handleWaitingRoomGroupId, when
     * the waiting-room channel is non-empty.
     */
    public boolean chatEnabled = false;
    public boolean unreadTrackingEnabled = true;
    public int unreadCount = 0;
    /**
     * Keeps register from adding the same notify callback twice, and lets clearResources remove it
     * only when it was added.
     */
    public boolean registered = false;

    public final ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onChatMessageRefreshNotify(LatestChatMessageInfo latestChatMessageInfo) {
            // A notice with no message list adds nothing and leaves the unread count unchanged.
            if (latestChatMessageInfo == null || latestChatMessageInfo.getMessageList() == null) {
                return;
            }
            for (ConfMessageInfo msg : latestChatMessageInfo.getMessageList()) {
                // Mapped as a received message (sender, own or received text); toChatItemFromMessage maps one being sent.
                addItem(mapper.toChatItem(MessageConverter.instance.convert(msg), NativeSDK.getConfStateApi().getAttendeeList(), orgId), true);
                // A host's message to all rooms also shows as the room's broadcast tip.
                if (!TextUtils.isEmpty(broadcastGroupId) && broadcastGroupId.equals(msg.getChannelId())) {
                    // The sender name and the content are posted as a name/value pair for the
                    // broadcast tip.
                    EventBus.getDefault().post(new NameValuePair(msg.getSenderName(), msg.getContent()));
                }
            }
        }
    };

    public static synchronized ImChatManager getInstance() {
        if (instance == null) {
            instance = new ImChatManager();
        }
        return instance;
    }

    public void addListener(ItemListCallback listener) {
        // A null listener or one already present is ignored, so no listener is notified twice for
        // the same change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ItemListCallback listener) {
        listeners.remove(listener);
    }

    /**
     * A copy, so callers can iterate it while addItem appends to the original.
     */
    public synchronized List<ChatItemModel> getChatItems() {
        return new ArrayList<>(chatItems);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * While the chat page is open nothing counts as unread: turning tracking off also resets the count.
     */
    public void setUnreadTrackingEnabled(boolean enabled) {
        unreadTrackingEnabled = enabled;
        if (!enabled) {
            setUnreadCount(0);
        }
    }

    /**
     * Notifies every listener even when the count is unchanged.
     */
    public void setUnreadCount(int count) {
        unreadCount = count;
        for (ItemListCallback listener : listeners) {
            listener.onIndexChanged(count);
        }
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public ConfIMType getIMType() {
        return imType;
    }

    public String getConfGroupId() {
        return confGroupId;
    }

    public String getBroadcastGroupId() {
        return broadcastGroupId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void onConfInfoChanged(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            HCLog.i(TAG, "onConfInfoChanged meetingInfo is null");
            return;
        }
        imType = meetingInfo.getImType();
        String groupId = imType == ConfIMType.CONF_IM_TYPE_CIM ? meetingInfo.getCimGroupId() : meetingInfo.getImGroupId();
        confGroupId = groupId == null ? "" : groupId;
        orgId = meetingInfo.getOrgId() == null ? "" : meetingInfo.getOrgId();
        // Here only the conference group id decides; the waiting-room channel is not consulted.
        chatEnabled = !TextUtils.isEmpty(confGroupId);
        // Safe to call on every info change, because the registered flag limits the callback to
        // one registration.
        register();
    }

    public void onWaitingRoomInfoChanged(WaitingRoomInfo waitingRoomInfo) {
        if (waitingRoomInfo == null) {
            return;
        }
        imType = waitingRoomInfo.getImType();
        String groupId = imType == ConfIMType.CONF_IM_TYPE_CIM ? waitingRoomInfo.getCimGroupId() : waitingRoomInfo.getWaitingRoomIMGroupId();
        handleWaitingRoomGroupId(groupId);
    }

    public void handleWaitingRoomGroupId(String groupId) {
        HCLog.i(TAG, "handleWaitingRoomGroupId " + groupId);
        channelName = groupId == null ? "" : groupId;
        // Example: channelName "" and confGroupId "g1" give true; both empty give false.
        chatEnabled = !TextUtils.isEmpty(channelName) || !TextUtils.isEmpty(confGroupId);
        register();
    }

    public void leaveWaitingRoomGroup() {
        HCLog.i(TAG, "leaveWaitingRoomGroup " + channelName);
        // The notify callback stays registered; only the channel and the enabled flag change.
        channelName = "";
        chatEnabled = !TextUtils.isEmpty(confGroupId);
    }

    public void handleBroadcastGroupIdChanged(String groupId) {
        broadcastGroupId = groupId == null ? "" : groupId;
    }

    public void clearBroadcastGroup() {
        broadcastGroupId = "";
    }

    public void setInConfAttendees(List<AttendeeBaseInfo> attendees) {
        inConfAttendees = attendees == null ? new ArrayList<>() : attendees;
    }

    public void setSubConfAttendees(List<AttendeeBaseInfo> attendees) {
        subConfAttendees = attendees == null ? new ArrayList<>() : attendees;
    }

    public void setHostAttendees(List<AttendeeBaseInfo> attendees) {
        hostAttendees = attendees == null ? new ArrayList<>() : attendees;
    }

    public void setWaitingRoomManagers(List<WaitingRoomManagerInfo> managers) {
        waitingRoomManagers = managers == null ? new ArrayList<>() : managers;
    }

    public void initSelfName() {
        NameInfo nameInfo = NativeSDK.getConfStateApi().getSelfName();
        updateSelfName(nameInfo == null ? "" : nameInfo.getName());
    }

    public void updateSelfName(String name) {
        selfName = name == null ? "" : name;
    }

    /**
     * Sends a new message and shows it in the list right away.
     */
    public void sendMessage(ChatMessageExtInfo extInfo, AttendeeIdentity target) {
        if (extInfo == null || extInfo.getMsgInfo() == null) {
            return;
        }
        // The nickname and send time in milliseconds are stamped before mapping, so the shown item
        // carries them; selfName stays "" until initSelfName or updateSelfName sets it.
        extInfo.setNickName(selfName);
        extInfo.setSendTime(System.currentTimeMillis());
        // Added with received false, so a message being sent never counts as unread, and it shows
        // before the SDK answers.
        addItem(mapper.toChatItemFromMessage(extInfo, orgId, orgId, target), false);
        sendTextMessage(extInfo, target);
    }

    /**
     * Hands a message to the conference control API; also used to resend an item already in the list.
     */
    public void sendTextMessage(ChatMessageExtInfo extInfo, AttendeeIdentity target) {
        if (extInfo == null || extInfo.getMsgInfo() == null) {
            return;
        }
        // Each listener first gets busy with no error; the SDK result then clears busy, with an
        // empty error text on success and the SDKERR text on failure.
        for (ItemListCallback listener : listeners) {
            listener.onStatusChanged(true, "");
        }
        NativeSDK.getConfCtrlApi().sendChatMessage(extInfo, new SdkCallback<SendChatMessageResultInfo>() {
            @Override
            public void onSuccess(SendChatMessageResultInfo result) {
                for (ItemListCallback listener : listeners) {
                    listener.onStatusChanged(false, "");
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.e(TAG, "sendChatMessage failed " + sdkerr);
                for (ItemListCallback listener : listeners) {
                    listener.onStatusChanged(false, String.valueOf(sdkerr));
                }
            }
        });
    }

    public void register() {
        if (!registered) {
            NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
            registered = true;
        }
    }

    public void addItem(ChatItemModel item, boolean received) {
        if (item == null) {
            return;
        }
        // Only the list append is locked; listeners run outside the lock, so a listener can call
        // back into this class without deadlock.
        synchronized (this) {
            chatItems.add(item);
        }
        for (ItemListCallback listener : listeners) {
            listener.onItemAdded(item);
            // Each listener gets its own fresh copy: with three listeners, the list is copied
            // three times.
            listener.onListUpdated(getChatItems(), false);
        }
        // Example: tracking on, count 2, a received item makes the count 3 and calls
        // onIndexChanged(3) on each listener.
        if (received && unreadTrackingEnabled) {
            setUnreadCount(unreadCount + 1);
        }
    }

    /**
     * Drops everything of the meeting that ended.
     */
    public void clearResources() {
        if (registered) {
            NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlNotifyCallback);
            registered = false;
        }
        synchronized (this) {
            chatItems.clear();
        }
        // New empty lists, rather than clearing the old ones, since callers may still hold the old
        // references.
        inConfAttendees = new ArrayList<>();
        subConfAttendees = new ArrayList<>();
        hostAttendees = new ArrayList<>();
        waitingRoomManagers = new ArrayList<>();
        confGroupId = "";
        broadcastGroupId = "";
        channelName = "";
        orgId = "";
        selfName = "";
        chatEnabled = false;
        // Resets the count and tells listeners of 0 before the final empty-list update below.
        setUnreadCount(0);
        for (ItemListCallback listener : listeners) {
            listener.onListUpdated(getChatItems(), false);
        }
    }
}

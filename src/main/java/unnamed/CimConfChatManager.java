/*
 * Keeps in-meeting chat state on top of the native SDK. Each join method first runs prepareJoin,
 * which reads the login uuid, self name and conf-control state once and registers three SDK
 * callbacks. It then records the CIM group id under its channel type in channelManager. The
 * callbacks keep the uuid and connection flag current, forward app notices and new messages to
 * chatListener, and raise unread counts. sendChatMessage fills in sender defaults and a client
 * message id, then posts the SDK send; results reach the EventListener keyed by client message id,
 * and query results are keyed by channel id. leaveChatChannel unregisters the callbacks and clears
 * the channels, so the next join prepares again.
 */
package unnamed;

import android.os.Build;

import com.huawei.hwmconf.sdk.model.im.cim.CIMChannelType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateLoginNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ChatMessageType;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AppNotifyInfo;
import com.huawei.hwmsdk.model.result.AppNotifyList;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.LatestChatMessageInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.SendChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 会议内聊天管理类
 */
public final class CimConfChatManager implements ConfChatApi {
    public static final Companion Companion = new Companion();
    /**
     * The simple class name, used by every log line here and in the nested callbacks.
     */
    public static final String TAG = CimConfChatManager.class.getSimpleName();


    /**
     * Channel entries keyed by id, one per CIM channel type. They are created and replaced by the
     * conference info callbacks below and cleared in onLeaveChannel.
     */
    public final ChannelInfoRegistry channelManager = new ChannelInfoRegistry();
    /* 用于存储会议状态、用户信息等 */
    public String loginUuid = "";
    /**
     * This changes only through removeChannel, which ignores blank names, and is stamped as the
     * nickname on every outgoing message.
     */
    public String selfName = "";
    /**
     * These are "" when the SDK gives no alias, and fillMessageDefaults uses them as the sender
     * aliases of messages that carry none.
     */
    public String selfAliasCN = "";
    public String selfAliasEN = "";

    /**
     * This is read from the SDK in prepareJoin and then kept current by confStateCallback. While
     * it is false, sendChatMessageTask reports an error instead of sending.
     */
    public boolean confCtrlConnected;
    /**
     * This is fixed at construction and is "" when the SDK reports no client type. It is the
     * default sender user agent for outgoing messages.
     */
    public String clientType;
    /**
     * This makes prepareJoin run once, so the callbacks are not added twice. onLeaveChannel resets
     * it, so the next conference info change runs prepareJoin again.
     */
    public boolean joinPrepared;

    /**
     * This may be null, and every use checks for that and drops the event. setConfChatListener
     * sets it, and leaveChatChannel does not clear it.
     */
    public NotifyListener chatListener;


    /**
     * Only the logged-in state is handled; every other state is ignored. A new uuid changes the id
     * stamped on outgoing messages, and every channel is told to refresh.
     */
    public final PrivateLoginNotifyCallback privateLoginCallback = new PrivateLoginNotifyCallback() {
        @Override
        public void onLoginPrivateStateInfoChanged(LoginPrivateStateInfo loginStatusInfo) {
            if (loginStatusInfo.getLoginState() == LoginState.LOGIN_STATUS_LOGINED) {
                HCLog.info(TAG, " onLoginPrivateStateInfoChanged, LoginState.LOGIN_STATUS_LOGINED");
                CimConfChatManager confChatManager = CimConfChatManager.this;
                String uuid = loginStatusInfo.getUuid();
                confChatManager.loginUuid = uuid;
                notifyChannels();
            }
        }
    };


    public final ConfCtrlNotifyCallback confCtrlCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onAppNotify(AppNotifyList list) {
            HCLog.info(TAG, " onAppNotify");
            // The listener is read on each pass, so a null listener just drops the notice.
            for (AppNotifyInfo appNotifyInfo : list.getAppNotifyInfos()) {
                NotifyListener notifyListener = chatListener;
                if (notifyListener != null) {
                    notifyListener.onAppNotify(appNotifyInfo);
                }
            }
        }

        @Override
        public void onChatMessageRefreshNotify(LatestChatMessageInfo info) {
            HCLog.info(TAG, " onChatMessageRefreshNotify, msgId:" + info.getLatestMsgId());
            // The channel's latest message id is stored first, even when the notice carries no
            // messages.
            CimConfChatManager.this.channelManager.setLatestMsgId(info);
            List<ConfMessageInfo> messageList = info.getMessageList();
            // A null message list counts as 0 and takes the refresh branch below.
            int size = messageList != null ? messageList.size() : 0;
            // For example, three messages give three onEvent calls and raise that channel's unread
            // count by 3.
            if (size > 0) {
                for (ConfMessageInfo confMessageInfo : info.getMessageList()) {
                    NotifyListener notifyListener = CimConfChatManager.this.chatListener;
                    if (notifyListener != null) {
                        notifyListener.onEvent(confMessageInfo);
                    }
                }
                ChannelInfoRegistry channelInfoRegistry = CimConfChatManager.this.channelManager;
                String channelId = info.getChannelId();
                channelInfoRegistry.addUnreadCount(channelId, size);
            } else {
                // Without new messages, every channel is told to refresh instead.
                notifyChannels();
            }
        }

        @Override
        public void onReQueryChatMessageNotify() {
            HCLog.info(TAG, " onReQueryChatMessageNotify");
            notifyChannels();
        }
    };

    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfCtrlStateNotify(boolean isConnected) {
            HCLog.info(TAG, " onConfCtrlStateNotify, isConfCtrlConnected:" + isConnected);
            // Only the flag is stored; sendChatMessageTask reads it when the posted send runs.
            confCtrlConnected = isConnected;
        }
    };

    public static final class Companion {

    }

    /**
     * Query results are routed back by channel id. A null error description is passed on as "".
     */
    public static final class QueryChatMessageCallback implements SdkCallback<QueryChatMessageResultInfo> {
        public final EventListener callback;
        public final String channelId;

        public QueryChatMessageCallback(EventListener eventListener, String channelId) {
            this.callback = eventListener;
            this.channelId = channelId;
        }

        @Override //  com.huawei.hwmsdk.common.SdkCallback
        public void onSuccess(QueryChatMessageResultInfo res) {
            HCLog.info(TAG, " queryChatMessage onSuccess");
            EventListener eventListener = this.callback;
            String channelId = this.channelId;
            // Success is delivered under the channel id the query was made for, not one taken from
            // the result.
            eventListener.onEventData(channelId, res);
        }

        @Override //  com.huawei.hwmsdk.common.SdkCallback
        public void onFailed(SDKERR sdkerr) {
            HCLog.info(TAG, " queryChatMessage onFailed: " + sdkerr);
            EventListener eventListener = this.callback;
            String channelId = this.channelId;
            int value = sdkerr.getValue();
            String description = sdkerr.getDescription();
            eventListener.onEvent(channelId, value, description != null ? description : "");
        }
    }

    /**
     * Send results are routed back by client message id. On success the channel's mention count
     * also goes up by 1.
     */
    public static final class SendChatMessageCallback implements SdkCallback<SendChatMessageResultInfo> {
        public final EventListener callback;
        public final String clientMsgId;
        public final CimConfChatManager chatManager;
        public final String channelId;

        public SendChatMessageCallback(EventListener eventListener, String clientMsgId, CimConfChatManager conmanager, String channel) {
            this.callback = eventListener;
            this.clientMsgId = clientMsgId;
            this.chatManager = conmanager;
            this.channelId = channel;
        }

        @Override //  com.huawei.hwmsdk.common.SdkCallback
        public void onSuccess(SendChatMessageResultInfo res) {
            HCLog.info(TAG, " sendChatMessage onSuccess");
            this.callback.onEventData(this.clientMsgId, res);
            this.chatManager.channelManager.addMentionCount(this.channelId, 1);
        }

        @Override //  com.huawei.hwmsdk.common.SdkCallback
        public void onFailed(SDKERR sdkerr) {
            HCLog.info(TAG, " sendChatMessage onFailed: " + sdkerr);
            EventListener eventListener = this.callback;
            String clientMsgId = this.clientMsgId;
            int value = sdkerr.getValue();
            String description = sdkerr.getDescription();
            eventListener.onEvent(clientMsgId, value, description != null ? description : "");
        }
    }

    /**
     * The client type comes from the enum's toString, or is "" when none is set.
     */
    public CimConfChatManager() {
        String clientTypeName;
        Enum<?> sdkClientType = SdkPreInit.getInstance().getClientType();
        // The assignment inside the condition runs only for a non-null enum; a toString that
        // returns null also falls back to "".
        if (sdkClientType == null || (clientTypeName = sdkClientType.toString()) == null) {
            clientTypeName = "";
        }
        this.clientType = clientTypeName;
    }

    @Override //  unnamed.ConfChatApi
    public List<ChatChannelInfo> getMessageList() {
        // A new list of new ChatChannelInfo objects is built on each call, so callers can change
        // them without touching the registry entries. retryCount, pageSize and pending stay at 0
        // and false.
        ArrayList<ChatChannelInfo> channelList = new ArrayList<>();
        Map<String, ChannelState> channelInfoMap = this.channelManager.getChannelInfoMap();
        for (Map.Entry<String, ChannelState> entry : channelInfoMap.entrySet()) {
            String key = entry.getKey();
            ChannelState value = entry.getValue();
            ChatChannelInfo channelInfo = new ChatChannelInfo(key);
            channelInfo.setLatestMsgId(value.getLatestMsgId());
            channelInfo.setUnreadCount(value.getUnreadCount());
            // The broadcast flag is true only for the BROADCAST_CHANNEL type.
            channelInfo.setBroadcast(value.getChannelType() == CIMChannelType.BROADCAST_CHANNEL);
            channelList.add(channelInfo);
        }
        return channelList;
    }

    @Override //  unnamed.ConfChatApi
    public void setConfChatListener(NotifyListener listener) {
        HCLog.info(TAG, " setConfChatListener");
        // This replaces any earlier listener, and null stops all forwarding.
        this.chatListener = listener;
    }

    @Override //  unnamed.ConfChatApi
    public void leaveChatChannel() {
        HCLog.info(TAG, " onLeaveChannel");
        this.joinPrepared = false;
        // After this, getMessageList returns an empty list and notifyChannels does nothing until a
        // join creates channels again.
        this.channelManager.clear();
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(this.confCtrlCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(this.confStateCallback);
        PrivateSdkApi.getLoginApi().removePrivateLoginNotifyCallback(this.privateLoginCallback);
    }

    @Override //  unnamed.ConfChatApi
    public void removeChannel(String name) {
        HCLog.info(TAG, " handleSelfNameChanged: " + RouterUtil.resolveKeyC(name));
        // A blank name keeps the previous selfName. The aliases are re-read from the SDK on every
        // call, and a null NameInfo or alias gives "".
        if (!StringUtils4.isBlank(name)) {
            this.selfName = name;
        }
        NameInfo selfName = NativeSDK.getConfStateApi().getSelfName();
        String aliasCN = selfName != null ? selfName.getAliasCN() : null;
        if (aliasCN == null) {
            aliasCN = "";
        }
        this.selfAliasCN = aliasCN;
        String aliasEN = selfName != null ? selfName.getAliasEN() : null;
        if (aliasEN == null) {
            aliasEN = "";
        }
        this.selfAliasEN = aliasEN;
    }

    @Override //  unnamed.ConfChatApi
    public void joinWaitingRoomChannel(WaitingRoomInfo waitingRoomInfo) {
        // prepareJoin runs before any channel change so the callbacks are registered; after the
        // first call it returns at once.
        prepareJoin();
        String cimGroupId = waitingRoomInfo.getCimGroupId();
        // A blank group id changes no channels.
        if (!StringUtils4.isBlank(cimGroupId)) {
            // Entering the waiting room drops the meeting, broadcast and dynamic waiting-room
            // channels before the waiting-room channel is created.
            this.channelManager.removeChannelInfo(CIMChannelType.MEETING_CHANNEL);
            this.channelManager.removeChannelInfo(CIMChannelType.BROADCAST_CHANNEL);
            this.channelManager.removeChannelInfo(CIMChannelType.WAITING_ROOM_DYNAMIC_CHANNEL);
            ChannelInfoRegistry channelInfoRegistry = this.channelManager;
            String cimGroupId2 = waitingRoomInfo.getCimGroupId();
            channelInfoRegistry.createChannelInfo(cimGroupId2, CIMChannelType.WAITING_ROOM_CHANNEL);
        }
    }

    @Override //  unnamed.ConfChatApi
    public void joinWaitingRoomDynamicChannel(WaitingRoomDynamicInfo waitingRoomDynamicInfo) {
        prepareJoin();
        String cimGroupId = waitingRoomDynamicInfo.getCimGroupId();
        // The dynamic channel is added alongside the others, which stay untouched.
        if (!StringUtils4.isBlank(cimGroupId)) {
            ChannelInfoRegistry channelInfoRegistry = this.channelManager;
            String cimGroupId2 = waitingRoomDynamicInfo.getCimGroupId();
            channelInfoRegistry.createChannelInfo(cimGroupId2, CIMChannelType.WAITING_ROOM_DYNAMIC_CHANNEL);
        }
    }

    @Override //  unnamed.ConfChatApi
    public void joinChatChannel(MeetingInfo meetingInfo) {
        prepareJoin();
        String cimGroupId = meetingInfo.getCimGroupId();
        if (!StringUtils4.isBlank(cimGroupId)) {
            String meetingChannelId = this.channelManager.getChannelIdByType(CIMChannelType.MEETING_CHANNEL);
            // The same group id as the current meeting channel leaves the existing entry and its
            // counts alone. A missing meeting channel (null id) never matches, so one is created.
            if (!meetingInfo.getCimGroupId().equals(meetingChannelId)) {
                // Moving into the meeting drops the waiting-room channel; broadcast and dynamic
                // waiting-room channels are kept.
                this.channelManager.removeChannelInfo(CIMChannelType.WAITING_ROOM_CHANNEL);
                ChannelInfoRegistry channelInfoRegistry = this.channelManager;
                String cimGroupId2 = meetingInfo.getCimGroupId();
                channelInfoRegistry.createChannelInfo(cimGroupId2, CIMChannelType.MEETING_CHANNEL);
            }
        }
    }

    @Override //  unnamed.ConfChatApi
    public void leaveBroadcastChannel() {
        // No prepareJoin here, so callbacks are neither added nor removed.
        this.channelManager.removeChannelInfo(CIMChannelType.BROADCAST_CHANNEL);
    }

    @Override //  unnamed.ConfChatApi
    public void joinBroadcastChannel(ConfInfoInBreakoutConf confInfoInBreakoutConf) {
        prepareJoin();
        String cimGroupId = confInfoInBreakoutConf.getCimGroupId();
        if (!StringUtils4.isBlank(cimGroupId)) {
            ChannelInfoRegistry channelInfoRegistry = this.channelManager;
            String cimGroupId2 = confInfoInBreakoutConf.getCimGroupId();
            channelInfoRegistry.createChannelInfo(cimGroupId2, CIMChannelType.BROADCAST_CHANNEL);
        }
    }

    @Override //  unnamed.ConfChatApi
    public long getChannelLastMsgId(String channelId) {
        return this.channelManager.getChannelValue(channelId);
    }

    @Override //  unnamed.ConfChatApi
    public void queryChatMessage(ChatMessageQueryInfo messageQueryInfo, EventListener callback) {
        HCLog.info(TAG, " queryChatMessage channelId=" + messageQueryInfo.getChannelId() + ", lastMessageId=" + messageQueryInfo.getStartMsgId());
        String channelId = messageQueryInfo.getChannelId();
        // Results return through QueryChatMessageCallback, keyed by the channel id from the query
        // info.
        NativeSDK.getConfCtrlApi().queryChatMessage(messageQueryInfo, new QueryChatMessageCallback(callback, channelId));
    }

    @Override //  unnamed.ConfChatApi
    public ChatMessageExtInfo resendChatMessage(ChatMessageExtInfo chatMessageExtInfo, EventListener callback) {
        HCLog.info(TAG, " resendChatMessage");
        // Resend uses the full send path. A client message id that is already set is kept, so the
        // result comes back under the same id, but nickname, user id and send time are stamped
        // again.
        return sendChatMessage(chatMessageExtInfo, callback);
    }

    @Override //  unnamed.ConfChatApi
    public ChatMessageExtInfo sendChatMessage(ChatMessageExtInfo chatMessageExtInfo, EventListener callback) {
        // Defaults are filled on the caller's thread, so the returned object already carries its
        // client message id and send time; the SDK send itself is posted through
        // MainThreadExecutor.
        fillMessageDefaults(chatMessageExtInfo);
        MainThreadExecutor.getInstance().post(() -> sendChatMessageTask(chatMessageExtInfo, this, callback));
        // The same object that was passed in is returned, now filled in.
        return chatMessageExtInfo;
    }

    /**
     * A null message info or client id gives "" as the id the result is reported under. When conf
     * control is down, the SDK is never called and the WSS-start error is reported instead.
     */
    public static final void sendChatMessageTask(ChatMessageExtInfo chatMsgInfo, CimConfChatManager chatManager, EventListener callback) {
        ConfMessageInfo msgInfo = chatMsgInfo.getMsgInfo();
        String clientMsgId = msgInfo != null ? msgInfo.getClientMsgId() : null;
        if (clientMsgId == null) {
            clientMsgId = "";
        }
        // The connection flag is read when the posted task runs, not when sendChatMessage was
        // called.
        if (!chatManager.confCtrlConnected) {
            HCLog.error(TAG, " is ConfCtrl not Connected!");
            SDKERR sdkerr = SDKERR.SDK_CONFCTRL_E_ERR_START_CONFCTRL_WSS_FAILED;
            int value = sdkerr.getValue();
            String description = sdkerr.getDescription();
            callback.onEvent(clientMsgId, value, description);
            return;
        }
        ConfMessageInfo msgInfo2 = chatMsgInfo.getMsgInfo();
        // The channel id is "" when the message has none; it is used for the log and for the send
        // callback's mention count.
        String channelId = msgInfo2 != null ? msgInfo2.getChannelId() : null;
        if (channelId == null) {
            channelId = "";
        }
        String tag = TAG;
        StringBuilder builder = new StringBuilder().append(" sendChatMessage channelId=").append(channelId).append(", isPrivateChat=");
        ConfMessageInfo msgInfo3 = chatMsgInfo.getMsgInfo();
        MessageOptions options = msgInfo3 != null ? msgInfo3.getOptions() : null;
        // The log shows the private flag, or "null" when there are no options.
        HCLog.info(tag, builder.append(options != null ? options.getIsPrivate() : null).toString());
        NativeSDK.getConfCtrlApi().sendChatMessage(chatMsgInfo, new SendChatMessageCallback(callback, clientMsgId, chatManager, channelId));
    }

    /**
     * This makes one onMessage call per channel id and does nothing if no listener is set.
     */
    public final void notifyChannels() {
        for (String channelId : this.channelManager.getChannelIds()) {
            NotifyListener notifyListener = this.chatListener;
            if (notifyListener != null) {
                notifyListener.onMessage(channelId);
            }
        }
    }

    /* 1. 自动初始化流程 */
    public final void prepareJoin() {
        if (this.joinPrepared) {
            return;
        }
        HCLog.info(TAG, " prepareJoin");
        // The flag is set before the SDK reads, so a repeated call returns at once.
        this.joinPrepared = true;
        LoginStateInfo loginStateInfo = NativeSDK.getLoginApi().getLoginStateInfo();
        // A null login state keeps the previous uuid, which starts as "".
        if (loginStateInfo != null) {
            String uuid = loginStateInfo.getUuid();
            this.loginUuid = uuid;
        }
        NameInfo selfName = NativeSDK.getConfStateApi().getSelfName();
        String name = selfName != null ? selfName.getName() : null;
        // The self name and aliases are refreshed through removeChannel, and a missing name is
        // passed as "".
        removeChannel(name == null ? "" : name);
        // The connection state is read before the callback is added; confStateCallback keeps it
        // current after that.
        this.confCtrlConnected = NativeSDK.getConfStateApi().getConfCtrlState();
        // leaveChatChannel removes each of these three registrations.
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(this.confCtrlCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(this.confStateCallback);
        PrivateSdkApi.getLoginApi().addPrivateLoginNotifyCallback(this.privateLoginCallback);
    }

    /* 2. 消息处理助手方法 */
    public final void fillMessageDefaults(ChatMessageExtInfo chatMessageExtInfo) {
        ConfMessageInfo msgInfo = chatMessageExtInfo.getMsgInfo();
        if (msgInfo != null) {
            // Each sender field is filled only when it is null; an empty string set by the caller
            // is kept.
            String senderUserAgent = msgInfo.getSenderUserAgent();
            if (senderUserAgent == null) {
                senderUserAgent = this.clientType;
            }
            msgInfo.setSenderUserAgent(senderUserAgent);
            String senderAliasCN = msgInfo.getSenderAliasCN();
            if (senderAliasCN == null) {
                senderAliasCN = this.selfAliasCN;
            }
            msgInfo.setSenderAliasCN(senderAliasCN);
            String senderAliasEN = msgInfo.getSenderAliasEN();
            if (senderAliasEN == null) {
                senderAliasEN = this.selfAliasEN;
            }
            msgInfo.setSenderAliasEN(senderAliasEN);
            ChatMessageType contentType = msgInfo.getContentType();
            if (contentType == null) {
                contentType = ChatMessageType.CHAT_MESSAGE_TYPE_TEXT;
            }
            msgInfo.setContentType(contentType);
            // The content is always passed through SensitiveWordFilter, even when the message was
            // already filled in.
            msgInfo.setContent(SensitiveWordFilter.getInstance().filter(msgInfo.getContent()));
            String clientMsgId = msgInfo.getClientMsgId();
            // An id is generated only when none is set, such as "u1-1234-000042".
            msgInfo.setClientMsgId(clientMsgId == null ? generateMessageId(this.loginUuid) : clientMsgId);
        }
        // Nickname, user id and send time are set even when the message info is null.
        chatMessageExtInfo.setNickName(this.selfName);
        chatMessageExtInfo.setUserId(this.loginUuid);
        chatMessageExtInfo.setSendTime(System.currentTimeMillis());
    }

    /**
     * The format is userId-seconds-random. nextInt(999999) gives 0..999998, padded to six digits.
     * For example, user "u1" at 1234567 ms gives "u1-1234-000042". On API 26+ the strong generator
     * is tried first, with the default one as the fallback.
     */
    public final String generateMessageId(String userId) {
        // Despite its name, this variable holds seconds; for example 1234567 ms gives 1234.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        // The default generator stays in use below API 26, or when no strong algorithm is
        // available.
        SecureRandom secureRandom = new SecureRandom();
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                SecureRandom strong = SecureRandom.getInstanceStrong();
                secureRandom = strong;
            } catch (NoSuchAlgorithmException e) {
                HCLog.error(TAG, " NoSuchAlgorithmException use default");
            }
        }
        // Locale.ENGLISH keeps the padded digits ASCII whatever the device locale is.
        Locale locale = Locale.ENGLISH;
        String format = String.format(locale, "%06d", Arrays.copyOf(new Object[]{Integer.valueOf(secureRandom.nextInt(999999))}, 1));
        StringBuilder sb = new StringBuilder();
        // Before any uuid is known userId is "", which gives ids such as "-1234-000042".
        sb.append(userId);
        sb.append('-');
        sb.append(currentTimeMillis);
        sb.append('-');
        sb.append(format);
        return sb.toString();
    }
}

/*
 * Manages a meeting's chat channels over the IM client. It keeps the group ids of the meeting,
 * waiting-room, dynamic waiting-room and broadcast groups as strings and parses each one to a long
 * channel id, with 0 for a blank or non-numeric id. Every join entry point first calls
 * ensureJoinPrepared, which sets the display name and aliases once and registers sdkCallback.
 * leaveChatChannel clears the IM client, unregisters the callback and resets the flag and ids, so
 * the next join prepares again. Incoming messages go from sdkCallback or the query callbacks into
 * chatStrategy's counters and then to the NotifyListener. Sending and resending filter the
 * content, list the recipients of private messages and convert the IM client's result to
 * ChatMessageExtInfo.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ChatMessageType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfChatNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.PrivateUserInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;
import com.huawei.imsdk.ChannelAction;
import com.huawei.imsdk.ChannelInfo;
import com.huawei.imsdk.ImClient;
import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.chat.GroupChat;
import com.huawei.imsdk.msg.chat.GroupChatAck;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.ChatPrivateInfo;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConfChatManager implements ConfChatApi {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = ConfChatManager.class.getSimpleName();
    /**
     * Group ids stay as strings, and "" means no group. They parse to channel id 0, which
     * createOrJoinChatChannel and reportChannelInfo both ignore, so leaving a group that was never
     * joined does nothing.
     */
    public String meetingGroupId = "";
    public String dynamicGroupId = "";
    public String waitingRoomGroupId = "";
    public String broadcastGroupId = "";
    /**
     * Filled by removeChannel and copied into the sender alias fields of every message that
     * convertToChatMsg builds; never null after removeChannel runs.
     */
    public String selfAliasCN = "";
    public String selfAliasEN = "";
    /**
     * May be null: every notification below checks it first, so events that arrive before
     * setConfChatListener are dropped.
     */
    public NotifyListener listener;
    /**
     * Guards the one-time setup in ensureJoinPrepared; only leaveChatChannel sets it back to
     * false.
     */
    public boolean joinPrepared;

    /**
     * Per-channel cache that the join logic reads. QueryRoamingCallback also writes to it through
     * this field, marking channels muted and counting received messages.
     */
    public final ChannelInfoCache chatStrategy = new ChannelInfoCache();

    /**
     * Held in a field so the same instance that ensureJoinPrepared adds can be removed again in
     * leaveChatChannel.
     */
    public final IHwmPrivateConfChatNotifyCallback sdkCallback = new IHwmPrivateConfChatNotifyCallback() {
        @Override
        public void onLoginSuccess() {
            HCLog.info(TAG, " onLoginSuccess ");
            // The listener is told about channels that are already joined and synced before their
            // joins are reported again. Each report that succeeds then notifies the listener a
            // second time through ReportChannelCallback.
            notifyJoinedChannels();
            joinAllChannels();
            ThreadManager.getInstance().reportLoginResult("success", "0", "");
        }

        @Override
        public void onLoginError(int errCode, String errorMsg) {
            Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
            HCLog.info(TAG, " onLoginError errorCode:" + errCode + " errorMsg:" + errorMsg);
            // The numeric error code is passed to the report as a decimal string.
            ThreadManager.getInstance().reportLoginResult("fail", Integer.toString(errCode), errorMsg);
        }

        @Override
        public void onReLoginSuccess(long channelId) {
            HCLog.info(TAG, " onReLoginSuccess ");
            NotifyListener notifyListener = listener;
            if (notifyListener != null) {
                // The channel id goes to the listener as a string through onMessage.
                // createOrJoinChatChannel sends the same signal when a joined channel needs to be
                // queried again.
                notifyListener.onMessage(String.valueOf(channelId));
            }
        }

        @Override
        public void onQueryRtmMessageFailed(int state, String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            HCLog.info(TAG, " onQueryRtmMessageFailed state:" + state + " message:" + message);
            // Wraps the failure in an empty ack that carries the state and message, so the
            // listener gets failures on the same onEvent path as real acks.
            BaseAckMsg tempEntity = new QueryChannelRtmMessageAck();
            tempEntity.result=state;
            tempEntity.resultDesc=message;

            NotifyListener notifyListener = listener;
            if (notifyListener != null) {
                notifyListener.onEvent(tempEntity);
            }
        }

        @Override
        public void onReceiveRtmMessage(QueryChannelRtmMessageAck ack) {
            Intrinsics.checkNotNullParameter(ack, "rtmMessageAck");
            HCLog.info(TAG, " onReceiveRtmMessage ");

            Collection<RtmMessage> messageList = ack.rtmMessages;
            if (messageList != null) {
              for (Iterator it = messageList.iterator(); it.hasNext(); ) {
                RtmMessage rtmMessage = (RtmMessage) it.next();
                // Each received message adds one to its own channel's count; a null entry is
                // counted against channel 0.
                ConfChatManager.this.chatStrategy.addMemberCount(rtmMessage != null ? rtmMessage.channelId : 0, 1);
              }
            }

            NotifyListener notifyListener = ConfChatManager.this.listener;
            if (notifyListener != null) {
              notifyListener.onEvent(ack);
            }
        }

        @Override
        public void onReceiveTextMessage(ChatInfo chatInfo) {
            HCLog.info(TAG, " onReceiveTextMessage ");
            // A null chatInfo is counted against channel 0 but is still passed to the listener.
            chatStrategy.addMemberCount(chatInfo != null ? chatInfo.groupId : 0 , 1);
            NotifyListener notifyListener = listener;
            if (notifyListener != null) {
                notifyListener.onEvent(chatInfo);
            }
        }
    };

    public ConfChatManager() {
    }

    @Override
    public void joinChatChannel(MeetingInfo meetingInfo) {
        Intrinsics.checkNotNullParameter(meetingInfo, "meetingInfo");
        ensureJoinPrepared();
        boolean isHostOrCohost = ConfRoleUtil.isSelfHostOrCohost();

        // Anyone who is not host or co-host leaves the waiting-room channel on entering the
        // meeting. waitingRoomGroupId is not cleared, so a later call reports the leave again.
        if (!isHostOrCohost) {
            long waitingRoomGroupChannelId = StringsKt.toLongOrNull(waitingRoomGroupId) != null ? StringsKt.toLongOrNull(waitingRoomGroupId) : 0 ;
            reportChannelInfo( waitingRoomGroupChannelId, ChannelAction.LEAVE_CHANNEL);
        }

        // When the meeting's group has changed, the old group is left first. An empty previous id
        // parses to 0 and nothing is reported.
        if (!Intrinsics.areEqual(meetingGroupId, meetingInfo.getImGroupId())) {
            long meetingGroupChannelId = StringsKt.toLongOrNull(meetingGroupId) != null ? StringsKt.toLongOrNull(meetingGroupId) : 0 ;
            reportChannelInfo( meetingGroupChannelId, ChannelAction.LEAVE_CHANNEL);
        }
        // The new id is stored even when it is blank; createOrJoinChatChannel then logs an error
        // for channel 0 and returns.
        String imGroupId = meetingInfo.getImGroupId();

        if (imGroupId == null) {
            imGroupId = "";
        }
        meetingGroupId = imGroupId;
        // Any server type other than MCU counts as RTC.
        boolean isRtc = meetingInfo.getConfServerType() != ConfServerType.MCU;
        long meetingGroupChannelId = StringsKt.toLongOrNull(meetingGroupId) != null ? StringsKt.toLongOrNull(meetingGroupId) : 0;
        // The meeting channel is the only one joined with the pinned flag false; the waiting-room,
        // dynamic and broadcast joins pass true.
        createOrJoinChatChannel(meetingGroupChannelId, isRtc, false);
    }

    @Override
    public void joinWaitingRoomDynamicChannel(WaitingRoomDynamicInfo waitingRoomDynamicInfo) {
        Intrinsics.checkNotNullParameter(waitingRoomDynamicInfo, "waitingRoomDynamicInfo");
        ensureJoinPrepared();

        String imGroupId = waitingRoomDynamicInfo.getDynamicIMGroupId();
        if (imGroupId == null) {
            imGroupId = "";
        }

        String str = imGroupId;
        // A blank dynamic id means the dynamic group has ended: the previously stored channel is
        // left and the id is cleared. Otherwise the new channel is joined.
        if (StringUtils4.isBlank(str)) {
            HCLog.error(TAG, " Leave WaitingRoomDynamicGroup dynamicIMGroupId is Blank!") ;
            long dynamicGroupChannelId = StringsKt.toLongOrNull(dynamicGroupId) != null ? StringsKt.toLongOrNull(dynamicGroupId) : 0 ;
            reportChannelInfo( dynamicGroupChannelId, ChannelAction.LEAVE_CHANNEL);
            dynamicGroupId = "";
        } else {
            HCLog.info(TAG, " join WaitingRoomDynamicGroup " + str);
            long dynamicGroupChannelId = StringsKt.toLongOrNull(str) != null ? StringsKt.toLongOrNull(str) : 0 ;
            createOrJoinChatChannel(dynamicGroupChannelId, true, true);
            // Stored after the join so that a later blank id can leave this channel.
            dynamicGroupId = str;
        }
    }

    @Override
    public void leaveChatChannel() {
        HCLog.info(TAG, " onLeaveChannel， clearAllMessage");
        // Clears the IM client's state and removes sdkCallback. chatStrategy and the self aliases
        // are kept as they are.
        ImClient.getInstance().clearAll();
        PrivateSdkApi.getMiscApi().removeCallback(this.sdkCallback);
        this.joinPrepared = false;
        this.meetingGroupId = "";
        this.dynamicGroupId = "";
        this.broadcastGroupId = "";
        this.waitingRoomGroupId = "";
    }

    /**
     * Sets the IM display name only when the given name is not blank, then reloads both aliases
     * from the native SDK's self name, turning null into "". The aliases are refreshed even for a
     * blank name.
     */
    @Override
    public void removeChannel(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        HCLog.info(TAG, " handleSelfNameChanged: " + RouterUtil.formatForLog(name));
        if (!StringUtils4.isBlank(name)) {
            ImClient.getInstance().setDisplayName(name);
        }
        NameInfo nameInfo = NativeSDK.getConfStateApi().getSelfName();
        this.selfAliasCN = nameInfo != null ? nameInfo.getAliasCN() : null;
        if (this.selfAliasCN == null) {
            this.selfAliasCN = "";
        }
        this.selfAliasEN = nameInfo != null ? nameInfo.getAliasEN() : null;
        if (this.selfAliasEN == null) {
            this.selfAliasEN = "";
        }
    }

    @Override
    public void queryChatMessage(ChatMessageQueryInfo hwmQueryChatMsgInfo, final EventListener callback) {
        Intrinsics.checkNotNullParameter(hwmQueryChatMsgInfo, "hwmQueryChatMsgInfo");
        Intrinsics.checkNotNullParameter(callback, "callback");

        String channelIdText = hwmQueryChatMsgInfo.getChannelId();

        Intrinsics.checkNotNullExpressionValue(channelIdText, "hwmQueryChatMsgInfo.channelId");

        // A non-numeric channel id becomes 0 and is passed to the IM client as it is.
        long channelId = StringsKt.toLongOrNull(channelIdText) != null ? StringsKt.toLongOrNull(channelIdText) : 0 ;

        long startMsgId = hwmQueryChatMsgInfo.getStartMsgId();
        HCLog.info(TAG, " queryChatMessage channelId=" + channelId + ", lastMessageId=" + startMsgId);
        // QueryRoamingCallback updates the cache's counts on success, or mutes the channel on
        // failure, before forwarding the result to callback.
        ImClient.getInstance().queryRoamingMessages(channelId, startMsgId, 100, 1, 30000L, new QueryRoamingCallback(callback,this , channelId));
    }

    @Override
    public void leaveBroadcastChannel() {
        long broadcastGroupChannelId = StringsKt.toLongOrNull(broadcastGroupId) != null ? StringsKt.toLongOrNull(broadcastGroupId) : 0 ;
        reportChannelInfo( broadcastGroupChannelId, ChannelAction.LEAVE_CHANNEL);
        // The id is cleared even when it did not parse, so a second call reports nothing.
        broadcastGroupId = "";
    }

    @Override
    public void joinWaitingRoomChannel(WaitingRoomInfo waitingRoomInfo) {
        Intrinsics.checkNotNullParameter(waitingRoomInfo, "waitingRoomInfo");

        ensureJoinPrepared();

        // The cache's channels are released after setup and before the waiting-room group id is
        // stored and joined.
        chatStrategy.releaseChannels();
        String imGroupId = waitingRoomInfo.getWaitingRoomIMGroupId();
        if (imGroupId == null) {
            imGroupId = "";
        }
        waitingRoomGroupId = imGroupId;

        long waitingRoomGroupChannelId = StringsKt.toLongOrNull(imGroupId) != null ? StringsKt.toLongOrNull(imGroupId) : 0 ;
        createOrJoinChatChannel(waitingRoomGroupChannelId , true, true);
    }

    @Override
    public ChatMessageExtInfo resendChatMessage(ChatMessageExtInfo chatMsgInfo, final EventListener callback) {
        Intrinsics.checkNotNullParameter(chatMsgInfo, "chatMsgInfo");
        Intrinsics.checkNotNullParameter(callback, "callback");
        long channelId ;
        ConfMessageInfo msgInfo = chatMsgInfo.getMsgInfo();
        // Each of the message info, the id string and its parse may be missing; any missing step
        // gives channel 0.
        String channelIdStr = msgInfo != null ? msgInfo.getChannelId() : null;
        Long channelIdNum = channelIdStr != null ? StringsKt.toLongOrNull(channelIdStr) : null;
        channelId = channelIdNum != null ? channelIdNum : 0;


        ConfMessageInfo msgInfo1 = chatMsgInfo.getMsgInfo();
        String rawContent = msgInfo1 != null ? msgInfo1.getContent() : null;
        // Null content is sent as "" after passing through the sensitive-word filter.
        String content = SensitiveWordFilter.getInstance().filter(rawContent != null ? rawContent : "");
        boolean isPrivate = false;
        ConfMessageInfo msgInfo2 = chatMsgInfo.getMsgInfo();
        MessageOptions options = msgInfo2 != null ? msgInfo2.getOptions() : null;
        if (options != null) {
            isPrivate = options.getIsPrivate();
        }

        List<String> atList = new ArrayList<>();
        Map<String, String> extra = new HashMap();
        if (isPrivate) {
            // These chained getters need no null checks: isPrivate can be true only when the
            // message info and its options are non-null.
            List<PrivateUserInfo> privateList = chatMsgInfo.getMsgInfo().getOptions().getPrivateUserInfos();
            for (PrivateUserInfo privateUserInfo : privateList) {
                String uuid = privateUserInfo.getPriviteUserUuid();

                Intrinsics.checkNotNullExpressionValue(uuid, "privateUserInfo.priviteUserUuid");
                atList.add(uuid);
                // Every recipient writes the same key with the same value, so the map ends with at
                // most one entry, taken from the message's device type.
                extra.put("recipientDeviceType", String.valueOf(chatMsgInfo.getDeviceType().getValue()));
            }
        }
        ConfMessageInfo msgInfo3 = chatMsgInfo.getMsgInfo();
        String clientMsgId = msgInfo3 != null ? msgInfo3.getClientMsgId() : null;
        // The existing client message id is passed back to sendGroupMessage so the resent message
        // keeps its id; "" is used when it is missing.
        if (clientMsgId == null) {
            clientMsgId = "";
        }
        HCLog.info(TAG, " resendChatMessage channelId=" + channelId + ", isPrivateChat=" + isPrivate);
        // A success adds one to the channel's online count in the cache before calling back. The
        // returned item is converted at once, before any acknowledgement arrives.
        return convertToChatMsg(ImClient.getInstance().sendGroupMessage(channelId, content, clientMsgId, isPrivate, atList, 30000L, extra, new AckCallback<GroupChatAck>() {
            @Override
            public void onSuccess(String clientMsgId, GroupChatAck ack) {
                Intrinsics.checkNotNullParameter(clientMsgId, "clientMsgId");
                chatStrategy.addOnlineCount(channelId, 1);
                callback.onEventData(clientMsgId, ack);
            }

            @Override
            public void onFailure(String clientMsgId, int errCode, String errDes) {
                Intrinsics.checkNotNullParameter(clientMsgId, "clientMsgId");
                Intrinsics.checkNotNullParameter(errDes, "s");
                callback.onEvent(clientMsgId, errCode, errDes);
            }
        }));
    }

    @Override
    public ChatMessageExtInfo sendChatMessage(ChatMessageExtInfo hwmSendChatMsgInfo, final EventListener callbackWrapper) {
        Intrinsics.checkNotNullParameter(hwmSendChatMsgInfo, "hwmSendChatMsgInfo");
        Intrinsics.checkNotNullParameter(callbackWrapper, "callbackWrapper");

        // Unlike resendChatMessage, this path needs a non-null message info and channel id; the
        // check throws when the id is null.
        String channelIdText = hwmSendChatMsgInfo.getMsgInfo().getChannelId();
        Intrinsics.checkNotNullExpressionValue(channelIdText, "hwmSendChatMsgInfo.msgInfo.channelId");


        long channelId = StringsKt.toLongOrNull(channelIdText) != null ? StringsKt.toLongOrNull(channelIdText) : 0 ;

        String content = SensitiveWordFilter.getInstance().filter(hwmSendChatMsgInfo.getMsgInfo().getContent());
        // The message is private only when its options exist and have the flag set.
        boolean isPrivate = (hwmSendChatMsgInfo.getMsgInfo().getOptions() != null && hwmSendChatMsgInfo.getMsgInfo().getOptions().getIsPrivate());

        List<String> atAccounts = new ArrayList<>();
        Map<String, String> extra = new HashMap<>();
        if (isPrivate) {
            List<PrivateUserInfo> list = hwmSendChatMsgInfo.getMsgInfo().getOptions().getPrivateUserInfos();
            for (PrivateUserInfo privateUserInfo : list) {
                String uuid = privateUserInfo.getPriviteUserUuid();
                Intrinsics.checkNotNullExpressionValue(uuid, "privateUserInfo.priviteUserUuid");
                atAccounts.add(uuid);
                extra.put("recipientDeviceType", String.valueOf(hwmSendChatMsgInfo.getDeviceType().getValue()));
            }
        }
        HCLog.info(TAG, " sendChatMessage channelId=" + channelId + ", isPrivateChat=" + isPrivate);
        // Unlike resendChatMessage, no client message id is passed here; the converted result
        // carries whatever id the IM client put in the returned item.
        return convertToChatMsg(ImClient.getInstance().sendTextMessage(channelId, content, 30000L, isPrivate, atAccounts, extra, new AckCallback<GroupChatAck>() {
            @Override
            public void onSuccess(String clientMsgId, GroupChatAck groupChatAck) {
                Intrinsics.checkNotNullParameter(clientMsgId, "s");
                chatStrategy.addOnlineCount(channelId, 1);
                callbackWrapper.onEventData(clientMsgId, groupChatAck);
            }

            @Override
            public void onFailure(String clientMsgId, int errCode, String errDes) {
                Intrinsics.checkNotNullParameter(clientMsgId, "s");
                Intrinsics.checkNotNullParameter(errDes, "s1");
                callbackWrapper.onEvent(clientMsgId, errCode, errDes);
            }
        }));
    }

    @Override
    public List<ChatChannelInfo> getMessageList() {
        // Builds one entry for each channel in the IM client's map, keyed by the channel id as a
        // string. The retry count, page size and pending flag are copied over; a null map fails
        // the check below.
        List<ChatChannelInfo> list = new ArrayList<ChatChannelInfo>();
        Map<Long, ChannelInfo> map = ImClient.getInstance().getChannelInfoMap();
        Intrinsics.checkNotNullExpressionValue(map, "getInstance().channelInfoMap");
        for (Map.Entry<Long, ChannelInfo> entry : map.entrySet()) {
            Long key = entry.getKey();
            ChannelInfo value = entry.getValue();
            ChatChannelInfo info = new ChatChannelInfo(String.valueOf(key));

            info.setRetryCount(value.getRetryCount());
            info.setPageSize(value.getPageSize());
            info.setPending(value.isPending());

            list.add(info);
        }
        return list;
    }

    @Override
    public long getChannelLastMsgId(String channelId){
        Intrinsics.checkNotNullParameter(channelId, "channelId");

        // A non-numeric id is looked up as channel 0.
        long channelIdNum = StringsKt.toLongOrNull(channelId) != null ? StringsKt.toLongOrNull(channelId) : 0 ;
        return ImClient.getInstance().getChannelLastMsgId(channelIdNum);
    }

    @Override
    public void setConfChatListener(NotifyListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        HCLog.info(TAG, " setConfChatListener ");
        // Replaces any earlier listener; only one is kept.
        this.listener = listener;
    }

    @Override
    public void joinBroadcastChannel(ConfInfoInBreakoutConf confInfoInBreakoutConf) {
        Intrinsics.checkNotNullParameter(confInfoInBreakoutConf, "confInfoInBreakoutConf");

        ensureJoinPrepared();

        String imGroupId = confInfoInBreakoutConf.getBroadcastIMGroupID();

        if (imGroupId == null) {
            imGroupId = "";
        }
        // Stored even when blank; a blank id parses to 0, so no channel is joined.
        broadcastGroupId = imGroupId;

        long broadcastChannelId = StringsKt.toLongOrNull(imGroupId) != null ? StringsKt.toLongOrNull(imGroupId) : 0 ;
        createOrJoinChatChannel(broadcastChannelId, true, true);
    }

    /**
     * Three cases. A channel that is cached and joined is unmuted, and the listener is told to
     * query it again, but only if notifications are enabled for it. A channel that is cached but
     * not joined gets a join report. A channel that is not cached is created with the given flags
     * and then reported. A cached, joined channel with notifications off is left alone.
     */
    public final void createOrJoinChatChannel(long channelId, boolean isRtc, boolean isChannelPinned) {
        if (channelId == 0) {
            HCLog.error(TAG, " createChatChannel failed,  channelId is 0.");
            return;
        }
        // Stays null unless the cached branch below ran; this is how the create path below knows
        // whether to run.
        UnitObject channelInfo2 = null;

        if (chatStrategy.getChannel(channelId) != null) {
            HCLog.info(TAG, " Join Channel, channelId:" + channelId);
            if (chatStrategy.isChannelJoined(channelId)) {
                if (chatStrategy.isChannelNotifyEnabled(channelId)) {
                    HCLog.info(TAG, " is Channel JOINED, and need reQuery. channelId:" + channelId);
                    chatStrategy.setChannelMuted(channelId, false);
                    NotifyListener notifyListener = listener;
                    if (notifyListener != null) {
                        notifyListener.onMessage(String.valueOf(channelId));
                    }
                }
            } else {
                reportChannelInfo(channelId, ChannelAction.JOIN_CHANNEL);
            }
            channelInfo2 = UnitObject.INSTANCE;
        }
        if (channelInfo2 == null) {
            HCLog.info(TAG, " create Channel, channelId:" + channelId);
            chatStrategy.createChannel(channelId, isRtc, isChannelPinned);
            reportChannelInfo(channelId, ChannelAction.JOIN_CHANNEL);
        }
    }

    /**
     * Makes one PrivateUserInfo per id, with only the uuid set, in the collection's iteration
     * order; an empty collection gives an empty list.
     */
    public final List<PrivateUserInfo> toPrivateUserInfos(Collection<String> collection) {
        List<PrivateUserInfo> users = new ArrayList<>();
        for (String uuid : collection) {
            PrivateUserInfo user = new PrivateUserInfo();
            user.setPriviteUserUuid(uuid);
            users.add(user);
        }
        return users;
    }

    /**
     * Called after login to report joins again for every channel the IM client holds as JOINED or
     * JOINING; null entries and other statuses are skipped.
     */
    public final void joinAllChannels() {
        Map<Long, ChannelInfo> channelInfoMap = ImClient.getInstance().getChannelInfoMap();
        if (channelInfoMap == null) {
            return;
        }
        for (ChannelInfo channelInfo : channelInfoMap.values()) {
            if ((channelInfo != null && channelInfo.getStatus() == ChannelInfo.ChannelStatus.JOINED) ||
                    (channelInfo != null && channelInfo.getStatus() == ChannelInfo.ChannelStatus.JOINING)) {
                reportChannelInfo(channelInfo.getChannelId(), ChannelAction.JOIN_CHANNEL);
            }
        }
    }

    /**
     * Only channels that are JOINED and have a non-zero sync time trigger onMessage; the others
     * are skipped.
     */
    public final void notifyJoinedChannels() {
        Map<Long, ChannelInfo> channels = ImClient.getInstance().getChannelInfoMap();
        if (channels == null) {
            return;
        }
        for (ChannelInfo channel : channels.values()) {
            if (channel != null &&
                    channel.getStatus() == ChannelInfo.ChannelStatus.JOINED &&
                    channel.getSyncTime() != 0) {
                NotifyListener notifyListener = listener;
                if (notifyListener != null) {
                    notifyListener.onMessage(String.valueOf(channel.getChannelId()));
                }
            }
        }
    }

    /**
     * Runs the setup only once until leaveChatChannel resets the flag. For example, joining the
     * meeting and then the broadcast group prepares only on the first call. The flag is set before
     * the work is done.
     */
    public final void ensureJoinPrepared() {
        if (!joinPrepared) {
            HCLog.info(TAG, " prepareJoin ");
            joinPrepared = true;
            NameInfo nameInfo = NativeSDK.getConfStateApi().getSelfName();
            String name = nameInfo != null ? nameInfo.getName() : null;

            // A missing self name is passed as "", so the display name is left unchanged and only
            // the aliases are loaded.
            this.removeChannel(name != null ? name : "");
            PrivateSdkApi.getMiscApi().addCallback(sdkCallback);
        }
    }

    /**
     * Does nothing for channel 0 or for a channel the cache does not mark as pinned. Otherwise it
     * sends the join or leave report, and on a successful join ReportChannelCallback notifies the
     * listener.
     */
    public final void reportChannelInfo(long channelId, ChannelAction channelAction) {
        if (channelId == 0) {
            return;
        }
        boolean isChannelPinned = chatStrategy.isChannelPinned(channelId);

        VideoRenderManager.getInstance().isRtcMode();

        if (!isChannelPinned) {
            HCLog.info(TAG, " InMeetingChatStrategy is null or conf is not Rtc, no need to reportChannelInfo.");
            return;
        }
        HCLog.info(TAG, " ReportChannelInfo, groupId = " + channelId + ", channelAction = " + channelAction);
        ImClient.getInstance().reportChannelInfo(channelId, 30000L, channelAction, new ReportChannelCallback(channelId, channelAction, this));
    }

    /**
     * Accepts a null item: missing parts fall back to an empty ChatInfo, empty strings or an empty
     * recipient list, so every field of the result is set.
     */
    public final ChatMessageExtInfo convertToChatMsg(GroupChatItem kb) {
        GroupChat groupChat = kb != null ? kb.getGroupChat() : null;

        ChatInfo chatInfo = groupChat != null ? groupChat.chatInfo : null;
        if (chatInfo == null) {
            chatInfo = new ChatInfo();
        }
        MessageOptions options = new MessageOptions();
        // Only the value 1 marks a message as private.
        options.setIsPrivate(chatInfo.isPrivateChat == 1);
        Collection<String> collection = chatInfo.chatPrivateInfo != null ? chatInfo.chatPrivateInfo.PrivateAccounts : null;

        if (collection == null) {
            collection = new ArrayList();
        } else {
            Intrinsics.checkNotNullExpressionValue(collection, "chatInfo.chatPrivateInfo…teAccounts ?: ArrayList()");
        }
        options.setPrivateUserInfos(toPrivateUserInfos(collection));
        int privateUserInfoSize = 0;
        ChatPrivateInfo privateInfo = chatInfo.chatPrivateInfo;
        if (privateInfo != null && privateInfo.PrivateAccounts != null) {
            privateUserInfoSize = privateInfo.PrivateAccounts.size();
        }
        options.setPrivateUserInfoSize(privateUserInfoSize);
        ConfMessageInfo messageInfo = new ConfMessageInfo();
        messageInfo.setMsgId(chatInfo.msgId);
        String str = chatInfo.senderName;
        if (str == null) {
            str = "";
        }

        messageInfo.setSenderUserUuid(str);
        String senderName = chatInfo.senderName;
        if (senderName == null) {
            senderName = "";
        }

        messageInfo.setSenderName(senderName);
        // The sender aliases come from this manager's own aliases, not from chatInfo.
        messageInfo.setSenderAliasCN(selfAliasCN);
        messageInfo.setSenderAliasEN(selfAliasEN);
        messageInfo.setChannelId(String.valueOf(chatInfo.groupId));
        String content = chatInfo.content;
        if (content == null) {
            content = "";
        }
        messageInfo.setContent(content);
        // A content type of 0 maps to text; any other value maps to emoji.
        messageInfo.setContentType(chatInfo.chatContentType == 0 ? ChatMessageType.CHAT_MESSAGE_TYPE_TEXT : ChatMessageType.CHAT_MESSAGE_TYPE_EMOJI);
        messageInfo.setOptions(options);
        messageInfo.setServerSendTime(chatInfo.serverSendTime);

        GroupChat groupChat2 = kb != null ? kb.getGroupChat() : null;

        String clientMsgId = groupChat2 != null ? groupChat2.clientMsgId : null;
        if (clientMsgId == null) {
            clientMsgId = "";
        }
        messageInfo.setClientMsgId(clientMsgId);
        ChatMessageExtInfo extInfo = new ChatMessageExtInfo();

        extInfo.setMsgInfo(messageInfo);
        // groupChat is assigned again inside the condition. Without a group chat the send time
        // falls back to the current time in milliseconds.
        extInfo.setSendTime(kb != null && (groupChat = kb.getGroupChat()) != null ? groupChat.clientSendTime : System.currentTimeMillis());

        // The recipient device type is parsed from the message's extension string, with "" when it
        // is absent.
        extInfo.setDeviceType(MessageConverter.instance.parseRecipientDeviceType(chatInfo.msgExt != null ? chatInfo.msgExt : ""));

        return extInfo;
    }

    /**
     * Has no members; the marker constructor only calls the plain constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Routes conference chat through one of two IM backends, CIM or RTM, and relays the backends'
 * notifications to business-layer observers on the main thread. SDK state, management and control
 * callbacks, registered in the constructor, first call setConfChat with the IM type carried by the
 * incoming info. They then join the matching channel: meeting, waiting room, dynamic waiting room
 * or breakout broadcast. The public send, query and channel methods delegate to whatever backend
 * the shared mutable confChat field holds at that moment. When it is null they log an error and
 * return a fallback. Static helpers choose the CIM group id or the type-specific group id of an
 * info object.
 */
package com.huawei.hwmconf.sdk.model.im;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfIMType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.AppNotifyInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;
import com.huawei.imsdk.msg.data.ChatInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.ChatChannelInfo;
import unnamed.ChatMessageExtInfo;
import unnamed.ChatMessageQueryInfo;
import unnamed.ConfChatApi;
import unnamed.ConfChatManager;
import unnamed.CimConfChatManager;
import unnamed.EventListener;
import unnamed.MainThreadExecutor;
import unnamed.NotifyListener;
import unnamed.StringUtils4;
import unnamed.TupConfig;
import unnamed.UnitObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Implements NotifyListener so that it can register itself on both backends and fan each backend
 * notification out to every registered observer.
 */
public final class ConfChatContext implements NotifyListener {

    /**
     * Stateless resolver shared by the static group-id getters at the end of the class.
     */
    public static final ImGroupIdResolver imGroupIdResolver = new ImGroupIdResolver();

    public static final String TAG = ConfChatContext.class.getSimpleName();

    /**
     * 使用何种 im 的 api
     */
    public ConfChatApi confChat;

    /**
     * RTM or CIM
     */
    public final Map<ConfIMType, ConfChatApi> confChatStrategyMap = new HashMap<ConfIMType, ConfChatApi>() {
        {
            // Both backends are created once per context, and setConfChat only switches which
            // instance is active. An IM type with no entry here makes setConfChat leave confChat
            // null.
            put(ConfIMType.CONF_IM_TYPE_CIM, new CimConfChatManager());
            put(ConfIMType.CONF_IM_TYPE_RTM, new ConfChatManager());
        }
    };

    /**
     * A copy-on-write list lets the main-thread fan-out iterate a snapshot while
     * addMessageObserver runs on another thread, without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<NotifyListener> messageObservers = new CopyOnWriteArrayList<>();

    public final ConfStateNotifyCallback stateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onJoinStatusChanged(JoinStatusType joinStatusType) {
            HCLog.info(TAG, " onJoinStatusChanged: " + joinStatusType);
            // Any status other than waiting room re-reads the meeting info and joins the meeting
            // channel. Entering the waiting room only leaves the current channel; the waiting-room
            // channel is joined later by onWaitingRoomInfoNotify.
            if (joinStatusType != JoinStatusType.JOIN_STATUS_WAITINGROOM) {
                MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                if (meetingInfo != null) {
                    // setConfChat must run before the join, because the join dispatches to the
                    // newly selected backend. If the IM type is unmapped, the join just logs an
                    // error.
                    setConfChat(meetingInfo.getImType());
                    joinChatChannel(meetingInfo);
                }
            } else if (confChat != null) {
                confChat.leaveChatChannel();
            }
        }

        @Override
        public void onBreakoutConfStateChanged(BreakoutConfStatus status) {
            HCLog.info(TAG, " onJoinStatusChanged: " + status);
            // Only a breakout status of not started leaves the broadcast channel; all other
            // statuses are ignored here.
            if (status == BreakoutConfStatus.BC_STATUS_NOT_START) {
                leaveBroadcastChannel();
            }
        }

        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            // Throws if the SDK delivers null, so the logging and joining below can dereference
            // meetingInfo directly.
            Intrinsics.checkNotNullParameter(meetingInfo, "meetingInfo");
            HCLog.info(
                    TAG,
                    " onMeetingInfoChanged imGroupId:" + meetingInfo.getImGroupId() + ", cimGroupId:" +
                            meetingInfo.getCimGroupId()
            );
            setConfChat(meetingInfo.getImType());
            joinChatChannel(meetingInfo);
        }
    };

    public final ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onWaitingRoomInfoNotify(WaitingRoomInfo waitingRoomInfo) {
            // Join status is read from the SDK when the notification arrives, not cached in this
            // class.
            JoinStatusType joinStatus = NativeSDK.getConfStateApi().getJoinStatus();

            HCLog.info(TAG, " onWaitingRoomInfoNotify joinStatus:" + joinStatus +
                    ", waitingRoomIMGroupId:" + (waitingRoomInfo != null ? waitingRoomInfo.getWaitingRoomIMGroupId() : null) +
                    ", cimGroupId:" + (waitingRoomInfo != null ? waitingRoomInfo.getCimGroupId() : null));

            // Waiting-room info is acted on only while the user is in the waiting room. A
            // notification that arrives while the user is in the meeting therefore does not
            // replace the meeting backend or channel.
            if (joinStatus != JoinStatusType.JOIN_STATUS_WAITINGROOM || waitingRoomInfo == null) {
                return;
            }

            setConfChat(waitingRoomInfo.getImType());
            joinWaitingRoomChannel(waitingRoomInfo);
        }

        @Override
        public void onWaitingRoomDynamicInfoNotify(WaitingRoomDynamicInfo waitingRoomDynamicInfo) {
            HCLog.info(TAG, " onWaitingRoomDynamicInfoNotify, waitingRoomIMGroupId: " +
                    (waitingRoomDynamicInfo != null ? waitingRoomDynamicInfo.getDynamicIMGroupId() : null)
                    + ", cimGroupId:" + (waitingRoomDynamicInfo != null ? waitingRoomDynamicInfo.getCimGroupId() : null));
            // Unlike onWaitingRoomInfoNotify, dynamic info is applied whatever the current join
            // status is.
            if (waitingRoomDynamicInfo == null) {
                return;
            }

            setConfChat(waitingRoomDynamicInfo.getImType());
            joinWaitingRoomDynamicChannel(waitingRoomDynamicInfo);
        }
    };

    public final ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onSubConfListInBreakoutConfNotify(ConfInfoInBreakoutConf conf) {
            HCLog.info(TAG, " onSubConfListInBreakoutConfNotify, broadcastIMGroupID = " +
                    (conf != null ? conf.getBroadcastIMGroupID() : null));
            if (conf == null) {
                return;
            }
            // No setConfChat here: the broadcast channel is joined on the backend already selected
            // by an earlier meeting or waiting-room callback.
            joinBroadcastChannel(conf);
        }
    };

    public ConfChatContext() {
        // When this returns false, the backends get no listener and no SDK callbacks are
        // registered. The context then never joins channels on its own and never relays events,
        // although confChat can still be set through setConfChat.
        if (!TupConfig.canUseCamera()) {
            return;
        }

        // Every backend gets this context as its listener, not just the active one, so events
        // reach observers whichever backend is later selected.
        for (Map.Entry<ConfIMType, ConfChatApi> entry : confChatStrategyMap.entrySet()) {
            entry.getValue().setConfChatListener(this);
        }

        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(stateNotifyCallback);
    }

    public final void release() {
        // Leaves the channel through a local copy, then clears the field. The SDK callbacks stay
        // registered, so a later state change can select a backend again.
        final ConfChatApi confChat = this.confChat;
        if (confChat != null) {
            confChat.leaveChatChannel();
        }
        // Until a callback selects a backend again, the delegating methods log errors and return
        // their fallbacks.
        this.confChat = null;
    }

    /**
     * 设置当前 IM 为 RTM 或者 CIM
     */
    public final void setConfChat(final ConfIMType confIMType) {
        HCLog.info(TAG, " setConfChat: " + confIMType);
        // HashMap.get returns null for an unmapped or null type, which leaves no active backend.
        this.confChat = confChatStrategyMap.get(confIMType);
    }

    /**
     * 设置业务层接收消息处理类
     */
    public final void addMessageObserver(@Nullable final NotifyListener observer) {
        HCLog.info(TAG, " addConfMessageObserver: " + observer);

        // Null observers and repeat registrations of the same observer are ignored, so each
        // observer is notified at most once per event.
        if (observer != null && !messageObservers.contains(observer)) {
            messageObservers.add(observer);
        }
    }

    public final long getChannelLastMsgId(@NotNull final String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        // Only logs; execution continues to the zero fallback below.
        if (confChat == null) {
            HCLog.error(TAG, " getChannelLastMsgId error, confChat is null!");
        }
        // Returns 0 when no backend is selected, so callers cannot tell an empty channel from a
        // missing backend.
        Long lastId = 0L;
        if (confChat != null) {
            lastId = confChat.getChannelLastMsgId(channelId);
        }
        return lastId;
    }

    public final void removeChannel(@NotNull final String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Blank names return without reaching the backend.
        if (StringUtils4.isBlank(name)) {
            return;
        }
        if (confChat != null) {
            confChat.removeChannel(name);
        }
    }

    public final List<ChatChannelInfo> getMessageList() {
        if (confChat != null) {
            return confChat.getMessageList();
        }
        // Returns null, not an empty list, when no backend is selected; callers must check for
        // null.
        return null;
    }

    public final void leaveBroadcastChannel() {
        // The marker stays null only when no backend is selected, and that case is logged below;
        // the call itself returns nothing.
        UnitObject unionObject = null;
        if (confChat != null) {
            confChat.leaveBroadcastChannel();
            unionObject = UnitObject.INSTANCE;
        }

        if (unionObject == null) {
            HCLog.error(TAG, " leaveBroadcastChannel error, confChat is null!");
        }
    }

    public final void queryChatMessage(@NotNull final ChatMessageQueryInfo hwmQueryChatMsgInfo, @NotNull final EventListener callback) {
        Intrinsics.checkNotNullParameter(hwmQueryChatMsgInfo, "hwmQueryChatMsgInfo");
        Intrinsics.checkNotNullParameter(callback, "callback");

        UnitObject unitObject = null;

        if (confChat != null) {
            confChat.queryChatMessage(hwmQueryChatMsgInfo, callback);
            unitObject = UnitObject.INSTANCE;
        }

        if (unitObject == null) {
            HCLog.error(TAG, " queryChatMessage error, confChat is null!");
        }
    }

    public final ChatMessageExtInfo resendChatMessage(@NotNull final ChatMessageExtInfo chatMsgInfo, @NotNull final EventListener callback) {
        Intrinsics.checkNotNullParameter(chatMsgInfo, "chatMsgInfo");
        Intrinsics.checkNotNullParameter(callback, "callback");

        if (confChat == null) {
            HCLog.error(TAG, " resendChatMessage error, confChat is null!");
        }

        if (confChat != null) {
            ChatMessageExtInfo resendChatMessage = confChat.resendChatMessage(chatMsgInfo, callback);
            // Falls back to the caller's message when the backend returns null, so callers always
            // get a non-null message object back.
            return resendChatMessage != null ? resendChatMessage : chatMsgInfo;
        }

        return chatMsgInfo;
    }

    public final ChatMessageExtInfo sendChatMessage(@NotNull final ChatMessageExtInfo chatMsgInfo, @NotNull final EventListener callback) {
        Intrinsics.checkNotNullParameter(chatMsgInfo, "chatMsgInfo");
        Intrinsics.checkNotNullParameter(callback, "callback");

        if (confChat == null) {
            HCLog.error(TAG, " sendChatMessage error, confChat is null!");
        }

        if (confChat != null) {
            ChatMessageExtInfo sendChatMessageExtInfo = confChat.sendChatMessage(chatMsgInfo, callback);
            // Same fallback as resendChatMessage: the input message is returned when the backend
            // returns null or no backend is selected.
            return sendChatMessageExtInfo != null ? sendChatMessageExtInfo : chatMsgInfo;
        }

        return chatMsgInfo;
    }

    public final ConfIMType getConfIMType() {
        // Only CimConfChatManager maps to CIM; a null backend is reported as RTM.
        ConfIMType type = (confChat instanceof CimConfChatManager) ?
                ConfIMType.CONF_IM_TYPE_CIM : ConfIMType.CONF_IM_TYPE_RTM;
        // For example, after setConfChat with an unmapped type, confChat is null and this still
        // reports RTM.
        return type;
    }

    /**
     * meetingInfo is passed through unchecked; only a missing backend is guarded against and
     * logged.
     */
    public final void joinChatChannel(MeetingInfo meetingInfo) {
        UnitObject unionObject = null;
        if (confChat != null) {
            confChat.joinChatChannel(meetingInfo);
            unionObject = UnitObject.INSTANCE;
        }

        if (unionObject == null) {
            HCLog.error(TAG, " join ChatChannel error, confChat is null!");
        }
    }

    public final void joinWaitingRoomChannel(WaitingRoomInfo waitingRoomInfo) {
        UnitObject unionObject = null;
        if (confChat != null) {
            confChat.joinWaitingRoomChannel(waitingRoomInfo);
            unionObject = UnitObject.INSTANCE;
        }

        if (unionObject == null) {
            HCLog.error(TAG, " join waitingRoom ChatChannel error, confChat is null!");
        }
    }

    public final void joinWaitingRoomDynamicChannel(WaitingRoomDynamicInfo waitingRoomDynamicInfo) {
        UnitObject unionObject = null;
        if (confChat != null) {
            confChat.joinWaitingRoomDynamicChannel(waitingRoomDynamicInfo);
            unionObject = UnitObject.INSTANCE;
        }

        if (unionObject == null) {
            HCLog.error(TAG, " join waitingRoomDynamic ChatChannel error, confChat is null!");
        }
    }

    public final void joinBroadcastChannel(ConfInfoInBreakoutConf broadcast) {
        UnitObject unionObject = null;
        if (confChat != null) {
            confChat.joinBroadcastChannel(broadcast);
            unionObject = UnitObject.INSTANCE;
        }

        if (unionObject == null) {
            HCLog.error(TAG, " joinBroadcastChannel error, confChat is null!");
        }
    }


    @Override
    public <T> void onEvent(final T event) {
        // Delivery is posted to the main thread, so observers run there whatever thread the
        // backend calls from. The observer list is read only when the task runs, so an observer
        // added before then also receives the event.
        MainThreadExecutor.getInstance().post(() -> {
            for (final NotifyListener observer : messageObservers) {
                if (observer != null) {
                    observer.onEvent(event);
                }
            }
        });
    }

    @Override
    public void onAppNotify(@NotNull final AppNotifyInfo appNotifyInfo) {
        Intrinsics.checkNotNullParameter(appNotifyInfo, "appNotifyInfo");
        // Same main-thread fan-out as onEvent, for app notifications.
        MainThreadExecutor.getInstance().post(() -> {
            for (final NotifyListener observer : messageObservers) {
                if (observer != null) {
                    observer.onAppNotify(appNotifyInfo);
                }
            }
        });
    }

    @Override
    public void onMessage(@NotNull String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        // Same main-thread fan-out, passing only the channel id so observers can fetch the new
        // messages themselves.
        MainThreadExecutor.getInstance().post(() -> {
            for (final NotifyListener observer : messageObservers) {
                if (observer != null) {
                    observer.onMessage(channelId);
                }
            }
        });
    }

    @NotNull
    public final ChatInfo toChatInfo(@NotNull ConfMessageInfo confMessageInfo) {
        try {
            Intrinsics.checkNotNullParameter(confMessageInfo, "confMessageInfo");

            ChatInfo chatInfo = new ChatInfo();

            chatInfo.msgId = confMessageInfo.getMsgId();

            chatInfo.userAccount = confMessageInfo.getSenderUserUuid();

            // The content type's int value is narrowed to a short; values outside the short range
            // would wrap.
            chatInfo.chatContentType = (short) confMessageInfo.getContentType().getValue();

            long groupId;
            @Nullable
            String channelId = confMessageInfo.getChannelId();
            // A numeric channel id becomes the group id, for example "12345" gives 12345. A null
            // or non-numeric id such as "abc" gives 0.
            if (channelId != null) {
                Intrinsics.checkNotNullExpressionValue(channelId, "channelId");
                @Nullable
                Long channelIdLong = StringsKt.toLongOrNull(channelId);
                if (channelIdLong != null) {
                    groupId = channelIdLong.longValue();
                } else {
                    groupId = 0L;
                }
            } else {
                groupId = 0L;
            }
            chatInfo.groupId = groupId;

            chatInfo.content = confMessageInfo.getContent();

            chatInfo.serverSendTime = confMessageInfo.getServerSendTime();

            MessageOptions options = confMessageInfo.getOptions();
            // Missing options count as public, for example null options give 0 and options with
            // isPrivate true give 1.
            if (options != null && options.getIsPrivate()) {
                chatInfo.isPrivateChat = (byte) 1;
            } else {
                chatInfo.isPrivateChat = (byte) 0;
            }

            // msgExt is always replaced by a fixed JSON object carrying senderDeviceType 1;
            // nothing from the input message is copied into it.
            chatInfo.msgExt = new JSONObject().put("senderDeviceType", Byte.valueOf((byte) 1)).toString();

            chatInfo.senderName = confMessageInfo.getSenderName();

            return chatInfo;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The four static getters delegate to the shared resolver so that callers need no instance.
     */
    public static final String getBreakoutGroupId(ConfInfoInBreakoutConf conf) {
        return imGroupIdResolver.breakoutGroupId(conf);
    }

    public static final String getMeetingGroupId(MeetingInfo meetingInfo) {
        return imGroupIdResolver.meetingGroupId(meetingInfo);
    }

    public static final String getWaitingRoomDynamicGroupId(WaitingRoomDynamicInfo info) {
        return imGroupIdResolver.waitingRoomDynamicGroupId(info);
    }

    public static final String getWaitingRoomGroupId(WaitingRoomInfo info) {
        return imGroupIdResolver.waitingRoomGroupId(info);
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each method returns the CIM group id when the info's IM type is CIM, and otherwise the
     * type-specific group id. The Kotlin checks throw if the chosen id is null, so a returned id
     * is never null.
     */
    public static final class ImGroupIdResolver {
        public final String breakoutGroupId(ConfInfoInBreakoutConf confInfoInBreakoutConf) {
            Intrinsics.checkNotNullParameter(confInfoInBreakoutConf, "<this>");
            String cimGroupId;
            // RTM and any other non-CIM type fall through to the broadcast IM group id.
            if (confInfoInBreakoutConf.getImType() == ConfIMType.CONF_IM_TYPE_CIM) {
                cimGroupId = confInfoInBreakoutConf.getCimGroupId();
                Intrinsics.checkNotNullExpressionValue(cimGroupId, "cimGroupId");
            } else {
                cimGroupId = confInfoInBreakoutConf.getBroadcastIMGroupID();
                Intrinsics.checkNotNullExpressionValue(cimGroupId, "broadcastIMGroupID");
            }
            return cimGroupId;
        }

        public final String meetingGroupId(MeetingInfo meetingInfo) {
            Intrinsics.checkNotNullParameter(meetingInfo, "<this>");
            String cimGroupId;
            // For example, a CIM meeting returns getCimGroupId, while an RTM meeting returns
            // getImGroupId.
            if (meetingInfo.getImType() == ConfIMType.CONF_IM_TYPE_CIM) {
                cimGroupId = meetingInfo.getCimGroupId();
                Intrinsics.checkNotNullExpressionValue(cimGroupId, "cimGroupId");
            } else {
                cimGroupId = meetingInfo.getImGroupId();
                Intrinsics.checkNotNullExpressionValue(cimGroupId, "imGroupId");
            }
            return cimGroupId;
        }

        public final String waitingRoomDynamicGroupId(WaitingRoomDynamicInfo waitingRoomDynamicInfo) {
            Intrinsics.checkNotNullParameter(waitingRoomDynamicInfo, "<this>");
            String cimGroupId;
            // Non-CIM types use the dynamic IM group id of the waiting room.
            if (waitingRoomDynamicInfo.getImType() == ConfIMType.CONF_IM_TYPE_CIM) {
                cimGroupId = waitingRoomDynamicInfo.getCimGroupId();
                Intrinsics.checkNotNullExpressionValue(cimGroupId, "cimGroupId");
            } else {
                cimGroupId = waitingRoomDynamicInfo.getDynamicIMGroupId();
                Intrinsics.checkNotNullExpressionValue(cimGroupId, "dynamicIMGroupId");
            }
            return cimGroupId;
        }

        public final String waitingRoomGroupId(WaitingRoomInfo waitingRoomInfo) {
            Intrinsics.checkNotNullParameter(waitingRoomInfo, "<this>");
            String cimGroupId;
            // Non-CIM types use the waiting-room IM group id.
            if (waitingRoomInfo.getImType() == ConfIMType.CONF_IM_TYPE_CIM) {
                cimGroupId = waitingRoomInfo.getCimGroupId();
                Intrinsics.checkNotNullExpressionValue(cimGroupId, "cimGroupId");
            } else {
                cimGroupId = waitingRoomInfo.getWaitingRoomIMGroupId();
                Intrinsics.checkNotNullExpressionValue(cimGroupId, "waitingRoomIMGroupId");
            }
            return cimGroupId;
        }

        public ImGroupIdResolver() {
        }
    }
}

/*
 * Keeps one messaging session over an ECSProxy: it connects, logs in, sends heartbeats, relogs in
 * after drops with a bounded number of retries, and sends group and channel messages as JSON
 * tagged with numeric message codes. Inbound JSON comes back through decodeMessage, which turns it
 * into message classes, updates shared state and hands notifications to the event listener on a
 * task thread. The shared int loginStatus decides nearly every branch. Sends made when the status
 * is neither 6 nor 7 are cached, then flushed after a later login success or failed once
 * resendWaitTime passes. Each successful send stores its sequence id next to a client message id
 * and a channel id, which the proxy reads back through getClientMsgId and recordMessageId. init
 * must run before login, and login before any send or query.
 */
package com.huawei.imsdk;

import com.google.gson.GsonBuilder;

import com.google.gson.Gson;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.imsdk.log.Logger;
import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.appnotify.AppNotify;
import com.huawei.imsdk.msg.chat.ChatNotify;
import com.huawei.imsdk.msg.chat.GroupChat;
import com.huawei.imsdk.msg.chat.GroupChatAck;
import com.huawei.imsdk.msg.data.ChatAtInfo;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.ChatPrivateInfo;
import com.huawei.imsdk.msg.data.ChatSenderAppInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.data.GroupInfo;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.group.DisbandGroupAck;
import com.huawei.imsdk.msg.group.JoinMeetingGroupAck;
import com.huawei.imsdk.msg.group.LeaveGroupAck;
import com.huawei.imsdk.msg.login.UserHeartBeat;
import com.huawei.imsdk.msg.login.UserHeartBeatAck;
import com.huawei.imsdk.msg.login.UserKickoffNotify;
import com.huawei.imsdk.msg.login.UserLogin;
import com.huawei.imsdk.msg.login.UserLoginAck;
import com.huawei.imsdk.msg.login.UserLogoutAck;
import com.huawei.imsdk.msg.msg.QueryRoamingMsg;
import com.huawei.imsdk.msg.msg.QueryRoamingMsgAck;
import com.huawei.imsdk.msg.rtm.ChannelControlRTM;
import com.huawei.imsdk.msg.rtm.ChannelControlRTMAck;
import com.huawei.imsdk.msg.rtm.ChannelRTM;
import com.huawei.imsdk.msg.rtm.ChannelRTMAck;
import com.huawei.imsdk.msg.rtm.ChannelRtmRefreshNotify;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessage;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;
import com.huawei.imsdk.msg.rtm.ReportJoinedChannel;
import com.huawei.imsdk.msg.rtm.ReportJoinedChannelAck;
import com.huawei.imsdk.msg.rtm.RtmMessageNotify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServicePair;
import unnamed.RtmSendRequest;
import unnamed.CommonUtils;
import unnamed.Base64ByteArrayAdapter;
import unnamed.ImEventListener;
import unnamed.ChatMessageListener;
import unnamed.AckCallback;
import unnamed.ConfItem;
import unnamed.LoginCredentials;
import unnamed.GroupChatItem;
import unnamed.CacheResendTimer;
import unnamed.QueryChannelRtmRequest;
import unnamed.ImThreadManager;

public class ImClient implements ECSProxy.AckListener {
    // 0 idle, 1 connecting, 2 reconnecting, 3 connected, 4 logging in, 5 relogging in, 6 logged in, 7 logged out
    public int loginStatus = 0;
    /**
     * Created lazily by getInstance. The inner callbacks all reach state through ImClient.this, so
     * each one works on the instance that registered it.
     */
    public static ImClient instance;
    /**
     * Registered by registerNetworkReceiver and unregistered and nulled by stopConnection. The
     * connect error handlers test it for null, together with autoReconnect, to choose between
     * waiting for the network to come back and reporting the failure at once.
     */
    public HwMNetBroadcastReceiver networkReceiver;
    public Context context;
    /**
     * Copy of the server address from the last accepted login call, holding the address's own
     * value and not the certificate path. relogin and reconnectLogin do nothing while it is null.
     */
    public ConfItem loginInfo;
    /**
     * Listener from the last login. The relogin, kickoff and login-ack paths report through this
     * field and not through a listener argument, so a second login call redirects later events.
     */
    public ChatMessageListener loginListener;
    public Timer heartbeatTimer;
    /**
     * Non-null only while a delayed relogin after network recovery is pending. The task sets it
     * back to null when it runs, so at most one such relogin is scheduled at a time.
     */
    public Timer netResumeTimer;
    /**
     * Set when a JoinMeetingGroupAck succeeds and cleared when a leave or disband ack succeeds.
     * The send and query methods use its groupId whenever the caller passes a channel id of 0 or
     * less.
     */
    public GroupInfo currentGroup;
    /**
     * True while a single check heartbeat is outstanding. Both heartbeat failure paths test it
     * first, so a burst of failures starts only one check.
     */
    public boolean heartbeatChecking = false;

    /**
     * Maps an inbound message code to the Gson class decodeMessage builds. It is empty until init
     * succeeds, so every decode before then returns null.
     */
    public final HashMap<Integer, Class> msgClassMap = new HashMap();
    /**
     * Replaced by a copy in login and again in loginWithInfo; refreshLoginToken only changes the
     * token. The send methods read the user account, app id and client type from it.
     */
    public LoginCredentials loginCredentials = new LoginCredentials();
    /**
     * Starts true and is set false by the network listener on any change that does not start a
     * resume relogin. A later change with a usable network while status is 0 then starts one.
     * stopConnection sets it back to true.
     */
    public boolean networkReady = true;
    /**
     * Written by queryRefreshedMessages: the query's sequence id mapped to the channel's query
     * message id from before it was advanced.
     */
    public final ConcurrentHashMap<String, Long> queryMsgIdMap = new ConcurrentHashMap();
    public boolean autoReconnect = false;
    /**
     * Remaining automatic reconnect or relogin attempts. -1 means no limit, because every check
     * accepts retryTimes > 0 || retryTimes == -1 and decrements only positive values.
     * maxRetryTimes is the value it is refilled to after a success or a manual relogin.
     */
    public int retryTimes = 10;
    public int maxRetryTimes = 10;
    public final String tag = ImClient.class.toString();
    public String displayName = "";
    /**
     * Messages held while the login status does not allow sending. Reads and writes go through
     * cacheLock, except the size read in clearCacheOnLoginTimeout's log line.
     */
    public final List<ServicePair> cacheMessages = new ArrayList();
    public final Object cacheLock = new Object();
    /**
     * One-shot timer started by the first cached message. When it fires after resendWaitTime,
     * every cached message fails with 9999. Flushing or clearing the cache cancels it.
     */
    public CacheResendTimer resendTimer = null;
    /**
     * Set once the resend wait expires. While it is true, cacheMessage fails every new message at
     * once instead of caching it, until flushCacheMessages or clearAll clears it.
     */
    public boolean reloginTimedOut = false;
    public long resendWaitTime = 60000L;
    /**
     * Marks a background domain resolution in progress so resolveDomainIp does not start a second
     * one.
     */
    public boolean resolvingDomain = false;
    /**
     * Domain label mapped to the first resolved address. startLogin connects to this address when
     * one is present and to the label otherwise.
     */
    public final ConcurrentHashMap<String, String> domainIpMap = new ConcurrentHashMap();
    /**
     * Sequence id as a string mapped to the client message id of a sent message. getClientMsgId
     * removes each entry when it reads it.
     */
    public final ConcurrentHashMap<String, String> pendingClientMsgIds = new ConcurrentHashMap();
    /**
     * Sequence id as a string mapped to the channel of a sent message. recordMessageId removes the
     * entry and raises that channel's sync time.
     */
    public final ConcurrentHashMap<String, Long> pendingChannelIds = new ConcurrentHashMap();
    /**
     * Per-channel join state and message ids, keyed by channel id. The autoJoin flag of an entry
     * decides between the channel RTM path and the group chat path for sends and queries.
     */
    public final ConcurrentHashMap<Long, ChannelInfo> channelInfos = new ConcurrentHashMap();
    public final ECSProxy proxy = new ECSProxy();

    /**
     * Registering here routes inbound messages and acks to decodeMessage and the ID
     * lookups.
     */
    public ImClient() {
        this.proxy.setAckListener(this);
    }

    /**
     * Synchronized so that two threads making the first call cannot create two instances. Later
     * calls return the same object.
     */
    public static synchronized ImClient getInstance() {
        if (instance == null) {
            instance = new ImClient();
        }

        return instance;
    }

    /**
     * Context, retry settings and codes are set only if the proxy starts. Every code passed to
     * setNotifyCallback also needs a class in msgClassMap, or decodeMessage drops it.
     */
    public boolean init(Context context, int appId, String appSecret, boolean autoReconnect, int maxRetry) {
        boolean on = this.proxy.init(context, appId, appSecret);
        if (on) {
            this.context = context;
            this.retryTimes = maxRetry;
            this.autoReconnect = autoReconnect;
            this.maxRetryTimes = maxRetry;
            Logger.infoWithTagSecond(this.tag, "hwMInit success,reTryTimes:" + maxRetry + ",autoReconnect:" + (autoReconnect ? "1" : "0"));
            // Clearing the map first lets init run again without stale entries. Seventeen codes
            // get classes. The five also passed to setNotifyCallback are the ones decodeMessage
            // handles as pushed notifications, and it returns null for those.
            this.msgClassMap.clear();
            this.msgClassMap.put(4353, UserLoginAck.class);
            this.msgClassMap.put(4363, UserHeartBeatAck.class);
            this.msgClassMap.put(4355, UserLogoutAck.class);
            this.msgClassMap.put(4959, JoinMeetingGroupAck.class);
            this.msgClassMap.put(4927, LeaveGroupAck.class);
            this.msgClassMap.put(4867, DisbandGroupAck.class);
            this.msgClassMap.put(4611, GroupChatAck.class);
            this.msgClassMap.put(4612, ChatNotify.class);
            this.msgClassMap.put(4380, UserKickoffNotify.class);
            this.msgClassMap.put(5377, QueryRoamingMsgAck.class);
            this.msgClassMap.put(12386, RtmMessageNotify.class);
            this.msgClassMap.put(12384, ChannelRtmRefreshNotify.class);
            this.msgClassMap.put(12293, ChannelControlRTMAck.class);
            this.msgClassMap.put(12291, ChannelRTMAck.class);
            this.msgClassMap.put(12297, ReportJoinedChannelAck.class);
            this.msgClassMap.put(12295, QueryChannelRtmMessageAck.class);
            this.msgClassMap.put(10244, AppNotify.class);
            this.proxy.setNotifyCallback(4612);
            this.proxy.setNotifyCallback(4380);
            this.proxy.setNotifyCallback(12386);
            this.proxy.setNotifyCallback(12384);
            this.proxy.setNotifyCallback(10244);
        } else {
            Logger.infoWithTag(this.tag, "hwMInit failed");
        }

        return on;
    }

    /**
     * Fails at once with 1007 when there is no network and with 1000 when the address label is
     * empty; both are reported on the caller's thread. Otherwise it stores the listener, copies of
     * the address and credentials and the display name, then runs startLogin on a task thread, so
     * connection results arrive later through the listener.
     */
    public void login(final ConfItem serverAddress, final LoginCredentials il, final long timeOut, final ChatMessageListener listener) {
        if (CommonUtils.getNetworkState(this.context) == 0) {
            if (listener != null) {
                listener.onLoginError(1007, "current network is invalid");
            }

        } else if (serverAddress != null && !TextUtils.isEmpty(serverAddress.getLabel())) {
            // An empty address value means no certificate directory was given. The asset
            // certificate is copied into the app files directory, and that directory with a
            // trailing slash becomes the dir passed to startProxy. For example /data/files becomes
            // /data/files/.
            String value = serverAddress.getValue();
            if (TextUtils.isEmpty(value)) {
                String cacheDirPath = CommonUtils.getFilesDirPath(this.context);
                CommonUtils.copyAssetsCertFile(this.context, cacheDirPath);
                if (cacheDirPath != null && !cacheDirPath.endsWith("/")) {
                    cacheDirPath = cacheDirPath + "/";
                }

                value = cacheDirPath;
            }

            final String path = value;
            this.loginListener = listener;
            this.loginInfo = new ConfItem(serverAddress.getLabel(), serverAddress.getKind(), serverAddress.getValue());
            this.loginCredentials = new LoginCredentials(il);
            // The display name changes only when the credentials carry a non-empty one. Otherwise
            // a name set earlier through setDisplayName is kept.
            if (this.loginCredentials.getDisplayName().length() > 0) {
                this.displayName = this.loginCredentials.getDisplayName();
            }

            // The connect runs off the caller's thread because startLogin may resolve the domain
            // synchronously on its first use.
            ImThreadManager.getInstance().postSimpleTask(new Runnable() {
                @Override
                public void run() {
                    ImClient.this.startLogin(serverAddress, path, timeOut, il, listener);
                }
            });
        } else {
            Logger.infoWithTag(this.tag, "server address can not be empty");
            if (listener != null) {
                listener.onLoginError(1000, "server address can not be empty");
            }

        }
    }

    /**
     * stopConnection runs on a task thread, so the status becomes 7 after this returns. Once it is
     * 7, relogin refuses to run until a new login.
     */
    public void logout() {
        Logger.infoWithTagSecond(this.tag, "Logout Msg Server");
        this.stopConnection();
    }

    /**
     * Refills retryTimes to maxRetryTimes before reconnecting, so every manual or scheduled
     * relogin starts with a full retry budget. It does nothing after a logout or kickoff (status
     * 7) and before any accepted login.
     */
    public void relogin() {
        if (this.loginStatus != 7 && this.loginInfo != null) {
            Logger.infoWithTagSecond(this.tag, "start hwMRelogin,reset reTryTime:" + this.maxRetryTimes);
            this.retryTimes = this.maxRetryTimes;
            this.reconnectLogin();
        } else {
            Logger.infoWithTag(this.tag, "current loginStatus is logout,or never logined");
        }
    }

    /**
     * The new token is used by the next login message. If the session is not at status 6 and a
     * login was attempted before, a relogin starts at once with the new token.
     */
    public void refreshLoginToken(String loginToken) {
        if (TextUtils.isEmpty(loginToken)) {
            Logger.infoWithTag(this.tag, "loginToken is empty");
        } else {
            if (this.loginCredentials != null) {
                this.loginCredentials.setToken(loginToken);
                Logger.infoWithTagSecond(this.tag, "refresh loginToken");
                // At status 7, relogin refuses to run, so the token is only stored.
                if (this.loginStatus != 6 && this.loginInfo != null) {
                    Logger.infoWithTagSecond(this.tag, "current is not login success, try relogin");
                    this.relogin();
                }
            } else {
                Logger.infoWithTag(this.tag, "never login success, please use function:hwMLoginMsgServer");
            }

        }
    }

    public int getLoginStatus() {
        return this.loginStatus;
    }

    /**
     * Values of 30000 ms or less are replaced by 60000 ms. For example, 20000 gives 60000 and
     * 45000 is kept as 45000. The value is read when the first message enters an empty cache.
     */
    public void setResendWaitTime(long time) {
        if (time <= 30000L) {
            Logger.infoWithTagThird(this.tag, "setmWaitResendTime time is to small, reset to 30 second");
            this.resendWaitTime = 60000L;
        } else {
            this.resendWaitTime = time;
        }

    }

    /**
     * Empty names are ignored. The stored name becomes senderName and senderNativeName on later
     * outgoing messages.
     */
    public void setDisplayName(String name) {
        if (TextUtils.isEmpty(name)) {
            Logger.infoWithTag(this.tag, "displayName is empty");
        } else {
            if (name != null && !name.equals(this.displayName)) {
                this.displayName = name;
            }

        }
    }

    /**
     * Copies the channel message fields into the group chat shape and fills the fields RTM has no
     * value for with empty strings, zeros or new objects. msgExt is the JSON of messageOptions. If
     * an exception is thrown, for example when messageOptions is null and the first get fails, it
     * is logged and the ChatInfo filled so far is returned.
     */
    public ChatInfo rtmToChatInfo(RtmMessage rtmMessage) {
        ChatInfo chatInfo = new ChatInfo();

        try {
            chatInfo.msgId = rtmMessage.msgId;
            chatInfo.userAccount = rtmMessage.sender;
            chatInfo.chatType = (short) rtmMessage.msgType;
            chatInfo.receiverAccount = rtmMessage.receiver;
            chatInfo.groupId = rtmMessage.channelId;
            chatInfo.chatContentType = (short) rtmMessage.contentType;
            chatInfo.content = rtmMessage.textContent;
            chatInfo.appId = "";
            chatInfo.solidContent = "";
            chatInfo.msgExt = this.mapToJson(rtmMessage.messageOptions);
            chatInfo.serverSendTime = rtmMessage.serverSendTime;
            chatInfo.isAutoReply = 0;
            chatInfo.isAt = 0;
            chatInfo.chatAtInfo = new ChatAtInfo();
            chatInfo.isAppMsg = 0;
            chatInfo.appServiceInfo = new ChatSenderAppInfo();
            chatInfo.clientSendTime = 0L;
            chatInfo.senderName = rtmMessage.messageOptions.get("KEY_SENDER_NAME");
            chatInfo.senderNativeName = rtmMessage.messageOptions.get("KEY_SENDER_NATIVE_NAME");
            chatInfo.groupName = "";
            chatInfo.groupType = 0;
            chatInfo.pushExtData = "";
            // A message is private only when the option isPrivate is exactly 1. privateAccounts is
            // split on commas, so a,b becomes [a, b], which is the format the send methods produce
            // with TextUtils.join.
            if (rtmMessage.messageOptions.get("isPrivate") != null && rtmMessage.messageOptions.get("isPrivate").equals("1")) {
                chatInfo.isPrivateChat = 1;
                if (rtmMessage.messageOptions.get("privateAccounts") != null) {
                    chatInfo.chatPrivateInfo.PrivateAccounts = new ArrayList(Arrays.asList(rtmMessage.messageOptions.get("privateAccounts").split(",")));
                }
            } else {
                chatInfo.isPrivateChat = 0;
            }

            // Set only if no earlier step threw, so a partly filled result keeps the default of
            // this field.
            chatInfo.isMeetingMsg = 1;
        } catch (Exception e) {
            Logger.infoWithTag(this.tag, "Transfer Rtm message to chat info error：" + e.toString());
        }

        return chatInfo;
    }

    /**
     * Needs a positive channel id or a current group, and a non-null byte array. Bad parameters
     * fail with 3001 and arrays over the length limit fail with 3004; both return a request with
     * message code -1 and do not call the proxy. Otherwise it builds a content type 20 channel
     * message, which sendRtmMessage sends as a ChannelControlRTM. msgNum becomes sendRtmMessage's
     * ackWaitTime.
     */
    public RtmSendRequest sendRawMessage(long channelId, byte[] rawMessage, long msgNum, boolean isPrivateChat, List<String> receivers, AckCallback<GroupChatAck> listener) {
        if ((channelId > 0L || this.currentGroup != null) && rawMessage != null) {
            if (rawMessage.length > 33554432) {
                Logger.infoWithTag(this.tag, "RawMessage length more than 33554432");
                RtmSendRequest rtmSendRequest = new RtmSendRequest();
                rtmSendRequest.setMsgCode(-1);
                if (listener != null) {
                    listener.onFailure("-1", 3004, "RawMessage length more than 33554432");
                }

                return rtmSendRequest;
            } else {
                RtmMessage rtmMessage = new RtmMessage();
                rtmMessage.msgType = 1;
                // The same fallback appears in every sender: a channel id of 0 or less uses the
                // joined group's id. The guard above makes sure currentGroup exists in that case.
                if (channelId <= 0L && this.currentGroup != null) {
                    rtmMessage.channelId = this.currentGroup.groupId;
                } else {
                    rtmMessage.channelId = channelId;
                }

                rtmMessage.contentType = 20;
                // The message keeps its own copy, so later changes to the caller's array do not
                // alter what is serialized.
                rtmMessage.rawContent = Arrays.copyOf(rawMessage, rawMessage.length);
                rtmMessage.messageOptions.put("isPrivate", isPrivateChat ? "1" : "0");
                if (isPrivateChat) {
                    // Receivers are stored comma-joined, so [a, b] becomes a,b, the form
                    // rtmToChatInfo splits again on receipt.
                    rtmMessage.messageOptions.put("privateAccounts", TextUtils.join(",", receivers));
                }

                return this.sendRtmMessage(rtmMessage, msgNum, (byte) 1, listener);
            }
        } else {
            Logger.infoWithTag(this.tag, "RawMessage param is illegal");
            RtmSendRequest rtmSendRequest = new RtmSendRequest();
            rtmSendRequest.setMsgCode(-1);
            if (listener != null) {
                listener.onFailure("-1", 3001, "RawMessage param is illegal");
            }

            return rtmSendRequest;
        }
    }

    /**
     * Passes content type 0 and the caller's clientMsgId to sendChatMessage, which picks the group
     * or channel path.
     */
    public GroupChatItem sendGroupMessage(long channelId, String msgContent, String clientMsgId, boolean bPrivateChat, List<String> receivers, long ackWaitTime, Map<String, String> receiverInfo, AckCallback<GroupChatAck> listener) {
        return this.sendChatMessage(channelId, msgContent, (byte) 0, clientMsgId, ackWaitTime, bPrivateChat, receivers, receiverInfo, listener);
    }

    /**
     * Needs status 6, non-negative start and end ids, and a channel or current group. Each failure
     * reports 1004 or 1000 to the listener and returns -1. When the request goes out, the sequence
     * id is returned as a string. A send result of 0 or less also reports 1007 but still returns
     * that number as a string.
     */
    public String queryChannelRtmMessages(long channelId, long startID, long endID, long timeout, AckCallback<QueryChannelRtmMessageAck> listener) {
        int loginStatus = this.loginStatus;
        if (loginStatus != 6) {
            Logger.infoWithTag(this.tag, "login first");
            if (listener != null) {
                listener.onFailure("-1", 1004, "query channel messages，need login first");
            }

            return "-1";
        } else if (startID >= 0L && endID >= 0L) {
            if (channelId <= 0L && this.currentGroup == null) {
                Logger.infoWithTag(this.tag, "hwMQueryChannelRtmMessage groupId is invalid.");
                if (listener != null) {
                    listener.onFailure("-1", 1000, "hwMQueryChannelRtmMessage groupId is invalid.");
                }

                return "-1";
            } else {
                Logger.debugWithTag(this.tag, "QueryChannelRtmMessage startMsgId=" + startID + ", endMsgId=" + endID);
                QueryChannelRtmMessage msg = new QueryChannelRtmMessage();
                if (channelId <= 0L && this.currentGroup != null) {
                    msg.channelId = this.currentGroup.groupId;
                } else {
                    msg.channelId = channelId;
                }

                msg.startMsgId = startID;
                msg.endMsgId = endID;
                String jsonString = (new Gson()).toJson(msg);
                long sequenceId = this.proxy.sendMessage(jsonString, 12294, timeout, listener);
                if (sequenceId <= 0L && listener != null) {
                    listener.onFailure("-1", 1007, "query history messages send failed");
                }

                return String.valueOf(sequenceId);
            }
        } else {
            Logger.infoWithTag(this.tag, "hwMQueryChannelRtmMessage startMsgId or endMsgId cannot be negative.");
            if (listener != null) {
                listener.onFailure("-1", 1000, "hwMQueryChannelRtmMessage startMsgId or endMsgId cannot be negative.");
            }

            return "-1";
        }
    }

    /**
     * The count must be 1 to 200; 0 or 201 fails with 1000. The RTM check uses the caller's
     * groupId and not the current-group fallback, so a call with 0 always takes the roaming path
     * unless channel 0 is registered. Roaming queries go out as code 5376.
     */
    public String queryRoamingMessages(long groupId, long specifiedMsg, int msgNum, int queryDirection, long timeout, final AckCallback<QueryRoamingMsgAck> listener) {
        if (this.loginStatus != 6) {
            Logger.infoWithTag(this.tag, "login first");
            if (listener != null) {
                listener.onFailure("-1", 1004, "query history messages，need login first");
            }

            return "-1";
        } else if (msgNum > 0 && msgNum <= 200) {
            QueryRoamingMsg msg = new QueryRoamingMsg();
            if (groupId <= 0L && this.currentGroup != null) {
                msg.groupId = this.currentGroup.groupId;
            } else {
                msg.groupId = groupId;
            }

            // RTM channels have no roaming query, so a channel query is used instead; the
            // generated id is returned as the request number.
            if (!this.isRtmChannel(groupId)) {
                msg.msgId = specifiedMsg;
                msg.msgCount = msgNum;
                msg.queryDirection = (byte) queryDirection;
                String jsonString = (new Gson()).toJson(msg);
                long sequenceId = this.proxy.sendMessage(jsonString, 5376, timeout, listener);
                if (sequenceId <= 0L && listener != null) {
                    listener.onFailure("-1", 1007, "query history messages send failed");
                }

                return String.valueOf(sequenceId);
            } else {
                Logger.infoWithTagSecond(this.tag, "RTM hwMQueryHistoryMessages groupId :" + groupId);
                String sno = CommonUtils.generateUniqueId(this.loginCredentials.getUserAccount());
                // Direction 0 reports success at once with an empty ack and sends nothing.
                if (queryDirection == 0) {
                    if (listener != null) {
                        listener.onSuccess(sno, new QueryRoamingMsgAck());
                    }

                    return sno;
                } else {
                    AckCallback<QueryChannelRtmMessageAck> cb = new AckCallback<QueryChannelRtmMessageAck>() {
                        @Override
                        public void onFailure(String sno, int error, String errorMsg) {
                            AckCallback callback = listener;
                            if (callback != null) {
                                callback.onFailure(sno, error, errorMsg);
                            }

                            Logger.infoWithTag(ImClient.this.tag, "Query RTM history messages failed, sno:" + sno + ",error:" + error + "," + errorMsg);
                        }

                        @Override
                        public void onSuccess(String sno, QueryChannelRtmMessageAck ack) {
                            ImClient.this.handleQueryChannelAck(sno, ack);
                        }
                    };
                    // Any other direction asks for ids after the given message with a 10 s
                    // timeout. For example specifiedMsg 41 queries from 42 with end id 0. A
                    // success goes to handleQueryChannelAck, which delivers through the event
                    // listener, so the caller's listener hears only failures on this path.
                    return this.queryChannelRtmMessages(msg.groupId, specifiedMsg + 1L, 0L, 10000L, cb);
                }
            }
        } else {
            Logger.infoWithTag(this.tag, "query count must larger than 0 and less than 200");
            if (listener != null) {
                listener.onFailure("-1", 1000, "query history messages's count must larger than 0 and less than 200");
            }

            return "-1";
        }
    }

    /**
     * All three checks run and the last failing one sets the error. For example a channel message
     * with id 0 that is also not joined fails with 3002, not 1502. A send to a channel still
     * JOINING also starts the join report. Content type 20 goes out as ChannelControlRTM; types 0,
     * 21 and 22 go out as ChannelRTM with history on and the given deliver mode; any other type
     * fails with 1502.
     */
    public final RtmSendRequest sendRtmMessage(RtmMessage msgInfo, long ackWaitTime, byte msgType, AckCallback<GroupChatAck> listener) {
        String jsonString = "";
        int mErrCode = 0;
        String mErrMsg = "";
        Logger.debug("send RTM msg groupid:" + msgInfo.channelId);
        RtmSendRequest myMessage = new RtmSendRequest(msgInfo, "-1");
        if (msgInfo.msgType == 0) {
            mErrMsg = "unsupport P2P msgType";
            Logger.infoWithTag(this.tag, "unsupport P2P msgType");
            mErrCode = 1502;
        }

        if (msgInfo.msgType == 1 && msgInfo.channelId <= 0L) {
            mErrMsg = "RTM channel msg must have valid channel id";
            Logger.infoWithTag(this.tag, "RTM channel msg must have valid channel id");
            mErrCode = 1502;
        }

        if (!this.isChannelJoined(msgInfo.channelId)) {
            mErrMsg = "Send RTM channel msg must ReportJoinedChannel first";
            Logger.infoWithTag(this.tag, "Send RTM channel msg must ReportJoinedChannel first");
            this.reportChannelIfJoining(msgInfo.channelId);
            mErrCode = 3002;
        }

        if (mErrCode != 0) {
            if (listener != null) {
                listener.onFailure("-1", mErrCode, mErrMsg);
            }

            return myMessage;
        } else {
            // Missing sender fields are filled from the session, so callers only need to set them
            // to override. Sender name and native name are filled together from displayName
            // whenever the name is empty.
            if (TextUtils.isEmpty(msgInfo.sender)) {
                msgInfo.sender = this.loginCredentials.getUserAccount();
            }

            if (TextUtils.isEmpty(msgInfo.messageOptions.get("KEY_SENDER_NAME"))) {
                msgInfo.messageOptions.put("KEY_SENDER_NAME", this.displayName);
                msgInfo.messageOptions.put("KEY_SENDER_NATIVE_NAME", this.displayName);
            }

            if (TextUtils.isEmpty(msgInfo.messageOptions.get("senderDeviceType"))) {
                msgInfo.messageOptions.put("senderDeviceType", String.valueOf(this.loginCredentials.getClientType()));
            }

            switch(msgInfo.contentType) {
                case 20: {
                    String msgSno = CommonUtils.generateUniqueId(this.loginCredentials.getUserAccount());
                    ChannelControlRTM rtmMsg = new ChannelControlRTM();
                    rtmMsg.clientMsgId = msgSno;
                    rtmMsg.rtmControlMessage = msgInfo;
                    myMessage.setMsgCode(rtmMsg.getMsgCode());
                    myMessage.setClientMsgId(msgSno);
                    // The byte array adapter controls how rawContent is written. decodeMessage
                    // registers the same adapter for codes 12386 and 12295, so raw content is read
                    // back in the same form.
                    GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();
                    Base64ByteArrayAdapter base64ByteArrayAdapter = new Base64ByteArrayAdapter();
                    jsonString = gsonBuilder.registerTypeAdapter(byte[].class, base64ByteArrayAdapter).create().toJson(rtmMsg);
                    break;
                }
                case 0:
                case 21:
                case 22: {
                    String msgSno = CommonUtils.generateUniqueId(this.loginCredentials.getUserAccount());
                    ChannelRTM rtmMsg = new ChannelRTM();
                    rtmMsg.clientMsgId = msgSno;
                    rtmMsg.rtmMessage = msgInfo;
                    rtmMsg.enableHistoricalMessage = 1;
                    myMessage.setMsgCode(rtmMsg.getMsgCode());
                    myMessage.setClientMsgId(msgSno);
                    rtmMsg.deliverMode = msgType;
                    myMessage.setDeliverMode(msgType);
                    jsonString = new GsonBuilder().disableHtmlEscaping().create().toJson(rtmMsg);
                    break;
                }
                default:
                    Logger.infoWithTag(this.tag, "\"unsupport message contentType");
                    if (listener != null) {
                        listener.onFailure("-1", 1502, "unsupport message contentType");
                    }
                    return myMessage;
            }

            // The status is checked after serialization, so a cached message has its client id and
            // message code already set for the later resend.
            if (this.loginStatus != 6 && this.loginStatus != 7) {
                Logger.infoWithTag(this.tag, "wait for relogin");
                this.cacheMessage(new ServicePair(myMessage, listener));
                return myMessage;
            } else {
                // A result of -1 means the proxy could not send now: the message is cached and
                // resent after the next login. A result of 0 fails with 1004 and is not retried.
                long sequenceId = this.proxy.sendMessage(jsonString, myMessage.getMsgCode(), ackWaitTime, listener);
                myMessage.setChatId(String.valueOf(sequenceId));
                if (sequenceId == -1L) {
                    Logger.infoWithTag(this.tag, "send Rtm message return sno -1, retry after reconnect");
                    this.cacheMessage(new ServicePair(myMessage, listener));
                } else if (sequenceId == 0L) {
                    Logger.infoWithTag(this.tag, "send return sno 0, handle is error");
                    if (listener != null) {
                        listener.onFailure("0", 1004, "handle is error");
                    }
                } else {
                    // Both maps are keyed by the sequence id string so that the ack for this send
                    // can be matched back to the client id and the channel.
                    this.pendingClientMsgIds.put(String.valueOf(sequenceId), myMessage.getClientMsgId());
                    this.pendingChannelIds.put(String.valueOf(sequenceId), myMessage.getRtmMessage().channelId);
                }

                return myMessage;
            }
        }
    }

    /**
     * Builds a group chat with XML-wrapped content and a new client id, and sends it as code 4610.
     * The send result is handled like sendRtmMessage's: cached on -1 or when the status is neither
     * 6 nor 7, failed with 1004 on 0, and recorded in the pending maps otherwise.
     */
    public final GroupChatItem sendGroupTextMessage(long groupId, String msgContent, byte msgType, long ackWaitTime, boolean bPrivateChat, List<String> receivers, Map<String, String> receiverInfo, AckCallback<GroupChatAck> listener) {
        Logger.debug("send msg:" + msgContent);
        GroupChatItem mGroupChatLists = new GroupChatItem();
        GroupChat msgInfo = new GroupChat();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.userAccount = this.loginCredentials.getUserAccount();
        chatInfo.chatType = 1;
        if (groupId <= 0L && this.currentGroup != null) {
            chatInfo.groupId = this.currentGroup.groupId;
        } else {
            chatInfo.groupId = groupId;
        }

        chatInfo.chatContentType = (short) msgType;
        chatInfo.appId = this.loginCredentials.getAppId();
        chatInfo.clientSendTime = System.currentTimeMillis();
        chatInfo.content = this.buildXmlContent(msgContent);
        chatInfo.senderName = this.displayName;
        chatInfo.senderNativeName = this.displayName;
        if (bPrivateChat) {
            chatInfo.isPrivateChat = 1;
            chatInfo.chatPrivateInfo = new ChatPrivateInfo();
            // A list of receivers.size() nulls is built first because Collections.copy needs a
            // destination at least as long as the source. For example two receivers give [null,
            // null], which then becomes a copy of the two names.
            List<String> toAccounts = new ArrayList(Arrays.asList(new String[receivers.size()]));
            Collections.copy(toAccounts, receivers);
            chatInfo.chatPrivateInfo.PrivateAccounts = toAccounts;
        }

        chatInfo.isMeetingMsg = 1;
        msgInfo.chatInfo = chatInfo;
        msgInfo.clientMsgId = CommonUtils.generateUniqueId(this.loginCredentials.getUserAccount());
        msgInfo.isOnlyPc = 0;
        msgInfo.clientSendTime = System.currentTimeMillis();
        chatInfo.msgExt = this.buildMsgExt(receiverInfo);
        mGroupChatLists.setGroupChat(msgInfo);
        mGroupChatLists.setClientMsgId(msgInfo.clientMsgId);
        // The message is cached before serialization. The cache entry keeps the item, which
        // carries the group chat built above.
        if (this.loginStatus != 6 && this.loginStatus != 7) {
            Logger.infoWithTag(this.tag, "wait for relogin");
            this.cacheMessage(new ServicePair(mGroupChatLists, listener));
            return mGroupChatLists;
        } else {
            String jsonString = new GsonBuilder().disableHtmlEscaping().create().toJson(msgInfo);
            long sequenceId = this.proxy.sendMessage(jsonString, 4610, ackWaitTime, listener);
            mGroupChatLists.setChatId(String.valueOf(sequenceId));
            if (sequenceId == -1L) {
                Logger.infoWithTag(this.tag, "send return sno -1,wait for relogin");
                this.cacheMessage(new ServicePair(mGroupChatLists, listener));
            } else if (sequenceId == 0L) {
                Logger.infoWithTag(this.tag, "send return sno 0, handle is error");
                if (listener != null) {
                    listener.onFailure("0", 1004, "handle is error");
                }
            } else {
                this.pendingClientMsgIds.put(String.valueOf(sequenceId), msgInfo.clientMsgId);
                this.pendingChannelIds.put(String.valueOf(sequenceId), chatInfo.groupId);
            }

            return mGroupChatLists;
        }
    }

    /**
     * Channels registered with autoJoin take the channel path; unknown or non-autoJoin channels
     * take the group text path. On the channel path the byte is used as the content type, the
     * deliver mode is 0, and the result is turned back into a GroupChatItem by buildChatResult.
     */
    public final GroupChatItem sendTextMessageInternal(long channelId, String msgContent, byte channelMsgType, long ackWaitTime, boolean bPrivateChat, List<String> receivers, Map<String, String> receiverInfo, AckCallback<GroupChatAck> listener) {
        if (!this.isRtmChannel(channelId)) {
            Logger.debugWithTag(this.tag, "hwMSendTxtMessage groupId :" + channelId);
            return this.sendGroupTextMessage(channelId, msgContent, channelMsgType, ackWaitTime, bPrivateChat, receivers, receiverInfo, listener);
        } else {
            RtmMessage rtmMessage = new RtmMessage();
            rtmMessage.msgType = 1;
            if (channelId <= 0L && this.currentGroup != null) {
                rtmMessage.channelId = this.currentGroup.groupId;
            } else {
                rtmMessage.channelId = channelId;
            }

            rtmMessage.contentType = channelMsgType;
            rtmMessage.textContent = msgContent;
            rtmMessage.messageOptions.put("isPrivate", bPrivateChat ? "1" : "0");
            if (bPrivateChat) {
                rtmMessage.messageOptions.put("privateAccounts", TextUtils.join(",", receivers));
            }

            // Only recipientDeviceType is copied from receiverInfo; other keys are ignored.
            if (receiverInfo != null) {
                String deviceType = receiverInfo.get("recipientDeviceType");
                if (deviceType != null) {
                    rtmMessage.messageOptions.put("recipientDeviceType", deviceType);
                }
            }

            RtmSendRequest myMsg = this.sendRtmMessage(rtmMessage, ackWaitTime, (byte) 0, listener);
            return this.buildChatResult(myMsg, bPrivateChat, receivers);
        }
    }

    /**
     * The same as sendGroupTextMessage, except that the caller's sno becomes the clientMsgId. The
     * private receivers are set after chatInfo is linked into msgInfo; because it is the same
     * object, they are still serialized.
     */
    public final GroupChatItem sendGroupChatMessage(long channelId, String msgContent, byte msgType, String sno, long ackWaitTime, boolean bPrivateChat, List<String> privateAccounts, Map<String, String> receiverInfo, AckCallback<GroupChatAck> listener) {
        GroupChatItem mGroupChatLists = new GroupChatItem();
        GroupChat msgInfo = new GroupChat();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.userAccount = this.loginCredentials.getUserAccount();
        chatInfo.chatType = 1;
        if (channelId <= 0L && this.currentGroup != null) {
            chatInfo.groupId = this.currentGroup.groupId;
        } else {
            chatInfo.groupId = channelId;
        }

        chatInfo.chatContentType = (short) msgType;
        chatInfo.appId = this.loginCredentials.getAppId();
        chatInfo.clientSendTime = System.currentTimeMillis();
        chatInfo.content = this.buildXmlContent(msgContent);
        chatInfo.senderName = this.displayName;
        chatInfo.senderNativeName = this.displayName;
        chatInfo.isMeetingMsg = 1;
        chatInfo.msgExt = this.buildMsgExt(receiverInfo);
        msgInfo.chatInfo = chatInfo;
        msgInfo.clientMsgId = sno;
        msgInfo.isOnlyPc = 0;
        msgInfo.clientSendTime = System.currentTimeMillis();
        if (bPrivateChat) {
            chatInfo.isPrivateChat = 1;
            chatInfo.chatPrivateInfo = new ChatPrivateInfo();
            List<String> toAccounts = new ArrayList(Arrays.asList(new String[privateAccounts.size()]));
            Collections.copy(toAccounts, privateAccounts);
            chatInfo.chatPrivateInfo.PrivateAccounts = toAccounts;
        }

        mGroupChatLists.setGroupChat(msgInfo);
        mGroupChatLists.setClientMsgId(msgInfo.clientMsgId);
        if (this.loginStatus != 6 && this.loginStatus != 7) {
            Logger.infoWithTag(this.tag, "wait for relogin");
            this.cacheMessage(new ServicePair(mGroupChatLists, listener));
            return mGroupChatLists;
        } else {
            String jsonString = new GsonBuilder().disableHtmlEscaping().create().toJson(msgInfo);
            long sequenceId = this.proxy.sendMessage(jsonString, 4610, ackWaitTime, listener);
            String theSno = String.valueOf(sequenceId);
            mGroupChatLists.setChatId(theSno);
            if (sequenceId == -1L) {
                Logger.infoWithTag(this.tag, "send return sno -1,wait for relogin");
                this.cacheMessage(new ServicePair(mGroupChatLists, listener));
            } else if (sequenceId == 0L) {
                Logger.infoWithTag(this.tag, "send return sno 0, handle is error");
                if (listener != null) {
                    listener.onFailure("0", 1004, "handle is error");
                }
            } else {
                this.pendingClientMsgIds.put(String.valueOf(sequenceId), sno);
                this.pendingChannelIds.put(String.valueOf(sequenceId), msgInfo.chatInfo.groupId);
            }

            return mGroupChatLists;
        }
    }

    /**
     * Routes with isRtmChannel like sendTextMessageInternal. On the channel path it serializes the
     * ChannelRTM itself with the caller's sno, so sendRtmMessage's join-state and content-type
     * checks do not run here. The result always gets an empty private-receiver list.
     */
    public final GroupChatItem sendChatMessage(long channelId, String msgContent, byte msgType, String sno, long ackWaitTime, boolean bPrivateChat, List<String> privateAccounts, Map<String, String> receiverInfo, AckCallback<GroupChatAck> listener) {
        if (!this.isRtmChannel(channelId)) {
            return this.sendGroupChatMessage(channelId, msgContent, msgType, sno, ackWaitTime, bPrivateChat, privateAccounts, receiverInfo, listener);
        } else {
            RtmMessage rtmMessage = new RtmMessage();
            rtmMessage.msgType = 1;
            rtmMessage.sender = this.loginCredentials.getUserAccount();
            rtmMessage.messageOptions.put("KEY_SENDER_NAME", this.displayName);
            rtmMessage.messageOptions.put("KEY_SENDER_NATIVE_NAME", this.displayName);
            rtmMessage.messageOptions.put("isPrivate", bPrivateChat ? "1" : "0");
            if (bPrivateChat) {
                rtmMessage.messageOptions.put("privateAccounts", TextUtils.join(",", privateAccounts));
            }

            rtmMessage.messageOptions.put("senderDeviceType", String.valueOf(this.loginCredentials.getClientType()));
            if (receiverInfo != null) {
                String deviceType = receiverInfo.get("recipientDeviceType");
                if (deviceType != null) {
                    rtmMessage.messageOptions.put("recipientDeviceType", deviceType);
                }
            }

            if (channelId <= 0L && this.currentGroup != null) {
                rtmMessage.channelId = this.currentGroup.groupId;
            } else {
                rtmMessage.channelId = channelId;
            }

            rtmMessage.contentType = msgType;
            rtmMessage.textContent = msgContent;
            // The request starts with sno -1, so a cached or failed send returns a result with
            // chat id -1.
            RtmSendRequest myMesssage = new RtmSendRequest(rtmMessage, "-1");
            ChannelRTM rtmMsg = new ChannelRTM();
            rtmMsg.clientMsgId = sno;
            rtmMsg.rtmMessage = rtmMessage;
            rtmMsg.enableHistoricalMessage = 1;
            myMesssage.setMsgCode(rtmMsg.getMsgCode());
            myMesssage.setClientMsgId(rtmMsg.clientMsgId);
            String jsonString = new GsonBuilder().disableHtmlEscaping().create().toJson(rtmMsg);
            // The cache entry holds the request, whose stored JSON and message code are used by
            // resendCacheMessage after login.
            if (this.loginStatus != 6 && this.loginStatus != 7) {
                Logger.infoWithTag(this.tag, "wait for relogin");
                this.cacheMessage(new ServicePair(myMesssage, listener));
                return this.buildChatResult(myMesssage, bPrivateChat, Collections.emptyList());
            } else {
                long sequenceId = this.proxy.sendMessage(jsonString, myMesssage.getMsgCode(), ackWaitTime, listener);
                myMesssage.setSno(String.valueOf(sequenceId));
                if (sequenceId == -1L) {
                    Logger.infoWithTag(this.tag, "send return sno -1");
                    this.cacheMessage(new ServicePair(myMesssage, listener));
                } else if (sequenceId == 0L) {
                    Logger.infoWithTag(this.tag, "send return sno 0, handle is error");
                    if (listener != null) {
                        listener.onFailure("0", 1004, "handle is error");
                    }
                } else {
                    this.pendingClientMsgIds.put(String.valueOf(sequenceId), myMesssage.getClientMsgId());
                    this.pendingChannelIds.put(String.valueOf(sequenceId), myMesssage.getRtmMessage().channelId);
                }

                return this.buildChatResult(myMesssage, bPrivateChat, Collections.emptyList());
            }
        }
    }

    /**
     * Sends as content type 0 through the same group-or-channel routing as the other text senders.
     */
    public GroupChatItem sendTextMessage(long groupId, String msgContent, long ackWaitTime, boolean bPrivateChat, List<String> receivers, Map<String, String> receiverInfo, AckCallback<GroupChatAck> listener) {
        return this.sendTextMessageInternal(groupId, msgContent, (byte) 0, ackWaitTime, bPrivateChat, receivers, receiverInfo, listener);
    }

    /**
     * Does nothing for unknown channels or channels not in JOINING. Otherwise it posts a join
     * report with a 5 s timeout. The report's own ack marks the channel JOINED, after which
     * sendRtmMessage accepts sends to it.
     */
    public final void reportChannelIfJoining(final long channelId) {
        ChannelInfo channelInfo = this.channelInfos.get(channelId);
        if (channelInfo == null) {
            return;
        }

        if (channelInfo.getStatus() != ChannelInfo.ChannelStatus.JOINING) {
            Logger.infoWithTag(this.tag, "Report Channel error, cur status = " + channelInfo.getStatus());
            return;
        }

        ImThreadManager.getInstance().postFixedTask(new Runnable() {
            @Override
            public void run() {
                ReportJoinedChannel report = new ReportJoinedChannel();
                report.joinedChannelId = channelId;
                report.action = ChannelAction.JOIN_CHANNEL.getId();
                ImClient.this.reportJoinedChannel(report, 5000L);
            }
        });
    }

    /**
     * Returns the live concurrent map, so entries added or removed through it change how later
     * sends and queries are routed.
     */
    public Map<Long, ChannelInfo> getChannelInfoMap() {
        return this.channelInfos;
    }

    /**
     * A channel id of 0 or less returns -1 without calling the listener. The channel entry is
     * created or moved to JOINING or LEAVING before the login check, so a call made while logged
     * out still changes the channel state. A successful ack moves it to JOINED or LEAVED; a
     * failure calls the listener and then retries.
     */
    public String reportChannelInfo(final long channelId, final long timeout, final ChannelAction action, final AckCallback<ReportJoinedChannelAck> listener) {
        Logger.debugWithTag(this.tag, "ReportSelfChannelInfo channelID = " + channelId + ", action = " + action);
        if (channelId <= 0L) {
            Logger.infoWithTag(this.tag, "ReportSelfChannelInfo invalid param");
            return "-1";
        } else {
            // Must come before the request is sent, because markChannelJoined and markChannelLeft
            // in the ack only act on JOINING and LEAVING entries.
            final ChannelInfo channelInfo = this.getOrCreateChannelInfo(channelId, action);
            final ReportJoinedChannel request = new ReportJoinedChannel();
            request.joinedChannelId = channelId;
            request.action = action.getId();
            int loginStatus = this.loginStatus;
            if (loginStatus != 6) {
                Logger.infoWithTag(this.tag, "ReportSelfChannelInfo failed, login first");
                if (listener != null) {
                    listener.onFailure("-1", 1004, "ReportSelfChannelInfo failed，need login first");
                }

                return "-1";
            } else {
                AckCallback<ReportJoinedChannelAck> cb = new AckCallback<ReportJoinedChannelAck>() {
                    @Override
                    public void onSuccess(String sno, ReportJoinedChannelAck ack) {
                        if (action == ChannelAction.JOIN_CHANNEL) {
                            ImClient.this.markChannelJoined(channelInfo);
                        } else {
                            ImClient.this.markChannelLeft(channelInfo);
                        }

                        AckCallback callback = listener;
                        if (callback != null) {
                            callback.onSuccess(sno, ack);
                        }

                    }

                    @Override
                    public void onFailure(String sno, int error, String errorMsg) {
                        Logger.infoWithTag(ImClient.this.tag, "Report ChannelInfo failed try later,sno:" + sno + " error:" + error + "," + errorMsg);
                        AckCallback callback = listener;
                        if (callback != null) {
                            callback.onFailure(sno, error, errorMsg);
                        }

                        // Retries reuse the same request through reportJoinedChannel, so the
                        // caller's listener is told only of this first failure.
                        ImClient.this.retryReportChannel(request, timeout);
                    }
                };
                String jsonString = (new Gson()).toJson(request);
                long sequenceId = this.proxy.sendMessage(jsonString, request.getMsgCode(), timeout, cb);
                if (sequenceId <= 0L && listener != null) {
                    listener.onFailure("-1", 1007, "reportChannelInfo send failed");
                }

                return String.valueOf(sequenceId);
            }
        }
    }

    /**
     * Unknown codes and JSON that Gson cannot parse return null. Pushed notifications (4612,
     * 12386, 12384, 4380, 10244) are delivered on a task thread and also return null. Login, group
     * and query acks update state and return the decoded message, and the two channel send acks
     * are converted to GroupChatAck.
     */
    @Override
    public BaseMsg decodeMessage(int msgType, String jsonString, long timeout) {
        Class className = this.msgClassMap.get(msgType);
        if (className == null) {
            Logger.infoWithTagThird(this.tag, "not find class,return,cmdcode:" + msgType);
            return null;
        } else {
            BaseMsg msg;
            try {
                Gson gson;
                // Only the two codes whose payload carries byte arrays need the byte array
                // adapter; all others use a plain Gson.
                if (msgType != 12386 && msgType != 12295) {
                    gson = new Gson();
                } else {
                    gson = new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(byte[].class, new Base64ByteArrayAdapter()).create();
                }

                msg = (BaseMsg)gson.fromJson(jsonString, className);
            } catch (Exception e) {
                Logger.infoWithTag(this.tag, "Json to class failed, cmdcode:" + Integer.toHexString(msgType));
                return null;
            }

            // Result 0 refills the retry budget and starts heartbeats every 60 s with a 10 s
            // timeout. Any other result puts the status back to 0. The move to status 6 happens in
            // the send callbacks, not here.
            if (msgType == 4353 && msg instanceof UserLoginAck) {
                UserLoginAck loginAck = (UserLoginAck)msg;
                if (loginAck.result == 0) {
                    ImThreadManager.getInstance().postSimpleTask(new Runnable() {
                        @Override
                        public void run() {
                            ImClient.this.startHeartbeat(60000L, 10000L);
                        }
                    });
                    this.retryTimes = this.maxRetryTimes;
                } else {
                    this.loginStatus = 0;
                }
            } else if (msgType == 4959 && msg instanceof JoinMeetingGroupAck) {
                JoinMeetingGroupAck ack = (JoinMeetingGroupAck)msg;
                if (ack.result == 0) {
                    this.currentGroup = ack.groupInfo;
                }
            } else if (msgType == 4927 && msg instanceof LeaveGroupAck) {
                LeaveGroupAck ack = (LeaveGroupAck)msg;
                if (ack.result == 0) {
                    this.currentGroup = null;
                }
            } else if (msgType == 4867 && msg instanceof DisbandGroupAck) {
                DisbandGroupAck ack = (DisbandGroupAck)msg;
                if (ack.result == 0) {
                    this.currentGroup = null;
                }
            } else {
                if (msgType == 4612 && msg instanceof ChatNotify) {
                    final ChatNotify chatNotify = (ChatNotify)msg;
                    ImThreadManager.getInstance().postMessageTask(new Runnable() {
                        @Override
                        public void run() {
                            ChatInfo imChat = chatNotify.imChat;
                            // Notifications with no content are dropped before the channel sync
                            // time is touched.
                            if (imChat.content == null) {
                                return;
                            }

                            ImClient.this.updateRecvMsgId(imChat.groupId, imChat.msgId);
                            ImEventListener listen = ImClient.this.proxy.getHwMListener();
                            if (listen != null) {
                                listen.onReceiveTextMessage(chatNotify.imChat);
                            }

                        }
                    });
                    return null;
                }

                if (msgType == 4611 && msg instanceof GroupChatAck) {
                    return msg;
                }

                if (msgType == 12293 && msg instanceof ChannelControlRTMAck) {
                    ChannelControlRTMAck ack = (ChannelControlRTMAck)msg;
                    return this.toGroupChatAck(ack);
                }

                if (msgType == 12291 && msg instanceof ChannelRTMAck) {
                    ChannelRTMAck ack = (ChannelRTMAck)msg;
                    return this.toGroupChatAckWithTime(ack, timeout);
                }

                if (msgType == 12386 && msg instanceof RtmMessageNotify) {
                    final RtmMessageNotify notify = (RtmMessageNotify)msg;
                    // Text messages (type 1, content type 0, positive channel) are turned into
                    // ChatNotify and delivered as text. Everything else is delivered as a
                    // one-message query ack.
                    if (notify.rtmMessage.msgType == 1 && notify.rtmMessage.contentType == 0 && notify.rtmMessage.channelId > 0L) {
                        final ChatNotify chatNotify = this.toChatNotify(notify);
                        ImThreadManager.getInstance().postMessageTask(new Runnable() {
                            @Override
                            public void run() {
                                if (chatNotify.imChat.content == null) {
                                    return;
                                }

                                ImClient.this.updateRecvMsgId(chatNotify.imChat.groupId, chatNotify.imChat.msgId);
                                ImEventListener listen = ImClient.this.proxy.getHwMListener();
                                if (listen != null) {
                                    listen.onReceiveTextMessage(chatNotify.imChat);
                                }

                            }
                        });
                    } else {
                        // The wrapper looks like a query result with one message: count 1 and
                        // minimum and maximum both the message id.
                        ImThreadManager.getInstance().postMessageTask(new Runnable() {
                            @Override
                            public void run() {
                                QueryChannelRtmMessageAck ack = new QueryChannelRtmMessageAck();
                                ack.msgTotlCount = 1;
                                ack.maxMsgId = ack.minMsgId = notify.rtmMessage.msgId;
                                ack.rtmMessages.add(notify.rtmMessage);
                                ImClient.this.updateRecvMsgId(notify.rtmMessage.channelId, notify.rtmMessage.msgId);
                                ImEventListener listen = ImClient.this.proxy.getHwMListener();
                                if (listen != null) {
                                    listen.onReceiveRtmMessage(ack);
                                }

                            }
                        });
                    }

                    return null;
                }

                if (msgType == 12384 && msg instanceof ChannelRtmRefreshNotify) {
                    final ChannelRtmRefreshNotify notify = (ChannelRtmRefreshNotify)msg;
                    final ChannelInfo channelInfo = this.channelInfos.get(notify.channelId);
                    if (channelInfo == null) {
                        return null;
                    }

                    // Stale or invalid refresh notices are skipped. With a query id of 50, a
                    // latest id of 50 or 30 is skipped, 60 queries ids 50 to 60, and a latest id
                    // of 0 is not skipped and queries from 50 with end id 0. Negative latest ids
                    // and channel ids of 0 or less are always skipped.
                    if ((notify.latestMsgId != 0L && notify.latestMsgId <= channelInfo.getQueryMsgId()) || notify.latestMsgId < 0L || notify.channelId <= 0L) {
                        Logger.infoWithTagSecond(this.tag, "receive unordered notify recordTime: " + notify.latestMsgId + " from channel " + notify.channelId + ", skip query rtm messages.");
                        return null;
                    }

                    // The query id is read again inside the task, so it uses the value current
                    // when the task runs, not when the notice arrived.
                    ImThreadManager.getInstance().postMessageTask(new Runnable() {
                        @Override
                        public void run() {
                            ImClient.this.queryRefreshedMessages(notify, channelInfo.getQueryMsgId(), notify.latestMsgId, true);
                        }
                    });
                    return null;
                }

                // A kickoff stops the connection and sets status 7 so that automatic relogin stays
                // off. The listener is told only when the notice names the device that took over.
                if (msgType == 4380 && msg instanceof UserKickoffNotify) {
                    final BaseMsg kickoff = msg;
                    ImThreadManager.getInstance().postSimpleTask(new Runnable() {
                        @Override
                        public void run() {
                            UserKickoffNotify kickoffNotify = (UserKickoffNotify)kickoff;
                            ImClient.this.stopConnection();
                            ImClient.this.loginStatus = 7;
                            ImEventListener hwMListener = ImClient.this.proxy.getHwMListener();
                            if (hwMListener != null && kickoffNotify.operateDevice != null) {
                                Logger.infoWithTagSecond(ImClient.this.tag, "receive kickoffNotify");
                                hwMListener.onDeviceStatus(kickoffNotify.operateDevice, kickoffNotify.operateTime, kickoffNotify.kickoutCause);
                            } else {
                                Logger.infoWithTag(ImClient.this.tag, "kickoffNotify operateDevice is null");
                            }

                        }
                    });
                    return null;
                }

                // Raises the sync time of the first listed chat's group to the ack's maximum id.
                // An empty list gives group 0, which changes nothing unless channel 0 is
                // registered.
                if (msgType == 5377 && msg instanceof QueryRoamingMsgAck) {
                    Logger.infoWithTagSecond(this.tag, "find QueryRoamingMsgAck message");
                    QueryRoamingMsgAck ack = (QueryRoamingMsgAck)msg;
                    if (ack.result == 0) {
                        long groupId = this.firstGroupId(ack);
                        this.updateRecvMsgId(groupId, ack.maxMsgId);
                    }
                } else if (msgType == 12295 && msg instanceof QueryChannelRtmMessageAck) {
                    Logger.debugWithTag(this.tag, "find QueryChannelRtmMessageAck message");
                    QueryChannelRtmMessageAck queryAck = (QueryChannelRtmMessageAck)msg;
                    if (queryAck.result == 0 && queryAck.rtmMessages.size() > 0) {
                        long channelId = this.firstChannelId(queryAck);
                        this.updateAckedMsgId(channelId, queryAck.maxMsgId);
                    }
                } else if (msgType == 12297 && msg instanceof ReportJoinedChannelAck) {
                    Logger.debugWithTag(this.tag, "find ReportSelfChannelInfoAck message");
                } else if (msgType == 10244 && msg instanceof AppNotify) {
                    Logger.infoWithTagSecond(this.tag, "find AppNotify msg");
                    final AppNotify appNotify = (AppNotify)msg;
                    ImThreadManager.getInstance().postMessageTask(new Runnable() {
                        @Override
                        public void run() {
                            ImEventListener listen = ImClient.this.proxy.getHwMListener();
                            if (listen != null) {
                                listen.onAppNotify(appNotify);
                            }

                        }
                    });
                    return null;
                }
            }

            return msg;
        }
    }

    /**
     * Each entry is read once: the first call for a sequence id returns and removes it, and later
     * calls return null.
     */
    @Override
    public String getClientMsgId(String sno) {
        if (this.pendingClientMsgIds.containsKey(sno)) {
            String clientMsgId = this.pendingClientMsgIds.get(sno);
            this.pendingClientMsgIds.remove(sno);
            return clientMsgId;
        } else {
            return null;
        }
    }

    /**
     * One-shot like getClientMsgId. The stored channel's sync time is raised to the server's
     * message id only if that is higher.
     */
    @Override
    public void recordMessageId(String sno, long msgId) {
        if (this.pendingChannelIds.containsKey(sno)) {
            long channelId = this.pendingChannelIds.get(sno);
            this.pendingChannelIds.remove(sno);
            this.updateRecvMsgId(channelId, msgId);
        }
    }

    /**
     * Drops all channel state and pending ids. Cached messages are discarded without any failure
     * callback, and the timeout flag is cleared, so the next send is cached again.
     */
    public void clearAll() {
        this.channelInfos.clear();
        this.pendingClientMsgIds.clear();
        this.pendingChannelIds.clear();
        synchronized(this.cacheLock) {
            if (this.cacheMessages.size() > 0) {
                this.cacheMessages.clear();
                this.cancelResendTimer();
            }

            this.reloginTimedOut = false;
        }
    }

    /**
     * Wraps the text in a fixed XML body. For example hi becomes
     * <r><n></n><g>0</g><c><imbody><imagelist></imagelist><content>hi</content><html></html></imbody></c></r>.
     */
    public final String buildXmlContent(String content) {
        StringBuilder xmlContent = new StringBuilder();
        xmlContent.append("<r>");
        xmlContent.append("<n>").append("</n>");
        xmlContent.append("<g>0</g>");
        xmlContent.append("<c>");
        xmlContent.append("");
        xmlContent.append("<imbody>");
        xmlContent.append("<imagelist></imagelist>");
        xmlContent.append("<content>");
        StringBuilder finalContent = new StringBuilder();
        // content with XML special characters is escaped and wrapped in CDATA
        if (content != null && (content.contains("<") || content.contains(">") || content.contains("&") || content.contains("'") || content.contains("\""))) {
            // & is replaced first so the entities added by the later replacements are not escaped
            // again. For example, a<b becomes <![CDATA[a&lt;b]]>.
            String newContent = content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
            finalContent.append("<![CDATA[");
            finalContent.append(newContent);
            finalContent.append("]]>");
        } else {
            // Text with none of the five characters is added as is. A null content is added by
            // StringBuilder as the four letters null.
            finalContent.append(content);
        }

        xmlContent.append(finalContent);
        xmlContent.append("</content>");
        xmlContent.append("<html></html>");
        xmlContent.append("</imbody>");
        xmlContent.append("</c>").append("</r>");
        return xmlContent.toString();
    }

    /**
     * A null map gives an empty string and not the JSON null.
     */
    public final String mapToJson(Map<String, String> map) {
        if (map == null) {
            return "";
        } else {
            Gson gson = new Gson();
            return gson.toJson(map);
        }
    }

    /**
     * Always includes the sender's client type and adds recipientDeviceType only when receiverInfo
     * has it. For example client type 3 and a receiver type of 1 give a JSON object with
     * senderDeviceType 3 and recipientDeviceType 1; HashMap does not fix the key order.
     */
    public final String buildMsgExt(Map<String, String> receiverInfo) {
        Map<String, String> msgExt = new HashMap();
        msgExt.put("senderDeviceType", String.valueOf(this.loginCredentials.getClientType()));
        if (receiverInfo != null) {
            String deviceType = receiverInfo.get("recipientDeviceType");
            if (deviceType != null) {
                msgExt.put("recipientDeviceType", deviceType);
            }
        }

        return (new Gson()).toJson(msgExt);
    }

    /**
     * Unknown channels count as not joined, so sendRtmMessage rejects them with 3002.
     */
    public final boolean isChannelJoined(long channelId) {
        ChannelInfo channelInfo = this.channelInfos.get(channelId);
        return channelInfo == null ? false : channelInfo.getStatus() == ChannelInfo.ChannelStatus.JOINED;
    }

    /**
     * Unknown channels are not RTM, so their sends and roaming queries take the group chat path.
     */
    public final boolean isRtmChannel(long channelId) {
        ChannelInfo channelInfo = this.channelInfos.get(channelId);
        return channelInfo == null ? false : channelInfo.isAutoJoin();
    }

    /**
     * Presents a channel send in the GroupChatItem shape the group senders return. The chat id
     * comes from the request's sno, and msgExt is the JSON of the message options.
     */
    public final GroupChatItem buildChatResult(RtmSendRequest request, boolean bPrivateChat, List<String> receivers) {
        GroupChatItem mGroupChatLists = new GroupChatItem();
        mGroupChatLists.setChatId(request.getSno());
        GroupChat msgInfo = new GroupChat();
        msgInfo.clientMsgId = request.getClientMsgId();
        msgInfo.chatInfo = new ChatInfo();
        msgInfo.chatInfo.userAccount = this.loginCredentials.getUserAccount();
        msgInfo.chatInfo.chatType = (short)request.getRtmMessage().msgType;
        msgInfo.chatInfo.groupId = request.getRtmMessage().channelId;
        msgInfo.chatInfo.chatContentType = (short)request.getRtmMessage().contentType;
        msgInfo.chatInfo.appId = this.loginCredentials.getAppId();
        msgInfo.chatInfo.clientSendTime = System.currentTimeMillis();
        msgInfo.chatInfo.content = request.getRtmMessage().textContent;
        msgInfo.chatInfo.senderName = this.displayName;
        msgInfo.chatInfo.senderNativeName = this.displayName;
        if (bPrivateChat) {
            msgInfo.chatInfo.isPrivateChat = 1;
            msgInfo.chatInfo.chatPrivateInfo = new ChatPrivateInfo();
            msgInfo.chatInfo.chatPrivateInfo.PrivateAccounts = new ArrayList(receivers);
        }

        msgInfo.chatInfo.msgExt = this.mapToJson(request.getRtmMessage().messageOptions);
        msgInfo.chatInfo.isMeetingMsg = 1;
        msgInfo.isOnlyPc = 0;
        msgInfo.clientSendTime = System.currentTimeMillis();
        mGroupChatLists.setGroupChat(msgInfo);
        return mGroupChatLists;
    }

    /**
     * Returns the sync time the receive and ack updates keep, or 0 for unknown channels.
     */
    public long getChannelLastMsgId(long channelId) {
        ChannelInfo channelInfo = this.channelInfos.get(channelId);
        return channelInfo == null ? 0L : channelInfo.getSyncTime();
    }

    /**
     * Replaces any entry for the id. Non-autoJoin channels are marked JOINED at once, so
     * isChannelJoined is true for them without any report. autoJoin channels keep the status given
     * by ChannelInfo's constructor until a report ack arrives.
     */
    public ChannelInfo createChannelInfo(long channelId, boolean autoJoin) {
        ChannelInfo channelInfo = new ChannelInfo(channelId, autoJoin);
        if (!autoJoin) {
            channelInfo.setStatus(ChannelInfo.ChannelStatus.JOINED);
        }

        this.channelInfos.put(channelId, channelInfo);
        return channelInfo;
    }

    /**
     * The same fixed object is sent as loginExtData by both login paths: every listed key maps to
     * 1 and isAffirm is true. A JSONException is logged, and whatever was built by then is
     * returned.
     */
    public final String buildProtocolNotifyJson() {
        JSONObject json = new JSONObject();
        JSONObject typeJson = new JSONObject();

        try {
            typeJson.put("0x111C", "1");
            typeJson.put("0x111E", "1");
            typeJson.put("0x1120", "1");
            typeJson.put("0x1204", "1");
            typeJson.put("0x1322", "1");
            typeJson.put("0x1338", "1");
            typeJson.put("0x1340", "1");
            typeJson.put("0x1346", "1");
            typeJson.put("0x135C", "1");
            typeJson.put("0x135D", "1");
            typeJson.put("0x1360", "1");
            typeJson.put("0x140E", "1");
            typeJson.put("0x150E", "1");
            typeJson.put("0x1512", "1");
            typeJson.put("0x151A", "1");
            typeJson.put("0x151B", "1");
            json.put("NotifyProtocolType", typeJson);
            json.put("isAffirm", true);
        } catch (JSONException e) {
            Logger.infoWithTag(this.tag, "error:" + e.toString());
        }

        return json.toString();
    }

    /**
     * Statuses 1 to 3 mean a connect is already running, so the call returns. The status becomes 1
     * before resolution, so a second call arriving meanwhile is rejected. On connect the status
     * becomes 3 and the login message is sent; connect errors go to handleConnectError.
     */
    public final void startLogin(ConfItem serverAddress, final String dir, final long timeOut, final LoginCredentials il, final ChatMessageListener listener) {
        Logger.infoWithTagSecond(this.tag, "current loginstatus: " + this.loginStatus);
        if (this.loginStatus != 1 && this.loginStatus != 2 && this.loginStatus != 3) {
            this.loginStatus = 1;
            // The first resolution of a label runs here synchronously, so this connect can use the
            // address. Later calls refresh it in the background and connect with the cached value.
            this.resolveDomainIp(serverAddress.getLabel());
            if (this.proxy.isProxyConnected()) {
                Logger.infoWithTagThird(this.tag, "[login]:current socket is connected, close it");
                this.proxy.stopProxy();
            }

            String hostName;
            if (this.domainIpMap.containsKey(serverAddress.getLabel())) {
                hostName = this.domainIpMap.get(serverAddress.getLabel());
            } else {
                hostName = serverAddress.getLabel();
            }

            Logger.debugWithTag(this.tag, "current server ip:" + hostName);
            // Text, RTM and device events go to the listener argument, while app notifications use
            // the loginListener field.
            this.proxy.startProxy(this.context, hostName, String.valueOf(serverAddress.getKind()), dir, serverAddress.getExtra(), timeOut, new ImEventListener() {
                @Override
                public void onConnected() {
                    ImClient.this.loginStatus = 3;
                    Logger.infoWithTagSecond(ImClient.this.tag, "onConnectSuccess in");
                    ImClient.this.loginWithInfo(il, timeOut);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    ImClient.this.handleConnectError(error, errorMsg, listener);
                }

                @Override
                public void onReceiveTextMessage(ChatInfo chatInfo) {
                    if (listener != null) {
                        listener.onReceiveTextMessage(chatInfo);
                    }

                }

                @Override
                public void onReceiveRtmMessage(QueryChannelRtmMessageAck rtmMessage) {
                    if (listener != null) {
                        listener.onReceiveRtmMessage(rtmMessage);
                    }

                }

                @Override
                public void onAppNotify(AppNotify appNotify) {
                    if (ImClient.this.loginListener != null) {
                        ImClient.this.loginListener.onAppNotify(appNotify);
                    }

                }

                @Override
                public void onDeviceStatus(DeviceInfo operateDevice, long kickoutTime, int kickoutCause) {
                    if (listener != null) {
                        listener.onDeviceChanged(operateDevice, kickoutTime, kickoutCause);
                    }

                }
            });
            Logger.infoWithTagSecond(this.tag, "exec starProxy finish");
        } else {
            Logger.infoWithTag(this.tag, "current loginstatus is connecting,return");
        }
    }

    /**
     * An uncached domain is resolved on the calling thread and stored only when an address is
     * found. A cached one is refreshed on a background task unless a refresh is already running.
     * For example, if the cached address is A and the new lookup gives B, B replaces it for the
     * next connect.
     */
    public final void resolveDomainIp(final String domain) {
        if (!this.domainIpMap.containsKey(domain)) {
            String ipAddress = this.resolveIp(domain);
            if (!TextUtils.isEmpty(ipAddress)) {
                Logger.infoWithTagSecond(this.tag, "add msg server's ip address");
                this.domainIpMap.put(domain, ipAddress);
            }
        } else {
            // The flag is set inside the task, so two calls made before the first task starts can
            // still post two refreshes.
            if (this.resolvingDomain) {
                Logger.infoWithTagSecond(this.tag, "isResolving Domain ipaddress");
                return;
            }

            Logger.infoWithTagSecond(this.tag, "resolve domain's ip address in background");
            ImThreadManager.getInstance().postFixedTask(new Runnable() {
                @Override
                public void run() {
                    ImClient.this.resolvingDomain = true;
                    String single = ImClient.this.resolveIp(domain);
                    if (!TextUtils.isEmpty(single)) {
                        Logger.infoWithTagSecond(ImClient.this.tag, "update msg server's ip address");
                        String exitDomain = ImClient.this.domainIpMap.get(domain);
                        if (!TextUtils.isEmpty(exitDomain) && !exitDomain.equals(single)) {
                            Logger.infoWithTagThird(ImClient.this.tag, "get new domain ip is different with old");
                            Logger.debugWithTag(ImClient.this.tag, "new ipAddress:" + single + ", old ipaddress:" + exitDomain);
                        }

                        ImClient.this.domainIpMap.put(domain, single);
                    }

                    ImClient.this.resolvingDomain = false;
                }
            });
        }

    }

    /**
     * Returns the first address found for the domain, or null when the domain is empty or nothing
     * resolves.
     */
    public final String resolveIp(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        } else {
            String ipAddress = null;
            String[] ipAddresses = CommonUtils.parseIpAddresses(domain);
            if (ipAddresses.length > 0) {
                ipAddress = ipAddresses[0];
                Logger.debugWithTag(this.tag, "get domain ip:" + ipAddress + " for: " + domain);
            }

            return ipAddress;
        }
    }

    /**
     * Rejects a missing token with 1000 and a login already in progress (status 4) with 1006.
     * Otherwise it sets status 4, stores the credentials and sends the login as code 4352. An ack
     * success goes to onLoginSuccess; an ack failure or a send result of 0 or less puts the status
     * to 0 and reports the error.
     */
    public final void loginWithInfo(final LoginCredentials il, final long timeOut) {
        ImThreadManager.getInstance().postSimpleTask(new Runnable() {
            @Override
            public void run() {
                if (il != null && !TextUtils.isEmpty(il.getToken())) {
                    if (ImClient.this.loginStatus == 4) {
                        Logger.infoWithTag(ImClient.this.tag, "current login status is logining!");
                        if (ImClient.this.loginListener != null) {
                            ImClient.this.loginListener.onLoginError(1006, "current login status is logining!");
                        }

                        return;
                    }

                    // Coming from a relogin (status 5), the retry budget is set to 0, so a later
                    // failed relogin is not retried.
                    if (ImClient.this.loginStatus == 5) {
                        ImClient.this.retryTimes = 0;
                    }

                    ImClient.this.loginStatus = 4;
                    ImClient.this.loginCredentials = new LoginCredentials(il);
                    UserLogin userLogin = new UserLogin();
                    userLogin.userAccount = ImClient.this.loginCredentials.getUserAccount();
                    userLogin.clientType = ImClient.this.loginCredentials.getClientType();
                    userLogin.appId = ImClient.this.loginCredentials.getAppId();
                    userLogin.loginAddr = "";
                    userLogin.token = ImClient.this.loginCredentials.getToken();
                    userLogin.deviceId = ImClient.this.loginCredentials.getDeviceId();
                    userLogin.language = ImClient.this.loginCredentials.getLanguage();
                    userLogin.deviceName = ImClient.this.loginCredentials.getDeviceName();
                    // The protocol JSON is rebuilt for each login message.
                    userLogin.loginExtData = ImClient.this.buildProtocolNotifyJson();
                    String jsonString = (new Gson()).toJson(userLogin);
                    long sequenceId = ImClient.this.proxy.sendMessage(jsonString, 4352, timeOut, new AckCallback<UserLoginAck>() {
                        @Override
                        public void onSuccess(String sno, UserLoginAck ack) {
                            ImClient.this.onLoginSuccess();
                        }

                        @Override
                        public void onFailure(String sno, int error, String errorMsg) {
                            ImClient.this.loginStatus = 0;
                            if (ImClient.this.loginListener != null) {
                                ImClient.this.loginListener.onLoginError(error, errorMsg);
                            }

                        }
                    });
                    // A result of 0 or less means no ack will come, so the status is reset here.
                    if (sequenceId <= 0L) {
                        ImClient.this.loginStatus = 0;
                        if (ImClient.this.loginListener != null) {
                            ImClient.this.loginListener.onLoginError(1007, "network is error,please retry!");
                        }
                    }
                } else {
                    Logger.infoWithTag(ImClient.this.tag, "loginInfo is empty or loginToken is empty");
                    if (ImClient.this.loginListener != null) {
                        ImClient.this.loginListener.onLoginError(1000, "param is invalid");
                    }
                }

            }
        });
    }

    /**
     * Intervals under 10 s are raised to 10 s; for example 5000 becomes 10000. Any previous timer
     * is cancelled first, so only one heartbeat timer runs. The first beat goes 1 s after
     * scheduling. A failure other than 9998, or a failed send, starts one check heartbeat while
     * none is outstanding.
     */
    public final void startHeartbeat(long interval, final long timeOut) {
        if (interval < 10000L) {
            interval = 10000L;
        }

        final AckCallback<UserHeartBeatAck> cb = new AckCallback<UserHeartBeatAck>() {
            @Override
            public void onFailure(String sno, int error, String errorMsg) {
                Logger.infoWithTag(ImClient.this.tag, "send heartBeat fail:" + errorMsg);
                if (error == 9998) {
                    Logger.infoWithTagSecond(ImClient.this.tag, "send heartbeat canceled by sytstem,do noting");
                } else {
                    // Error 9998 is treated as a cancelled request and ignored; only other
                    // failures start a check.
                    if (!ImClient.this.heartbeatChecking) {
                        ImClient.this.heartbeatChecking = true;
                        ImClient.this.startCheckHeartbeat(timeOut);
                        Logger.infoWithTag(ImClient.this.tag, "start check heartbeat");
                    }

                }
            }

            @Override
            public void onSuccess(String sno, UserHeartBeatAck ack) {
            }
        };
        this.stopHeartbeat();
        this.heartbeatTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Without a network the beat is skipped silently, so no check or relogin starts
                // while the device is offline.
                if (CommonUtils.getNetworkState(ImClient.this.context) == 0) {
                    Logger.infoWithTag(ImClient.this.tag, "network is invalid, stop send heartbeat");
                } else {
                    Gson gson = new Gson();
                    UserHeartBeat msg = new UserHeartBeat();
                    String jsonString = gson.toJson(msg);
                    long sequenceId = ImClient.this.proxy.sendMessage(jsonString, 4362, timeOut, cb);
                    if (sequenceId <= 0L) {
                        Logger.infoWithTag(ImClient.this.tag, "send heartbeat failed");
                        if (!ImClient.this.heartbeatChecking) {
                            ImClient.this.heartbeatChecking = true;
                            ImClient.this.startCheckHeartbeat(timeOut);
                            Logger.infoWithTag(ImClient.this.tag, "start check heartbeat");
                        }
                    }

                }
            }
        };
        // schedule repeats at a fixed delay after each run, not at fixed clock times.
        this.heartbeatTimer.schedule(task, 1000L, interval);
    }

    public final void stopHeartbeat() {
        if (this.heartbeatTimer != null) {
            this.heartbeatTimer.cancel();
            this.heartbeatTimer = null;
        }

    }

    /**
     * Sends one more heartbeat to confirm the link. Success clears the checking flag. A failure
     * other than 9998, outside status 2, with a network present, schedules a relogin after 50 ms.
     * A send that returns 0 or less calls relogin directly if the network is up.
     */
    public final void startCheckHeartbeat(final long timeOut) {
        ImThreadManager.getInstance().postSimpleTask(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                UserHeartBeat msg = new UserHeartBeat();
                String jsonString = gson.toJson(msg);
                AckCallback<UserHeartBeatAck> cb = new AckCallback<UserHeartBeatAck>() {
                    @Override
                    public void onSuccess(String sno, UserHeartBeatAck ack) {
                        Logger.infoWithTagSecond(ImClient.this.tag, "check heartbeat success");
                        ImClient.this.heartbeatChecking = false;
                    }

                    @Override
                    public void onFailure(String sno, int error, String errorMsg) {
                        Logger.infoWithTag(ImClient.this.tag, "send check heartBeat fail:" + errorMsg);
                        ImClient.this.heartbeatChecking = false;
                        if (error == 9998) {
                            Logger.infoWithTagSecond(ImClient.this.tag, "check heartbeat canceled,do noting");
                        } else {
                            // Status 2 means a reconnect is already running, so no second relogin
                            // is started.
                            if (ImClient.this.loginStatus == 2) {
                                Logger.infoWithTag(ImClient.this.tag, "current loginstatus is connecting,return");
                                return;
                            }

                            int networkState = CommonUtils.getNetworkState(ImClient.this.context);
                            Logger.infoWithTag(ImClient.this.tag, "check heartbeat failed,net status:" + networkState);
                            if (networkState != 0) {
                                ImClient.this.scheduleRelogin(50L);
                            }

                        }
                    }
                };
                // The flag is cleared on every outcome, so a later heartbeat failure can start a
                // new check.
                long sequenceId = ImClient.this.proxy.sendMessage(jsonString, 4362, timeOut, cb);
                if (sequenceId <= 0L) {
                    int networkState = CommonUtils.getNetworkState(ImClient.this.context);
                    Logger.infoWithTag(ImClient.this.tag, "send check heartbeat failed,net status:" + networkState);
                    ImClient.this.heartbeatChecking = false;
                    if (networkState != 0) {
                        ImClient.this.relogin();
                    }
                }

            }
        });
    }

    /**
     * Maps a control-message ack onto the group ack shape so the send listener receives the same
     * type on both paths.
     */
    public final GroupChatAck toGroupChatAck(ChannelControlRTMAck rtmAck) {
        GroupChatAck ack = new GroupChatAck();
        ack.result = rtmAck.result;
        ack.resultDesc = rtmAck.resultDesc;
        ack.messageId = rtmAck.msgId;
        ack.clientMsgId = rtmAck.clientMsgId;
        return ack;
    }

    /**
     * Like toGroupChatAck, but serverSendTime is set from decodeMessage's timeout argument.
     */
    public final GroupChatAck toGroupChatAckWithTime(ChannelRTMAck rtmAck, long timeout) {
        GroupChatAck ack = new GroupChatAck();
        ack.result = rtmAck.result;
        ack.resultDesc = rtmAck.resultDesc;
        ack.messageId = rtmAck.msgId;
        ack.clientMsgId = rtmAck.clientMsgId;
        ack.serverSendTime = timeout;
        return ack;
    }

    /**
     * Sleeps for the delay on the task thread and then calls relogin, which refills the retry
     * budget.
     */
    public final void scheduleRelogin(final long delay) {
        ImThreadManager.getInstance().postSimpleTask(new Runnable() {
            @Override
            public void run() {
                Logger.infoWithTagSecond(ImClient.this.tag, "hwMDelayRelogin start");

                try {
                    if (delay > 0L) {
                        Thread.sleep(delay);
                    }
                } catch (Exception e) {
                }

                ImClient.this.relogin();
            }
        });
    }

    /**
     * Needs a previous login and credentials; without a network it reports 1007 and stops. The
     * reconnect runs on a task thread unless a connect is already running (statuses 1 to 3). The
     * status becomes 2 and heartbeats stop. Events on the new connection go to loginListener.
     */
    public final void reconnectLogin() {
        Logger.infoWithTagSecond(this.tag, "hwMPrivateReLogin start");
        if (this.loginInfo != null && this.loginCredentials != null) {
            if (CommonUtils.getNetworkState(this.context) == 0) {
                Logger.infoWithTag(this.tag, "current net status:0,no need relogin");
                if (this.loginListener != null) {
                    this.loginListener.onFailure(1007, "relogin failed,current network is invalid");
                }

            } else {
                ImThreadManager.getInstance().postSimpleTask(new Runnable() {
                    @Override
                    public void run() {
                        Logger.infoWithTagSecond(ImClient.this.tag, "current loginstatus: " + ImClient.this.loginStatus);
                        // The status is read again on the task thread, because another path may
                        // have started a connect after the call was posted.
                        if (ImClient.this.loginStatus != 1 && ImClient.this.loginStatus != 2 && ImClient.this.loginStatus != 3) {
                            ImClient.this.loginStatus = 2;
                            ImClient.this.stopHeartbeat();
                            ImClient.this.reconnectProxy(new ImEventListener() {
                                @Override
                                public void onConnected() {
                                    int lastStatus = ImClient.this.loginStatus;
                                    ImClient.this.loginStatus = 3;
                                    // The relogin message is sent only if nothing changed the
                                    // status from 2 while connecting; otherwise the connection is
                                    // marked 3 and nothing else happens.
                                    if (lastStatus == 2) {
                                        Logger.infoWithTagSecond(ImClient.this.tag, "hwMReConnect reconnect success");
                                        ImClient.this.loginStatus = 3;
                                        if (ImClient.this.loginCredentials != null && !TextUtils.isEmpty(ImClient.this.loginCredentials.getToken())) {
                                            ImClient.this.loginOnRequest();
                                        }
                                    }

                                }

                                @Override
                                public void onError(int error, String errorMsg) {
                                    ImClient.this.handleReloginConnectError(error, errorMsg);
                                }

                                @Override
                                public void onReceiveTextMessage(ChatInfo chatInfo) {
                                    if (ImClient.this.loginListener != null) {
                                        ImClient.this.loginListener.onReceiveTextMessage(chatInfo);
                                    }

                                }

                                @Override
                                public void onReceiveRtmMessage(QueryChannelRtmMessageAck rtmMessage) {
                                    if (ImClient.this.loginListener != null) {
                                        ImClient.this.loginListener.onReceiveRtmMessage(rtmMessage);
                                    }

                                }

                                @Override
                                public void onAppNotify(AppNotify appNotify) {
                                    if (ImClient.this.loginListener != null) {
                                        ImClient.this.loginListener.onAppNotify(appNotify);
                                    }

                                }

                                @Override
                                public void onDeviceStatus(DeviceInfo operateDevice, long kickoutTime, int kickoutCause) {
                                    if (ImClient.this.loginListener != null) {
                                        ImClient.this.loginListener.onDeviceChanged(operateDevice, kickoutTime, kickoutCause);
                                    }

                                }
                            });
                        } else {
                            Logger.infoWithTag(ImClient.this.tag, "current loginstatus is connecting,return");
                        }

                    }
                });
            }
        } else {
            Logger.infoWithTag(this.tag, "never logined,no need relogin");
        }
    }

    /**
     * Sets status 5 and sends the login with a fixed 10 s timeout. A result of -1 reconnects while
     * retries remain, using one per attempt unless the budget is -1. For example, with 2 left, two
     * more reconnects are tried and a third -1 ends with status 0 and error 1007.
     */
    public final void loginOnRequest() {
        Logger.infoWithTagSecond(this.tag, "hwMReconnectLogin start");
        ImThreadManager.getInstance().postSimpleTask(new Runnable() {
            @Override
            public void run() {
                ImClient.this.loginStatus = 5;
                UserLogin userLogin = new UserLogin();
                userLogin.userAccount = ImClient.this.loginCredentials.getUserAccount();
                userLogin.clientType = ImClient.this.loginCredentials.getClientType();
                userLogin.appId = ImClient.this.loginCredentials.getAppId();
                userLogin.loginAddr = "";
                userLogin.token = ImClient.this.loginCredentials.getToken();
                userLogin.deviceId = ImClient.this.loginCredentials.getDeviceId();
                userLogin.language = ImClient.this.loginCredentials.getLanguage();
                userLogin.deviceName = ImClient.this.loginCredentials.getDeviceName();
                userLogin.loginExtData = ImClient.this.buildProtocolNotifyJson();
                String jsonString = (new Gson()).toJson(userLogin);
                long sequenceId = ImClient.this.proxy.sendMessage(jsonString, 4352, 10000L, new AckCallback<UserLoginAck>() {
                    @Override
                    public void onSuccess(String sno, UserLoginAck ack) {
                        ImClient.this.loginOnSuccess();
                    }

                    @Override
                    public void onFailure(String sno, int error, String errorMsg) {
                        ImClient.this.loginOnError(error, errorMsg);
                    }
                });
                // Only -1 is retried here; acks that come back are handled by loginOnSuccess and
                // loginOnError.
                if (sequenceId == -1L) {
                    if (ImClient.this.retryTimes > 0 || ImClient.this.retryTimes == -1) {
                        if (ImClient.this.retryTimes > 0) {
                            --ImClient.this.retryTimes;
                        }

                        Logger.infoWithTag(ImClient.this.tag, "send relogin message fail,try reconnect again");
                        ImClient.this.reconnectLogin();
                    } else {
                        ImClient.this.loginStatus = 0;
                        if (ImClient.this.loginListener != null) {
                            ImClient.this.loginListener.onFailure(1007, "socket error,send relogin message fail");
                        }
                    }
                }

            }
        });
    }

    /**
     * The previous status picks the callback: 4 means a first login and calls onLoginSuccess; 5
     * means a relogin and calls onReLoginSuccess for each channel. Joined autoJoin channels are
     * reported again, and while that report is pending they are JOINING, so sendRtmMessage rejects
     * them with 3002. The cache is flushed last on a task thread.
     */
    public final void loginOnSuccess() {
        Logger.infoWithTagSecond(this.tag, "hwMReconnectLogin relogin success");
        int lastStatus = this.loginStatus;
        this.loginStatus = 6;
        if (lastStatus == 4) {
            ImThreadManager.getInstance().postFixedTask(new Runnable() {
                @Override
                public void run() {
                    if (ImClient.this.loginListener != null) {
                        ImClient.this.loginListener.onLoginSuccess();
                    }

                }
            });
        }

        // autoJoin channels that are not JOINED are neither reported again nor announced.
        Iterator iterator = this.channelInfos.values().iterator();

        while(iterator.hasNext()) {
            ChannelInfo info = (ChannelInfo)iterator.next();
            if (info != null) {
                if (info.isAutoJoin()) {
                    if (info.getStatus() == ChannelInfo.ChannelStatus.JOINED) {
                        this.channelReConnect(lastStatus, info);
                    }
                } else {
                    this.notifyChannelReLogin(lastStatus, info);
                }
            }
        }

        // Flushing waits until the status is 6, so resent messages are not cached again.
        ImThreadManager.getInstance().postFixedTask(new Runnable() {
            @Override
            public void run() {
                ImClient.this.flushCacheMessages();
            }
        });
    }

    /**
     * The relogin is announced for the channel whether the new join report succeeds or fails.
     */
    public final void channelReConnect(final int lastStatus, final ChannelInfo channelInfo) {
        this.reportChannelInfo(channelInfo.getChannelId(), 5000L, ChannelAction.JOIN_CHANNEL, new AckCallback<ReportJoinedChannelAck>() {
            @Override
            public void onFailure(String sno, int error, String errorMsg) {
                ImClient.this.notifyChannelReLogin(lastStatus, channelInfo);
            }

            @Override
            public void onSuccess(String sno, ReportJoinedChannelAck ack) {
                ImClient.this.notifyChannelReLogin(lastStatus, channelInfo);
            }
        });
    }

    /**
     * Only a relogin (previous status 5) announces the channel; a first login gives nothing here.
     */
    public final void notifyChannelReLogin(int lastStatus, final ChannelInfo channelInfo) {
        if (lastStatus == 5) {
            ImThreadManager.getInstance().postFixedTask(new Runnable() {
                @Override
                public void run() {
                    if (ImClient.this.loginListener != null) {
                        ImClient.this.loginListener.onReLoginSuccess(channelInfo.getChannelId());
                    }

                }
            });
        }
    }

    /**
     * 9998 is only logged. During a relogin, 1105 stops retrying: the budget is refilled and
     * status 0 is reported. Other errors retry after 1 s, using one retry each, until the budget
     * is 0; for example, with 1 left, one more try is made and the next failure reports status 0.
     * Outside a relogin, the error goes to onLoginError.
     */
    public final void loginOnError(int error, String errorMsg) {
        if (error == 9998) {
            Logger.infoWithTag(this.tag, "user cancel,current loginStatus:" + this.loginStatus);
        } else if (this.loginStatus == 5) {
            Logger.infoWithTag(this.tag, "relogin failed");
            if (error == 1105) {
                this.retryTimes = this.maxRetryTimes;
                this.loginStatus = 0;
                if (this.loginListener != null) {
                    this.loginListener.onFailure(error, errorMsg);
                }
            } else {
                Logger.infoWithTag(this.tag, "login error:" + errorMsg + ",try again," + this.retryTimes);
                if (this.retryTimes <= 0 && this.retryTimes != -1) {
                    this.loginStatus = 0;
                    if (this.loginListener != null) {
                        this.loginListener.onFailure(error, errorMsg);
                    }
                } else {
                    ImThreadManager.getInstance().postSimpleTask(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000L);
                            } catch (Exception e) {
                            }

                            if (ImClient.this.retryTimes > 0) {
                                --ImClient.this.retryTimes;
                            }

                            ImClient.this.loginOnRequest();
                        }
                    });
                }
            }
        } else if (this.loginListener != null) {
            this.loginListener.onLoginError(error, errorMsg);
        }

    }

    /**
     * Stops heartbeats and the proxy, sets status 7 and unregisters the network receiver, all on a
     * task thread, then sleeps 50 ms on that thread. networkReady is reset so a later session
     * starts from the initial state.
     */
    public final void stopConnection() {
        Logger.infoWithTagSecond(this.tag, "hwMDisConnect start");
        ImThreadManager.getInstance().postSimpleTask(new Runnable() {
            @Override
            public void run() {
                if (ImClient.this.loginStatus == 1 || ImClient.this.loginStatus == 2) {
                    Logger.infoWithTag(ImClient.this.tag, "exec disconnect when connecting!");
                }

                ImClient.this.stopHeartbeat();
                ImClient.this.heartbeatChecking = false;
                ImClient.this.proxy.stopProxy();
                ImClient.this.loginStatus = 7;
                if (ImClient.this.networkReceiver != null && ImClient.this.context != null) {
                    Logger.infoWithTagSecond(ImClient.this.tag, "stop network detection");
                    ImClient.this.context.unregisterReceiver(ImClient.this.networkReceiver);
                    ImClient.this.networkReceiver = null;
                    ImClient.this.networkReady = true;
                }

                try {
                    Thread.sleep(50L);
                } catch (Exception e) {
                    Logger.infoWithTag(ImClient.this.tag, "thread sleep exception " + e.toString());
                }

            }
        });
    }

    public final void reconnectProxy(ImEventListener listener) {
        Logger.infoWithTagSecond(this.tag, "start reconnect");
        this.proxy.reconnectProxy(listener);
        Logger.infoWithTagSecond(this.tag, "exec reconnect finish");
    }

    /**
     * The listener callback and the cache flush run together on a task thread after the status
     * becomes 6. The network receiver is registered once, and only when autoReconnect is on.
     */
    public final void onLoginSuccess() {
        this.loginStatus = 6;
        ImThreadManager.getInstance().postFixedTask(new Runnable() {
            @Override
            public void run() {
                if (ImClient.this.loginListener != null) {
                    ImClient.this.loginListener.onLoginSuccess();
                }

                ImClient.this.flushCacheMessages();
            }
        });
        // Registration is skipped if a receiver already exists, so repeated logins do not register
        // twice.
        if (this.networkReceiver == null && this.autoReconnect) {
            Logger.infoWithTagSecond(this.tag, "login success, register net state listener!");
            this.registerNetworkReceiver();
        }

    }

    /**
     * A drop after login (status 6) sets status 0; with a network it schedules a relogin in 50 ms.
     * Offline, it waits for the receiver when auto reconnect is active and reports onFailure
     * otherwise. Errors during a reconnect (status 2) are left to handleReloginConnectError. Any
     * other status is a failed first connect and is reported as onLoginError.
     */
    public final void handleConnectError(int error, String errorMsg, ChatMessageListener listener) {
        int networkState = CommonUtils.getNetworkState(this.context);
        Logger.infoWithTagSecond(this.tag, "onConnectError in,current net status:" + networkState);
        int lastStatus = this.loginStatus;
        if (lastStatus == 6) {
            this.loginStatus = 0;
            if (networkState == 0) {
                if (this.networkReceiver != null && this.autoReconnect) {
                    Logger.infoWithTagSecond(this.tag, "network is error,wait network restore");
                } else if (listener != null) {
                    listener.onFailure(error, errorMsg);
                }

            } else {
                this.scheduleRelogin(50L);
            }
        } else if (lastStatus == 2) {
            Logger.infoWithTagThird(this.tag, "current login status is reconnecting,no need call onReLoginFail");
        } else {
            this.loginStatus = 0;
            if (listener != null) {
                listener.onLoginError(error, errorMsg);
            }

        }
    }

    /**
     * During a reconnect (status 2) the status becomes 0. A 9998 is only logged. Offline, it waits
     * for the receiver or reports onFailure. With a network, it reconnects after 1 s while retries
     * remain. For example, with 3 left, three more reconnects are tried and the fourth error
     * reports onFailure. Other statuses are handled like handleConnectError.
     */
    public final void handleReloginConnectError(int error, String errorMsg) {
        Logger.infoWithTagSecond(this.tag, "hwMPrivateReLogin onConnectError:" + errorMsg + ". current login status:" + this.loginStatus);
        int networkState = CommonUtils.getNetworkState(this.context);
        int lastStatus;
        if (this.loginStatus == 2) {
            Logger.infoWithTagSecond(this.tag, "hwMPrivateReLogin reconnect failed:" + errorMsg);
            this.loginStatus = 0;
            if (error == 9998) {
                Logger.infoWithTag(this.tag, "connect cancelled,loginStatus:" + this.loginStatus);
            } else if (networkState == 0) {
                if (this.networkReceiver != null && this.autoReconnect) {
                    Logger.infoWithTagSecond(this.tag, "network is error,wait network restore");
                } else if (this.loginListener != null) {
                    this.loginListener.onFailure(error, errorMsg);
                }

            } else if (this.retryTimes > 0 || this.retryTimes == -1) {
                // The sleep and decrement run on a task thread, so retries are at least 1 s apart.
                Logger.infoWithTag(this.tag, "connect error:" + errorMsg + ",try again," + this.retryTimes);
                ImThreadManager.getInstance().postSimpleTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000L);
                        } catch (Exception e) {
                        }

                        if (ImClient.this.retryTimes > 0) {
                            --ImClient.this.retryTimes;
                        }

                        ImClient.this.reconnectLogin();
                    }
                });
            } else {
                Logger.infoWithTagSecond(this.tag, "hwMPrivateReLogin retryTimes is 0,callback error");
                this.loginStatus = 0;
                if (this.loginListener != null) {
                    this.loginListener.onFailure(error, errorMsg);
                }

            }
        } else {
            lastStatus = this.loginStatus;
            if (lastStatus == 6) {
                this.loginStatus = 0;
                if (networkState == 0) {
                    if (this.networkReceiver != null && this.autoReconnect) {
                        Logger.infoWithTagSecond(this.tag, "network is error,wait network restore");
                    } else if (this.loginListener != null) {
                        this.loginListener.onFailure(error, errorMsg);
                    }
                } else {
                    this.scheduleRelogin(50L);
                }
            } else {
                this.loginStatus = 0;
                if (this.loginListener != null) {
                    this.loginListener.onLoginError(error, errorMsg);
                }

            }
        }
    }

    /**
     * Used for automatic and retried reports, which have no caller listener. A successful ack
     * updates the channel only if it is still registered; a failed ack retries. A send result of 0
     * or less is only logged and not retried.
     */
    public final void reportJoinedChannel(final ReportJoinedChannel request, final long timeout) {
        AckCallback<ReportJoinedChannelAck> cb = new AckCallback<ReportJoinedChannelAck>() {
            @Override
            public void onSuccess(String sno, ReportJoinedChannelAck ack) {
                ChannelInfo channelInfo = ImClient.this.channelInfos.get(request.joinedChannelId);
                if (channelInfo != null) {
                    if (request.action == ChannelAction.JOIN_CHANNEL.getId()) {
                        ImClient.this.markChannelJoined(channelInfo);
                    } else {
                        ImClient.this.markChannelLeft(channelInfo);
                    }
                }

            }

            @Override
            public void onFailure(String sno, int error, String errorMsg) {
                Logger.infoWithTag(ImClient.this.tag, "Report ChannelInfo failed try later,sno:" + sno + " error:" + error + "," + errorMsg);
                ImClient.this.retryReportChannel(request, timeout);
            }
        };
        String jsonString = (new Gson()).toJson(request);
        long sequenceId = this.proxy.sendMessage(jsonString, request.getMsgCode(), timeout, cb);
        // A failed send gives no ack, so retryReportChannel is not reached on this path.
        if (sequenceId <= 0L) {
            Logger.infoWithTag(this.tag, "Report ChannelInfo failed try later,sno:" + sequenceId);
        }

    }

    /**
     * Only JOINING becomes JOINED. For example, a late join ack arriving after a leave has started
     * leaves the channel in LEAVING.
     */
    public final void markChannelJoined(ChannelInfo channelInfo) {
        if (channelInfo != null) {
            if (channelInfo.getStatus() == ChannelInfo.ChannelStatus.JOINING) {
                channelInfo.setStatus(ChannelInfo.ChannelStatus.JOINED);
            } else {
                Logger.infoWithTag(this.tag, "cur channel status = " + channelInfo.getStatus());
            }

        }
    }

    /**
     * Only LEAVING becomes LEAVED; other statuses are logged and left unchanged.
     */
    public final void markChannelLeft(ChannelInfo channelInfo) {
        if (channelInfo != null) {
            if (channelInfo.getStatus() == ChannelInfo.ChannelStatus.LEAVING) {
                channelInfo.setStatus(ChannelInfo.ChannelStatus.LEAVED);
            } else {
                Logger.infoWithTag(this.tag, "cur channel status = " + channelInfo.getStatus());
            }

        }
    }

    /**
     * Retries only while logged in and while the channel's retry count is above 0, using one each
     * time, with a 1 s delay on a task thread. getOrCreateChannelInfo sets the count to 10 for
     * existing entries, so the first retry takes it to 9 and logs attempt 1. When the count
     * reaches 0, retries stop silently.
     */
    public final void retryReportChannel(final ReportJoinedChannel request, final long timeout) {
        if (this.loginStatus == 6) {
            ChannelInfo channelInfo = this.channelInfos.get(request.joinedChannelId);
            if (channelInfo != null) {
                int restTime = channelInfo.getRetryCount();
                if (restTime > 0) {
                    --restTime;
                    channelInfo.setRetryCount(restTime);
                    Logger.infoWithTagSecond(this.tag, "retryReportChannel time = " + (10 - restTime));
                    ImThreadManager.getInstance().postFixedTask(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000L);
                            } catch (Exception e) {
                                Logger.infoWithTag(ImClient.this.tag, "thread sleep exception " + e.toString());
                            }

                            ImClient.this.reportJoinedChannel(request, timeout);
                        }
                    });
                }
            }
        }
    }

    /**
     * A new entry gets its status and retry count from ChannelInfo's constructor and returns
     * early. An existing one moves to JOINING or LEAVING, and a leave also resets the sync time
     * and query id to 0 so that a rejoin queries from the start. Either way an existing entry gets
     * 10 retries.
     */
    public final ChannelInfo getOrCreateChannelInfo(long channelID, ChannelAction action) {
        ChannelInfo channelInfo = this.channelInfos.get(channelID);
        if (channelInfo == null) {
            channelInfo = new ChannelInfo(channelID, action);
            this.channelInfos.put(channelID, channelInfo);
            return channelInfo;
        } else if (action == ChannelAction.JOIN_CHANNEL) {
            channelInfo.setStatus(ChannelInfo.ChannelStatus.JOINING);
        } else {
            channelInfo.setStatus(ChannelInfo.ChannelStatus.LEAVING);
            channelInfo.setSyncTime(0L);
            channelInfo.setQueryMsgId(0L);
        }

        channelInfo.setRetryCount(10);
        return channelInfo;
    }

    /**
     * Queries the range from the stored query id to the refreshed id. If the query cannot be sent
     * and this is a refresh, the request is cached under a client id like 77.120 (channel and
     * latest id) so that it is resent after the next login.
     */
    public final void queryRefreshedMessages(ChannelRtmRefreshNotify notify, long queryMsgId, long refreshMsgId, boolean isRefreshQuery) {
        QueryChannelRtmRequest req = new QueryChannelRtmRequest();
        QueryChannelRtmMessage msg = new QueryChannelRtmMessage();
        msg.channelId = notify.channelId;
        msg.startMsgId = queryMsgId;
        msg.endMsgId = refreshMsgId;
        req.setQueryMessage(msg);
        req.setClientMsgId(notify.channelId + "." + notify.latestMsgId);
        RtmQueryCallback rtmCallback = new RtmQueryCallback(this, isRefreshQuery, notify, queryMsgId, refreshMsgId);
        String queryNo = this.queryChannelRtmMessages(notify.channelId, queryMsgId, refreshMsgId, 10000L, rtmCallback);
        if (queryNo.equals("-1") && isRefreshQuery) {
            Logger.infoWithTag(this.tag, "Receive ChannelRtmRefreshNotify,but QueryChannelRtmMessage error: sno -1,wait for relogin");
            this.cacheMessage(new ServicePair(req, rtmCallback));
        }

        ChannelInfo channelInfo = this.channelInfos.get(notify.channelId);
        if (channelInfo == null) {
            return;
        }

        // The query id moves forward only after a send and only to a higher id. For example, with
        // an old value of 50, a refresh of 60 and query number 15, the map gets 15 -> 50 and the
        // channel's query id becomes 60, so overlapping notices do not query 50 to 60 again.
        if (!queryNo.equals("-1") && refreshMsgId != 0L && refreshMsgId > channelInfo.getQueryMsgId()) {
            this.queryMsgIdMap.put(queryNo, channelInfo.getQueryMsgId());
            Logger.debugWithTag(this.tag, "update query message id from " + channelInfo.getQueryMsgId() + " to " + refreshMsgId);
            channelInfo.setQueryMsgId(refreshMsgId);
        }

    }

    /**
     * Empty results are only logged. Otherwise, on a task thread, the first message's channel gets
     * its sync time raised to the maximum id and the whole ack goes to the event listener.
     */
    public final void handleQueryChannelAck(String sno, final QueryChannelRtmMessageAck ack) {
        Logger.debugWithTag(this.tag, "QueryChannelRtmMessage " + sno + " handle successfully, get " + ack.msgTotlCount + " messages, maxMsgID=" + ack.maxMsgId + ", minMsgID=" + ack.minMsgId);
        if (ack.rtmMessages != null && ack.rtmMessages.size() > 0) {
            ImThreadManager.getInstance().postMessageTask(new Runnable() {
                @Override
                public void run() {
                    long channelId = ImClient.this.firstChannelId(ack);
                    ImClient.this.updateRecvMsgId(channelId, ack.maxMsgId);
                    ImEventListener listen = ImClient.this.proxy.getHwMListener();
                    if (listen != null) {
                        listen.onReceiveRtmMessage(ack);
                    }

                }
            });
        }

    }

    /**
     * Builds the text notification from a channel message through rtmToChatInfo.
     */
    public final ChatNotify toChatNotify(RtmMessageNotify rtmNotify) {
        ChatNotify chatNotify = new ChatNotify();
        chatNotify.sender = rtmNotify.sender;
        chatNotify.receiver = rtmNotify.receiver;
        chatNotify.chatType = rtmNotify.msgType;
        ChatInfo chat = this.rtmToChatInfo(rtmNotify.rtmMessage);
        chatNotify.imChat = chat;
        // When the options have no sender name, the notification's receiver field is used as both
        // names.
        if (chat.senderName == null) {
            chat.senderName = chatNotify.receiver;
            chat.senderNativeName = chatNotify.receiver;
        }

        return chatNotify;
    }

    /**
     * Only raises the sync time. For example, with a sync time of 100, id 90 changes nothing and
     * id 120 sets 120. Unknown channels are ignored and the query id is not touched.
     */
    public final void updateRecvMsgId(long channelId, long msgId) {
        ChannelInfo channelInfo = this.channelInfos.get(channelId);
        if (channelInfo != null) {
            if (msgId > channelInfo.getSyncTime()) {
                channelInfo.setSyncTime(msgId);
            }

        }
    }

    /**
     * Unlike updateRecvMsgId, an equal id also passes, and the next query start becomes one past
     * it. For example, a maximum of 100 sets the sync time to 100 and the query id to 101.
     */
    public final void updateAckedMsgId(long channelId, long msgId) {
        ChannelInfo channelInfo = this.channelInfos.get(channelId);
        if (channelInfo != null) {
            if (msgId >= channelInfo.getSyncTime()) {
                channelInfo.setSyncTime(msgId);
                channelInfo.setQueryMsgId(msgId + 1L);
                Logger.debugWithTag(this.tag, "ACK: update lastMessageId to " + (msgId + 1L));
            }

        }
    }

    /**
     * Uses the first non-null chat, assuming all entries of one ack share a group. Returns 0 for a
     * null or empty list.
     */
    public final long firstGroupId(QueryRoamingMsgAck ack) {
        if (ack != null && ack.chatInfoList != null) {
            Iterator iterator = ack.chatInfoList.iterator();

            while(iterator.hasNext()) {
                ChatInfo chatInfo = (ChatInfo)iterator.next();
                if (chatInfo != null) {
                    return chatInfo.groupId;
                }
            }
        }

        return 0L;
    }

    /**
     * Returns the channel of the first non-null message, or 0 when there is none.
     */
    public final long firstChannelId(QueryChannelRtmMessageAck ack) {
        if (ack != null && ack.rtmMessages != null) {
            Iterator iterator = ack.rtmMessages.iterator();

            while(iterator.hasNext()) {
                RtmMessage next = (RtmMessage)iterator.next();
                if (next != null) {
                    return next.channelId;
                }
            }
        }

        return 0L;
    }

    /**
     * Waits 5 s for the network to settle, then relogs in only if the status is still 0. Any other
     * status means something else has already reconnected or the user logged out.
     */
    public final void startNetResumeRelogin() {
        if (this.netResumeTimer == null) {
            this.netResumeTimer = new Timer();
            TimerTask netResumeTask = new TimerTask() {
                @Override
                public void run() {
                    if (ImClient.this.loginStatus == 0) {
                        ImClient.this.relogin();
                    } else {
                        Logger.infoWithTagSecond(ImClient.this.tag, "do not relogin,loginStatus:" + ImClient.this.loginStatus);
                    }

                    ImClient.this.netResumeTimer = null;
                }
            };
            this.netResumeTimer.schedule(netResumeTask, 5000L);
        } else {
            Logger.infoWithTagThird(this.tag, "netResume timer is already start");
        }

    }

    /**
     * Registers only on SDK 24 and above with autoReconnect on. On older devices networkReceiver
     * stays null, so the connect error handlers report offline failures instead of waiting.
     */
    public final void registerNetworkReceiver() {
        if (Build.VERSION.SDK_INT >= 24 && this.autoReconnect) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.networkReceiver = new HwMNetBroadcastReceiver();
            this.networkReceiver.setListener(new HwMNetBroadcastReceiver.NetworkChangeListener() {
                @Override
                public void onNetworkChanged(int netState) {
                    Logger.infoWithTagSecond(ImClient.this.tag, "net changed, status:" + netState + ",loginStatus:" + ImClient.this.loginStatus);
                    // networkReady starts true, so the first change only clears it. For example,
                    // losing the network sets it false, and a later change with a usable network
                    // while at status 0 starts the resume relogin. Because it is not set true
                    // again here, each later usable change at status 0 does the same.
                    if (netState > 0 && !ImClient.this.networkReady && ImClient.this.loginStatus == 0) {
                        ImClient.this.startNetResumeRelogin();
                    } else {
                        ImClient.this.networkReady = false;
                    }

                }
            });
            this.context.registerReceiver(this.networkReceiver, filter);
        }

    }

    /**
     * The cache is copied and cleared under the lock, and the timer and timeout flag are reset.
     * Sends then happen outside the lock, so new messages can be cached meanwhile.
     */
    public final void flushCacheMessages() {
        List lists = new ArrayList();
        synchronized(this.cacheLock) {
            if (this.cacheMessages.size() > 0) {
                lists.addAll(this.cacheMessages);
                this.cacheMessages.clear();
                this.cancelResendTimer();
            }

            this.reloginTimedOut = false;
        }

        Iterator iterator = lists.iterator();

        while(iterator.hasNext()) {
            ServicePair dataModel = (ServicePair)iterator.next();
            // Each message gets a 10 s timeout, and sends are 100 ms apart.
            this.resendCacheMessage(dataModel, 10000L);

            try {
                Thread.sleep(100L);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Needs an entry with a non-empty client id; anything else is only logged. Before the timeout,
     * the first cached message starts the timer with resendWaitTime and later ones are just added.
     * After the timeout, the message fails at once with 1004.
     */
    public final void cacheMessage(final ServicePair dataModel) {
        if (dataModel != null && dataModel.getService() != null && !TextUtils.isEmpty(dataModel.getService().getClientMsgId())) {
            if (!this.reloginTimedOut) {
                synchronized(this.cacheLock) {
                    if (this.resendTimer != null) {
                        this.addToCache(dataModel);
                    } else {
                        this.resendTimer = new CacheResendTimer("im_cache_resend_timer");
                        TimerTask resendTask = new TimerTask() {
                            @Override
                            public void run() {
                                ImThreadManager.getInstance().postMessageTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImClient.this.clearCacheOnLoginTimeout();
                                    }
                                });
                            }
                        };
                        // The timer task only posts clearCacheOnLoginTimeout, so the timer thread
                        // does not run callbacks.
                        this.resendTimer.schedule(resendTask, this.resendWaitTime);
                        this.addToCache(dataModel);
                    }
                }
            } else {
                // The failure is sent from a task thread after 100 ms, so the caller gets its send
                // result back before the callback runs.
                Logger.infoWithTag(this.tag, "wait relogin timeout,return error!");
                ImThreadManager.getInstance().postFixedTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100L);
                        } catch (Exception e) {
                        }

                        if (dataModel.getModel() != null) {
                            dataModel.getModel().onFailure(dataModel.getService().getClientMsgId(), 1004, "send message failed,network is error or login status error");
                        }

                    }
                });
            }

        } else {
            Logger.infoWithTag(this.tag, "insert message to cacheList failed,paramter is empty");
        }
    }

    /**
     * The client id and timeout flag are checked again under the lock, because the timeout may
     * fire between cacheMessage's check and this call. An entry rejected here is dropped without a
     * callback.
     */
    public final void addToCache(ServicePair dataModel) {
        synchronized(this.cacheLock) {
            if (TextUtils.isEmpty(dataModel.getService().getClientMsgId())) {
                Logger.infoWithTag(this.tag, "insert cacheMessageDataModel's clientMsgId is empty");
            } else {
                if (!this.reloginTimedOut) {
                    this.cacheMessages.add(dataModel);
                }

            }
        }
    }

    /**
     * Sets the timeout flag and empties the cache under the lock, then fails each message with
     * 9999 outside the lock, so callbacks cannot block other cache users.
     */
    public final void clearCacheOnLoginTimeout() {
        List lists = new ArrayList();
        Logger.infoWithTagSecond(this.tag, "wait login status timeout,clear all cache send message:" + this.cacheMessages.size());
        synchronized(this.cacheLock) {
            this.reloginTimedOut = true;
            lists.addAll(this.cacheMessages);
            this.cacheMessages.clear();
            this.cancelResendTimer();
        }

        Iterator iterator = lists.iterator();

        while(iterator.hasNext()) {
            ServicePair dataModel = (ServicePair)iterator.next();
            if (dataModel.getModel() != null) {
                dataModel.getModel().onFailure(dataModel.getService().getClientMsgId(), 9999, "send message failed,timeout wait for login");
            }
        }

    }

    /**
     * All three callers call it while holding cacheLock, so the check and reset of the field are
     * not interleaved with cacheMessage.
     */
    public final void cancelResendTimer() {
        if (this.resendTimer != null) {
            this.resendTimer.cancel();
            this.resendTimer.release();
            this.resendTimer = null;
        }

    }

    /**
     * Sends the stored JSON with its stored message code. A result of 0 or less fails with 9999 on
     * a task thread and is not cached again. A later login does not retry it.
     */
    public final void resendCacheMessage(final ServicePair dataModel, long timeOut) {
        if (dataModel.getService() == null) {
            Logger.infoWithTag(this.tag, "Resend cache message return sno -1");
        } else {
            String jsonString = dataModel.getService().getJson();
            long sequenceId = this.proxy.sendMessage(jsonString, dataModel.getService().getMsgCode(), timeOut, dataModel.getModel());
            if (sequenceId <= 0L) {
                if (dataModel.getModel() != null) {
                    ImThreadManager.getInstance().postMessageTask(new Runnable() {
                        @Override
                        public void run() {
                            dataModel.getModel().onFailure(dataModel.getService().getClientMsgId(), 9999, "Resend cache msg failed");
                        }
                    });
                }
            } else {
                // Registering the new sequence id again lets the ack for the resend be matched to
                // the original client id and channel.
                this.pendingClientMsgIds.put(String.valueOf(sequenceId), dataModel.getService().getClientMsgId());
                this.pendingChannelIds.put(String.valueOf(sequenceId), dataModel.getService().getChannelId());
            }

        }
    }
}

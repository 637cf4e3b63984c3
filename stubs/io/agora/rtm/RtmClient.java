/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls. Messaging stays inside this process: clients logged in here reach
 * each other, channels and their attributes and history live in memory.
 */
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmClient {
    static final int STATE_DISCONNECTED = 1;

    static final int STATE_CONNECTED = 3;

    static final int REASON_LOGIN_SUCCESS = 2;

    static final int REASON_LOGOUT = 8;

    static final int ERR_NOT_LOGGED_IN = 102;

    static final int ERR_INVALID_ARGUMENT = 2;

    static final int ERR_PEER_UNREACHABLE = 3;

    /**
     * All callbacks run on this thread, one after another.
     */
    static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rtm-callback");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Clients logged in in this process, by user id.
     */
    static final Map<String, RtmClient> ONLINE = new HashMap<>();

    /**
     * Channel attributes by channel id.
     */
    static final Map<String, Map<String, RtmChannelAttribute>> ATTRIBUTES = new HashMap<>();

    private final RtmClientListener listener;

    private String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /**
     * The context is never used and any non-empty appId passes, so a wrong app id goes unnoticed
     * here, whereas the SDK's login fails for an app id its service does not know.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener)
        throws Exception {
        if (appId == null || appId.isEmpty() || listener == null) {
            throw new IllegalArgumentException("appId and listener are required");
        }
        return new RtmClient(listener);
    }

    /**
     * A fixed text, unlike the SDK, which returns its version number.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    String getUserId() {
        synchronized (ONLINE) {
            return userId;
        }
    }

    /**
     * The token is ignored, so any value logs in, while the SDK checks it when the app uses
     * tokens.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) {
            fail(callback, ERR_INVALID_ARGUMENT, "empty user id");
            return;
        }
        synchronized (ONLINE) {
            this.userId = userId;
            // A second client logging in with the same user id replaces the first in ONLINE, and
            // the first keeps its userId and gets no state change, unlike the SDK, which
            // disconnects the earlier login.
            ONLINE.put(userId, this);
        }
        // The state goes straight to connected, with none of the connecting state the SDK reports
        // first.
        CALLBACKS.execute(() -> listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS));
        succeed(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (ONLINE) {
            if (userId != null && ONLINE.get(userId) == this) {
                ONLINE.remove(userId);
            }
            userId = null;
        }
        CALLBACKS.execute(() -> listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGOUT));
        succeed(callback, null);
    }

    public void release() {
        synchronized (ONLINE) {
            if (userId != null && ONLINE.get(userId) == this) {
                ONLINE.remove(userId);
            }
            userId = null;
        }
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (channelId == null || channelId.isEmpty() || channelListener == null) {
            return null;
        }
        return new RtmChannel(this, channelId, channelListener);
    }

    /**
     * Delivers to the peer if it is logged in in this process; otherwise the peer is unreachable.
     */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
        ResultCallback<Void> callback) {
        String from = getUserId();
        if (from == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        RtmClient peer;
        synchronized (ONLINE) {
            peer = ONLINE.get(peerId);
        }
        if (peer == null || message == null) {
            fail(callback, ERR_PEER_UNREACHABLE, "peer unreachable");
            return;
        }
        message.serverReceivedTs = System.currentTimeMillis();
        CALLBACKS.execute(() -> {
            if (message instanceof RtmImageMessage) {
                peer.listener.onImageMessageReceivedFromPeer((RtmImageMessage) message, from);
            } else if (message instanceof RtmFileMessage) {
                peer.listener.onFileMessageReceivedFromPeer((RtmFileMessage) message, from);
            } else {
                peer.listener.onMessageReceived(message, from);
            }
        });
        succeed(callback, null);
    }

    /**
     * The options are not read, so enableNotificationToChannelMembers notifies no one here.
     */
    public void addOrUpdateChannelAttributes(String channelId, List<RtmChannelAttribute> attributes,
        ChannelAttributeOptions options, ResultCallback<Void> callback) {
        if (getUserId() == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (ATTRIBUTES) {
            Map<String, RtmChannelAttribute> map = ATTRIBUTES.computeIfAbsent(channelId, key -> new HashMap<>());
            for (RtmChannelAttribute attribute : attributes) {
                attribute.lastUpdateTs = now;
                map.put(attribute.getKey(), attribute);
            }
        }
        succeed(callback, null);
    }

    public void getChannelAttributesByKeys(String channelId, List<String> keys,
        ResultCallback<List<RtmChannelAttribute>> callback) {
        if (getUserId() == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<RtmChannelAttribute> result = new ArrayList<>();
        synchronized (ATTRIBUTES) {
            Map<String, RtmChannelAttribute> map = ATTRIBUTES.getOrDefault(channelId, Collections.emptyMap());
            for (String key : keys) {
                RtmChannelAttribute attribute = map.get(key);
                if (attribute != null) {
                    result.add(attribute);
                }
            }
        }
        succeed(callback, result);
    }

    /**
     * Nothing is written to a log file here; the settings are accepted.
     */
    public int setLogFile(String filePath) {
        return filePath == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int setLogFileSize(int fileSizeInKBytes) {
        return fileSizeInKBytes <= 0 ? ERR_INVALID_ARGUMENT : 0;
    }

    public int setLogFilter(int filter) {
        return filter < 0 ? ERR_INVALID_ARGUMENT : 0;
    }

    static <T> void succeed(ResultCallback<T> callback, T result) {
        if (callback != null) {
            CALLBACKS.execute(() -> callback.onSuccess(result));
        }
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            CALLBACKS.execute(() -> callback.onFailure(new ErrorInfo(code, description)));
        }
    }
}

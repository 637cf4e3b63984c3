/*
 * Manages one process-wide RTM messaging client for chat. init creates the client once, configures
 * SDK logging and wires its callbacks so that connection changes and peer messages reach the
 * registered listeners. release tears the client down so a later init can build it again. While no
 * listener is registered, incoming messages are kept in an in-memory store keyed by peer id, and
 * callers read them back from there. The current peer id and the send options are also held here
 * for callers to read.
 */
package unnamed;

import android.content.Context;

import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    public static final String TAG = "ib0";
    public final Context context;
    public RtmClient rtmClient;
    public SendMessageOptions sendOptions;
    public String peerId;
    public final RtmMessageStore messageHistory = new RtmMessageStore();
    /**
     * Copy-on-write allows listeners to be added or removed while a callback is iterating over
     * them.
     */
    public final List<RtmClientListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The holder class is initialized only when it is first used, so the JVM class loader builds
     * the single instance lazily and exactly once.
     */
    public static class SingletonHolder {
        public static final ChatManager INSTANCE = new ChatManager();

        private SingletonHolder() {
        }

        public static ChatManager getInstance() {
            return INSTANCE;
        }
    }

    private ChatManager() {
        this.context = AppContextProvider.getInstance().getAppContext();
    }

    public static ChatManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void init() {
        // init does nothing while a client exists; call release first to rebuild the client.
        if (this.rtmClient != null) {
            logInfo("ChatManager has init");
            return;
        }

        try {
            String appID = "YOUR_AGORA_APP_ID";

            this.rtmClient = RtmClient.createInstance(this.context, appID, new EmptyRtmClientListener() {
                @Override
                public void onConnectionStateChanged(final int state, final int reason) {
                    for (RtmClientListener listener : listeners) {
                        listener.onConnectionStateChanged(state, reason);
                    }
                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, final String s) {
                    // With nobody listening, the message is stored under the sender id and is not
                    // delivered. Once any listener is registered, messages go only to the
                    // listeners and are not stored.
                    if (listeners.isEmpty()) {
                        messageHistory.addMessage(rtmImageMessage, s);
                        return;
                    }
                    for (RtmClientListener listener : listeners) {
                        listener.onImageMessageReceivedFromPeer(rtmImageMessage, s);
                    }
                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, final String s) {
                    if (listeners.isEmpty()) {
                        messageHistory.addMessage(rtmMessage, s);
                        return;
                    }
                    for (RtmClientListener listener : listeners) {
                        listener.onMessageReceived(rtmMessage, s);
                    }
                }
            });
            int retFilter = this.rtmClient.setLogFilter(2);
            // Logs go to WiseConfLog/wiseChat.log under the file storage root directory.
            String logPath = ServiceRegistry.getInstance().getFileStorage().getRootDir() + File.separator + "WiseConfLog" + File.separator + "wiseChat.log";
            int ret = rtmClient.setLogFile(logPath);
            int retSize = rtmClient.setLogFileSize(5120);
            String sdkVersion = RtmClient.getSdkVersion();
            logInfo(String.format(Locale.getDefault(), "chat logFilter:%d file:%d size:%d sdk:%s", retFilter, ret, retSize, sdkVersion));
        } catch (Exception e) {
            logInfo("NEED TO check rtm sdk init fatal error:" + e);
        }

        // The send options are created even when client setup failed, and they always have
        // historical messaging enabled.
        this.sendOptions = new SendMessageOptions();
        this.sendOptions.enableHistoricalMessaging = true;
    }

    public void release() {
        if (rtmClient != null) {
            rtmClient.release();
            // Clearing the field lets the next init create a fresh client.
            rtmClient = null;
        }
    }

    public final void logInfo(String message) {
        // Every message from this class is written through LogUI at error level under TAG.
        LogUI.logError(TAG, message);
    }

    public void addListener(RtmClientListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(RtmClientListener listener) {
        this.listeners.remove(listener);
    }

    public List<RtmMessage> getMessageHistory(String uid) {
        return this.messageHistory.getMessages(uid);
    }

    public void clearMessageHistory(String uid) {
        this.messageHistory.removeMessages(uid);
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getPeerId() {
        return peerId;
    }

    public RtmClient getClient() {
        return rtmClient;
    }

    public SendMessageOptions getSendOptions() {
        return sendOptions;
    }
}

/*
 * Drives the ImClient singleton through login, text and raw messages, channel join and leave,
 * relogin and history queries. It checks both what the listener hears and what was handed to the
 * engine. Every callback appends to one list, and awaitHeard blocks until that list reaches a
 * count, because the client answers on its worker threads. Incoming messages are injected as JSON
 * through im.proxy.onReceiveMsg. Outgoing frames are checked in Engine.imSent, where each entry
 * starts with a number and a space. logOut resets the singleton after each test.
 */
package com.huawei.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.huawei.imsdk.msg.appnotify.AppNotify;
import com.huawei.imsdk.msg.chat.GroupChatAck;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.msg.QueryRoamingMsgAck;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Engine;
import unnamed.AckCallback;
import unnamed.ChatMessageListener;
import unnamed.ConfItem;
import unnamed.LoginCredentials;
import host.TestMeeting;

/**
 * The in-meeting IM client over ECSProxy's natives, whose IM server is the engine's stand-in (it keeps
 * the messages sent and acknowledges them); another client's message comes as the server's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ImClientTest {
    /**
     * Thread-safe, since callbacks append from the client's threads while the test thread reads.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * The same instance serves every test, so teardown must log out and clear channels, or the
     * next test inherits them.
     */
    private final ImClient im = ImClient.getInstance();

    /**
     * Only login, text, failure, relogin and raw events are recorded. The others add nothing, so
     * they never move the count awaitHeard waits for.
     */
    private final ChatMessageListener listener = new ChatMessageListener() {
        @Override
        public void onLoginSuccess() {
            heard.add("logged in");
        }

        @Override
        public void onLoginError(int errCode, String errMsg) {
            heard.add("login error " + errCode);
        }

        @Override
        public void onReceiveTextMessage(ChatInfo chatInfo) {
            heard.add(chatInfo.senderName + ": " + chatInfo.content);
        }

        @Override
        public void onAppNotify(AppNotify notify) {
        }

        @Override
        public void onDeviceChanged(DeviceInfo deviceInfo, long deviceId, int platform) {
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            heard.add("failure " + errCode);
        }

        @Override
        public void onQueryRtmMessageFailed(int errCode, String errMsg) {
        }

        @Override
        public void onReLoginSuccess(long channelId) {
            heard.add("relogged in, channel " + channelId);
        }

        @Override
        public void onReceiveRtmMessage(QueryChannelRtmMessageAck ack) {
            // Each raw message becomes sender, "raw" and its byte array, for example "hal raw [1,
            // 2]".
            ack.rtmMessages.forEach(raw -> heard.add(raw.sender + " raw " + java.util.Arrays.toString(raw.rawContent)));
        }
    };

    /** The IM client answers on its own worker threads; waits until that many things were heard. */
    private void awaitHeard(int count) throws InterruptedException {
        // Counts are cumulative within a test: login gives 1, the next acknowledgement 2, and so
        // on. Each step therefore waits for one more than the step before.
        TestMeeting.settle(() -> heard.size() >= count);
    }

    @After
    public void logOut() {
        im.logout();
        im.clearAll(); // the channels joined, as a meeting's end clears them
    }

    @Test
    public void logsInSendsATextAndHearsAnotherClient() throws InterruptedException {
        // init must succeed before login is called.
        assertTrue(im.init(RuntimeEnvironment.getApplication(), 0, "secret", false, 0));
        im.login(new ConfItem("127.0.0.1", 1, "/tmp"), new LoginCredentials("alice", "Alice", "im-token", "app",
                "device-1", "en", "phone", (byte) 0), 10000, listener);
        // The send waits for the login event.
        awaitHeard(1);
        im.sendTextMessage(1001, "hello", 10000, false, null, null, new AckCallback<GroupChatAck>() {
            @Override
            public void onSuccess(String sno, GroupChatAck ack) {
                heard.add("acknowledged " + (ack.messageId > 0));
            }

            @Override
            public void onFailure(String sno, int errCode, String errDes) {
                heard.add("send failed " + errCode);
            }
        });
        awaitHeard(2);
        // Another client's group message as the server notifies it. senderName and content become
        // the heard line "Bob: hi Alice".
        im.proxy.onReceiveMsg(99, 4612, "{\"imChat\":{\"groupId\":1001,\"msgId\":7,\"senderName\":\"Bob\","
                + "\"content\":\"hi Alice\"}}", System.currentTimeMillis());
        awaitHeard(3);

        // The text frame must carry the message, the group 1001 and the logged-in account alice.
        assertTrue(Engine.imSent.stream().anyMatch(sent -> sent.startsWith("4610 ") && sent.contains("hello")
                && sent.contains("\"groupId\":1001") && sent.contains("\"userAccount\":\"alice\"")));
        // The list must match exactly, so an extra event such as a failure also fails the test.
        assertEquals(List.of("logged in", "acknowledged true", "Bob: hi Alice"), heard);
    }

    /** With no network on the device the login fails at once with the client's 1007. */
    @Test
    public void loginWithoutANetworkFails() throws InterruptedException {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        login("hank");
        // Exactly one event is heard: the login error with code 1007, and no success.
        assertEquals(List.of("login error 1007"), heard);
    }

    /**
     * Logs in as that account and waits for the first event, either success or error. The caller's
     * own counts then start after 1.
     */
    private void login(String account) throws InterruptedException {
        im.init(RuntimeEnvironment.getApplication(), 0, "secret", false, 0);
        im.login(new ConfItem("127.0.0.1", 1, "/tmp"), new LoginCredentials(account, account, "im-token", "app",
                "device-1", "en", "phone", (byte) 0), 10000, listener);
        awaitHeard(1);
    }

    /** Records an acknowledgement as "ok" or "failed CODE". */
    private <T> AckCallback<T> ack(List<T> acks) {
        // One callback type serves every acknowledgement type. Success both stores the ack and
        // adds "ok", so each acknowledgement adds exactly one heard entry whatever T is.
        return new AckCallback<T>() {
            @Override
            public void onSuccess(String sno, T ack) {
                acks.add(ack);
                heard.add("ok");
            }

            @Override
            public void onFailure(String sno, int errCode, String errDes) {
                heard.add("failed " + errCode);
            }
        };
    }

    @Test
    public void joinsAndLeavesAChannel() throws InterruptedException {
        login("bob");
        im.reportChannelInfo(2002, 10000, ChannelAction.JOIN_CHANNEL, ack(new ArrayList<>()));
        awaitHeard(2);
        // Read between join and leave. The map keeps the entry for 2002 after leaving, with only
        // its status changed.
        ChannelInfo.ChannelStatus joined = im.getChannelInfoMap().get(2002L).getStatus();
        im.reportChannelInfo(2002, 10000, ChannelAction.LEAVE_CHANNEL, ack(new ArrayList<>()));
        awaitHeard(3);

        assertEquals(ChannelInfo.ChannelStatus.JOINED, joined);
        assertEquals(ChannelInfo.ChannelStatus.LEAVED, im.getChannelInfoMap().get(2002L).getStatus());
    }

    @Test
    public void reloginReportsItsChannelsAgain() throws InterruptedException {
        login("carl");
        im.reportChannelInfo(2003, 10000, ChannelAction.JOIN_CHANNEL, ack(new ArrayList<>()));
        awaitHeard(2);
        // relogin reports the joined channel 2003 again, and the listener hears that channel's id.
        im.relogin();
        awaitHeard(3);

        assertEquals(List.of("logged in", "ok", "relogged in, channel 2003"), heard);
        // Two frames name 2003 with this prefix: the join, and its repeat by relogin.
        assertEquals(2, Engine.imSent.stream().filter(sent -> sent.startsWith("12296 ") && sent.contains("2003")).count());
    }

    @Test
    public void queriesAGroupsHistory() throws InterruptedException {
        login("dora");
        im.sendTextMessage(3003, "minutes", 10000, false, null, null, ack(new ArrayList<>()));
        awaitHeard(2);
        List<QueryRoamingMsgAck> history = new ArrayList<>();
        // Queries group 3003 after one send there. Exactly that one message must come back.
        im.queryRoamingMessages(3003, 0, 10, 1, 10000, ack(history));
        awaitHeard(3);

        // The stored content wraps the text in a content tag, so only containment is checked.
        assertTrue(history.get(0).chatInfoList.get(0).content.contains("<content>minutes</content>"));
        assertEquals(1, history.get(0).chatInfoList.size());
    }

    @Test
    public void sendsAPrivateMessageThatHistoryKeepsForItsRecipient() throws InterruptedException {
        login("erin");
        // true together with a recipient list makes the message private. History must keep the
        // flag as 1 and the list.
        im.sendTextMessage(3004, "just you", 10000, true, List.of("frank"), null, ack(new ArrayList<>()));
        awaitHeard(2);
        List<QueryRoamingMsgAck> history = new ArrayList<>();
        im.queryRoamingMessages(3004, 0, 10, 1, 10000, ack(history));
        awaitHeard(3);

        ChatInfo kept = history.get(0).chatInfoList.get(0);
        assertEquals(1, kept.isPrivateChat);
        assertEquals(List.of("frank"), kept.chatPrivateInfo.PrivateAccounts);
        assertTrue(kept.content.contains("just you"));
    }

    @Test
    public void sendsARawMessageToAJoinedChannelAndHearsAnothers() throws InterruptedException {
        login("gina");
        im.reportChannelInfo(2006, 10000, ChannelAction.JOIN_CHANNEL, ack(new ArrayList<>()));
        awaitHeard(2);
        // The raw send targets the channel joined just before.
        im.sendRawMessage(2006, new byte[] {7, 8, 9}, 10000, false, null, ack(new ArrayList<>()));
        awaitHeard(3);
        // another client's raw message, as the IM server notifies it (its bytes in Base64)
        im.proxy.onReceiveMsg(98, 12386, "{\"rtmMessage\":{\"msgId\":5,\"msgType\":1,\"channelId\":2006,\"sender\":\"hal\","
                + "\"contentType\":20,\"rawContent\":\"AQI=\"}}", System.currentTimeMillis());
        awaitHeard(4);

        // The bytes 7, 8, 9 travel Base64-encoded in the frame, next to the channel id.
        assertTrue(Engine.imSent.stream().anyMatch(sent -> sent.startsWith("12292 ") && sent.contains("\"BwgJ\"")
                && sent.contains("\"channelId\":2006")));
        // The heard order is login, join ack, send ack, then the injected raw message whose Base64
        // content gives the bytes 1 and 2.
        assertEquals(List.of("logged in", "ok", "ok", "hal raw [1, 2]"), heard);
    }
}

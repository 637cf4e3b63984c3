package com.huawei.hwmchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.TestMeeting.find;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.view.activity.ConfMsgActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivityTest;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.IConfCtrlNotifyCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import host.TestMeeting;
import standin.Engine;
import unnamed.AppContextHolder;
import unnamed.ImChatManager;
import unnamed.PreferenceUtil;

/** Chat in a meeting, opened from the meeting screen's More, Chat (its route), sending through the engine's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfMsgActivityTest {
    @Before
    public void company() {
        Engine.corpConfig = new JSONObject(); // the company's settings on the server, none changed
    }

    @After
    public void leave() {
        Engine.meeting = null;
        Engine.chatSent.clear();
        ImChatManager.getInstance().clearResources();
        PrivateChatManager.INSTANCE.setPrivateChatTarget(PrivateChatManager.INSTANCE.getEveryone());
        Engine.settings.remove("getChatPermission");
        Engine.corpConfig = null;
        PreferenceUtil.putInt("mjet_preferences", "chat_message_remind", 0, AppContextHolder.getApplication());
    }

    @Test
    public void sendsToAllAndShowsAReceivedMessage() throws Exception {
        Activity chat = openChat(join());
        assertTrue(chat instanceof ConfMsgActivity);
        assertEquals("Everyone", ((TextView) chat.findViewById(R.id.private_chat_name)).getText().toString());

        ((TextView) chat.findViewById(R.id.et_txt_input)).setText("hello all");
        chat.findViewById(R.id.hwmconf_confmsg_message_send).performClick();
        TestMeeting.settle(() -> !Engine.chatSent.isEmpty());
        assertEquals(1, Engine.chatSent.size());
        assertEquals("9876543210", Engine.chatSent.get(0).getString("channelId"));
        assertEquals(false, Engine.chatSent.get(0).getJSONObject("options").getBoolean("isPrivate"));

        // Another attendee's message, as the engine announces it.
        Engine.callback(IConfCtrlNotifyCallback.class).onChatMessageRefreshNotify("{\"info\":{\"channelId\":\"9876543210\","
            + "\"latestMsgId\":\"7\",\"messageList\":[{\"channelId\":\"9876543210\",\"content\":\"hi Ann\",\"senderName\":\"Bob\","
            + "\"senderUserUuid\":\"bob-1\",\"msgId\":7,\"contentType\":\"CHAT_MESSAGE_TYPE_TEXT\",\"options\":{\"isPrivate\":false}}]}}");
        TestMeeting.settle(() -> listed(chat).contains("hi Ann"));
        List<String> listed = listed(chat);
        assertTrue(listed.toString(), listed.contains("hello all") && listed.contains("Bob") && listed.contains("hi Ann"));
    }

    /** A received message that writes an entity out shows it as written: Bob's "&gt; is >" is not "> is >". */
    @Test
    public void aReceivedMessageShowsAnEntityAsWritten() throws Exception {
        Activity chat = openChat(join());
        // Escaped as his client sends a message: "&" first, then "<" and ">".
        Engine.callback(IConfCtrlNotifyCallback.class).onChatMessageRefreshNotify("{\"info\":{\"channelId\":\"9876543210\","
            + "\"latestMsgId\":\"7\",\"messageList\":[{\"channelId\":\"9876543210\",\"content\":\"&amp;gt; is &gt;\",\"senderName\":\"Bob\","
            + "\"senderUserUuid\":\"bob-1\",\"msgId\":7,\"contentType\":\"CHAT_MESSAGE_TYPE_TEXT\",\"options\":{\"isPrivate\":false}}]}}");
        TestMeeting.settle(() -> listed(chat).contains("Bob"));
        List<String> listed = listed(chat);
        assertTrue(listed.toString(), listed.contains("&gt; is >"));
    }

    /**
     * On the meeting screen, another attendee's message shows on its bullet screen and counts unread on its chat
     * button; with chat bubbles chosen for reminders, the next one shows in its bottom chat tips.
     */
    @Test
    public void aReceivedMessageShowsOnTheBulletScreen() throws Exception {
        InMeetingActivity conf = (InMeetingActivity) TestMeeting.open(TestMeeting.tapJoin());
        Engine.callback(IConfCtrlNotifyCallback.class).onChatMessageRefreshNotify("{\"info\":{\"channelId\":\"9876543210\","
            + "\"latestMsgId\":\"8\",\"messageList\":[{\"channelId\":\"9876543210\",\"content\":\"look here\",\"senderName\":\"Bob\","
            + "\"senderUserUuid\":\"bob-1\",\"msgId\":8,\"contentType\":\"CHAT_MESSAGE_TYPE_TEXT\",\"options\":{\"isPrivate\":false}}]}}");
        TestMeeting.settle(() -> String.join(" ", texts(conf.bulletScreenLayout)).contains("look here")
            && texts(conf.toolbar.findViewById(R.id.hwmconf_inmeeting_chat_btn)).contains("1"));
        String shown = String.join(" ", texts(conf.bulletScreenLayout));
        assertTrue(shown, shown.contains("look here"));
        // The toolbar's chat button counts it unread.
        assertTrue(texts(conf.toolbar.findViewById(R.id.hwmconf_inmeeting_chat_btn)).contains("1"));

        // Chat bubbles (1), stored as the meeting settings' reminder menu stores the choice; the screen reads it
        // at the meeting's next change.
        PreferenceUtil.putInt("mjet_preferences", "chat_message_remind", 1, AppContextHolder.getApplication());
        Engine.meetingChanged();
        Thread.sleep(200); // the tips take a message 200 ms or more after the last one they took
        Engine.callback(IConfCtrlNotifyCallback.class).onChatMessageRefreshNotify("{\"info\":{\"channelId\":\"9876543210\","
            + "\"latestMsgId\":\"9\",\"messageList\":[{\"channelId\":\"9876543210\",\"content\":\"see you\",\"senderName\":\"Bob\","
            + "\"senderUserUuid\":\"bob-1\",\"msgId\":9,\"contentType\":\"CHAT_MESSAGE_TYPE_TEXT\",\"options\":{\"isPrivate\":false}}]}}");
        TestMeeting.settle(() -> texts(conf.bottomChatTips).contains("see you"));
        assertEquals(List.of("Bob", "see you"), texts(conf.bottomChatTips));
    }

    @Test
    public void listsAttendeesForAPrivateMessage() throws Exception {
        InMeetingActivity conf = join();
        // Bob joins from a device that takes private messages, as the engine announces it.
        Engine.attendees.add(new JSONObject().put("userId", 2).put("name", "Bob").put("userUuid", "bob-1")
            .put("hasPrivateChatCapability", true).put("hasCIMCapability", true)
            .put("clientDeviceType", "CLIENT_DEVICE_MOBILE").put("role", "ROLE_ATTENDEE").put("state", "CONF_ATTENDEE_STATE_IN_CONF"));
        Engine.meetingChanged();
        Activity chat = openChat(conf);

        chat.findViewById(R.id.ll_select).performClick();
        idle();
        List<String> shown = texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Bob"));
    }

    @Test
    public void sendsAPrivateMessageToTheAttendeePicked() throws Exception {
        InMeetingActivity conf = join();
        Engine.attendees.add(new JSONObject().put("userId", 2).put("name", "Bob").put("userUuid", "bob-1")
            .put("hasPrivateChatCapability", true).put("hasCIMCapability", true)
            .put("clientDeviceType", "CLIENT_DEVICE_MOBILE").put("role", "ROLE_ATTENDEE").put("state", "CONF_ATTENDEE_STATE_IN_CONF"));
        Engine.meetingChanged();
        Activity chat = openChat(conf);
        chat.findViewById(R.id.ll_select).performClick();
        idle();
        tapRow(chat.getWindow().getDecorView(), "Bob");
        idle();
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.private_chat_name)).getText().toString());

        // A private message scrolls the list smoothly to its end (ChatFragment.scrollToPosition); here that scroll never
        // gets there, and as each of its frames moves Robolectric's clock, idling never ended: frames wait from here.
        ShadowChoreographer.setPaused(true);
        ((TextView) chat.findViewById(R.id.et_txt_input)).setText("hi Bob");
        chat.findViewById(R.id.hwmconf_confmsg_message_send).performClick();
        idle();
        JSONObject options = Engine.chatSent.get(0).getJSONObject("options");
        assertTrue(options.getBoolean("isPrivate"));
        assertEquals("bob-1", options.getJSONArray("privateUserInfos").getJSONObject(0).getString("priviteUserUuid"));
        assertTrue(listed(chat).contains("hi Bob"));
    }

    @Test
    public void theHostTurnsPrivateChatOff() throws Exception {
        InMeetingActivity conf = join();
        Engine.meeting.put("selfConfRole", "ROLE_HOST"); // the server makes Ann the host
        Activity chat = openChat(conf);
        TextView permission = chat.findViewById(R.id.tv_chat_permission);
        assertEquals("Everyone", permission.getText().toString());

        chat.findViewById(R.id.conf_title_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the settings open 200 ms later
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Private chat is off");
        idle();
        assertEquals(3, Engine.settings.get("getChatPermission")); // CHAT_PERMISSION_PUBLIC_ONLY
        assertEquals("Private chat is off", permission.getText().toString());
    }

    /**
     * In landscape a tap on the input opens the input row at the bottom; the chat keeps it open on a touch elsewhere, so
     * the window manager hands such a touch to the chat behind it (a touch-modal window takes every touch and closes).
     */
    @Test
    public void theLandscapeInputRowLetsATouchElsewhereReachTheChat() throws Exception {
        ConfMsgActivity chat = (ConfMsgActivity) openChat(join());
        RuntimeEnvironment.setQualifiers("+land");
        chat.findViewById(R.id.et_txt_input).performClick();
        idle();
        assertTrue(chat.inputPopup.isShowing());
        int flags = ((WindowManager.LayoutParams) chat.inputPopup.getContentView().getRootView().getLayoutParams()).flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0);
    }

    /** The texts of the chat list's rows, each as its adapter makes it. */
    private static List<String> listed(Activity chat) {
        List<String> listed = new ArrayList<>();
        ListView list = chat.findViewById(R.id.lvChatHistory);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            listed.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return listed;
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(View root, String text) {
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Opens the chat from the meeting screen's More, Chat, as a user does. */
    private static Activity openChat(InMeetingActivity conf) throws Exception {
        assertEquals("Chat", InMeetingActivityTest.more(conf, R.id.hwmconf_inmeeting_chat_btn));
        Activity chat = TestMeeting.open(conf);
        idle();
        return chat;
    }

    private static InMeetingActivity join() throws Exception {
        return (InMeetingActivity) TestMeeting.open(TestMeeting.tapJoin());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

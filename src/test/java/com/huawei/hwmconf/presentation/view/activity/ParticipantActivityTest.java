package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.IConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.IConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.ConfDetail;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.TestMeeting;

import standin.Engine;
import unnamed.ActivityTracker;
import unnamed.ConfUIState;
import unnamed.ConfUiModeHolder;
import unnamed.RouterUtil;

@RunWith(RobolectricTestRunner.class)
public class ParticipantActivityTest {
    private InMeetingActivity meeting;

    /** Bob as he joins from his own device (his client's capabilities are set before the join). */
    private final JSONObject bob = new JSONObject();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Joins meeting 9876543210 as Ann; the server makes her host and Bob joins from his own device. */
    private void joinAsHostWithBob() throws Exception {
        meeting = (InMeetingActivity) TestMeeting.open(TestMeeting.tapJoin());
        Engine.meeting.put("selfConfRole", "ROLE_HOST");
        Engine.attendees.get(0).put("role", "ROLE_HOST");
        Engine.attendees.add(bob.put("userId", 2).put("userUuid", "bob").put("name", "Bob").put("number", "222")
            .put("role", "ROLE_ATTENDEE").put("state", "CONF_ATTENDEE_STATE_IN_CONF")
            .put("clientDeviceType", "CLIENT_DEVICE_MOBILE"));
        Engine.meetingChanged();
        idle();
    }

    /** Joins with Bob, opens the participant list from the meeting's toolbar and picks that item of Bob's menu. */
    private Activity bobMenu(String item) throws Exception {
        return rowMenu("Bob", item);
    }

    /** Joins with Bob, opens the participant list from the meeting's toolbar and picks that item of a row's menu. */
    private Activity rowMenu(String row, String item) throws Exception {
        joinAsHostWithBob();
        return listMenu(row, item);
    }

    /** Opens the participant list from the meeting's toolbar and picks that item of a row's menu. */
    private Activity listMenu(String row, String item) throws Exception {
        meeting.toolbar.findViewById(R.id.hwmconf_inmeeting_participants_btn).performClick();
        Activity page = TestMeeting.open(meeting);
        click(page.getWindow().getDecorView(), row);
        click(latestDialog(), item);
        return page;
    }

    /** The rename dialog's field; the dialog is shown from the conference's message thread. */
    private static TextView renameField() throws InterruptedException {
        for (int i = 0; i < 1500 && latestDialog().findViewById(R.id.edit_dialog_edit_text_layout) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return latestDialog().findViewById(R.id.edit_dialog_edit_text_layout);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the row or button that shows the text. */
    private static void click(View root, String text) throws InterruptedException {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        TestMeeting.pastClickThrottle(); // menu items and some rows drop a tap within a second of the join's or another's
        view.performClick();
        idle();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static View latestDialog() throws InterruptedException {
        for (int i = 0; i < 1500 && (i < 10 || ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(20); // dialogs that menu items open are shown from the conference's message thread
            idle();
        }
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @After
    public void leave() {
        if (Engine.meeting != null && meeting != null) {
            meeting.presenter.onLeaveClick();
        } else if (meeting != null && !meeting.isFinishing()) {
            meeting.leaveAndFinish(); // the meeting screen closes once the engine holds no meeting
        }
        idle();
        Engine.MEETINGS.clear();
        Engine.corpConfig = null;
        Engine.settings.clear();
        Engine.rooms.clear();
        Engine.breakoutStatus = 1;
        Engine.breakoutJoined = null;
        Engine.helpAsked = null;
        Engine.roomSetting = null;
        ConfUIState.getInstance().resetSubConfUiState(); // back to the main meeting's mode, no room
        ConfTransitionActivity.transitionInProgress.set(false);
        PrivateChatManager.INSTANCE.setPrivateChatTarget(PrivateChatManager.INSTANCE.getEveryone());

    }

    /** The host taps Bob in the list and mutes him; the engine mutes Bob and his menu then offers Unmute. */
    @Test
    public void hostMutesAttendee() throws Exception {
        joinAsHostWithBob();
        meeting.toolbar.findViewById(R.id.hwmconf_inmeeting_participants_btn).performClick();
        Activity page = TestMeeting.open(meeting);
        click(page.getWindow().getDecorView(), "Bob");
        click(latestDialog(), "Mute");
        assertTrue(Engine.attendees.get(1).optBoolean("isMute"));
        Thread.sleep(1100); // past the click throttle
        click(page.getWindow().getDecorView(), "Bob");
        assertNotNull(find(latestDialog(), "Unmute"));
    }

    /** The host renames Bob from his menu; the engine renames him and the list shows the new name. */
    @Test
    public void hostRenamesAttendee() throws Exception {
        Activity page = bobMenu("Rename");
        renameField().setText("Robert");
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str));
        assertEquals("Robert", Engine.attendees.get(1).optString("name"));
        assertNotNull(find(page.getWindow().getDecorView(), "Robert"));
    }

    /** A blank new name is refused with the code's own message, and nothing reaches the engine. */
    @Test
    public void blankRenameRefused() throws Exception {
        bobMenu("Rename");
        renameField().setText(" ");
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("The name cannot be empty.", toast.getText().toString());
        assertEquals("Bob", Engine.attendees.get(1).optString("name"));
    }

    /** The host removes Bob; the engine takes him out and the list no longer shows him. */
    @Test
    public void hostRemovesAttendee() throws Exception {
        Activity page = bobMenu("Remove");
        click(latestDialog(), "OK");
        assertEquals(1, Engine.attendees.size());
        assertNull(find(page.getWindow().getDecorView(), "Bob"));
    }

    /** In a meeting that has co-hosts, the host makes Bob (whose client can be one) co-host. */
    @Test
    public void hostMakesCoHost() throws Exception {
        Engine.settings.put("getConfSupportCohost", true);
        bob.put("canBeSetAsCohost", true);
        bobMenu("Make co-host");
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str));
        assertEquals("ROLE_COHOST", Engine.attendees.get(1).optString("role"));
    }

    /** The host makes Bob host from his menu; the engine gives him the role, and the list shows him as host. */
    @Test
    public void hostMakesHost() throws Exception {
        Activity page = bobMenu("Make host");
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str));
        assertEquals("ROLE_HOST", Engine.attendees.get(1).optString("role"));
        assertNotNull(find(page.getWindow().getDecorView(), text(R.string.hwmconf_is_chairman)));
        assertNotNull(find(page.getWindow().getDecorView(), "(Me)"));
    }

    /** The host taps her own row and gives up the host role; the engine makes her an attendee. */
    @Test
    public void hostReleasesHostRole() throws Exception {
        rowMenu("Ann", "Release host role");
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str));
        assertEquals("ROLE_ATTENDEE", Engine.attendees.get(0).optString("role"));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("You are no longer the host.", toast.getText().toString());
    }

    /** A meeting booked on the server with ID 9876543210 (the one the join screen joins), its host password and media type. */
    private static void booked(String hostPwd, ConfMediaType mediaType) {
        ConfDetail booked = new ConfDetail();
        booked.confId = "9876543210";
        booked.hostPwd = hostPwd;
        booked.mediaType = mediaType;
        Engine.MEETINGS.put(booked.confId, booked);
    }

    /** Ann joins a booked meeting by its ID as an attendee and claims the host role; a wrong password is refused. */
    @Test
    public void attendeeClaimsHostRole() throws Exception {
        booked("654321", null);
        meeting = (InMeetingActivity) TestMeeting.open(TestMeeting.tapJoin());
        listMenu("Ann", "Claim host role");
        renameField().setText("111111");
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str));
        assertNotNull(find(latestDialog(), "Failed to become host. Check the host password."));
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str)); // try again
        renameField().setText("654321");
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str));
        assertEquals("ROLE_HOST", Engine.attendees.get(0).optString("role"));
    }

    /** In a video meeting the host broadcasts Bob's video; the engine broadcasts him, and the list returns to the meeting, whose tip names him. */
    @Test
    public void hostBroadcastsAttendee() throws Exception {
        booked(null, ConfMediaType.CONF_MEDIA_VIDEO);
        bob.put("confMediaType", "CONF_MEDIA_VIDEO");
        Activity page = bobMenu("Broadcast");
        assertTrue(Engine.attendees.get(1).optBoolean("isBroadcasted"));
        assertTrue(page.isFinishing());
        assertEquals(View.VISIBLE, meeting.bottomTips.getVisibility());
        assertEquals("Bob", meeting.bottomTips.textView.getText().toString());
    }

    /** Where the server allows recording on devices, the host lets Bob (whose client can) record; the engine grants it. */
    @Test
    public void hostAllowsAttendeeToRecord() throws Exception {
        Engine.settings.put("isSupportClientRecord", true);
        bob.put("hasLocalRecordCapability", true);
        bobMenu("Allow to record");
        assertTrue(Engine.attendees.get(1).optBoolean("hasLocalRecordPermission"));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("Bob may now record.", toast.getText().toString());
    }

    /** The host moves Bob to the waiting room (turning it on first), then admits him from the list. */
    @Test
    public void waitingRoomMoveThenAdmit() throws Exception {
        Engine.settings.put("getConfSupportWaitingRoom", true);
        bob.put("hasMoveWaitRoomCapability", true);
        Activity page = bobMenu("Move to waiting room");
        click(latestDialog(), "Open");
        assertEquals("ROLE_WAITING", Engine.attendees.get(1).optString("role"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tabs refresh 200 ms after a change
        click(page.getWindow().getDecorView(), "Waiting(1)");
        Thread.sleep(1100); // past the click throttle
        click(page.getWindow().getDecorView(), "Admit");
        assertEquals("ROLE_ATTENDEE", Engine.attendees.get(1).optString("role"));
    }

    /** Bob waits in the waiting room; a search finds only him, under the waiting header; a tap on that header folds his row away. */
    @Test
    public void searchedWaitingListFolds() throws Exception {
        Engine.settings.put("getConfSupportWaitingRoom", true);
        bob.put("hasMoveWaitRoomCapability", true);
        ParticipantActivity page = (ParticipantActivity) bobMenu("Move to waiting room");
        click(latestDialog(), "Open");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tabs refresh 200 ms after a change
        page.searchLayout.searchEdit.setText("bo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list refreshes 200 ms after a change
        RecyclerView list = page.participantFragment.getMeetingFragment().attendeeList;
        assertEquals(2, list.getAdapter().getItemCount()); // the waiting header and Bob (no in-meeting header: no match there)
        find(list, "Waiting(1)").performClick();
        assertEquals(1, list.getAdapter().getItemCount()); // Bob's row folded, not added twice (a later refresh of the search lists him again)
    }

    /** Bob raised his hand on his device; the host puts it down from his menu. */
    @Test
    public void hostLowersHand() throws Exception {
        bob.put("isHandup", true);
        bobMenu(text(R.string.hwmconf_put_hands_down));
        assertFalse(Engine.attendees.get(1).optBoolean("isHandup"));
    }

    /** The host invites Bob (whose client can take it) to share; the engine keeps it, and his menu then offers to cancel. */
    @Test
    public void hostInvitesAttendeeToShare() throws Exception {
        bob.put("hasInviteShareCapability", true);
        Activity page = bobMenu("Invite to share");
        assertTrue(Engine.attendees.get(1).optBoolean("isInviteShare"));
        Thread.sleep(1100); // past the click throttle
        click(page.getWindow().getDecorView(), "Bob");
        assertNotNull(find(latestDialog(), "Cancel share invitation"));
    }

    /** The host mutes all from the list's bar; Bob is muted, and may not unmute himself (the box left unticked). */
    @Test
    public void hostMutesAll() throws Exception {
        joinAsHostWithBob();
        meeting.toolbar.findViewById(R.id.hwmconf_inmeeting_participants_btn).performClick();
        Activity page = TestMeeting.open(meeting);
        click(page.getWindow().getDecorView(), "Mute all");
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str));
        assertTrue(Engine.attendees.get(1).optBoolean("isMute"));
        assertEquals(false, Engine.settings.get("getConfIsAllowUnmute"));
    }

    /** Bob left; the host calls him again from the not-joined tab; the engine calls his number and the list shows it. */
    @Test
    public void hostCallsAttendeeNotJoined() throws Exception {
        joinAsHostWithBob();
        bob.put("state", "CONF_ATTENDEE_STATE_LEAVED"); // Bob hung up on his device
        Engine.meetingChanged();
        meeting.toolbar.findViewById(R.id.hwmconf_inmeeting_participants_btn).performClick();
        Activity page = TestMeeting.open(meeting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tabs refresh 200 ms after a change
        click(page.getWindow().getDecorView(), "Not joined(1)");
        click(page.getWindow().getDecorView(), "Bob");
        Thread.sleep(1100); // past the click throttle
        click(latestDialog(), "Call again");
        assertEquals("CONF_ATTENDEE_STATE_CALLING", Engine.attendees.get(1).optString("state"));
        assertNotNull(find(page.getWindow().getDecorView(), "Calling\u2026"));
    }

    /** A search in the attendee list keeps only those whose name matches. */
    @Test
    public void searchFindsAttendee() throws Exception {
        joinAsHostWithBob();
        meeting.toolbar.findViewById(R.id.hwmconf_inmeeting_participants_btn).performClick();
        ParticipantActivity page = (ParticipantActivity) TestMeeting.open(meeting);
        page.searchLayout.searchEdit.setText("bo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list refreshes 200 ms after a change
        assertNotNull(find(page.getWindow().getDecorView(), "Bob"));
        assertNull(find(page.getWindow().getDecorView(), "Ann"));
    }

    /** The host picks private chat in Bob's menu; the chat page opens with Bob as the recipient. */
    @Test
    public void privateChatFromMenu() throws Exception {
        bob.put("hasPrivateChatCapability", true).put("hasCIMCapability", true);
        Activity page = bobMenu("Private chat");
        Activity chat = TestMeeting.open(page);
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.private_chat_name)).getText().toString());
    }

    /** In a webinar with Bob in the audience, the host opens its audience tab and lets the audience join. */
    private Activity audienceLetIn() throws Exception {
        joinAsHostWithBob();
        bob.put("role", "ROLE_AUDIENCE");
        Engine.meeting.put("isWebinar", true);
        Engine.meetingChanged();
        RouterUtil.route("cloudlink://hwmeeting/conf?action=webinarconfparticipant");
        Activity page = TestMeeting.open(meeting);
        click(page.getWindow().getDecorView(), page.getString(R.string.hwmconf_webinar_attendee_num, 0));
        click(page.getWindow().getDecorView(), page.getString(R.string.hwmconf_webinar_enable_attendee_view)); // the tab's "let them in"
        return page;
    }

    /** The host lets the webinar's audience join; the tab then lists Bob. */
    @Test
    public void webinarHostAllowsAudience() throws Exception {
        Activity page = audienceLetIn();
        assertEquals(true, Engine.settings.get("getConfIsAllowAudienceJoin"));
        assertEquals(View.GONE, page.findViewById(R.id.conf_no_audience).getVisibility());
        assertNotNull(find(page.findViewById(R.id.conf_audience_list), "Bob"));
    }

    /** The host lets Bob of the audience speak; his menu then offers to stop him. */
    @Test
    public void webinarAudienceAllowedToSpeak() throws Exception {
        Activity page = audienceLetIn();
        click(page.findViewById(R.id.conf_audience_list), "Bob");
        click(latestDialog(), "Allow to speak");
        assertTrue(Engine.attendees.get(1).optBoolean("allowSpeaking"));
        Thread.sleep(1100); // past the click throttle
        click(page.findViewById(R.id.conf_audience_list), "Bob");
        assertNotNull(find(latestDialog(), "Stop speaking"));
    }

    /** The host makes Bob a panelist; he leaves the audience list. */
    @Test
    public void webinarAudienceMadePanelist() throws Exception {
        Activity page = audienceLetIn();
        click(page.findViewById(R.id.conf_audience_list), "Bob");
        click(latestDialog(), "Make panelist");
        assertEquals("ROLE_ATTENDEE", Engine.attendees.get(1).optString("role"));
        idle();
        assertNull(find(page.findViewById(R.id.conf_audience_list), "Bob"));
    }

    /** The webinar's participant page is rebuilt, as after a rotation; its panelists' tab still shows the search bar. */
    @Test
    public void webinarSearchBarKeptOnRecreate() throws Exception {
        joinAsHostWithBob();
        Engine.meeting.put("isWebinar", true);
        Engine.meetingChanged();
        RouterUtil.route("cloudlink://hwmeeting/conf?action=webinarconfparticipant");
        Intent next = TestMeeting.nextStarted(meeting);
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        idle();
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.conf_participant_search_layout).getVisibility());
        page.recreate();
        idle();
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.conf_participant_search_layout).getVisibility());
    }

    /** Rooms the host set up start on the meeting's server; the host opens their list from the breakout tip and ends them. */
    @Test
    public void hostEndsBreakoutRooms() throws Exception {
        joinAsHostWithBob();
        Engine.meeting.put("supportBreakoutConf", true);
        Engine.meetingChanged();
        Engine.rooms.add(new JSONObject().put("breakoutID", "1").put("breakoutName", "Room 1"));
        Engine.breakoutStatus = 2;
        Engine.callback(IConfStateNotifyCallback.class).onBreakoutConfStateChanged("{\"breakoutConfStatus\":2}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tip is published 200 ms later
        meeting.findViewById(R.id.hwmconf_breakout_conf_entrance_btn).performClick();
        idle();
        assertNotNull(find(latestDialog(), "Room 1"));
        latestDialog().findViewById(R.id.breakout_list_finish_btn).performClick();
        idle();
        latestDialog().findViewById(R.id.hwmconf_end_breakout_confirm_dialog_ok_btn).performClick();
        idle();
        assertEquals(1, Engine.breakoutStatus);
    }

    /** While the rooms run, the host sends a message to all rooms from their list; it goes to the rooms' group. */
    @Test
    public void hostMessagesRooms() throws Exception {
        Engine.corpConfig = new JSONObject(); // the company's settings (the meeting screen's chat tips read them), none changed
        joinAsHostWithBob();
        Engine.meeting.put("supportBreakoutConf", true);
        Engine.meetingChanged();
        Engine.rooms.add(new JSONObject().put("breakoutID", "1").put("breakoutName", "Room 1"));
        Engine.breakoutStatus = 2;
        Engine.callback(IConfCtrlNotifyCallback.class).onSubConfListInBreakoutConfNotify(new JSONObject().put(
            "confInfoInBreakoutConf", new JSONObject().put("broadcastIMGroupID", "rooms-im")).toString());
        Engine.callback(IConfStateNotifyCallback.class).onBreakoutConfStateChanged("{\"breakoutConfStatus\":2}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tip is published 200 ms later
        meeting.findViewById(R.id.hwmconf_breakout_conf_entrance_btn).performClick();
        idle();
        latestDialog().findViewById(R.id.breakout_list_send_msg_btn).performClick();
        renameField().setText("Back in 5 minutes");
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str));
        JSONObject sent = Engine.chatSent.get(Engine.chatSent.size() - 1);
        assertEquals("Back in 5 minutes", sent.optString("content"));
        assertEquals("rooms-im", sent.optString("channelId"));
    }

    /** The server moves the local user into a room by force; the transition page opens and joins it on the engine. */
    @Test
    public void movedIntoBreakoutRoom() throws Exception {
        joinAsHostWithBob();
        Engine.rooms.add(new JSONObject().put("breakoutID", "1").put("breakoutName", "Room 1"));
        Engine.breakoutStatus = 2;
        Engine.callback(IConfCtrlNotifyCallback.class).onMoveAttendeeInBreakoutConfNotify(new JSONObject().put(
            "moveBreakoutConfAttendeeInfo", new JSONObject().put("moveType", "MOVE_BY_FORCE")
                .put("targetBreakoutId", "1").put("targetBreakoutName", "Room 1")).toString());
        Activity page = TestMeeting.open(meeting);
        assertTrue(page instanceof ConfTransitionActivity);
        assertEquals("1", Engine.breakoutJoined);
    }

    /** Joins as an attendee; the server starts Room 1 and moves the local user into it; the meeting page reopens in the room. */
    private Activity enterRoom() throws Exception {
        ActivityTracker.activityStack.clear(); // earlier tests' meeting pages were never destroyed
        ActivityController<InMeetingActivity> page = Robolectric.buildActivity(InMeetingActivity.class,
            TestMeeting.nextStarted(TestMeeting.tapJoin())).setup();
        meeting = page.get();
        Engine.rooms.add(new JSONObject().put("breakoutID", "1").put("breakoutName", "Room 1"));
        Engine.breakoutStatus = 2;
        Engine.callback(IConfCtrlNotifyCallback.class).onMoveAttendeeInBreakoutConfNotify(new JSONObject().put(
            "moveBreakoutConfAttendeeInfo", new JSONObject().put("moveType", "MOVE_BY_FORCE")
                .put("targetBreakoutId", "1").put("targetBreakoutName", "Room 1")).toString());
        Activity transition = TestMeeting.open(meeting);
        assertTrue(meeting.isFinishing());
        page.pause().stop().destroy(); // the finished page goes, as on a device
        meeting = (InMeetingActivity) TestMeeting.open(transition);
        return meeting;
    }

    /** In a room, the host's message to all rooms (the engine's chat notice on the rooms' group) shows as the room's tip. */
    @Test
    public void hostsMessageToAllRoomsShowsInTheRoom() throws Exception {
        Engine.corpConfig = new JSONObject(); // the company's settings on the server, none changed
        enterRoom();
        Engine.callback(IConfCtrlNotifyCallback.class).onSubConfListInBreakoutConfNotify(new JSONObject().put(
            "confInfoInBreakoutConf", new JSONObject().put("broadcastIMGroupID", "rooms-im")).toString());
        Engine.callback(IConfCtrlNotifyCallback.class).onChatMessageRefreshNotify("{\"info\":{\"channelId\":\"rooms-im\","
            + "\"latestMsgId\":\"8\",\"messageList\":[{\"channelId\":\"rooms-im\",\"content\":\"Back in 5 minutes\","
            + "\"senderName\":\"Host\",\"msgId\":8,\"contentType\":\"CHAT_MESSAGE_TYPE_TEXT\",\"options\":{\"isPrivate\":false}}]}}");
        assertNotNull(find(latestDialog(), "Back in 5 minutes"));
    }

    /** In a room with no host, the attendee asks the host for help from the room's tip; the engine gets the request. */
    @Test
    public void attendeeAsksForHelpInRoom() throws Exception {
        Activity room = enterRoom();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the room's tip picks its mode a second later
        room.findViewById(R.id.hwmconf_breakout_conf_entrance_btn).performClick();
        latestDialog().findViewById(R.id.hwmconf_breakout_confirm_dialog_attendee_invite_host_btn).performClick();
        idle();
        assertEquals("ASK_TYPE_HELP", Engine.helpAsked.optString("askHelpType"));
        assertEquals("1", Engine.helpAsked.optString("askerBreakoutId"));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(text(R.string.hwmconf_breakoutrooms_send_invitation_successfully), toast.getText().toString());
    }

    /** The rooms let attendees return; the attendee leaves the room for the main meeting from the leave button. */
    @Test
    public void attendeeReturnsToMainMeeting() throws Exception {
        Engine.roomSetting = new JSONObject().put("allowReturn", "ALLOW_RETURN");
        Activity room = enterRoom();
        Engine.callback(IConfCtrlNotifyCallback.class).onSubConfListInBreakoutConfNotify(new JSONObject().put(
            "confInfoInBreakoutConf", new JSONObject().put("allowReturn", "ALLOW_RETURN").put("broadcastIMGroupID", "rooms-im"))
            .toString()); // the server's notice of the rooms
        idle();
        room.findViewById(R.id.hwmconf_inmeeting_leave_btn).performClick();
        idle();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
            text(R.string.hwmconf_breakoutrooms_return_to_mainroom));
        TestMeeting.open(room);
        assertNull(Engine.breakoutJoined);
        assertEquals(ConfUiMode.MODE_MAIN_CONF, ConfUiModeHolder.getConfUiMode());
    }

    /** The host picks Bob on the hand-over page and confirms; Bob is host, and the local user has left. */
    @Test
    public void transferHostThenLeave() throws Exception {
        joinAsHostWithBob();
        RouterUtil.route("cloudlink://hwmeeting/conf?action=transferchairparticipant");
        Activity page = TestMeeting.open(meeting);
        click(page.getWindow().getDecorView(), "Bob");
        JSONObject bob = Engine.attendees.get(1);
        click(latestDialog(), text(R.string.hwmconf_dialog_confirm_btn_str));
        assertEquals("ROLE_HOST", bob.optString("role"));
        assertTrue(Engine.meeting == null && page.isFinishing());
    }
}

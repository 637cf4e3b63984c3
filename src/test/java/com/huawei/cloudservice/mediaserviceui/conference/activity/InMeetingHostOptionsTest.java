package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.ConfSettingFragment;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.MessageSettingFragment;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoControllerUI;
import com.huawei.works.wemeeting.R;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.Engine;
import unnamed.ConfDialog;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceDialogManager;
import unnamed.ConferenceUserInfoProvider;

/**
 * The host's meeting-wide switches on the settings page and the per-attendee options of the attendee list, which
 * the screen executes as attendee options, reach the media SDK's stand-in, and the list shows the engine's answers;
 * the list's own buttons (More, reclaim, raise hand, claim host, admit) likewise.
 */
@RunWith(RobolectricTestRunner.class)
public class InMeetingHostOptionsTest {
    private static final String BOB = CombinedIdUtil.getCombinedId("bob", "bob-phone");

    private InMeetingActivity activity;

    @Before
    public void sdkStarted() {
        InMeetingActivityTest.startSdk();
        leave();
    }

    @After
    public void leave() {
        ConferenceDataManager.getInstance().leaveConference(false);
        InMeetingActivityTest.settle();
    }

    /** Joins as the meeting's chairman: the organiser is this device's own session. */
    private ConfVideoControllerUI joinAsHost() {
        ((ConferenceUserInfoProvider) ConferenceDataManager.getInstance().getLocalUserInfoProvider())
            .setUserId(ConferenceDataManager.getInstance().getSessionId());
        activity = InMeetingActivityTest.joinFromPreview();
        return InMeetingActivityTest.controller(activity.getWindow().getDecorView());
    }

    private JsonElement engineState(String name) {
        return Engine.mediaConfState(activity.getIntent().getStringExtra("conference_id"), name);
    }

    static void layOut(View root) {
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            InMeetingActivityTest.settle();
        }
    }

    /** The row of a list (the child of its RecyclerView) that shows that text. */
    private static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        View view = found.get(0);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Joins as host, opens the attendee list from the toolbar, and Bob's phone joins; the list's window, laid out. */
    private View listWithBob() {
        View list = openList(joinAsHost());
        InMeetingActivityTest.bob(false, true);
        layOut(list);
        return list;
    }

    /** Opens the attendee list from the toolbar; the list's window, laid out. */
    private View openList(ConfVideoControllerUI bar) {
        InMeetingActivityTest.tapShown(bar.controllerBinding.participantsText);
        InMeetingActivityTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("userlist") != null);
        View list = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userlist"))
            .getDialog().getWindow().getDecorView();
        layOut(list);
        return list;
    }

    private static View attendees(View list) {
        return list.findViewById(R.id.user_list_pager).findViewById(R.id.rv_attendee_list);
    }

    /** Taps the list's row of that name; the menu it opens (the latest dialog's window), laid out. */
    private static View rowMenu(View list, String name) {
        layOut(list);
        row(attendees(list), name).performClick();
        InMeetingActivityTest.settle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        layOut(menu.getWindow().getDecorView());
        return menu.getWindow().getDecorView();
    }

    /** Taps the host's More below the list; the menu it opens (the latest dialog's window), laid out. */
    private static View hostMore(View list) {
        button(list, list.getContext().getString(R.string.user_list_more_mediaui)).performClick();
        InMeetingActivityTest.settle();
        View more = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layOut(more);
        return more;
    }

    /** Taps the item of that text in a menu's window, scrolling its list to it as a finger would. */
    private static void tap(View menu, String item) {
        assertTrue(item, offers(menu, item));
        row(list(menu), item).performClick();
        InMeetingActivityTest.settle();
    }

    /** Whether a menu's list has an item of that text, scrolling through it to that item (or its end). */
    private static boolean offers(View menu, String item) {
        RecyclerView items = list(menu);
        for (int i = 0; !InMeetingActivityTest.shows(items, item) && i < items.getAdapter().getItemCount(); i++) {
            items.scrollToPosition(i);
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 1080, 1920);
        }
        return InMeetingActivityTest.shows(items, item);
    }

    /** The first list (RecyclerView) within that view. */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible view within root that shows that text. */
    private static View button(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        return found.get(0);
    }

    /** Whether a visible view within root shows exactly that text. */
    private static boolean showsExactly(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(view -> text.contentEquals(((android.widget.TextView) view).getText()));
    }

    @Test
    public void theHostMutesBroadcastsAndRemovesAnAttendeeFromTheList() {
        View list = listWithBob();
        View menu = rowMenu(list, "Bob");
        assertFalse(offers(menu, activity.getString(R.string.uconference_meeting_cancel_mute)));
        tap(menu, activity.getString(R.string.conf_toolbar_btn_mic_str));

        // The engine mutes Bob: his menu offers to unmute him.
        menu = rowMenu(list, "Bob");
        assertTrue(offers(menu, activity.getString(R.string.uconference_meeting_cancel_mute)));
        assertNotEquals(View.VISIBLE, row(attendees(list), "Bob").findViewById(R.id.tv_broadcast).getVisibility());
        tap(menu, activity.getString(R.string.conf_is_broadcast));

        // Broadcast to everyone (the list closes to show it): his row shows it and his menu offers to stop it; then
        // he is removed from the list.
        list = openList(InMeetingActivityTest.controller(activity.getWindow().getDecorView()));
        assertEquals(View.VISIBLE, row(attendees(list), "Bob").findViewById(R.id.tv_broadcast).getVisibility());
        menu = rowMenu(list, "Bob");
        assertTrue(offers(menu, activity.getString(R.string.conf_stop_broadcast)));
        tap(menu, activity.getString(R.string.conf_holding_remove));
        layOut(list);
        assertFalse(InMeetingActivityTest.shows(attendees(list), "Bob"));
    }

    @Test
    public void theHostMakesAnAttendeeCoHostThenHostAndReclaimsAndGivesUpTheRole() {
        View list = listWithBob();
        tap(rowMenu(list, "Bob"), activity.getString(R.string.set_co_chairman));
        layOut(list);
        assertTrue(showsExactly(row(attendees(list), "Bob"), activity.getString(R.string.conf_is_co_chairman)));

        // Bob becomes the host; the owner, now an attendee, is offered to reclaim the role, and does.
        tap(rowMenu(list, "Bob"), activity.getString(R.string.conf_set_chairman));
        layOut(list);
        assertTrue(showsExactly(row(attendees(list), "Bob"), activity.getString(R.string.conf_is_chairman)));
        String reclaim = activity.getString(R.string.user_list_reclaim_host_mediaui);
        assertTrue(InMeetingActivityTest.shows(list, reclaim));
        button(list, reclaim).performClick();
        InMeetingActivityTest.settle();
        layOut(list);
        assertFalse(showsExactly(row(attendees(list), "Bob"), activity.getString(R.string.conf_is_chairman)));
        assertFalse(InMeetingActivityTest.shows(list, reclaim));

        // The host's More gives the role up after its confirmation; the list offers to reclaim it again.
        tap(hostMore(list), activity.getString(R.string.conf_release_chairman));
        ((ConfDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        InMeetingActivityTest.settle();
        layOut(list);
        assertTrue(InMeetingActivityTest.shows(list, reclaim));
    }

    @Test
    public void theHostAdmitsAWaitingAttendee() {
        ConfVideoControllerUI bar = joinAsHost();
        // Carol's phone joins and the server puts it in the waiting room (its notice, handed in).
        String carol = "{\"list\":[{\"userId\":\"carol\",\"deviceId\":\"carol-phone\",\"nickName\":\"Carol\","
            + "\"role\":0,\"state\":1,\"online\":true,\"mediaState\":1,\"micState\":1,\"cameraState\":0}]}";
        Engine.mediaUsers("waitingUsers").add(CombinedIdUtil.getCombinedId("carol", "carol-phone"),
            JsonParser.parseString(carol).getAsJsonObject().getAsJsonArray("list").get(0));
        Engine.mediaListener(JniConferenceListener.class).onUserJoinWaitingRoom(carol);
        InMeetingActivityTest.settle();
        View list = openList(bar);
        assertFalse(InMeetingActivityTest.shows(attendees(list), "Carol"));
        assertTrue(InMeetingActivityTest.shows(list, activity.getString(R.string.wise_waiting_user_num, 1)));

        // Admit lets her in.
        row(list.findViewById(R.id.user_list_pager).findViewById(R.id.rv_hold_list), "Carol")
            .findViewById(R.id.tv_hold_access).performClick();
        InMeetingActivityTest.settle();
        layOut(list);
        assertTrue(InMeetingActivityTest.shows(attendees(list), "Carol"));
        assertTrue(InMeetingActivityTest.shows(list, activity.getString(R.string.wise_waiting_user_num, 0)));
    }

    /** Joins as host, Carol's phone waits in the waiting room (the server's notice) and the tip is asked for; its window. */
    private View waitingTipForCarol() {
        joinAsHost();
        Engine.mediaListener(JniConferenceListener.class).onUserJoinWaitingRoom("{\"list\":[{\"userId\":\"carol\","
            + "\"deviceId\":\"carol-phone\",\"nickName\":\"Carol\",\"role\":0,\"state\":1,\"online\":true}]}");
        InMeetingActivityTest.settle();
        ConferenceDialogManager.getInstance().setVideoLayout(1);
        InMeetingActivityTest.settle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theWaitingTipNamesTheWaitingAttendee() {
        assertTrue(InMeetingActivityTest.shows(waitingTipForCarol(), "Carol"));
    }

    @Test
    public void theWaitingTipOffersAutoAdmitWhenOneAttendeeWaits() {
        assertTrue(waitingTipForCarol().findViewById(R.id.cb_auto_join).isShown());
    }

    @Test
    public void theHostLocksTheMeetingClosesAllCamerasAndLowersAnAttendeesHandAndStopsTheirShare() {
        View list = listWithBob();
        tap(hostMore(list), activity.getString(R.string.lock_conference));
        tap(hostMore(list), activity.getString(R.string.conf_all_disable_camera));
        View more = hostMore(list);
        assertTrue(offers(more, activity.getString(R.string.unlock_conference)));
        tap(more, activity.getString(R.string.conf_all_open_camera));
        assertTrue(offers(hostMore(list), activity.getString(R.string.conf_all_disable_camera)));
        ShadowDialog.getLatestDialog().dismiss();

        // Bob's phone raises his hand and shares its screen (the engine's notice, handed in); his menu lowers the
        // hand and stops the share.
        JsonObject bob = Engine.mediaUsers("users").getAsJsonObject(BOB);
        bob.addProperty("raiseHanded", true);
        bob.addProperty("shareState", 1);
        Engine.mediaListener(JniConferenceListener.class).onUserUpdate("{\"list\":[" + bob + "]}");
        InMeetingActivityTest.settle();
        String lower = activity.getString(R.string.conf_put_hands_down);
        String stopShare = activity.getString(R.string.conf_share_screen_stop);
        tap(rowMenu(list, "Bob"), lower);
        tap(rowMenu(list, "Bob"), stopShare);
        View menu = rowMenu(list, "Bob");
        assertFalse(offers(menu, lower));
        assertFalse(offers(menu, stopShare));
    }

    @Test
    public void anAttendeeRaisesTheHandAndClaimsTheHostRoleLeftFree() {
        activity = InMeetingActivityTest.joinFromPreview();
        ConfVideoControllerUI bar = InMeetingActivityTest.controller(activity.getWindow().getDecorView());
        // The host's phone gives the role up (the server's notice, handed in): the meeting has no host.
        JsonElement host = Engine.mediaConf().remove("chairmanId");
        Engine.mediaListener(JniConferenceListener.class).onReleaseChairman(host.getAsString());
        InMeetingActivityTest.settle();
        View list = openList(bar);
        button(list, activity.getString(R.string.conf_handup)).performClick();
        InMeetingActivityTest.settle();
        layOut(list);
        assertTrue(InMeetingActivityTest.shows(list, activity.getString(R.string.conf_put_hands_down)));

        // Claiming the free role makes her the host: the list offers the host's actions.
        button(list, activity.getString(R.string.conf_request_chairman)).performClick();
        InMeetingActivityTest.settle();
        // Her hand goes down with it, which closes the list; she opens it again.
        list = openList(bar);
        assertTrue(InMeetingActivityTest.shows(list, activity.getString(R.string.user_list_mute_all_mediaui)));
    }

    @Test
    public void theHostsSettingsSwitchesReachTheEngine() {
        ConfVideoControllerUI bar = joinAsHost();
        InMeetingActivityTest.tapMoreTab(bar, activity.getString(R.string.wise_conf_setting));
        InMeetingActivityTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("confSettingFragment") != null);
        ConfSettingFragment page = (ConfSettingFragment) activity.getSupportFragmentManager()
            .findFragmentByTag("confSettingFragment");

        // Attendees may unmute themselves until the host switches it off.
        assertTrue(page.binding.switchItemTwo.switchView.isChecked());
        page.binding.switchItemTwo.switchView.performClick();
        InMeetingActivityTest.settle();
        assertFalse(engineState("allowOpenMic").getAsBoolean());

        // Sharing by all: on, then off again.
        assertFalse(page.binding.switchItemThree.switchView.isChecked());
        page.binding.switchItemThree.switchView.performClick();
        InMeetingActivityTest.settle();
        assertEquals(1, engineState("openShare").getAsInt());
        page.binding.switchItemThree.switchView.performClick();
        InMeetingActivityTest.settle();
        assertEquals(0, engineState("openShare").getAsInt());

        // The waiting room goes to the other state and the switch follows the engine.
        boolean waitingRoomOpen = page.binding.switchItemNine.switchView.isChecked();
        page.binding.switchItemNine.switchView.performClick();
        InMeetingActivityTest.settle();
        assertEquals(waitingRoomOpen ? 0 : 1, engineState("waitingRoomState").getAsInt());
        assertEquals(!waitingRoomOpen, page.binding.switchItemNine.switchView.isChecked());
    }

    /** Joins as host and opens the chat's setting (who may chat) from the chat page's setting icon. */
    private MessageSettingFragment chatSetting() {
        ConfVideoControllerUI bar = joinAsHost();
        // The meeting's config allows private chat (no "privateChat":"0" in it).
        ConferenceDataManager.getInstance().setScreenSharingRight(true);
        InMeetingActivityTest.tapMoreTab(bar, activity.getString(R.string.conf_im));
        InMeetingActivityTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("chat") != null);
        View icon = activity.getSupportFragmentManager().findFragmentByTag("chat").getView()
            .findViewById(R.id.iv_chat_setting);
        assertTrue(icon.isShown());
        icon.performClick();
        InMeetingActivityTest.settle(
            () -> activity.getSupportFragmentManager().findFragmentByTag("MessageSettingFragment") != null);
        return (MessageSettingFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageSettingFragment");
    }

    @Test
    public void theHostsChatSettingMarksTheRowChosen() {
        MessageSettingFragment setting = chatSetting();
        assertEquals(View.VISIBLE, setting.binding.freeChatCheck.getVisibility());

        setting.binding.publicChatRow.performClick();
        InMeetingActivityTest.settle();
        assertEquals(View.VISIBLE, setting.binding.publicChatCheck.getVisibility());
        assertEquals(View.GONE, setting.binding.freeChatCheck.getVisibility());
        // A toast tells of the new chat state.
        assertEquals(activity.getString(R.string.only_public_chat_tips),
            ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_hint)).getText().toString());
    }

    @Test
    public void theHostsChatSettingMarksChatForbidden() {
        MessageSettingFragment setting = chatSetting();
        setting.binding.fobChatRow.performClick();
        InMeetingActivityTest.settle();
        assertEquals(View.VISIBLE, setting.binding.fobChatCheck.getVisibility());
        // The chat page's title says chat is disabled.
        TextView state = activity.getSupportFragmentManager().findFragmentByTag("chat").getView()
            .findViewById(R.id.tv_chat_state);
        assertEquals(activity.getString(R.string.wise_disable_chat), state.getText().toString());
        assertEquals(activity.getString(R.string.wise_disable_chat),
            ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_hint)).getText().toString());
    }

    @Test
    public void theHostAsksAnAttendeeToOpenTheCameraAndClosesItFromTheList() {
        View list = listWithBob();

        // Bob's row opens his menu; its "open camera" asks Bob to open his camera.
        tap(rowMenu(list, "Bob"), activity.getString(R.string.uconference_open_camera));
        assertTrue(engineState("cameraInvites").getAsJsonArray().contains(new JsonPrimitive(BOB)));

        // Bob's phone opens it; his menu now closes it, and the engine closes it.
        InMeetingActivityTest.bob(true, false);
        tap(rowMenu(list, "Bob"), activity.getString(R.string.uconference_close_camera));
        assertTrue(engineState("closedCameras").getAsJsonArray().contains(new JsonPrimitive(BOB)));
        assertFalse(engineState("cameraInvites").getAsJsonArray().contains(new JsonPrimitive(BOB)));
    }

    @Test
    public void theHostRenamesAnAttendeeFromTheList() {
        tap(rowMenu(listWithBob(), "Bob"), activity.getString(R.string.conf_change_nick_name));

        // The rename dialog opens with Bob's name; its OK renames him on the engine.
        ConfDialog rename = (ConfDialog) ShadowDialog.getLatestDialog();
        EditText name = rename.getContentView().findViewById(R.id.et_name_input);
        assertEquals("Bob", name.getText().toString());
        name.setText("Robert");
        rename.confirmView.performClick();
        InMeetingActivityTest.settle();
        assertEquals("Robert", engineState("nicknames").getAsJsonObject().get(BOB).getAsString());
    }
}

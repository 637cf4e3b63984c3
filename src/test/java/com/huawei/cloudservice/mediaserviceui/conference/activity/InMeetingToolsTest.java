/*
 * Drives the meeting screen under Robolectric: each test joins through
 * InMeetingActivityTest.joinFromPreview, taps toolbar or menu controls, and then runs the main
 * looper with settle until the expected fragment, dialog, toast or Engine entry appears before
 * asserting on views or Engine state. The chat tests log a second RtmClient in as bob and join the
 * channel named by the activity's conference_id extra, so messages pass through that same channel
 * in both directions. The share tests share one setup, hostShares, which makes this device the
 * chairman, binds an in-process ScreenShareService and grants the overlay permission through the
 * settings round trip. Both before and after each test, leave ends the current meeting.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenShareService;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.ChatFragment;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.listroom.UserListFragment;
import com.huawei.cloudservice.mediaserviceui.conference.service.FloatingConfService;
import com.huawei.cloudservice.mediaserviceui.conference.service.WhiteboardService;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoControllerUI;
import com.huawei.works.wemeeting.R;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import standin.Engine;
import unnamed.ConfDialog;
import unnamed.ConfVideoControllerBindingBase;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceUserInfoProvider;
import unnamed.ConferenceUserListAdapter;
import unnamed.EmptyRtmClientListener;

/** The meeting screen's attendee list, screen share, chat and whiteboard on the media SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InMeetingToolsTest {
    /**
     * Set by join, and replaced when a test builds a new meeting screen after the floating window.
     * The helpers bobWrites and hostShares read it, so they work only once join has run.
     */
    private InMeetingActivity activity;

    @Before
    public void sdkStarted() {
        // The SDK must be started before leave, because leave goes through the shared
        // ConferenceDataManager singleton.
        InMeetingActivityTest.startSdk();
        leave();
    }

    /** Leaves as the app leaves a meeting (its chat view too), also what earlier tests' meetings left behind. */
    @After
    public void leave() {
        // The singleton's meeting is ended here. Settle then runs the main looper so the screen's
        // teardown completes before the next test starts.
        ConferenceDataManager.getInstance().leaveConference(false);
        InMeetingActivityTest.settle();
    }

    /**
     * Stores the joined activity in the field and returns the toolbar controller found in its
     * window's view tree. Tests read controllerBinding or the controller's own buttons from it.
     */
    private ConfVideoControllerUI join() {
        activity = InMeetingActivityTest.joinFromPreview();
        return InMeetingActivityTest.controller(activity.getWindow().getDecorView());
    }

    @Test
    public void theAttendeeListShowsTheMeetingsUsers() {
        ConfVideoControllerBindingBase bar = join().controllerBinding;
        // The participants label must read the localized attendee-list text, which confirms that
        // the toolbar is in its attendee-list state before the tap.
        assertTrue(InMeetingActivityTest.shows(bar.participantsText,
            activity.getString(R.string.conf_toolbar_btn_participant_str)));
        InMeetingActivityTest.tapShown(bar.participantsText);
        // Waits until the fragment tagged userlist has been added, because the dialog fragment is
        // looked up by that tag just below.
        InMeetingActivityTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("userlist") != null);

        View list = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userlist"))
            .getDialog().getWindow().getDecorView();
        // Two passes at a 1080x1920 size are needed because rows exist only once the page does.
        // With a single pass, getChildCount below would still see no rows.
        for (int pass = 0; pass < 2; pass++) {
            // The pager makes its page, then the page's list its rows, as they are laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            InMeetingActivityTest.settle();
        }
        // The list page of the dialog's pager (the search results hold a list of that id too).
        ViewGroup rows = list.findViewById(R.id.user_list_pager).findViewById(R.id.rv_attendee_list);
        // Only the local user is in the meeting, so there is exactly one row, and it must show the
        // self user's display name.
        assertEquals(1, rows.getChildCount());
        String self = ConferenceDataManager.getInstance().getSelfConfUserInfo().getDisplayName();
        assertTrue(InMeetingActivityTest.shows(rows.getChildAt(0), self));
        // While the list shows, the meeting screen lets screenshots through (its secure flag is cleared).
        assertEquals(0, activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Many broadcast users and a phone-line user: the phone user's row, bound on a recycled row, shows no broadcast tag. */
    @Test
    public void aPhoneLineUsersRowShowsNoTagOfTheRowItReuses() {
        ConfVideoControllerBindingBase bar = join().controllerBinding;
        // Builds one JSON list string with 40 PC users (terminalType 1, locked, with user0 to
        // user39 as ids and names) followed by a single phone-line user with terminalType 5.
        StringBuilder users = new StringBuilder("{\"list\":[");
        for (int i = 0; i < 40; i++) {
            String id = "user" + i;
            users.append("{\"userId\":\"").append(id).append("\",\"deviceId\":\"").append(id).append("-pc\",\"nickName\":\"")
                .append(id).append("\",\"role\":0,\"state\":1,\"online\":true,\"locked\":true,\"terminalType\":1},");
        }
        users.append("{\"userId\":\"tel\",\"deviceId\":\"tel-line\",\"nickName\":\"Phone guest\",\"role\":0,"
            + "\"state\":1,\"online\":true,\"terminalType\":5}]}");
        // Each user is also added to Engine's users table under the combined id of its userId and
        // deviceId, before the join event is delivered.
        for (JsonElement user : JsonParser.parseString(users.toString()).getAsJsonObject().getAsJsonArray("list")) {
            JsonObject one = user.getAsJsonObject();
            Engine.mediaUsers("users").add(CombinedIdUtil.getCombinedId(one.get("userId").getAsString(),
                one.get("deviceId").getAsString()), one);
        }
        // The whole list arrives as a single join event on the conference listener.
        Engine.mediaListener(JniConferenceListener.class).onUserJoined(users.toString(), false);
        InMeetingActivityTest.settle();
        InMeetingActivityTest.tapShown(bar.participantsText);
        InMeetingActivityTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("userlist") != null);
        View list = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userlist"))
            .getDialog().getWindow().getDecorView();
        // Lays out the dialog so that the RecyclerView binds its visible rows.
        InMeetingHostOptionsTest.layOut(list);
        RecyclerView rows = list.findViewById(R.id.user_list_pager).findViewById(R.id.rv_attendee_list);
        // The user scrolls down the list and back up; the phone user's row is one a broadcast user's row left.
        ConferenceUserListAdapter adapter = (ConferenceUserListAdapter) rows.getAdapter();
        // Finds the phone user's adapter position by terminal type. The loop relies on such an
        // entry being in the list, because get throws once the index runs past the end.
        int phone = 0;
        while (adapter.getCurrentList().get(phone).getTerminalType() != 5) {
            phone++;
        }
        // Scrolls 3000 px down and back up across the 41 rows, so holders go through the
        // recycler's pool. The layout that follows then rebinds the visible positions.
        rows.scrollBy(0, 3000);
        rows.scrollBy(0, -3000);
        InMeetingHostOptionsTest.layOut(list);
        // The holder exists only for a laid-out position. After the relayout, the phone user's
        // position at the top is attached again.
        View row = rows.findViewHolderForAdapterPosition(phone).itemView;
        assertTrue(InMeetingActivityTest.shows(row, "Phone guest"));
        // The broadcast tag must be GONE, not left visible from whatever row this holder showed
        // before.
        assertEquals(View.GONE, row.findViewById(R.id.tv_broadcast).getVisibility());
    }

    @Test
    public void anAttendeeMayNotShareWhenTheHostDoesNotAllowIt() {
        ConfVideoControllerBindingBase bar = join().controllerBinding;
        // This attendee is not made chairman here, so tapping Share draws a refusal toast rather
        // than starting a share.
        InMeetingActivityTest.tapShown(bar.shareIcon);
        InMeetingActivityTest.settle(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.conf_share_screen_ban), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChatMessageReachesTheOthersInTheMeeting() throws Exception {
        ConfVideoControllerUI bar = join();
        // Another device in the meeting's chat channel (its token and channel come from the conference service).
        List<String> heard = new CopyOnWriteArrayList<>();
        // A second RTM client logged in as bob acts as another device. The app's own client
        // already exists in the meeting.
        RtmClient other = RtmClient.createInstance(activity, "other", new EmptyRtmClientListener());
        other.login("token", "bob", null);
        // The channel name is the conference_id extra of the meeting intent. join(null) passes no
        // result callback.
        other.createChannel(activity.getIntent().getStringExtra("conference_id"), new RtmChannelListener() {
            @Override
            public void onMemberCountUpdated(int memberCount) {
            }

            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                heard.add(message.getText());
            }
        }).join(null);

        InMeetingActivityTest.tapShown(bar.chatButton);
        // Idles the main looper for a second so the chat input and send button are in place before
        // typing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        bar.chatEditText.setText("Hello all");
        bar.sendButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Waits until bob's listener has heard something. The client is released before the
        // assertions so it does not outlive the test.
        InMeetingActivityTest.settle(() -> !heard.isEmpty());
        other.release();

        // Exactly one message must arrive. Its text is the JSON the app sends, and only its
        // message field is checked.
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).contains("\"message\":\"Hello all\""));
    }

    @Test
    public void bulletsTurnedOffFromTheMoreMenuStayOffBackFromTheFloatingWindow() throws Exception {
        // Turns bullets off through the More menu's bullet tab. The first bobWrites call must then
        // find his text absent from the bullet layer.
        InMeetingActivityTest.tapMoreTab(join(), activity.getString(R.string.wise_bullet));
        InMeetingActivityTest.settle();
        assertFalse(bobWrites("Hello from Bob"));
        // Minimized, then back to the meeting from the floating service.
        Application app = RuntimeEnvironment.getApplication();
        // Builds and starts the floating service, then finishes the activity in the way minimizing
        // leaves it.
        FloatingConfService service = Robolectric.buildService(FloatingConfService.class,
            new Intent(app, FloatingConfService.class)).create().startCommand(0, 1).get();
        activity.finish();
        // A second start command carrying back_to_conf makes the service start the meeting screen
        // again. The test builds that started intent into a new activity, which replaces the
        // field.
        service.onStartCommand(new Intent(app, FloatingConfService.class).putExtra("back_to_conf", true), 0, 2);
        InMeetingActivityTest.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(InMeetingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        InMeetingActivityTest.settle();

        // The rebuilt screen must still keep bullets off.
        assertFalse(bobWrites("Hello again from Bob"));
    }

    /** Bob writes in the meeting's chat channel; true when his message shows as a bullet. */
    private boolean bobWrites(String text) throws Exception {
        RtmClient other = RtmClient.createInstance(activity, "other", new EmptyRtmClientListener());
        other.login("token", "bob", null);
        // Bob's listener ignores incoming messages, because he only sends.
        RtmChannel channel = other.createChannel(activity.getIntent().getStringExtra("conference_id"),
            new RtmChannelListener() {
                @Override
                public void onMemberCountUpdated(int memberCount) {
                }

                @Override
                public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                }
            });
        channel.join(null);
        RtmMessage hello = other.createMessage();
        // The body is JSON with from and message fields. The text is inserted without escaping, so
        // it must contain no quote or backslash.
        hello.setText("{\"from\":\"Bob\",\"message\":\"" + text + "\"}");
        channel.sendMessage(hello, null, null);
        // Settle lets the app receive and render the message before bob's client is released.
        InMeetingActivityTest.settle();
        other.release();
        // Returns whether the fl_danmu container shows the text. It returns false both when
        // bullets are off and when the message was never delivered.
        return InMeetingActivityTest.shows(activity.findViewById(R.id.fl_danmu), text);
    }

    @Test
    public void theMoreMenusChatTabOpensTheChat() {
        ConfVideoControllerUI bar = join();
        // Opens the chat tab of the More menu, found by its localized label.
        InMeetingActivityTest.tapMoreTab(bar, activity.getString(R.string.conf_im));
        InMeetingActivityTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("chat") != null);

        // The chat page: type, tap send, and the message is listed.
        ChatFragment page = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("chat");
        View view = page.getView();
        ((TextView) view.findViewById(R.id.message_edit_text)).setText("Hello from the chat page");
        // Send is tapped directly on the fragment's view, so no toolbar state is involved.
        view.findViewById(R.id.message_btn_send).performClick();
        InMeetingActivityTest.settle();
        // The chat is a dialog, and its window is measured and laid out at 1080x1920 so the
        // message list binds its rows before shows checks them.
        View window = page.getDialog().getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        assertTrue(InMeetingActivityTest.shows(view.findViewById(R.id.message_list), "Hello from the chat page"));
    }

    /** The host (this device's own session) shares the screen from the attendee list, after the overlay grant. */
    private ScreenShareService hostShares() {
        Application app = RuntimeEnvironment.getApplication();
        // The organiser is this device's own session, so the join makes it the meeting's chairman.
        ((ConferenceUserInfoProvider) ConferenceDataManager.getInstance().getLocalUserInfoProvider())
            .setUserId(ConferenceDataManager.getInstance().getSessionId());
        // The share service needs FOREGROUND_SERVICE granted so it may run in the foreground.
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
        // Android binds the share service of the app's own process when asked.
        ScreenShareService service = Robolectric.buildService(ScreenShareService.class).create().get();
        // Any bind to the ScreenShareService component receives this instance's binder, so the app
        // and the test hold the same service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenShareService.class),
            service.onBind(new Intent()));
        // Overlay permission starts out denied, which sends the share through the permission
        // prompt handled below.
        ShadowSettings.setCanDrawOverlays(false);
        InMeetingActivityTest.tapShown(join().controllerBinding.participantsText);
        InMeetingActivityTest.settle();
        // The attendee-list page is the first child fragment of the userlist dialog, and its share
        // button starts the share.
        UserListFragment list = (UserListFragment) activity.getSupportFragmentManager().findFragmentByTag("userlist")
            .getChildFragmentManager().getFragments().get(0);
        list.binding.btnShare.performClick();
        InMeetingActivityTest.settle();

        // No overlay permission yet: the code's prompt, whose OK opens the system's overlay setting.
        ((ConfDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        InMeetingActivityTest.settle();
        // Confirming the prompt must have started the overlay setting for a result.
        Intent setting = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
        // Granting overlay and then delivering RESULT_OK mimics returning from the setting. The
        // app then starts the share, and Engine's share entry becomes the conference id.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(setting, Activity.RESULT_OK, null);
        InMeetingActivityTest.settle(() -> activity.getIntent().getStringExtra("conference_id").equals(Engine.media("share")));
        assertEquals(activity.getIntent().getStringExtra("conference_id"), Engine.media("share"));
        // Returns the bound service so that tests can reach the floating windows added through its
        // window manager.
        return service;
    }

    @Test
    public void theHostSharesTheScreenAndAnnotatesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ScreenShareService service = hostShares();
        // The share's floating button starts the annotation, and with it the whiteboard service.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            if (window.findViewById(R.id.iv_start_annotation) != null) {
                window.findViewById(R.id.iv_start_annotation).performClick();
            }
        }
        InMeetingActivityTest.settle();
        // Drains every started-service intent, and the test passes if any of them names
        // WhiteboardService.
        boolean whiteboard = false;
        for (Intent started = shadowOf(app).getNextStartedService(); started != null;
            started = shadowOf(app).getNextStartedService()) {
            whiteboard |= WhiteboardService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(whiteboard);
    }

    /** The share's floating stop ends the share on the engine; the meeting's toolbar then offers Share again. */
    @Test
    public void theShareFloatWindowsStopEndsTheShare() {
        ScreenShareService service = hostShares();
        TextView share = InMeetingActivityTest.controller(activity.getWindow().getDecorView()).shareText;
        // While sharing, the toolbar's share label shows the stop text.
        assertEquals(activity.getString(R.string.conf_share_screen_stop), share.getText().toString());
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            // Clicks iv_conf_float, which sits in one of the service's floating windows, to end
            // the share.
            if (window.findViewById(R.id.iv_conf_float) != null) {
                window.findViewById(R.id.iv_conf_float).performClick();
            }
        }
        // Waits for Engine's share entry to clear, then settles once more so the toolbar relabels
        // before the check.
        InMeetingActivityTest.settle(() -> Engine.media("share") == null);
        InMeetingActivityTest.settle();
        assertEquals(activity.getString(R.string.conf_toolbar_btn_share_str), share.getText().toString());
    }
}

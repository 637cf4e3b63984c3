package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.cloudlink.router.routermap.RouterBinding_1691632019125;
import com.huawei.hwmsdk.R;
import com.huawei.works.wemeeting.ui.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.HostApp;

import standin.Engine;
import unnamed.RouterManager;
import unnamed.RouterUtil;

@RunWith(RobolectricTestRunner.class)
public class ParticipantActivityTest {
    private InMeetingActivity meeting;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            idle();
            next = shadowOf(from).getNextStartedActivity();
            next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            next = next != null ? next : HostApp.nextStartedBySdk();
        }
        org.robolectric.android.controller.ActivityController<? extends Activity> page = Robolectric.buildActivity(
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        idle();
        return page.get();
    }

    /** Joins meeting 9876543210 as Ann; the server makes her host and Bob joins from his own device. */
    private void joinAsHostWithBob() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
            "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.huawei.works.wemeeting.R.id.tv_agree).performClick();
        shadowOf(main).clearNextStartedActivities();
        main.meetingIdInput.setText("9876543210");
        main.meetingNameInput.setText("Ann");
        main.privacyCheckBox.setChecked(true);
        main.joinButton.performClick();
        meeting = (InMeetingActivity) open(main);
        Engine.meeting.put("selfConfRole", "ROLE_HOST");
        Engine.attendees.get(0).put("role", "ROLE_HOST");
        Engine.attendees.add(new JSONObject().put("userId", 2).put("userUuid", "bob").put("name", "Bob").put("number", "222")
            .put("role", "ROLE_ATTENDEE").put("state", "CONF_ATTENDEE_STATE_IN_CONF")
            .put("clientDeviceType", "CLIENT_DEVICE_MOBILE"));
        Engine.meetingChanged();
        idle();
        RouterManager.routerMap = new RouterBinding_1691632019125().bind(); // the app's route table (no dex scan here)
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
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View latestDialog() {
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
        RouterManager.routerMap = null;

    }

    /** M3: the host taps Bob in the list and mutes him; the engine mutes Bob and his menu then offers Unmute. */
    @Test
    public void hostMutesAttendee() throws Exception {
        joinAsHostWithBob();
        meeting.toolbar.findViewById(R.id.hwmconf_inmeeting_participants_btn).performClick();
        Activity page = open(meeting);
        click(page.getWindow().getDecorView(), "Bob");
        click(latestDialog(), "Mute");
        assertTrue(Engine.attendees.get(1).optBoolean("isMute"));
        Thread.sleep(1100); // past the click throttle
        click(page.getWindow().getDecorView(), "Bob");
        assertNotNull(find(latestDialog(), "Unmute"));
    }

    /** M5: the host picks Bob on the hand-over page and confirms; Bob is host, and the local user has left. */
    @Test
    public void transferHostThenLeave() throws Exception {
        joinAsHostWithBob();
        RouterUtil.route("cloudlink://hwmeeting/conf?action=transferchairparticipant");
        Activity page = open(meeting);
        click(page.getWindow().getDecorView(), "Bob");
        JSONObject bob = Engine.attendees.get(1);
        click(latestDialog(), "Dialog confirm btn");
        assertEquals("ROLE_HOST", bob.optString("role"));
        assertTrue(Engine.meeting == null && page.isFinishing());
    }
}

package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.ConfSettingFragment;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoControllerUI;
import com.huawei.works.wemeeting.R;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.Engine;
import unnamed.ConfDialog;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceUserInfoProvider;

/**
 * W1: the host's meeting-wide switches on the settings page and the per-attendee camera options of the attendee
 * list, which the screen executes as attendee options, reach the media SDK's stand-in.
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

    private static void layOut(View root) {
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

    @Test
    public void theHostAsksAnAttendeeToOpenTheCameraAndClosesItFromTheList() {
        joinAsHost().controllerBinding.micToggle.performClick();
        InMeetingActivityTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("userlist") != null);
        InMeetingActivityTest.bob(false, true);
        View list = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userlist"))
            .getDialog().getWindow().getDecorView();
        layOut(list);

        // Bob's row opens his menu; its "open camera" asks Bob to open his camera.
        row(list.findViewById(R.id.user_list_pager).findViewById(R.id.rv_attendee_list), "Bob").performClick();
        InMeetingActivityTest.settle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        layOut(menu.getWindow().getDecorView());
        row(menu.getWindow().getDecorView(), activity.getString(R.string.uconference_open_camera)).performClick();
        InMeetingActivityTest.settle();
        assertTrue(engineState("cameraInvites").getAsJsonArray().contains(new JsonPrimitive(BOB)));

        // Bob's phone opens it; his menu now closes it, and the engine closes it.
        InMeetingActivityTest.bob(true, false);
        layOut(list);
        row(list.findViewById(R.id.user_list_pager).findViewById(R.id.rv_attendee_list), "Bob").performClick();
        InMeetingActivityTest.settle();
        menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        layOut(menu.getWindow().getDecorView());
        row(menu.getWindow().getDecorView(), activity.getString(R.string.uconference_close_camera)).performClick();
        InMeetingActivityTest.settle();
        assertTrue(engineState("closedCameras").getAsJsonArray().contains(new JsonPrimitive(BOB)));
        assertFalse(engineState("cameraInvites").getAsJsonArray().contains(new JsonPrimitive(BOB)));
    }

    @Test
    public void theHostRenamesAnAttendeeFromTheList() {
        joinAsHost().controllerBinding.micToggle.performClick();
        InMeetingActivityTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("userlist") != null);
        InMeetingActivityTest.bob(false, true);
        View list = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userlist"))
            .getDialog().getWindow().getDecorView();
        layOut(list);
        row(list.findViewById(R.id.user_list_pager).findViewById(R.id.rv_attendee_list), "Bob").performClick();
        InMeetingActivityTest.settle();
        Dialog menu = ShadowDialog.getLatestDialog();
        layOut(menu.getWindow().getDecorView());
        row(menu.getWindow().getDecorView(), activity.getString(R.string.conf_change_nick_name)).performClick();
        InMeetingActivityTest.settle();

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

package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import java.util.List;
import com.huawei.hwmsdk.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import host.TestMeeting;
import standin.Engine;
import unnamed.ConfRouter;

/** Joining by meeting ID from the join screen's route, with a nickname and the camera and mic switches. */
@RunWith(RobolectricTestRunner.class)
public class JoinConfActivityTest {
    private JoinConfActivity page;

    @Before
    public void joinScreen() {
        PreMeeting.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO);
        page = PreMeeting.open(JoinConfActivity.class, PreMeeting.route("cloudlink://hwmeeting/conf?action=joinconf"));
    }

    @After
    public void leave() {
        PreMeeting.close();
    }

    private void join(String id, String name) {
        ((EditText) page.joinConfView.findViewById(R.id.conf_include_conf_id_edit)).setText(id);
        ((EditText) page.joinConfView.findViewById(R.id.anonymous_join_conf_conf_name_edit)).setText(name);
        page.joinConfView.findViewById(R.id.conf_btn_one).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensTheMeetingWithThatIdAndThoseSwitches() {
        Switch camera = page.joinConfView.findViewById(R.id.hwmconf_camera_switch);
        camera.setChecked(true);
        camera.setChecked(false);
        ((Switch) page.joinConfView.findViewById(R.id.hwmconf_mic_switch)).setChecked(true);
        join("987 654 321", "Ada");

        Intent meeting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(ConfRouter.actionJoinById, meeting.getAction());
        assertEquals("987654321", meeting.getStringExtra("confId"));
        assertFalse(meeting.getBooleanExtra("isOpenCamera", true));
        assertTrue(meeting.getBooleanExtra("isOpenMic", false));
        assertTrue(page.isFinishing());
    }

    /** The advanced settings keep the switches' defaults: the join screen opens with them. */
    @Test
    public void theSwitchesOpenAsTheAdvancedSettingsLeftThem() throws InterruptedException {
        Engine.SETTINGS.keySet().removeAll(SWITCHES); // none saved, as on a first start
        page.joinConfView.findViewById(R.id.hwmconf_advanced_settings).performClick();
        save(R.id.hwmconf_camera_switch, "isTurnOnCamera", true);
        save(R.id.hwmconf_mic_switch, "isTurnOnMic", true); // the page opens with both off, not the saved ones
        save(R.id.hwmconf_mic_switch, "isTurnOnMic", false);
        PreMeeting.close();

        joinScreen();
        Switch camera = page.joinConfView.findViewById(R.id.hwmconf_camera_switch);
        Switch mic = page.joinConfView.findViewById(R.id.hwmconf_mic_switch);
        // read on other threads; the mic switch shows off before its read too, the mic to join with (on) only after
        TestMeeting.settle(() -> camera.isChecked() && !page.presenter.isMicOn);
        assertTrue(camera.isChecked());
        assertFalse(mic.isChecked());
        Engine.SETTINGS.keySet().removeAll(SWITCHES); // as a first start has them, for the tests after this one
    }

    private static final List<String> SWITCHES = List.of("isTurnOnCamera", "isTurnOnMic");

    /** A tap saves on a worker thread of its own, so two quick taps may land in either order: it waits for its save. */
    private void save(int id, String key, boolean on) throws InterruptedException {
        ((Switch) page.advancedSettingView.findViewById(id)).setChecked(on);
        TestMeeting.settle(() -> (on ? "1" : "0").equals(Engine.SETTINGS.get(key)));
    }

    @Test
    public void anEmptyNicknameIsRefusedWithTheCodesMessage() {
        join("987654321", " ");

        assertEquals(page.getString(R.string.hwmconf_nick_name_cannot_be_empty), PreMeeting.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }
}

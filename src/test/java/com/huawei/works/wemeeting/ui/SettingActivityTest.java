/*
 * Drives SettingActivity and the pages it opens. An unread privacy update shows a dot until the
 * policy has been opened and the page resumes, because opening the policy sets "privacy_has_view".
 * The permission page lists nine permissions with their grant state. Tapping the feedback-log row
 * packs the log directory into a zip and opens a share chooser; with no logs it shows the
 * zip-error toast, and in both cases the progress dialog ends closed.
 */
package com.huawei.works.wemeeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.huawei.works.wemeeting.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import unnamed.ConfPreferences;
import unnamed.DeviceUtils;
import com.huawei.works.wemeeting.bean.Permission;
import host.TestMeeting;

/** The settings page, its privacy rows, the permission page and the feedback log. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anUnreadPrivacyUpdateShowsADotUntilThePolicyIsOpened() {
        // An update date together with an unviewed flag is the state in which the dot is expected
        // to show.
        ConfPreferences.putString("privacy_update_date", "2026-12-01");
        ConfPreferences.putBoolean("privacy_has_view", false);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.privacyUpgradeDot.getVisibility());

        activity.findViewById(R.id.rl_private_policy).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
        // The dot is read again on resume; the earlier open call set "privacy_has_view" to true,
        // so the dot is now gone.
        controller.pause().resume();
        assertEquals(View.GONE, activity.privacyUpgradeDot.getVisibility());
    }

    @Test
    public void thePermissionPageShowsEachGrant() {
        // Only camera and Bluetooth scan are granted, so record audio must come out as not
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_permission_manage).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(PermissionManageActivity.class.getName(), started.getComponent().getClassName());

        PermissionManageActivity page = Robolectric.buildActivity(PermissionManageActivity.class, started).setup().get();
        Map<String, Boolean> granted = new HashMap<>();
        for (Permission permission : page.permissions) {
            granted.put(permission.getPermission(), permission.isGranted());
        }
        // Nine rows are expected; READ_MEDIA_VIDEO is listed even though it is not granted.
        assertEquals(9, page.adapter.getItemCount());
        assertTrue(granted.get(Manifest.permission.CAMERA));
        assertFalse(granted.get(Manifest.permission.RECORD_AUDIO));
        assertTrue(granted.get(Manifest.permission.BLUETOOTH_SCAN));
        assertTrue(granted.containsKey(Manifest.permission.READ_MEDIA_VIDEO));
    }

    @Test
    public void theFeedbackLogIsZippedAndShared() throws Exception {
        // Writes one small file into the log directory, so the zip has content to pack.
        File logs = new File(DeviceUtils.getLogDirPath(app));
        logs.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(logs, "meeting.txt"))) {
            out.write("a log line\n".getBytes("UTF-8"));
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_feedback_log).performClick();

        Intent chooser = null;
        // The packing finishes in its own time, so each pass sleeps in real time and drains the
        // main looper before it checks for a started chooser. It waits at most 1500 × 20 ms = 30
        // s.
        for (int i = 0; i < 1500 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        assertFalse(activity.logDialog.isShowing());
    }

    @Test
    public void withNoLogsTheFeedbackLogShowsTheZipError() throws Exception {
        // No log files are written here, so packing is expected to fail; settle() waits until a
        // toast appears.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_feedback_log).performClick();

        TestMeeting.settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.share_log_zip_err), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.logDialog.isShowing());
    }
}

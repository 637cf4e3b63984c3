package com.huawei.works.wemeeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.works.wemeeting.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import host.ScreenCheck;
import host.TestMeeting;
import standin.Engine;
import unnamed.ClickThrottle;
import unnamed.InputPopup;
import unnamed.PopupDialog;
import unnamed.PrivacyDialog;
import unnamed.UpdateChecker;

/**
 * The app from its start on a 360 x 740 dp phone, as a person goes in by touch: the consent, the join screen,
 * Settings and each page it opens, the privacy text, the join into the engine's meeting and that screen's buttons.
 * Every control on every screen and dialog reached must have a size, lie in the window, be on top and take a touch.
 */
@RunWith(RobolectricTestRunner.class)
// The native graphics make this test a sandbox of its own, and a JVM loads a native library in one class loader only:
// the classes that load the engine's stand-in libraries are instrumented here, so that their loads are no-ops.
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = {"com.huawei.hwmsdk.NativeSDK", "com.huawei.hwmsdk.SdkPreInit",
    "com.huawei.cloudservice.mediasdk.MediaServiceFactory", "com.huawei.jni.CommonFuc", "unnamed.PrivateLoginManager"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkFromStartTest {
    private final List<String> faults = new ArrayList<>();
    private InMeetingActivity meeting;

    @Before
    public void forgetEarlierTests() {
        UpdateChecker.getInstance().cacheVersion("2.7.6", false);
        UpdateChecker.getInstance().loadCachedVersion();
        ClickThrottle.lastCheckTime = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void leave() {
        if (meeting != null && Engine.meeting != null) {
            meeting.presenter.onLeaveClick();
            idle();
        }
        Engine.MEETINGS.clear();
    }

    @Test
    public void everyWayInIsSeenAndReached() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyDialog && consent.isShowing());
        look("consent", consent.getWindow().getDecorView());
        tap(consent.findViewById(R.id.tv_agree));
        assertFalse(consent.isShowing());
        shadowOf(main).clearNextStartedActivities();
        look("join", main.getWindow().getDecorView());

        tap(main.findViewById(R.id.tv_setting));
        SettingActivity settings = (SettingActivity) open(main, SettingActivity.class, "settings");
        int[] privacyPages = {R.id.rl_private_policy, R.id.tv_self_info_collect_manifest, R.id.tv_third_share_info_manifest,
            R.id.tv_third_sdk_list, R.id.tv_system_permission_usage_instruction};
        for (int id : privacyPages) {
            tap(settings.findViewById(id));
            open(settings, PrivacyActivity.class, "settings-" + settings.getResources().getResourceEntryName(id));
        }
        tap(settings.findViewById(R.id.tv_permission_manage));
        open(settings, PermissionManageActivity.class, "settings-permissions");
        tap(settings.findViewById(R.id.tv_feedback_log));
        assertNotNull(settings.logDialog); // packing the log, then its share
        TestMeeting.settle(() -> !settings.logDialog.isShowing());
        Intent shared = shadowOf(settings).getNextStartedActivity();
        assertTrue("the log is shared or its failure told", shared != null && Intent.ACTION_CHOOSER.equals(shared.getAction())
            || settings.getString(R.string.share_log_zip_err).equals(ShadowToast.getTextOfLatestToast()));
        tap(settings.findViewById(R.id.ll_icp_number)); // the ICP record opens in the browser, outside the app
        assertEquals(settings.getString(R.string.icp_url), shadowOf(settings).getNextStartedActivity().getDataString());
        tap(settings.findViewById(R.id.btn_back));
        assertTrue(settings.isFinishing());

        tap(main.findViewById(R.id.text_privacy));
        open(main, PrivacyActivity.class, "privacy");

        tap(main.meetingIdInput);
        main.meetingIdInput.setText("9876543210");
        tap(main.meetingNameInput);
        main.meetingNameInput.setText("Ann");
        if (main.privacyCheckBox.isChecked()) { // the box remembers an earlier tick
            tap(main.privacyCheckBox);
        }
        tap(main.privacyCheckBox);
        assertTrue(main.privacyCheckBox.isChecked());
        tap(main.joinButton);
        Intent joined = TestMeeting.nextStarted(main);
        assertEquals(InMeetingActivity.class.getName(), joined.getComponent().getClassName());
        Engine.meeting.put("mediaType", "CONF_MEDIA_VIDEO"); // the server's meeting is a video meeting
        meeting = Robolectric.buildActivity(InMeetingActivity.class, joined).setup().get();
        Engine.connected(); // the engine's stand-in told it at the join, before the screen was up; a device tells it later
        idle();
        look("meeting", meeting.getWindow().getDecorView());

        boolean micOn = Engine.micOn;
        tap(shown(meeting, com.huawei.hwmsdk.R.id.hwmconf_inmeeting_mic_btn));
        expect(Engine.micOn != micOn, "meeting: the mic button turns the mic");
        boolean cameraOn = Engine.cameraOn;
        tap(shown(meeting, com.huawei.hwmsdk.R.id.hwmconf_inmeeting_video_btn));
        expect(Engine.cameraOn != cameraOn, "meeting: the video button turns the camera");
        expect(PopupDialog.class.getName().equals(follow(meeting, com.huawei.hwmsdk.R.id.hwmconf_inmeeting_more_btn, "meeting-more")),
            "meeting: the more button opens its menu");
        expect(ParticipantActivity.class.getName().equals(follow(meeting, com.huawei.hwmsdk.R.id.hwmconf_inmeeting_participants_btn,
            "meeting-participants")), "meeting: the participants button opens the participants page");
        tap(shown(meeting, com.huawei.hwmsdk.R.id.hwmconf_inmeeting_conf_info));
        View details = shown(meeting, com.huawei.hwmsdk.R.id.toolbar_conf_detail);
        expect(details.isShown(), "meeting: the meeting info opens its details");
        look("meeting-info", meeting.getWindow().getDecorView(), details); // the rest lies dimmed under its mulch
        meeting.updateConfDetailVisibility(View.GONE); // closed again, for the top bar's leave
        idle();
        expect(follow(meeting, com.huawei.hwmsdk.R.id.hwmconf_inmeeting_leave_btn, "meeting-leave") != null,
            "meeting: the leave button asks before leaving");
        expect(InputPopup.class.getName().equals(follow(meeting, com.huawei.hwmsdk.R.id.chat_text, "meeting-chat")),
            "meeting: the chat button opens the chat's input");

        assertEquals("", String.join("\n", faults));
    }

    /** A finger's tap a second after the last one (taps sooner than that are dropped as repeats), then the main looper's due work. */
    private static void tap(View view) {
        ClickThrottle.lastCheckTime = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScreenCheck.tap(view);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of that id that the page shows (a page may hold a hidden one of the same id), else the first. */
    private static View shown(Activity page, int id) {
        View first = page.findViewById(id);
        List<View> views = new ArrayList<>();
        collect(page.getWindow().getDecorView(), id, views);
        for (View view : views) {
            if (view.isShown()) {
                return view;
            }
        }
        return first;
    }

    private static void collect(View view, int id, List<View> views) {
        if (view.getId() == id) {
            views.add(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collect(((android.view.ViewGroup) view).getChildAt(i), id, views);
        }
    }

    /** A touch that did not do its job is a fault too. */
    private void expect(boolean done, String what) {
        if (!done) {
            faults.add(what + ": the touch did nothing");
        }
    }

    /**
     * Taps the shown view of that id on the page and looks at what it opened: a page (opened, looked at and left by
     * Back; its class's name returned) or a new window, a dialog or popup (looked at, then closed by Back; the class that made it returned).
     * Null if the tap opened neither.
     */
    private String follow(Activity from, int id, String name) throws Exception {
        List<View> before = windows();
        Dialog dialogBefore = ShadowDialog.getLatestDialog();
        tap(shown(from, id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // pages that open after a short delay
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next != null) {
            Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
            idle();
            look(name, page.getWindow().getDecorView());
            back(page.getWindow().getDecorView());
            return page.getClass().getName();
        }
        List<View> opened = windows();
        opened.removeAll(before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean newDialog = dialog != null && dialog != dialogBefore && dialog.isShowing();
        if (opened.isEmpty() && !newDialog) {
            return null;
        }
        View window = newDialog ? dialog.getWindow().getDecorView() : opened.get(opened.size() - 1);
        look(name, window);
        String maker = newDialog ? dialog.getClass().getName() : popupOf(window);
        back(window);
        return maker;
    }

    /** The Back key on that window. */
    private static void back(View window) {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The windows that the window manager holds, oldest first. */
    private static List<View> windows() {
        return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(
            RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews());
    }

    /** The class of the PopupWindow whose window this is (its decor's outer instance), else the window's class. */
    private static String popupOf(View window) {
        for (java.lang.reflect.Field field : window.getClass().getDeclaredFields()) {
            if (field.getName().startsWith("this$")) {
                try {
                    field.setAccessible(true);
                    return field.get(window).getClass().getName();
                } catch (ReflectiveOperationException e) {
                    break;
                }
            }
        }
        return window.getClass().getName();
    }

    /** Opens the page that the last tap on from started, which must be of that class, and looks at it. */
    private Activity open(Activity from, Class<? extends Activity> page, String name) throws Exception {
        Intent next = TestMeeting.nextStarted(from);
        assertNotNull(name + " opens", next);
        assertEquals(name, page.getName(), next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(page, next).setup().get();
        idle();
        look(name, shown.getWindow().getDecorView());
        return shown;
    }

    /** Collects the window's faults and writes its picture to target/walk/NAME.png. */
    private void look(String name, View root) {
        look(name, root, root);
    }

    /** The same, with the faults of the part of the window that a person now uses. */
    private void look(String name, View root, View used) {
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // an entrance animation starts at the first draw
        for (String fault : ScreenCheck.faults(name, used)) {
            System.out.println("FAULT " + fault);
            faults.add(fault);
        }
        File dir = new File("target/walk");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

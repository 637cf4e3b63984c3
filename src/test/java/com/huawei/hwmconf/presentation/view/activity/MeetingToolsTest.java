package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static host.TestMeeting.settle;
import static host.TestLogin.ignored;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.IConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.IConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.IConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.TargetLanguageType;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmfoundation.utils.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.DecodingBitmapFactory;
import host.HostApp;
import host.TestMeeting;

import standin.Engine;
import unnamed.AppContextHolder;
import unnamed.BizApiRegistry;
import unnamed.LoginStatusCache;
import unnamed.PreferenceUtil;
import unnamed.MeetingSdkInitializer;
import unnamed.RouterUtil;
import unnamed.UserCustomListStore;
import host.TestLogin;

/** The in-meeting tools and the controller page, in a meeting joined from the join screen. */
@RunWith(RobolectricTestRunner.class)
public class MeetingToolsTest {
    private InMeetingActivity meeting;

    /** The screens a test opened, closed after it. */
    /** A real JPEG picture of that size, as a camera or an earlier add leaves one. */
    private static void writeJpeg(File file, int width, int height) throws java.io.IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Joins meeting 9876543210 as Ann from the join screen and opens the meeting screen it starts. */
    private InMeetingActivity join() throws Exception {
        meeting = (InMeetingActivity) open(TestMeeting.tapJoin());
        return meeting;
    }

    private static Activity open(Activity from) throws Exception {
        Intent next = TestMeeting.nextStarted(from);
        Activity activity = build(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The meeting ends, as the engine tells it. */
    private static void meetingEnds() {
        Engine.meeting = null;
        Engine.settings.clear();
        Engine.callback(IConfMgrNotifyCallback.class).onConfEndedNotify("{\"result\":0,\"confEndInfo\":{\"confId\":\"9876543210\"}}");
        idle();
    }

    @After
    public void leave() throws Exception {
        Engine.corpConfig = null;
        if (Engine.meeting != null) {
            meetingEnds();
        }
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        idle();
        UserCustomListStore.getInstance(AppContextHolder.getAppContext()).saveItems(new ArrayList<>());
        PreferenceUtil.remove("mjet_preferences", "app_edition", BizApiRegistry.getSdkHandle().application);
        if (LoginStatusCache.hasLoginData()) {
            MeetingSdkInitializer.createCloudLinkApi(RuntimeEnvironment.getApplication()).logout(ignored());
            settle(20);
        }
    }

    @Test
    public void controllerAndVotePagesLoadTheirUrlsAndVoteClosesByItsBridgeOrWhenTheMeetingEnds() throws Exception {
        join();
        Intent control = new Intent(RuntimeEnvironment.getApplication(), ControllerActivity.class)
            .putExtra("url", "https://hcp.example/hcp/#/controller/schedule?x=1&nonce=a&code=b");
        ControllerActivity controller = build(ControllerActivity.class, control);
        assertFalse(controller.isFinishing());
        assertEquals("https://hcp.example/hcp/#/controller/schedule?x=1&nonce=a&code=b",
            shadowOf(controller.webView.getWbContent()).getLastLoadedUrl());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class)
            .putExtra("requestUrl", "https%3A%2F%2Fvote.example%2Fv%3Fid%3D7");
        VoteActivity vote = build(VoteActivity.class, intent);
        ShadowWebView page = shadowOf(vote.webView.getWbContent());
        assertEquals("https://vote.example/v?id=7", page.getLastLoadedUrl());
        ((VoteActivity.VoteJsBridge) page.getJavascriptInterface("vote")).exit();
        assertTrue(vote.isFinishing());

        VoteActivity second = build(VoteActivity.class, intent);
        meetingEnds();
        assertTrue(second.isFinishing());
    }

    /** The server makes the local user the meeting's host (e.g. the host hands over), as the engine tells it. */
    private static void becomeHost() throws Exception {
        Engine.meeting.put("selfConfRole", "ROLE_HOST");
        Engine.callback(IConfStateNotifyCallback.class).onMeetingInfoChanged("{\"meetingInfo\":" + Engine.meeting + "}");
        idle();
    }

    /** Turns a settings switch as a finger does (the page acts on pressed switches only). */
    private static void press(Activity page, int id) {
        press(page.findViewById(id));
    }

    private static void press(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        idle();
    }

    @Test
    public void settingsReachTheEngineAndReadBack() throws Exception {
        join();
        Engine.settings.put("getConfSupportWaitingRoom", true); // the meeting has a waiting room (its server)
        Engine.settings.put("isSupportClientRecord", true); // and allows local recording
        Engine.meeting.put("confServerType", "MMR").put("supportMultiShare", true); // on MMR servers, several sharers
        becomeHost();
        meeting.routeToConfSettingPage();
        ConfSettingActivity settings = (ConfSettingActivity) open(meeting);
        press(settings, R.id.hwmconf_confsetting_enable_waiting_room);
        assertEquals(true, Engine.settings.get("getConfIsOpenWaitingRoom"));
        assertTrue(((CompoundButton) settings.findViewById(R.id.hwmconf_confsetting_enable_waiting_room)).isChecked());
        press(settings, R.id.hwmconf_confsetting_lock_meeting);
        assertEquals(true, Engine.settings.get("getConfIsLocked"));
        assertTrue(((CompoundButton) settings.findViewById(R.id.hwmconf_confsetting_lock_meeting)).isChecked());
        boolean allowed = ((CompoundButton) settings.findViewById(R.id.hwmconf_confsetting_allow_unmute)).isChecked();
        press(settings, R.id.hwmconf_confsetting_allow_unmute);
        assertEquals(!allowed, Engine.settings.get("getConfIsAllowUnmute"));
        CompoundButton rename = settings.findViewById(R.id.hwmconf_confsetting_allow_rename);
        boolean renameAllowed = rename.isChecked();
        press(settings, R.id.hwmconf_confsetting_allow_rename);
        assertEquals(!renameAllowed, Engine.settings.get("getConfIsAllowRename"));
        assertEquals(!renameAllowed, rename.isChecked());
        com.huawei.hwmconf.presentation.view.component.ConfSetting page = settings.findViewById(R.id.conf_setting_page);
        choose(page, settings.getString(R.string.hwmconf_allow_incoming_call), "Invited user");
        assertEquals(2, Engine.settings.get("getConfAllowJoinUserType")); // CONF_ALLOW_JOIN_INVITED_USER
        assertEquals("Invited user", ((TextView) page.findMenuView(R.id.hwmconf_confsetting_allow_join_conf)
            .findViewById(R.id.conf_item_right_text)).getText().toString());
        String allAttendees = RuntimeEnvironment.getApplication().getString(R.string.hwmconf_preempt_share_all_attendee);
        choose(page, "Who can take over sharing", allAttendees);
        assertEquals(1, Engine.settings.get("getInterruptSharePermission")); // INTERRUPT_SHARE_PERMISSION_ALL
        assertEquals(allAttendees, ((TextView) page.findMenuView(
            R.id.hwmconf_confsetting_preempt_share_type).findViewById(R.id.sub_item_name)).getText().toString());
        Thread.sleep(1100);
        settings.findViewById(R.id.conf_setting_record_permission_text).performClick(); // its title is fitted to width
        idle();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), settings.getString(R.string.hwmconf_record_everyone));
        assertEquals("ALLOW_ALL_ATTENDEE", Engine.settings.get("clientRecMode"));
        assertEquals(settings.getString(R.string.hwmconf_record_everyone),
            ((TextView) settings.findViewById(R.id.conf_setting_local_record_tv)).getText().toString());
        String several = RuntimeEnvironment.getApplication().getString(R.string.hwmconf_multiple_can_share_at_same_time);
        choose(page, "Allow several people to share", several);
        assertEquals("MULTI_SHARE_TYPE_MULTI", Engine.meeting.get("multiShareType"));
        assertEquals(several, ((TextView) page.findMenuView(
            R.id.hwmconf_confsetting_multi_sharing).findViewById(R.id.conf_item_right_text)).getText().toString());
        View muteRow = page.findMenuView(R.id.hwmconf_confsetting_auto_mute_item).findViewById(R.id.conf_setting_route);
        muteRow.performClick();
        idle();
        View autoMute = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        press(autoMute.findViewById(R.id.hwmconf_personal_client_switch));
        assertEquals("AUTO_MUTE_TYPE_MUTE", Engine.meeting.get("autoMuteMode"));
        Thread.sleep(1100); // past the row's tap throttle
        muteRow.performClick(); // opened again, it shows the meeting's setting
        idle();
        assertTrue(((CompoundButton) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
            .getContentView().findViewById(R.id.hwmconf_personal_client_switch)).isChecked());
    }

    /** Taps a settings row (past the tap throttle), then the choice its menu offers. */
    private static void choose(View page, String row, String choice) throws InterruptedException {
        Thread.sleep(1100);
        click(page, row);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), choice);
    }

    /** The host of a video meeting sets the camera permission, who may share and annotate, and the watermark. */
    @Test
    public void hostPermissionsReachTheEngineAndShowItsAnswer() throws Exception {
        join();
        Engine.settings.put("getEnableRequestAnnotation", true); // the meeting lets attendees annotate (its server)
        Engine.meeting.put("mediaType", "CONF_MEDIA_VIDEO"); // a video meeting, as its server tells
        becomeHost();
        meeting.routeToConfSettingPage();
        ConfSettingActivity settings = (ConfSettingActivity) open(meeting);
        settings.findViewById(R.id.conf_setting_camera_restriction_text).performClick();
        idle();
        String noRestriction = RuntimeEnvironment.getApplication().getString(R.string.hwmconf_no_restriction_for_camera);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), noRestriction);
        assertEquals("ONLY_OPEN_CAMERA_APPLY_ALLOWED_FOR_SELF", Engine.settings.get("cameraPermission"));
        assertEquals(noRestriction,
            ((TextView) settings.findViewById(R.id.conf_setting_camera_restriction_show)).getText().toString());
        Thread.sleep(1100); // past the tap throttle
        click(settings.findViewById(R.id.conf_setting_page), "Who can share");
        String hostOnly = RuntimeEnvironment.getApplication().getString(R.string.hwmconf_only_host_can_share);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), hostOnly);
        assertEquals(true, Engine.settings.get("getConfIsShareLocked"));
        assertEquals(hostOnly, ((TextView) ((com.huawei.hwmconf.presentation.view.component.ConfSetting) settings
            .findViewById(R.id.conf_setting_page)).findMenuView(R.id.hwmconf_confsetting_allow_sharing)
            .findViewById(R.id.conf_item_right_text)).getText().toString());
        press(settings, R.id.hwmconf_confsetting_allow_annotation);
        assertEquals("ANNOTATION_PERMISSION_SHARER_AND_HOST", Engine.settings.get("annotationPermission"));
        press(settings, R.id.hwmconf_confsetting_watermark);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Stay in meeting");
        assertEquals(1, Engine.settings.get("getConfWaterMarkEnable"));
        assertTrue(((CompoundButton) settings.findViewById(R.id.hwmconf_confsetting_watermark)).isChecked());
        settings.finish();
        meeting.routeToConfSettingPage();
        Activity again = open(meeting);
        assertFalse(((CompoundButton) again.findViewById(R.id.hwmconf_confsetting_allow_annotation)).isChecked());
        press(again, R.id.hwmconf_confsetting_allow_annotation); // back to all, as later tests expect
    }

    /** The host turns the watermark off, then closes the confirmation by its close icon: the watermark stays on. */
    @Test
    public void closingTheWatermarkOffDialogKeepsTheSwitchOn() throws Exception {
        join();
        becomeHost();
        meeting.routeToConfSettingPage();
        ConfSettingActivity settings = (ConfSettingActivity) open(meeting);
        press(settings, R.id.hwmconf_confsetting_watermark);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Stay in meeting");
        press(settings, R.id.hwmconf_confsetting_watermark);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        idle();
        assertTrue(((CompoundButton) settings.findViewById(R.id.hwmconf_confsetting_watermark)).isChecked());
        assertEquals(1, Engine.settings.get("getConfWaterMarkEnable"));
    }

    /** The user becomes host while the settings page is open: the page is built again, once, with the host's rows. */
    @Test
    public void settingsPageOpenWhenMadeHostShowsOnce() throws Exception {
        join();
        meeting.routeToConfSettingPage();
        ConfSettingActivity settings = (ConfSettingActivity) open(meeting);
        becomeHost();
        Engine.callback(IConfStateNotifyCallback.class).onSelfRoleChanged("{\"confRole\":1}"); // ROLE_HOST, as the engine tells
        idle();
        ViewGroup page = settings.findViewById(R.id.conf_setting_page);
        assertEquals(1, page.getChildCount());
        assertTrue(settings.findViewById(R.id.hwmconf_confsetting_lock_meeting).isShown());
    }

    /** The settings page offers forbidding screenshots where the company allows it (its setting, handed in); the host turns it on. */
    @Test
    public void screenshotsForbiddenReachTheEngineAndReadBack() throws Exception {
        Engine.corpConfig = new org.json.JSONObject().put("corpEnableForbidScreenShots", true);
        join();
        becomeHost();
        meeting.routeToConfSettingPage();
        ConfSettingActivity settings = (ConfSettingActivity) open(meeting);
        assertEquals(View.VISIBLE, ((com.huawei.hwmconf.presentation.view.component.ConfSetting) settings
            .findViewById(R.id.conf_setting_page)).findMenuView(R.id.hwmconf_confsetting_forbiddenscreenshots).getVisibility());
        press(settings, R.id.hwmconf_confsetting_forbiddenscreenshots);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Stay in meeting");
        assertEquals(1, Engine.settings.get("getConfForbiddenScreenShotsEnable"));
        settings.finish();
        meeting.routeToConfSettingPage();
        Activity again = open(meeting);
        assertTrue(((CompoundButton) again.findViewById(R.id.hwmconf_confsetting_forbiddenscreenshots)).isChecked());
    }

    /** In a meeting on the MMR servers (as its server tells) the user turns noise reduction on its settings page. */
    @Test
    public void noiseReductionReachesTheEngine() throws Exception {
        join();
        Engine.meeting.put("confServerType", "MMR");
        Engine.meetingChanged();
        idle();
        meeting.routeToConfSettingPage();
        ConfSettingActivity settings = (ConfSettingActivity) open(meeting);
        CompoundButton noise = settings.findViewById(R.id.hwmconf_confsetting_noise_reduction);
        boolean on = !noise.isChecked();
        press(settings, R.id.hwmconf_confsetting_noise_reduction);
        assertEquals(on, Engine.settings.get("audioNoiseReduction"));
        assertEquals(on, noise.isChecked());
    }

    /**
     * Beauty is the account's own setting (its private settings), so alice logs in first; in a webinar (as
     * its server tells, the settings that offer beauty) she turns it on: the engine gets it, the switch shows it;
     * whistle detection (also kept in her private settings) reaches the engine too.
     */
    @Test
    public void beautyReachesTheEngineForALoggedInUser() throws Exception {
        TestLogin.logIn();
        settle(20);
        join();
        Engine.meeting.put("mediaType", "CONF_MEDIA_VIDEO").put("isWebinar", true);
        Engine.meetingChanged();
        idle();
        meeting.routeToConfSettingPage();
        ConfSettingActivity settings = (ConfSettingActivity) open(meeting);
        CompoundButton beauty = settings.findViewById(R.id.hwmconf_confsetting_beauty);
        CompoundButton whistle = settings.findViewById(R.id.hwmconf_confsetting_whistle_detection);
        // the two switches act once her private settings are read, off the main thread
        settle(() -> org.robolectric.util.ReflectionHelpers.getField(beauty, "mOnCheckedChangeListener") != null
            && org.robolectric.util.ReflectionHelpers.getField(whistle, "mOnCheckedChangeListener") != null);
        boolean on = !beauty.isChecked();
        press(settings, R.id.hwmconf_confsetting_beauty);
        assertEquals(on, Engine.settings.get("beauty"));
        assertEquals(on, beauty.isChecked());
        boolean detect = !whistle.isChecked();
        press(settings, R.id.hwmconf_confsetting_whistle_detection);
        assertEquals(detect, Engine.settings.get("howlingDetection"));
    }

    @Test
    public void subtitleRecordsListTheTranscriptTheEngineSends() throws Exception {
        join();
        meeting.routeToSubtitlesRecordPage();
        SubtitlesRecordActivity records = (SubtitlesRecordActivity) open(meeting);
        Engine.callback(IConfCtrlNotifyCallback.class).onSubtitleRecordNotify("{\"subtitleInfo\":{\"msgId\":\"m1\","
            + "\"timeStamp\":0,\"realTimeSubtitle\":{\"userId\":2,\"name\":\"Bob\",\"originalMsg\":\"Good morning\"}}}");
        idle();
        View list = records.findViewById(R.id.hwmconf_subtitles_records_list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Good morning",
            ((TextView) records.findViewById(R.id.hwmconf_subtitle_record_content_join)).getText().toString());
    }

    @Test
    public void virtualBackgroundChoiceReachesTheEngine() throws Exception {
        join();
        meeting.routeToVirtualBackgroundPage();
        VirtualBackgroundActivity backgrounds = (VirtualBackgroundActivity) open(meeting);
        ViewGroup list = backgrounds.findViewById(R.id.hwmconf_virtual_recycle_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Thread.sleep(700); // the list drops a tap within 600 ms of the join's
        list.getChildAt(1).performClick();
        idle();
        assertEquals("VIRTUAL_BACKGROUND_MODE_OPEN", Engine.settings.get("virtualBackground"));
        CompoundButton mirror = backgrounds.findViewById(R.id.hwmconf_virtual_mirror_switch);
        mirror.performClick();
        assertEquals(mirror.isChecked() ? CameraMirrorType.MIRROR_LEFT_RIGHT : CameraMirrorType.MIRROR_NONE,
            Engine.cameraMirror.get(CameraPosition.CAMERA_POSITION_FRONT));
    }

    /** In the edit mode a custom image that an earlier add kept is deleted: its file goes and the list is empty. */
    @Test
    public void aKeptCustomImageIsDeletedInTheEditMode() throws Exception {
        join();
        File image = new File(FileUtil.getAppFilesPath(AppContextHolder.getAppContext()), "virtualBackground/kept.jpg");
        image.getParentFile().mkdirs();
        writeJpeg(image, 320, 240);
        VirtualBackgroundItem kept = new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType(),
            RuntimeEnvironment.getApplication().getString(R.string.hwmconf_mine_calling_setting_selfdefine) + 1,
            image.getPath(), -1);
        UserCustomListStore.getInstance(AppContextHolder.getAppContext()).saveItems(new ArrayList<>(List.of(kept)));
        meeting.routeToVirtualBackgroundPage();
        VirtualBackgroundActivity backgrounds = (VirtualBackgroundActivity) open(meeting);
        backgrounds.findViewById(R.id.virtual_background_edit).performClick();
        ViewGroup list = backgrounds.findViewById(R.id.hwmconf_virtual_recycle_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Thread.sleep(700); // the list drops a tap within 600 ms of the join's
        list.getChildAt(0).findViewById(R.id.virtual_item_delete).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
            backgrounds.getString(R.string.hwmconf_dialog_confirm_btn_str));
        assertFalse(image.exists());
        assertEquals(View.VISIBLE, backgrounds.findViewById(R.id.hwmconf_virtual_empty).getVisibility());
    }

    /** Taps the view that shows the text (or its clickable parent). */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.isClickable()) {
                target = (View) target.getParent();
            }
            target.performClick();
            idle();
            return;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /**
     * The meeting is being recorded (the server starts it, as the engine tells); the host opens the panel from
     * the status chip, pauses, resumes and stops the cloud recording there, and the chip follows.
     */
    @Test
    public void hostPausesResumesAndStopsTheCloudRecordingFromTheStatusChip() throws Exception {
        join();
        becomeHost();
        Engine.settings.put("getConfCloudRecord", "CLOUD_RECORD_RUNNING");
        Engine.callback(IConfStateNotifyCallback.class)
            .onConfCloudRecordChanged("{\"cloudRecordInfo\":{\"cloudRecordState\":\"CLOUD_RECORD_RUNNING\"}}");
        idle();
        View chip = meeting.findViewById(R.id.recording_component_wrapper);
        chip.performClick();
        idle();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        panel.findViewById(R.id.iv_cloud_record_pause).performClick();
        idle();
        assertEquals("CLOUD_RECORD_SUSPEND", Engine.settings.get("getConfCloudRecord"));
        panel.findViewById(R.id.iv_cloud_record_pause).performClick();
        idle();
        assertEquals("CLOUD_RECORD_RUNNING", Engine.settings.get("getConfCloudRecord"));
        assertEquals(View.VISIBLE, chip.getVisibility());
        panel.findViewById(R.id.iv_cloud_record_stop).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), meeting.getString(R.string.hwmconf_record_end));
        assertEquals("CLOUD_RECORD_STOPPED", Engine.settings.get("getConfCloudRecord"));
        assertEquals(View.GONE, chip.getVisibility());
    }

    /**
     * The host ends the meeting from the leave button while the cloud recording runs, and the screen closes
     * as the engine tells her own client that the meeting ended; once the meeting screen is gone, the server's notice
     * that the recording ended with the meeting (the engine tells it, handed in) shows the record prompt below.
     */
    @Test
    public void endingARecordedMeetingShowsTheRecordPrompt() throws Exception {
        join();
        becomeHost();
        Engine.settings.put("getConfCloudRecord", "CLOUD_RECORD_RUNNING");
        Engine.callback(IConfStateNotifyCallback.class)
            .onConfCloudRecordChanged("{\"cloudRecordInfo\":{\"cloudRecordState\":\"CLOUD_RECORD_RUNNING\"}}");
        idle();
        meeting.findViewById(R.id.hwmconf_inmeeting_leave_btn).performClick();
        idle();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "End meeting");
        idle();
        assertTrue(Engine.ended && meeting.isFinishing());
        opened.remove(0).pause().stop().destroy(); // the finished meeting screen, as the system destroys it
        Engine.callback(IConfCtrlNotifyCallback.class)
            .onRecordWhenEndConfNotify("{\"recordInfo\":{\"isCreator\":true,\"name\":\"Ann\"}}");
        settle(() -> ShadowDialog.getLatestDialog() != null && TestMeeting.find(ShadowDialog.getLatestDialog()
            .getWindow().getDecorView(), "This meeting is being recorded.") != null); // shown from a timer's thread
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View title = TestMeeting.find(prompt, "This meeting is being recorded.");
        assertTrue("the record prompt shows", title != null && title.isShown());
        View text = TestMeeting.find(prompt, meeting.getString(R.string.hwmconf_cloud_record_finished_tip)); // the host's
        assertTrue(text != null && text.isShown());
    }

    /** The host starts the cloud recording from the toolbar's more menu (Record, then the panel's start). */
    @Test
    public void hostStartsTheCloudRecordingFromTheMoreMenu() throws Exception {
        join();
        becomeHost();
        assertEquals("Record", InMeetingActivityTest.more(meeting, R.id.hwmconf_inmeeting_recording_start));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), meeting.getString(R.string.hwmconf_record_confirm_start));
        assertEquals("CLOUD_RECORD_RUNNING", Engine.settings.get("getConfCloudRecord"));
    }

    /** An attendee asks the host to record from the more menu's Record panel; the engine gets the request. */
    @Test
    public void anAttendeeAsksTheHostToRecord() throws Exception {
        join();
        InMeetingActivityTest.more(meeting, R.id.hwmconf_inmeeting_recording_start);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), meeting.getString(R.string.hwmconf_request_record));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ask");
        idle();
        assertEquals(true, Engine.settings.get("requestStartCloudRecord"));
        assertEquals("Request sent",
            ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }

    /** Bob's request to record reaches the host (the engine tells it, handed in); the host starts the recording. */
    @Test
    public void theHostStartsTheRecordingAnAttendeeAskedFor() throws Exception {
        join();
        becomeHost();
        Engine.attendees.add(new org.json.JSONObject().put("userId", 2).put("name", "Bob").put("role", "ROLE_ATTENDEE")
            .put("state", "CONF_ATTENDEE_STATE_IN_CONF").put("clientDeviceType", "CLIENT_DEVICE_MOBILE"));
        Engine.meetingChanged();
        idle();
        Engine.callback(IConfCtrlNotifyCallback.class).onStartCloudRecordRequestNotify("{\"param\":{\"userId\":2}}");
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Start");
        assertEquals("CLOUD_RECORD_RUNNING", Engine.settings.get("getConfCloudRecord"));
    }

    /** The meeting has an English channel (the server tells, as the engine would); the listener picks it. */
    @Test
    public void theChosenInterpretationChannelReachesTheEngine() throws Exception {
        join();
        Engine.settings.put("getConfSimuInterpret", "[{\"languageCode\":\"SUPPORT_LANGUAGE_TYPE_EN\"}]");
        Engine.callback(IConfStateNotifyCallback.class).onConfSimuInterpretChanged("{\"simuInterpretInfo\":{}}");
        idle();
        meeting.routeToLanguageChannelPage();
        Activity page = open(meeting);
        View list = page.findViewById(R.id.language_channel_list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        click(list, "English");
        assertEquals("{\"listenChannel\":\"SUPPORT_LANGUAGE_TYPE_EN\",\"speakChannel\":\"SUPPORT_LANGUAGE_TYPE_EN\"}",
            Engine.settings.get("getSelfInterpreter"));
    }

    /** The server offers subtitles (the company allows them); on the engine's join notice the screen shows its transcript. */
    @Test
    public void subtitlesTheServerOffersShowTheTranscriptOnTheMeetingScreen() throws Exception {
        join();
        assertEquals(View.GONE, meeting.subtitlesComponent.getVisibility());
        Engine.corpConfig = new org.json.JSONObject("{\"commonConfigs\":[{\"key\":\"corpEnableRealTimeSubtitle\",\"value\":\"true\"}]}");
        Engine.settings.put("getConfIsSupportSubtitle", true);
        Engine.callback(IConfStateNotifyCallback.class).onConfIsSupportSubtitleChanged("{\"isSupportSubtitle\":true}");
        Engine.callback(IConfStateNotifyCallback.class).onJoinStatusChanged("{\"joinStatus\":7}");
        idle();
        Engine.callback(IConfCtrlNotifyCallback.class).onRealTimeSubtitleInfoNotify("{\"realTimeSubtitle\":{\"userId\":2,"
            + "\"name\":\"Bob\",\"originalMsg\":\"Good morning\",\"isFinal\":true}}");
        idle();
        RecyclerView list = meeting.subtitlesComponent.subtitleList;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.isShown()); // the component and its list, no longer the listening placeholder
        assertEquals("Good morning", ((TextView) list.findViewById(R.id.conf_subtitle_content_text)).getText().toString());
    }

    /** A tap on the subtitles the meeting screen shows opens their records page, once. */
    @Test
    public void aTapOnTheSubtitlesOpensTheirRecordsOnce() throws Exception {
        join();
        Engine.corpConfig = new org.json.JSONObject("{\"commonConfigs\":[{\"key\":\"corpEnableRealTimeSubtitle\",\"value\":\"true\"}]}");
        Engine.settings.put("getConfIsSupportSubtitle", true);
        Engine.callback(IConfStateNotifyCallback.class).onConfIsSupportSubtitleChanged("{\"isSupportSubtitle\":true}");
        Engine.callback(IConfStateNotifyCallback.class).onJoinStatusChanged("{\"joinStatus\":7}");
        idle();
        Engine.callback(IConfCtrlNotifyCallback.class).onRealTimeSubtitleInfoNotify("{\"realTimeSubtitle\":{\"userId\":2,"
            + "\"name\":\"Bob\",\"originalMsg\":\"Good morning\",\"isFinal\":true}}");
        idle();
        RecyclerView list = meeting.subtitlesComponent.subtitleList;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        while (startedNow(meeting) != null) {
            // pages started before the tap
        }
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        idle();
        assertEquals(SubtitlesRecordActivity.class.getName(), TestMeeting.nextStarted(meeting).getComponent().getClassName());
        assertNull(startedNow(meeting));
    }

    /** The next page started from this one, the app or the SDK, without waiting for one. */
    private static Intent startedNow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? next : HostApp.nextStartedBySdk();
    }

    /** The meeting offers subtitles from English (the server tells); the speaking and subtitle languages chosen reach the engine. */
    @Test
    public void theSpeakingLanguageChosenOnTheSubtitleSettingsReachesTheEngine() throws Exception {
        join();
        Engine.settings.put("getConfSubtitleLanguageSrc", "[{\"languageCode\":\"SUPPORT_LANGUAGE_TYPE_EN\"}]");
        Engine.callback(IConfStateNotifyCallback.class).onConfIsSupportSubtitleChanged("{\"isSupportSubtitle\":true}");
        idle();
        RouterUtil.route("cloudlink://hwmeeting/subtitlesetting");
        Activity page = open(meeting);
        page.findViewById(R.id.hwmconf_confsetting_language_speaking).performClick();
        idle();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "English");
        assertEquals("SUPPORT_LANGUAGE_TYPE_EN", Engine.settings.get("asrSrcLanguage"));
        page.findViewById(R.id.hwmconf_subtitle_setting_btn).performClick();
        idle();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "English");
        assertEquals("SUBTITLE_LANGUAGE_EN", Engine.settings.get("subtitleLanguage"));
        assertEquals("English", ((TextView) page.findViewById(R.id.hwmconf_subtitle_language_init)).getText().toString());
        SubtitlesManager.getInstance().subscribeLanguage(TargetLanguageType.SUBTITLE_LANGUAGE_DEFAULT); // for later tests
    }

    /** A custom image from the album (storage permission granted); a picked image that is gone is refused. */
    @Test
    public void anAlbumImageThatIsGoneIsRefusedWithTheCodesMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_EXTERNAL_STORAGE");
        join();
        meeting.routeToVirtualBackgroundPage();
        VirtualBackgroundActivity backgrounds = (VirtualBackgroundActivity) open(meeting);
        ViewGroup list = backgrounds.findViewById(R.id.hwmconf_virtual_recycle_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Thread.sleep(700); // the list drops a tap within 600 ms of the join's
        list.getChildAt(list.getChildCount() - 1).performClick(); // the add entry
        Intent pick = shadowOf(backgrounds).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(backgrounds).receiveResult(pick, Activity.RESULT_OK,
            new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        idle();
        assertEquals(backgrounds.getString(R.string.hwmconf_virtual_image_already_deleted), ((TextView) ShadowToast
            .getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }

    /** A real JPEG picked in the album from the add entry is saved, listed and chosen: the engine gets it. */
    @Test
    @Config(shadows = DecodingBitmapFactory.class)
    public void anAlbumImageIsSavedListedAndChosen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_EXTERNAL_STORAGE");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        writeJpeg(photo, 640, 480);
        // The phone's media store, as the album's pick is read: the picked image's file path and its content.
        ContentProvider media = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(columns);
                cursor.addRow(new Object[] {photo.getPath()});
                return cursor;
            }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal("media", media);
        Uri picked = Uri.parse("content://media/external/images/media/8");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked,
            new FileInputStream(photo));
        join();
        // The international site's edition, as its server address stores it: its custom images need no audit first;
        // and the folder that the start's extraction of the built-in images makes (the build ships none).
        PreferenceUtil.putString("mjet_preferences", "app_edition", SiteType.SITE_TYPE_HEC_AP.getDescription(),
            BizApiRegistry.getSdkHandle().application);
        new File(FileUtil.getAppFilesPath(AppContextHolder.getAppContext()), "virtualBackground").mkdirs();
        meeting.routeToVirtualBackgroundPage();
        VirtualBackgroundActivity backgrounds = (VirtualBackgroundActivity) open(meeting);
        RecyclerView list = backgrounds.findViewById(R.id.hwmconf_virtual_recycle_view);
        int shown = list.getAdapter().getItemCount();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Thread.sleep(700); // the list drops a tap within 600 ms of the join's
        list.getChildAt(list.getChildCount() - 1).performClick(); // the add entry
        Intent pick = shadowOf(backgrounds).getNextStartedActivity();
        shadowOf(backgrounds).receiveResult(pick, Activity.RESULT_OK,
            new Intent().setData(picked));
        UserCustomListStore store = UserCustomListStore.getInstance(AppContextHolder.getAppContext());
        settle(() -> store.loadItems() != null && !store.loadItems().isEmpty()); // saved on the app's thread pool
        List<VirtualBackgroundItem> saved = store.loadItems();
        settle(() -> list.getAdapter().getItemCount() != shown); // then the list shows it
        assertEquals(shown + 1, list.getAdapter().getItemCount());
        assertEquals("VIRTUAL_BACKGROUND_MODE_IMAGE", Engine.settings.get("virtualBackground"));
        assertArrayEquals(Files.readAllBytes(new File(saved.get(0).getPath()).toPath()),
            (byte[]) Engine.settings.get("virtualBackgroundImage"));
    }

}


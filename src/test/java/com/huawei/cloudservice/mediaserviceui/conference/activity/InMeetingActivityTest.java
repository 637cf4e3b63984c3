package com.huawei.cloudservice.mediaserviceui.conference.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.cloudservice.mediasdk.common.entry.ApiException;
import com.huawei.cloudservice.mediasdk.common.util.CombinedIdUtil;
import com.huawei.cloudservice.mediasdk.conference.bean.CreateConfParam;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceInformation;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfCreateCallback;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoControllerUI;
import com.huawei.works.wemeeting.R;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.Engine;
import unnamed.AppContextHolder;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceJoiner;
import unnamed.ConferenceUserInfoProvider;
import unnamed.MediaServiceHelper;
import unnamed.ServiceRegistry;

/**
 * A meeting joined from the preview opens the meeting screen on the media SDK's stand-in. The meeting
 * exists because it was created through the media SDK's conference service, as its organiser would.
 */
@RunWith(RobolectricTestRunner.class)
public class InMeetingActivityTest {

    /** The settings a conference is created with (the SDK sends the parameter object as JSON). */
    static class Settings extends CreateConfParam {
        String topic = "Weekly sync";
        Integer type = 0;
        Integer mediaType = 0;
        Integer joinType = 0;
        String chairmanCode;
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdkStarted() {
        startSdk();
    }

    public static void startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        // What the host sets up before any meeting screen: the context, the signed-in user and the app id.
        AppContextHolder.setContext(app);
        ServiceRegistry.getInstance().converter = key -> "meeting_appid".equals(key) ? "welink" : "";
        ConferenceDataManager.getInstance().setLocalUserInfoProvider(new ConferenceUserInfoProvider("ann", ""));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void leave() {
        leaveMeeting();
    }

    public static void leaveMeeting() {
        if (ConferenceDataManager.getInstance().getConference() != null) {
            ConferenceDataManager.getInstance().getConference().leave(false);
        }
        settle();
        // Leaving does not yet reset the meeting's data (README: the meeting screen's events); the next test's
        // join would find this meeting still current.
        ConferenceDataManager.getInstance().clean();
    }

    public static void settle() {
        settle(() -> true);
    }

    /** As settle(), then on until the condition holds (an answer from another thread), at most 30 s in all. */
    public static void settle(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 300 && (i < 15 || !done.getAsBoolean()); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static String createMeeting() {
        return createMeeting(new Settings());
    }

    public static String createMeeting(Settings settings) {
        MediaServiceHelper.initMediaService(RuntimeEnvironment.getApplication());
        String[] id = new String[1];
        ConferenceJoiner.getInstance().getConfService().createConference(settings, new ConfCreateCallback() {
            @Override
            public void onCreateSuccess(ConferenceInformation info) {
                id[0] = info.getConferenceId();
            }

            @Override
            public void onCreateFailed(ApiException e) {
            }
        });
        ShadowLooper.idleMainLooper();
        return id[0];
    }

    private static WisePreviewActivity preview(String confId) {
        return preview(confId, null);
    }

    /** The preview of that meeting, its join code (the link's "pwd") given when not null. */
    private static WisePreviewActivity preview(String confId, String code) {
        Application app = RuntimeEnvironment.getApplication();
        String subject = Base64.encodeToString("Weekly sync".getBytes(), Base64.NO_WRAP);
        String pwd = code == null ? null : Base64.encodeToString(code.getBytes(), Base64.NO_WRAP);
        return Robolectric.buildActivity(WisePreviewActivity.class, new Intent(app, WisePreviewActivity.class)
            .putExtra("confId", confId).putExtra("subject", subject).putExtra("pwd", pwd)).setup().get();
    }

    /** Joins a new meeting from the preview and opens the meeting screen it starts. */
    public static InMeetingActivity joinFromPreview() {
        return joinFromPreview(createMeeting(), null);
    }

    public static InMeetingActivity joinFromPreview(String confId, String code) {
        WisePreviewActivity preview = preview(confId, code);
        preview.controller.binding.joinButton.performClick();
        settle(() -> preview.isFinishing() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        assertTrue(preview.isFinishing());
        Intent meeting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(confId, meeting.getStringExtra("conference_id"));
        InMeetingActivity activity = Robolectric.buildActivity(InMeetingActivity.class, meeting).setup().get();
        settle();
        return activity;
    }

    /** The meeting screen's video controller (its toolbar) within that view, or null. */
    static ConfVideoControllerUI controller(View view) {
        if (view instanceof ConfVideoControllerUI) {
            return (ConfVideoControllerUI) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ConfVideoControllerUI found = controller(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a control of the meeting screen's bars as a person does: the bars shown, the control shown on them. */
    static void tapShown(View control) {
        controller(control.getRootView()).setToolbarVisible(true);
        assertTrue(control.isShown());
        control.performClick();
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Opens the toolbar's More popup and taps its tab of that text (the popup's tabs are laid out first). */
    static void tapMoreTab(ConfVideoControllerUI bar, String text) {
        tapShown(bar.controllerBinding.collapsedPanel);
        settle();
        View tabs = bar.moreMenuPopup.getContentView();
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tabs.layout(0, 0, 1080, tabs.getMeasuredHeight());
        ArrayList<View> tab = new ArrayList<>();
        tabs.findViewsWithText(tab, text, View.FIND_VIEWS_WITH_TEXT);
        ((View) tab.get(0).getParent()).performClick();
    }

    /** Bob's phone joins with its microphone on and the camera as given, as the engine reports another's join. */
    static void bob(boolean camera, boolean joined) {
        String user = "{\"list\":[{\"userId\":\"bob\",\"deviceId\":\"bob-phone\",\"nickName\":\"Bob\",\"role\":0,"
            + "\"state\":1,\"online\":true,\"mediaState\":1,\"micState\":1,\"cameraState\":" + (camera ? 1 : 0) + "}]}";
        // The engine keeps Bob in its list of the meeting's users, as the server's notice tells it.
        Engine.mediaUsers("users").add(CombinedIdUtil.getCombinedId("bob", "bob-phone"),
            JsonParser.parseString(user).getAsJsonObject().getAsJsonArray("list").get(0));
        JniConferenceListener listener = Engine.mediaListener(JniConferenceListener.class);
        if (joined) {
            listener.onUserJoined(user, false);
        } else {
            listener.onUserUpdate(user);
        }
        settle();
    }

    @Test
    public void joiningFromThePreviewOpensTheMeetingOnTheEngine() {
        InMeetingActivity activity = joinFromPreview();
        String confId = activity.getIntent().getStringExtra("conference_id");

        assertFalse(activity.isFinishing());
        assertEquals(confId, Engine.media("joined"));
        assertEquals(1, ((JsonObject) Engine.media("self")).get("state").getAsInt());
        assertEquals("Weekly sync", ConferenceDataManager.getInstance().getConference().getConferenceInfo().getTopic());
    }

    @Test
    public void aMeetingThatDoesNotExistIsReported() {
        createMeeting();
        WisePreviewActivity preview = preview("123456789");
        preview.controller.binding.joinButton.performClick();
        settle(() -> preview.isFinishing() && ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.conf_not_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }
}

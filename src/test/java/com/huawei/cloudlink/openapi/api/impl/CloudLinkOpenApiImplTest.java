/*
 * Drives the meeting SDK's open API end to end under Robolectric. Each test calls api methods with
 * a recording callback and lets the work finish, through the main looper or TestMeeting.settle. It
 * then checks the strings gathered in results against state held by Engine, MeetingSdkInitializer
 * and the Android shadows. startSdk starts the SDK only once per process but creates a fresh api
 * for every test. The two @After methods clear Engine's call, meeting and attendees, and log out
 * while LoginStatusCache still holds login data, so a test does not inherit another's login or
 * meeting. results grows in the order the callbacks fire, so comparing whole lists also checks the
 * order in which the API answers.
 */
package com.huawei.cloudlink.openapi.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.LoginAuthType;
import com.huawei.cloudlink.openapi.api.param.LanguageType;
import com.huawei.cloudlink.openapi.api.param.ToolbarMenuType;
import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.VideoFloatWindowView;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.TestLogin;
import host.TestMeeting;
import host.TestWindows;
import standin.Engine;

import unnamed.AppContextHolder;
import unnamed.AuthServerInfo;
import unnamed.BookResult;
import unnamed.ConfJoinHelper;
import unnamed.ConfParams;
import unnamed.FailureCallback;
import unnamed.UsgStateHolder;
import unnamed.JoinPairConfParam;
import unnamed.LoginResultInfo;
import unnamed.LoginSettingCache;
import unnamed.LoginStatusCache;
import unnamed.OpenApiLoginParam;
import unnamed.PasswordRequest;
import unnamed.PreferenceUtil;
import unnamed.RandomText;
import unnamed.IncomingRingPlayer;
import unnamed.CancelableCallback;
import unnamed.MeetingSdkInitializer;
import unnamed.StartCallParam;
import unnamed.StringTriple;
import unnamed.ThirdPartyAuthInfo;

/**
 * The open API as a caller gets it from MeetingSdkInitializer.createCloudLinkApi after the app's own SDK start
 * (ConfJoinHelper.initWeMeetingSdk), answered by the engine's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudLinkOpenApiImplTest {
    /**
     * Each callback appends exactly one string here, so a test compares the whole list, order
     * included. JUnit 4 builds a new test object for every test method, so the list starts empty
     * each time.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Set again in startSdk before each test; the logOut teardown uses the same instance.
     */
    private ICloudLinkOpenApi api;

    /** Records each outcome as "ok VALUE" or "failed CODE MESSAGE". */
    private <T> FailureCallback<T> record() {
        // Shared by every non-meeting call. The caller passes this recorder straight to the api
        // and reads the outcome only from results.
        return new FailureCallback<T>() {
            @Override
            public void onFailed(int code, String message) {
                results.add("failed " + code + " " + message);
            }

            @Override
            public void onSuccess(T value) {
                // A LoginResultInfo is reduced to its userUuid and a StringTriple to its first
                // element. Any other value is concatenated as it is, so a null value becomes "ok
                // null" and Boolean true becomes "ok true".
                results.add("ok " + (value instanceof LoginResultInfo ? ((LoginResultInfo) value).userUuid
                        : value instanceof StringTriple ? ((StringTriple) value).first : value));
            }
        };
    }

    /**
     * Runs the main-looper tasks that are due now without moving the clock forward. Delayed tasks,
     * such as the login's 10 s timeout, stay pending, and work on other threads is not waited for;
     * tests that need that use TestMeeting.settle with a condition.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startSdk() {
        // The SDK is started once per JVM. The Application passed on that first call stays the
        // SDK's context for the later tests in the run.
        if (!MeetingSdkInitializer.initialized) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        // A new api for each test, built on whatever context the SDK started with.
        api = MeetingSdkInitializer.createCloudLinkApi(RuntimeEnvironment.getApplication());
    }

    @After
    public void leaveTheMeeting() {
        // Engine keeps the call, the meeting and its attendees in static fields; clearing them
        // keeps a meeting from one test from being seen by the next test's joins or state checks.
        Engine.call = null;
        Engine.meeting = null;
        Engine.attendees.clear();
    }

    @After
    public void logOut() {
        // Logs out only when login data is cached, then settles so the logout's main-thread work
        // finishes before the next test starts.
        if (LoginStatusCache.hasLoginData()) {
            api.logout(record());
            settle();
        }
    }

    @Test
    public void logsInWithAccountAndPasswordThenLogsOut() throws InterruptedException {
        api.login(new OpenApiLoginParam("alice", "secret", LoginAuthType.Account_And_Password), record());
        // Waits until the login's callback has fired, since the login answers asynchronously.
        TestMeeting.settle(() -> !results.isEmpty());
        assertTrue(MeetingSdkInitializer.isLoggedIn());

        // The logout answers with the user too, so the expected list holds two "ok alice" entries:
        // the login's, then the logout's.
        api.logout(record());
        settle();

        assertEquals(List.of("ok alice", "ok alice"), results);
        assertFalse(MeetingSdkInitializer.isLoggedIn());
    }

    /** The account's usable state is there before the login's answer: the caller gets the user, once. */
    @Test
    public void loginAnswersWithTheUserWhenTheAccountStateCameFirst() throws InterruptedException {
        // Posted sticky, so the state is already there when the login starts waiting for it.
        EventBus.getDefault().postSticky(new UsgStateHolder(true));
        api.login(new OpenApiLoginParam("alice", "secret", LoginAuthType.Account_And_Password), record());
        // The extra settle after the wait gives a second answer the chance to appear; the
        // single-entry list shows the callback fired only once.
        TestMeeting.settle(() -> !results.isEmpty() && MeetingSdkInitializer.isLoggedIn());
        settle();

        assertEquals(List.of("ok alice"), results);
    }

    /** The account's usable state does not come within 10 s of the login's answer: the caller gets the timeout. */
    @Test
    public void loginTimesOutWhenTheAccountStateDoesNotCome() {
        // Removes a sticky state left by an earlier test, which would otherwise satisfy the
        // login's wait at once.
        EventBus.getDefault().removeStickyEvent(UsgStateHolder.class);
        Object lostOnTheWay = new Object() {
            // Priority 1 is above EventBus's default of 0, so this subscriber gets each
            // UsgStateHolder first. Cancelling the delivery there keeps lower-priority
            // subscribers, including the login's wait, from ever seeing it.
            @Subscribe(priority = 1)
            public void drop(UsgStateHolder state) {
                EventBus.getDefault().cancelEventDelivery(state);
            }
        };
        EventBus.getDefault().register(lostOnTheWay);
        try {
            api.login(new OpenApiLoginParam("alice", "secret", LoginAuthType.Account_And_Password), record());
            settle();
            // After the login's own answer the callback is still silent, because it is waiting for
            // the account state.
            assertTrue(results.isEmpty());
            // Moves the main looper's clock 10 s ahead, which runs the pending timeout task that
            // records UISDK_TIMEOUT.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        } finally {
            // Unregistered in finally so the dropping subscriber cannot swallow states in later
            // tests, even when an assertion above fails.
            EventBus.getDefault().unregister(lostOnTheWay);
        }
        assertEquals(List.of("failed " + SDKERR.UISDK_TIMEOUT.getValue() + " " + SDKERR.UISDK_TIMEOUT.getDescription()), results);
    }

    @Test
    public void logsInByAppIdAndRefusesAShortNonce() {
        ThirdPartyAuthInfo auth = new ThirdPartyAuthInfo();
        auth.thirdUserId = "u-1001";
        auth.signature = "signed-by-the-caller";
        // This nonce has 31 characters (16 + 15) and is refused with an argument error. The
        // appended "f" makes it 32 characters and the second call succeeds. The refusal is listed
        // first, so the first call checked its nonce before the object was changed.
        auth.nonce = "0123456789abcdef0123456789abcde";
        api.loginByAppId(auth, record());
        auth.nonce += "f";
        api.loginByAppId(auth, record());
        settle();

        // On success the recorded userUuid equals the thirdUserId passed in.
        assertEquals(List.of("failed " + Error.Common_Api_ArgsError.getCode() + " nonce长度不合法", "ok u-1001"), results);
        assertTrue(MeetingSdkInitializer.isLoggedIn());
    }

    @Test
    public void setsLanguageAndRefusesTheIncomingNoticeLoggedOut() {
        // The null callback is accepted here, and Engine then reports the language as "en-US".
        api.setLanguage(LanguageType.LANGUAGE_TYPE_EN, null);
        // While logged out this call is refused with UISDK_UNLOGIN_ERROR. No settle is needed, so
        // the refusal is recorded synchronously, and the user state stays IDLE.
        api.changeInComingNotice(true, false, record());

        assertEquals("en-US", Engine.language);
        assertEquals(HWMUserState.HWM_STATE_IDLE, api.getHWMUserState());
        assertEquals(List.of("failed " + SDKERR.UISDK_UNLOGIN_ERROR.getValue() + " "
                + SDKERR.UISDK_UNLOGIN_ERROR.getDescription()), results);
    }

    @Test
    public void joinsByIdAndPasswordAndRefusesAnIdWithLetters() throws InterruptedException {
        // Records "joined" rather than "ok null", so this test's list tells a successful join
        // apart from a generic success.
        CancelableCallback<Void> joined = new CancelableCallback<Void>() {
            @Override
            public void onSuccess(Void value) {
                results.add("joined");
            }

            @Override
            public void onFailed(int code, String message) {
                results.add("failed " + code + " " + message);
            }

            @Override
            public void onCancel() {
                results.add("cancelled");
            }
        };
        // a caller's screen on top, which the join asks for the microphone permission (granted)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Sets up a resumed caller activity that the join can use to ask for the permission.
        Robolectric.buildActivity(Activity.class).setup();
        // "98a" holds a letter, so this call fails with an argument error and the
        // invalid-conference-ID description. The next call's all-digit ID joins.
        api.joinConf(new PasswordRequest().withPassword("123456").setConfId("98a").setNickname("Dave"), joined);
        api.joinConf(new PasswordRequest().withPassword("123456").setConfId("987654321").setNickname("Dave"), joined);
        // the join first checks the network on an I/O thread
        TestMeeting.settle(() -> Engine.meeting != null && results.size() == 2);

        // The refusal is first in the list because the valid join only answers after its network
        // check on the other thread.
        assertEquals("failed " + Error.Common_Api_ArgsError.getCode() + " "
                + FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorDesc(), results.get(0));
        assertEquals("joined", results.get(1));
        // Engine.meeting is a JSONObject, so optString returns "" instead of throwing if the key
        // is missing.
        assertEquals("987654321", Engine.meeting.optString("confId"));
        assertEquals("Dave", Engine.attendees.get(0).optString("name"));
    }

    /** Records a meeting call's outcome as "ok VALUE", "failed CODE MESSAGE" or "cancelled". */
    private <T> CancelableCallback<T> recordResult() {
        // Used for meeting calls: a BookResult is reduced to its conference ID, so a created
        // meeting records "ok <confId>", while a Void join records "ok null".
        return new CancelableCallback<T>() {
            @Override
            public void onSuccess(T value) {
                results.add("ok " + (value instanceof BookResult ? ((BookResult) value).getConfId() : value));
            }

            @Override
            public void onFailed(int code, String message) {
                results.add("failed " + code + " " + message);
            }

            @Override
            public void onCancel() {
                results.add("cancelled");
            }
        };
    }

    /**
     * Logged in, with the server address that the SDK's start stores from the deployment's config (the build
     * ships none; the user server tells the user's own details) in the Application the SDK started with (that of
     * an earlier test in a run), and a caller's screen on top, which a meeting asks for the microphone permission
     * (granted).
     */
    private void loginInAnActivity() throws Exception {
        api.login(new OpenApiLoginParam("alice", "secret", LoginAuthType.Account_And_Password), record());
        // Waits for the login's answer before storing the server address, so the settings go to a
        // logged-in session.
        TestMeeting.settle(() -> !results.isEmpty());
        LoginSettingCache.getInstance(AppContextHolder.getAppContext()).updateLoginSettings(
            new JSONArray("[{\"key\":\"serverAddress\",\"value\":\"meeting.example.com\"}]")).subscribe();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(Activity.class).setup();
        TestMeeting.settle(250);
        // Clears the helper's own "ok alice", so each caller's expected list starts with its own
        // calls.
        results.clear();
    }

    @Test
    public void leavesAJoinedMeetingThatOnlyItsHostMayEnd() throws Exception {
        loginInAnActivity();
        // Joined as an attendee, not the host, so the endConf below is refused with
        // UISDK_COMMON_ERROR, and only the leaveConf answers "ok 0" and clears Engine.meeting.
        api.joinConf(new PasswordRequest().withPassword("123456").setConfId("987654321").setNickname("Frank"),
            recordResult());
        TestMeeting.settle(() -> !results.isEmpty());

        api.endConf(record());
        api.leaveConf(record());
        settle();

        assertEquals(List.of("ok null", "failed " + SDKERR.UISDK_COMMON_ERROR.getValue()
            + " no permission to end conf:没有结束会议的权限", "ok 0"), results);
        assertNull(Engine.meeting);
    }

    @Test
    public void hidesTheMeetingScreensTopBarAndPlacesTheFloatWindow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(Activity.class).setup();
        // Drops activities started earlier, so the next started activity is the meeting screen the
        // join opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        api.joinConf(new PasswordRequest().withPassword("123456").setConfId("987654321").setNickname("Ivy"),
            recordResult());
        TestMeeting.settle(() -> !results.isEmpty());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The meeting screen is built from the join's own intent, so it shows the meeting just
        // joined.
        ActivityController<InMeetingActivity> screen = Robolectric.buildActivity(InMeetingActivity.class, next).setup();
        TestMeeting.settle(250); // the screen's own start-up updates

        api.showConfTopBar(false);
        // Only the y value (20) is checked. The default of -1 tells an unset preference apart from
        // a stored one.
        api.setFloatWindowInitialPosition(10, 20);
        settle();

        assertEquals(View.GONE, screen.get().toolbar.topBar.getVisibility());
        // as the float window reads it, from the context the SDK started with
        assertEquals(20, PreferenceUtil.getInt("mjet_preferences", "floating_window_initial_y", -1,
            AppContextHolder.getAppContext()));
        api.leaveConf(record());
        settle();
        // Takes the screen through pause, stop and destroy after leaving, so it does not stay live
        // into the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void hidesTheMeetingScreensMicButtonThenItsToolbar() throws Exception {
        InMeetingActivity screen = (InMeetingActivity) TestMeeting.open(TestMeeting.tapJoin());

        // Hiding MIC_MENU hides only the mic button; the check on the More button shows that the
        // other toolbar buttons stay visible.
        api.setMenuVisible(ToolbarMenuType.MIC_MENU, false);
        settle();
        assertEquals(View.GONE, screen.toolbar.findViewById(R.id.hwmconf_inmeeting_mic_btn).getVisibility());
        assertEquals(View.VISIBLE, screen.toolbar.findViewById(R.id.hwmconf_inmeeting_more_btn).getVisibility());

        api.showConfToolBar(false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // its bottom bar fades out
        assertEquals(View.GONE, screen.toolbar.bottomBar.getVisibility());
        api.leaveConf(record());
        settle();
    }

    @Test
    public void createsAMeetingAsItsHostAndEndsIt() throws Exception {
        loginInAnActivity();
        // A default ConfParams is enough; the logged-in user becomes the meeting's host.
        api.createConf(new ConfParams(), recordResult());
        TestMeeting.settle(() -> !results.isEmpty());
        // The message shows what was recorded if the meeting was not created.
        assertNotNull(results.toString(), Engine.meeting);
        // Strips the three-character "ok " prefix, e.g. "ok 987654321" gives "987654321".
        String confId = results.get(0).substring(3);
        assertEquals("ROLE_HOST " + confId, Engine.meeting.optString("selfConfRole") + " " + Engine.meeting.optString("confId"));

        // As host, endConf succeeds with "ok 0" and Engine.meeting is cleared.
        api.endConf(record());
        settle();

        assertEquals(List.of("ok " + confId, "ok 0"), results);
        assertNull(Engine.meeting);
    }

    /** Switching accounts: alice logs in and out, bob logs in; the meeting created next has bob's profile as its host. */
    @Test
    public void createsAMeetingAsTheAccountLoggedInAfterAnotherOnesLogout() throws Exception {
        loginInAnActivity();
        // results was emptied by loginInAnActivity, so this logout's "ok alice" is entry 0, bob's
        // login is entry 1 and the creation is entry 2.
        api.logout(record());
        TestMeeting.settle(250);
        api.login(new OpenApiLoginParam("bob", "secret", LoginAuthType.Account_And_Password), record());
        TestMeeting.settle(() -> results.size() == 2);
        api.createConf(new ConfParams(), recordResult());
        TestMeeting.settle(() -> results.size() == 3);

        assertEquals("ok alice ok bob", results.get(0) + " " + results.get(1));
        // Engine.MEETINGS is keyed by conference ID. The meeting's only attendee must be bob,
        // which shows the host comes from the current account rather than from alice's earlier
        // login.
        assertEquals(List.of("bob"), Engine.MEETINGS.get(results.get(2).substring(3)).attendeeList.attendees.stream()
            .map(attendee -> attendee.accountId).collect(java.util.stream.Collectors.toList()));
        // Ends the meeting so it is not left in Engine.MEETINGS for later tests.
        api.endConf(record());
        settle();
    }

    @Test
    public void startsACallToANumber() throws Exception {
        loginInAnActivity();
        // The call answers with "ok null"; the callee's number and name must show up among the
        // attendees of the meeting the call made.
        api.startCall(new StartCallParam().setNumber("+8613800000000").setName("Gina"), recordResult());
        TestMeeting.settle(() -> !results.isEmpty());

        assertEquals(List.of("ok null"), results);
        String confId = Engine.meeting.optString("confId");
        assertTrue(Engine.MEETINGS.get(confId).attendeeList.attendees.stream()
            .anyMatch(callee -> "+8613800000000".equals(callee.number) && "Gina".equals(callee.name)));
        // Leaves the call's meeting so the teardown finds no meeting in progress.
        api.leaveConf(record());
        settle();
    }

    /**
     * The incoming-call notice a caller sets (vibrate, no ring): a call that the engine tells of (handed over, as only
     * the calling device makes it; the engine then holds the call) vibrates once its caller is looked up on the user
     * server that the start-up saved; the user is in a call meanwhile.
     */
    @Test
    public void anIncomingCallVibratesAsTheNoticeIsSet() throws Exception {
        TestLogin.logIn();
        TestMeeting.settle(250);
        // The notice is set while logged in and answered with "ok true"; the logged-out case in
        // another test is refused instead.
        api.changeInComingNotice(true, false, record());
        TestMeeting.settle(() -> !results.isEmpty());
        // Engine.call is set before the notification so the engine holds the call that the
        // notification describes.
        Engine.call = new JSONObject().put("callType", "AUDIO").put("displayName", "Bob").put("telephoneNum", "13800000002");
        Engine.callback(com.huawei.hwmsdk.callback.IPrivateConfCallNotifyCallback.class)
            .onCallIncomingNotify(new JSONObject().put("callBasicInfo", Engine.call).toString());
        // Waits until the vibrator's shadow reports vibrating, which happens only after the caller
        // lookup done on another thread.
        TestMeeting.settle(() -> shadowOf(IncomingRingPlayer.getInstance().vibrator).isVibrating());

        assertEquals(List.of("ok true"), results);
        assertTrue(shadowOf(IncomingRingPlayer.getInstance().vibrator).isVibrating());
        assertEquals(HWMUserState.HWM_STATE_IN_CALL, api.getHWMUserState());
        // Stops the vibration and releases the player's resources so they do not carry into later
        // tests.
        IncomingRingPlayer.getInstance().stopVibrateAndRelease();
    }

    /** SSO login: the engine logs in the user whom the SSO server's code names (sent as the server address). */
    @Test
    public void logsInBySso() throws Exception {
        AuthServerInfo server = new AuthServerInfo();
        server.serverName = "example.com";
        // The code travels in serverAddress, and the answer "ok sso-code-1" shows that the
        // logged-in user's uuid is that code.
        server.serverAddress = "sso-code-1";
        api.loginBySSO(server, record());
        TestMeeting.settle(() -> !results.isEmpty());

        assertEquals(List.of("ok sso-code-1"), results);
        assertTrue(MeetingSdkInitializer.isLoggedIn());
    }

    /** The paired join from a scanned pairing link enters its meeting; a link past its valid time is refused. */
    @Test
    public void joinsAPairedMeetingAndRefusesAnExpiredLink() throws Exception {
        // In seconds, matching the link's validTime. With now = 1000, the first link's validTime
        // is 940, a minute past, and is refused with UISDK_SCAN_CODE_EXPIRED. The second is 1600,
        // ten minutes ahead, and joins.
        long now = System.currentTimeMillis() / 1000;
        String link = "cloudlink://welinksoftclient/h5page?page=synergism&pairCode=482913&signKey=k7&validTime=";
        api.joinPairConf(new JoinPairConfParam().setConfId("987654321").setUrl(link + (now - 60)), record());
        api.joinPairConf(new JoinPairConfParam().setConfId("987654321").setConfPassword("123456").setUrl(link + (now + 600)),
            record());
        TestMeeting.settle(() -> results.size() == 2);

        assertEquals(List.of("failed " + SDKERR.UISDK_SCAN_CODE_EXPIRED.getValue() + " "
            + SDKERR.UISDK_SCAN_CODE_EXPIRED.getDescription(), "ok null"), results);
        assertEquals("987654321", Engine.meeting.optString("confId"));
        // After the paired join the user's state is IN_CONF.
        assertEquals(HWMUserState.HWM_STATE_IN_CONF, api.getHWMUserState());
        api.leaveConf(record());
        settle();
    }

    /** Joining by a meeting link (its ID and random) opens the meeting page. */
    @Test
    public void joinsByLink() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RandomText link = new RandomText().setConfId("987654321").setNickname("Hal");
        // The link's random part, sent with the conference ID and nickname.
        link.content = "a1b2c3";
        api.joinConf(link, recordResult());
        // The intent of the page the join opens, reached from the caller activity.
        Intent page = TestMeeting.nextStarted(caller);

        assertEquals(List.of("ok null"), results);
        assertEquals("987654321", Engine.meeting.optString("confId"));
        assertEquals(InMeetingActivity.class.getName(), page.getComponent().getClassName());
        api.leaveConf(record());
        settle();
    }

    /** The float window's first orientation set to horizontal (0): a video meeting minimized floats horizontally. */
    @Test
    public void aMinimizedVideoMeetingFloatsAsTheOrientationIsSet() throws Exception {
        // Set before the join, so the meeting screen reads horizontal (0) when the window is
        // created.
        api.setFloatWindowInitialOrientation(0);
        Intent next = TestMeeting.nextStarted(TestMeeting.tapJoin());
        // Made a video meeting before the screen is built, so the screen minimizes to a video
        // float window.
        Engine.meeting.put("mediaType", "CONF_MEDIA_VIDEO");
        InMeetingActivity screen = Robolectric.buildActivity(InMeetingActivity.class, next).setup().get();
        settle();
        // Lets the app draw overlays, which minimizing needs in order to show the float window.
        ShadowSettings.setCanDrawOverlays(true);
        screen.toolbar.findViewById(R.id.hwmconf_inmeeting_window_minimize).performClick();
        settle();
        View window = TestWindows.find(VideoFloatWindowView.class);
        // The float window's first child is a LinearLayout whose orientation follows the value set
        // above.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) ((VideoFloatWindowView) window).getChildAt(0)).getOrientation());
        // Puts the orientation back to 1, so later tests do not start with a horizontal float
        // window.
        api.setFloatWindowInitialOrientation(1);
        api.leaveConf(record());
        settle();
    }
}

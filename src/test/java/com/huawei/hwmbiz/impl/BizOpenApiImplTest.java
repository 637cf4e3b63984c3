/*
 * Exercises the business facade BizOpenApiImpl in two ways. First, argument and login checks are
 * called on getInstance and fail synchronously, since the results are asserted with no waiting.
 * Second, full flows run through the instance BizApiRegistry returns after the SDK starts and the
 * open API logs in; their effects are read back from Engine's static tables of meetings,
 * attendees, pairings and IM messages. recordInto turns each callback into one integer in a list,
 * so a test checks the order of all outcomes at once. The @After method logs out and clears those
 * tables and the share settings, so one test's state cannot leak into the next.
 */
package com.huawei.hwmbiz.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import static host.TestMeeting.settle;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.LoginAuthType;
import com.huawei.hwmbiz.IBizOpenApi;
import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmSettingVrbkDefaultImageMode;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.SDKERR;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.VmrInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import com.huawei.hwmsdk.callback.IConfCtrlNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import com.huawei.hwmsdk.model.result.RequestPairResult;
import com.huawei.hwmbiz.impl.BizOpenApiImpl.CallbackAdapter;

import java.util.stream.Collectors;

import host.DecodingBitmapFactory;
import standin.Engine;
import unnamed.BaseConfModel;
import unnamed.BookConfParam;
import unnamed.AttendeeModel;
import unnamed.BookResult;
import unnamed.CameraHelper;
import unnamed.EditCycleConfParam;
import unnamed.UserProfile;
import unnamed.CycleConfigHolder;
import unnamed.ConfDetailModel;
import unnamed.ConfUI;
import unnamed.TextPair;
import unnamed.VrbkSettingConfig;
import unnamed.MeetingParamsBuilder;
import unnamed.BizApiRegistry;
import unnamed.ConfJoinHelper;
import unnamed.FailureCallback;
import unnamed.LoginSettingCache;
import unnamed.LoginStatusCache;
import unnamed.OpenApiLoginParam;
import unnamed.PasswordRequest;
import unnamed.CancelableCallback;
import unnamed.MeetingSdkInitializer;
import unnamed.VmrInfoModel;

/**
 * The business facade as the SDK's start registers it (BizApiRegistry), over the engine's stand-in;
 * and what it refuses before the engine or a server is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class BizOpenApiImplTest {

    /**
     * Each outcome adds one entry: 0 on success, the error code on failure. For example, [0, 5, 0]
     * reads as success, then failure 5, then success.
     */
    private static <T> FailureCallback<T> recordInto(List<Integer> codes) {
        return new FailureCallback<T>() {
            @Override
            public void onFailed(int errorCode, String errorDesc) {
                codes.add(errorCode);
            }

            @Override
            public void onSuccess(T result) {
                codes.add(0);
            }
        };
    }

    @Test
    public void refusesAnEditWithoutParametersAndAnAvatarWithoutALogin() {
        // getInstance is used directly, with no SDK start, because both calls must be refused
        // before the engine is reached.
        IBizOpenApi api = BizOpenApiImpl.getInstance(RuntimeEnvironment.getApplication());
        List<Integer> codes = new ArrayList<>();

        // Null parameters are refused first, with the common arguments error.
        api.editConf(null, recordInto(codes));
        // Login data is cleared here so the avatar upload is refused as not logged in, whatever an
        // earlier test left behind.
        LoginStatusCache.loginData = null;
        api.uploadSelfAvatar("/sdcard/me.png", recordInto(codes));

        assertEquals(List.of(Error.Common_Api_ArgsError.getCode(), SDKERR.UISDK_UNLOGIN_ERROR.getValue()), codes);
    }

    @Test
    public void refusesAnEditWhoseCustomMessageIsTooLong() {
        IBizOpenApi api = BizOpenApiImpl.getInstance(RuntimeEnvironment.getApplication());
        // A subject of 65 characters is over the length the facade checks, so the only outcome is
        // the length-overrun code.
        MeetingParamsBuilder edit = new MeetingParamsBuilder().setMeetingSubject("x".repeat(65));
        List<Integer> codes = new ArrayList<>();
        api.editConf(edit, recordInto(codes));

        assertEquals(List.of(SDKERR.UISDK_ARGS_LENGTH_OVERRUN.getValue()), codes);
    }

    @Test
    public void refusesEditingAVideoMeetingOrSeriesWithoutALogin() {
        // With no login, both the single edit and the series edit wrapping the same parameters are
        // refused with the common error, one code per call.
        IBizOpenApi api = BizOpenApiImpl.getInstance(RuntimeEnvironment.getApplication());
        MeetingParamsBuilder edit = new MeetingParamsBuilder();
        edit.confName = "123456789";
        edit.meetingType = MeetingType.CONF_VIDEO;
        EditCycleConfParam series = new EditCycleConfParam();
        series.editConfParam = edit;
        List<Integer> codes = new ArrayList<>();
        api.editConf(edit, recordInto(codes));
        api.editCycleConf(series, recordInto(codes));

        assertEquals(List.of(SDKERR.UISDK_COMMON_ERROR.getValue(), SDKERR.UISDK_COMMON_ERROR.getValue()), codes);
    }

    @Test
    public void mirrorsTheFrontCameraAndRefusesAnAvatarOverTheSizeLimit() throws Exception {
        // The start flag is static, so the SDK is started only once across the tests that run in
        // this process.
        if (!MeetingSdkInitializer.initialized) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        ICloudLinkOpenApi openApi = MeetingSdkInitializer.createCloudLinkApi(RuntimeEnvironment.getApplication());
        List<Integer> codes = new ArrayList<>();
        openApi.login(new OpenApiLoginParam("carol", "secret", LoginAuthType.Account_And_Password), recordInto(codes));
        // Idling the main looper delivers the login's result before the upload, which needs a
        // logged-in user.
        shadowOf(Looper.getMainLooper()).idle();
        File avatar = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        // 200 * 1024 + 1 = 204,801 bytes, one byte more than 200 KiB; the test expects the upload
        // to be refused as too large.
        Files.write(avatar.toPath(), new byte[200 * 1024 + 1]);

        IBizOpenApi api = BizApiRegistry.getBizOpenApi();
        // The engine records the mirror per camera, and the facade's left-right mirror must land
        // on the front camera.
        api.setLocalVideoMirrorType(MirrorType.MIRROR_LEFT_RIGHT);
        api.uploadSelfAvatar(avatar.getPath(), recordInto(codes));
        openApi.logout(recordInto(codes));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CameraMirrorType.MIRROR_LEFT_RIGHT, Engine.cameraMirror.get(CameraPosition.CAMERA_POSITION_FRONT));
        // The codes are, in order: login success, the avatar refusal, then logout success.
        assertEquals(List.of(0, SDKERR.CMS_FILE_EXCEEDS_MAXIMUM_SIZE.getValue(), 0), codes);
    }

    /**
     * Logs in through the open API, with the server address that the SDK's start stores from the deployment's
     * config (the build ships none), and books a meeting (a series with a cycle) through the facade; its ID.
     */
    private static String loginAndBook(String subject, CycleConfParam cycle) throws Exception {
        BookConfParam book = new BookConfParam();
        book.subject = subject;
        return loginAndBook(book, cycle);
    }

    /**
     * Starts the SDK if needed, logs in as alice, stores a server address, then books through the
     * facade. With no cycle it uses bookConf; with a cycle, the booking and cycle are wrapped in a
     * CycleConfigHolder for bookCycleConf. Booking failures are not recorded, and the first
     * result's conference ID is returned.
     */
    private static String loginAndBook(BookConfParam book, CycleConfParam cycle) throws Exception {
        if (!MeetingSdkInitializer.initialized) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        List<Integer> login = new ArrayList<>();
        MeetingSdkInitializer.createCloudLinkApi(RuntimeEnvironment.getApplication()).login(
            new OpenApiLoginParam("alice", "secret", LoginAuthType.Account_And_Password), recordInto(login));
        // Polls at most 50 rounds of settle(20), stopping as soon as any login outcome is
        // recorded; the outcome itself is not checked.
        for (int i = 0; i < 50 && login.isEmpty(); i++) {
            settle(20);
        }
        // Login settings take a JSON array of key/value objects; the bare subscribe() only runs
        // the update.
        LoginSettingCache.getInstance(RuntimeEnvironment.getApplication()).updateLoginSettings(
            new JSONArray("[{\"key\":\"serverAddress\",\"value\":\"meeting.example.com\"}]")).subscribe();
        settle(20);
        // The start time is in epoch seconds, so adding 3600 places the meeting one hour ahead.
        book.startTime = System.currentTimeMillis() / 1000 + 3600;
        List<BookResult> booked = new ArrayList<>();
        FailureCallback<BookResult> callback = new FailureCallback<BookResult>() {
            @Override
            public void onFailed(int errorCode, String errorDesc) {
            }

            @Override
            public void onSuccess(BookResult result) {
                booked.add(result);
            }
        };
        if (cycle == null) {
            BizApiRegistry.getBizOpenApi().bookConf(book, callback);
        } else {
            CycleConfigHolder series = new CycleConfigHolder();
            series.conferenceConfig = book;
            series.cycleConfParam = cycle;
            BizApiRegistry.getBizOpenApi().bookCycleConf(series, callback);
        }
        settle(() -> !booked.isEmpty());
        return booked.get(0).getConfId();
    }

    @Test
    public void booksAMeetingWithTheUserAsHost() throws Exception {
        String confId = loginAndBook("Planning", null);

        ConfDetail booked = Engine.MEETINGS.get(confId);
        assertEquals("Planning", booked.getConfSubject());
        assertEquals(1, booked.attendeeList.attendees.size()); // the booking user, added by the facade
    }

    @Test
    public void booksAWeeklySeries() throws Exception {
        CycleConfParam weekly = new CycleConfParam();
        weekly.cycleType = CycleType.CYCLE_TYPE_WEEK;
        weekly.interval = 1;
        weekly.listPoints = "1";
        String confId = loginAndBook("Standup", weekly);

        // A booking with a cycle must be stored as a cycle-type conference carrying that cycle's
        // type.
        assertEquals(ConferenceType.CONF_TYPE_CYCLE, Engine.MEETINGS.get(confId).conferenceType);
        assertEquals(CycleType.CYCLE_TYPE_WEEK, Engine.MEETINGS.get(confId).cycleParam.cycleType);
    }

    @After
    public void logOutAndForgetMeetings() {
        // Logout runs only when login data exists. Share permission is put back to true because a
        // test sets it false, and the share provider is cleared because the background test fills
        // it.
        if (LoginStatusCache.hasLoginData()) {
            MeetingSdkInitializer.createCloudLinkApi(RuntimeEnvironment.getApplication()).logout(recordInto(new ArrayList<>()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Engine.MEETINGS.clear();
        Engine.corpConfig = null;
        Engine.inviteShareAnswers.clear();
        Engine.ROOM_PAIR_CODES.clear();
        Engine.paired.clear();
        CameraHelper.getInstance().setShareScreenPermission(true);
        ConfUI.setShareContactProvider(null);
    }

    @Test
    public void listsTheBookedMeetingAndItsDetails() throws Exception {
        String confId = loginAndBook("Planning", null);
        IBizOpenApi api = BizApiRegistry.getBizOpenApi();
        List<ConfDetailModel> details = new ArrayList<>();
        // The detail arrives through the callback only after the main looper is idled below.
        api.getConfDetail(confId, new FailureCallback<ConfDetailModel>() {
            @Override
            public void onFailed(int errorCode, String errorDesc) {
            }

            @Override
            public void onSuccess(ConfDetailModel detail) {
                details.add(detail);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // getConfList answers at once from the facade. The ID and subject are joined into one
        // string so a mismatch shows both.
        List<BaseConfModel> list = api.getConfList();
        assertEquals(List.of(confId + " Planning"), List.of(list.get(0).getConfId() + " " + list.get(0).getConfSubject()));
        assertEquals("Planning", details.get(0).getConfSubject());
    }

    @Test
    public void editsABookedMeetingsSubject() throws Exception {
        String confId = loginAndBook("Planning", null);
        MeetingParamsBuilder edit = new MeetingParamsBuilder();
        // For an edit, confName carries the ID of the meeting being edited.
        edit.confName = confId;
        edit.topic = "Planning, moved";
        edit.meetingType = MeetingType.CONF_VIDEO;
        List<Integer> codes = new ArrayList<>();
        BizApiRegistry.getBizOpenApi().editConf(edit, recordInto(codes));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(0), codes);
        assertEquals("Planning, moved", Engine.MEETINGS.get(confId).getConfSubject());
    }

    @Test
    public void cancelsABookedMeetingAndRefusesAnUnknownOne() throws Exception {
        String confId = loginAndBook("Planning", null);
        List<Integer> codes = new ArrayList<>();
        // The first cancel removes the meeting. The second cancel of the same ID must then fail,
        // so the codes must be [0, non-zero].
        BizApiRegistry.getBizOpenApi().cancelConf(confId, recordInto(codes));
        shadowOf(Looper.getMainLooper()).idle();
        BizApiRegistry.getBizOpenApi().cancelConf(confId, recordInto(codes));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, (int) codes.get(0));
        // Exactly one code follows the first, so the second cancel reported once.
        assertEquals(1, codes.size() - 1);
        assertTrue(codes.get(1) != 0);
        assertTrue(Engine.MEETINGS.isEmpty());
    }

    /** Joins the meeting of that ID through the open API, under a caller's screen (the join asks for the microphone). */
    private static ICloudLinkOpenApi joinById(String confId, String name, List<Integer> codes) throws Exception {
        // Grants RECORD_AUDIO and builds a plain Activity as the foreground screen before joining,
        // since the join asks for the microphone. It polls up to 100 rounds of settle(20) for an
        // outcome. onCancel records nothing, so a cancelled join leaves codes empty. The open API
        // is returned so the caller can leave.
        if (!MeetingSdkInitializer.initialized) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        ICloudLinkOpenApi openApi = MeetingSdkInitializer.createCloudLinkApi(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(Activity.class).setup();
        openApi.joinConf(new PasswordRequest().withPassword("123456").setConfId(confId).setNickname(name),
            new CancelableCallback<Void>() {
                @Override
                public void onSuccess(Void value) {
                    codes.add(0);
                }

                @Override
                public void onFailed(int code, String message) {
                    codes.add(code);
                }

                @Override
                public void onCancel() {
                }
            });
        for (int i = 0; i < 100 && codes.isEmpty(); i++) {
            settle(20);
        }
        return openApi;
    }

    @Test
    public void listsTheAttendeesOfAJoinedMeetingWhoseHostIAmNot() throws Exception {
        List<Integer> codes = new ArrayList<>();
        // This ID was never booked, so the joiner is the only attendee and is not the chairman.
        ICloudLinkOpenApi openApi = joinById("987654321", "Hank", codes);

        IBizOpenApi api = BizApiRegistry.getBizOpenApi();
        assertEquals("Hank", api.getAttendeeList().get(0).getName());
        assertEquals(1, api.getAttendeeList().size());
        assertFalse(api.isSelfChairMan());
        openApi.leaveConf(recordInto(codes));
        // The second 0 is the leave's outcome, after the join's 0.
        settle(() -> codes.size() == 2);
        assertEquals(List.of(0, 0), codes);
    }

    /**
     * In a booked meeting, whose company forces the watermark (screenshots allowed): it has no phone-call right, so an
     * outside number is refused and a company number called in; the audience (who joined elsewhere) listed; the host's
     * invitation to share declined when the caller withheld sharing; a raw message refused (no IM group).
     */
    @Test
    public void inABookedMeetingReadsItsFlagsAddsAttendeesAndDeclinesSharing() throws Exception {
        // The company config is set before booking and joining, so the meeting reads these
        // watermark flags.
        Engine.corpConfig = new JSONObject().put("corpEnableWatermark", true).put("forceWatermark", true);
        String confId = loginAndBook("Review", null);
        List<Integer> codes = new ArrayList<>();
        ICloudLinkOpenApi openApi = joinById(confId, "Alice", codes);
        IBizOpenApi api = BizApiRegistry.getBizOpenApi();

        // An outside number is refused at once; the company number below is called in, and its 0
        // arrives later.
        api.addAttendee(List.of(new AttendeeModel().setName("Bob").setNumber("+8613800000000")), recordInto(codes));
        api.addAttendee(List.of(new AttendeeModel().setName("Bob").setNumber("99222")), recordInto(codes));
        // Cat is added straight to the engine's attendee table as an audience member, as if joined
        // elsewhere.
        Engine.attendees.add(new JSONObject().put("userId", 9).put("name", "Cat").put("role", "ROLE_AUDIENCE"));
        // Sharing is withheld before the invitation fires, so the facade must answer it with a
        // decline.
        api.setShareScreenPermission(false);
        // Fires the host's share invitation through the callback the engine holds.
        Engine.callback(IConfCtrlNotifyCallback.class).onInviteShareNotify("{\"isShare\":true}");
        api.sendRawMessageToAll(new byte[] {1, 2}, recordInto(codes));
        // Four codes are expected (join, two refusals, call-in), plus one recorded answer to the
        // invitation.
        settle(() -> codes.size() == 4 && !Engine.inviteShareAnswers.isEmpty());

        assertEquals(ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_OFF, api.getConfForbiddenScreenShotsEnable());
        assertEquals(WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_ON, api.getConfWaterMarkEnable());
        assertEquals(List.of("Alice", "Bob"), api.getAttendeeList().stream().map(AttendeeModel::getName).collect(Collectors.toList()));
        assertEquals("Cat", api.getAudienceList().get(0).getName());
        assertEquals(List.of("declined 0"), Engine.inviteShareAnswers);
        int refused = SDKERR.UISDK_COMMON_ERROR.getValue();
        assertEquals(List.of(0, refused, refused, 0), codes); // the call-in answers after the refusals
        openApi.leaveConf(recordInto(codes));
        settle(20);
    }

    /**
     * On a deployment whose login names an IM server, the meeting's chat joins its IM group there, and a raw
     * message to all goes to that group and is acknowledged.
     */
    @Test
    public void sendsARawMessageToAllInTheMeetingsImGroup() throws Exception {
        // Setting an IM server makes the login name one; the finally block resets it so other
        // tests see none.
        Engine.imServer = "im.example.com:27443";
        // Gives the device a fixed ANDROID_ID before the login.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        try {
            String confId = loginAndBook("Sync", null);
            List<Integer> codes = new ArrayList<>();
            ICloudLinkOpenApi openApi = joinById(confId, "Alice", codes);
            // Settling here gives the chat time to join the meeting's IM group before the message
            // is sent.
            settle(50);
            BizApiRegistry.getBizOpenApi().sendRawMessageToAll(new byte[] {7, 8}, recordInto(codes));
            settle(() -> codes.size() >= 2);

            assertEquals(List.of(0, 0), codes);
            // The sent frame must start with the expected leading code and carry the meeting ID as
            // channelId in its JSON.
            assertTrue(Engine.imSent.stream().anyMatch(sent -> sent.startsWith("12292 ") && sent.contains("\"channelId\":" + confId)));
            openApi.leaveConf(recordInto(codes));
            settle(20);
        } finally {
            Engine.imServer = null;
        }
    }

    @Test
    public void editsASeriesCancelsOneOfItsMeetingsThenTheSeries() throws Exception {
        // A daily cycle with interval 2 repeats every other day.
        CycleConfParam everyOtherDay = new CycleConfParam();
        everyOtherDay.cycleType = CycleType.CYCLE_TYPE_DAY;
        everyOtherDay.interval = 2;
        String confId = loginAndBook("Standup", everyOtherDay);
        IBizOpenApi api = BizApiRegistry.getBizOpenApi();
        List<Integer> codes = new ArrayList<>();
        EditCycleConfParam series = new EditCycleConfParam();
        series.editConfParam = new MeetingParamsBuilder();
        series.editConfParam.confName = confId;
        series.editConfParam.topic = "Standup, longer";
        series.editConfParam.meetingType = MeetingType.CONF_VIDEO;
        series.cycleConfParam = everyOtherDay;
        api.editCycleConf(series, recordInto(codes));
        settle(() -> codes.size() == 1);
        // The sub-meetings are read after the series edit. Index 1 is then cancelled, and index 0
        // gives the spacing check.
        List<SubCycleConfParam> meetings = details(confId).subCycleParams;
        // cancelSubCycleConf takes a different callback type, so recordInto is wrapped in
        // CallbackAdapter.
        api.cancelSubCycleConf(confId, meetings.get(1).subConfID, new CallbackAdapter<>(recordInto(codes)));
        settle(() -> codes.size() == 2);
        // Details are read again after the single cancel but before the series cancel, which
        // removes the meeting.
        ConfDetailModel edited = details(confId);
        api.cancelCycleConf(confId, recordInto(codes));
        settle(() -> codes.size() == 3);

        assertEquals("Standup, longer", edited.getConfSubject());
        // 2 * 24 * 3600 = 172,800 seconds, the two-day gap the interval-2 daily cycle requires.
        assertEquals(2 * 24 * 3600, meetings.get(1).startTime - meetings.get(0).startTime);
        // Exactly one sub-meeting is gone, and the check below confirms it is the cancelled one.
        assertEquals(meetings.size() - 1, edited.subCycleParams.size());
        assertFalse(edited.subCycleParams.stream().anyMatch(m -> m.subConfID.equals(meetings.get(1).subConfID)));
        assertEquals(List.of(0, 0, 0), codes);
        assertFalse(Engine.MEETINGS.containsKey(confId));
    }

    /** The meeting's details as the facade gives them. */
    private static ConfDetailModel details(String confId) throws InterruptedException {
        // Failures are ignored, so this waits until a detail arrives and returns the first one.
        List<ConfDetailModel> details = new ArrayList<>();
        BizApiRegistry.getBizOpenApi().getConfDetail(confId, new FailureCallback<ConfDetailModel>() {
            @Override
            public void onFailed(int errorCode, String errorDesc) {
            }

            @Override
            public void onSuccess(ConfDetailModel detail) {
                details.add(detail);
            }
        });
        settle(() -> !details.isEmpty());
        return details.get(0);
    }

    @Test
    public void pairsWithTheRoomDeviceShowingTheCodeAndRefusesAnother() throws Exception {
        if (!MeetingSdkInitializer.initialized) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        // Only this code is registered with the engine as a room device's code.
        Engine.ROOM_PAIR_CODES.add("482913");
        List<String> answers = new ArrayList<>();
        for (String code : List.of("482913", "111111")) {
            UserProfile pairing = new UserProfile();
            pairing.uuid = code;
            pairing.displayName = "phone-1";
            // The answer count is taken before each request, so each wait ends on that request's
            // own answer.
            int asked = answers.size();
            BizApiRegistry.getBizOpenApi().requestPair(pairing, new SdkCallback<RequestPairResult>() {
                @Override
                public void onSuccess(RequestPairResult result) {
                    answers.add("paired");
                }

                @Override
                public void onFailed(SDKERR error) {
                    answers.add(error.name());
                }
            });
            settle(() -> answers.size() > asked);
        }

        // The unknown code is refused with the named error, and the engine records only the
        // successful pairing, as "code name".
        assertEquals(List.of("paired", "USG_PROJECTION_CODE_ILLEGAL"), answers);
        assertEquals(List.of("482913 phone-1"), Engine.paired);
    }

    /** A meeting room of the account as the company's server holds it: an ID, its meeting ID, enabled. */
    private static VmrInfo room(String vmrId, String confId) {
        VmrInfo room = new VmrInfo();
        room.vmrId = vmrId;
        room.confId = confId;
        room.isEnable = true;
        return room;
    }

    @Test
    public void listsTheUsersMeetingRoomsPersonalFirst() throws Exception {
        if (!MeetingSdkInitializer.initialized) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        // The team room is in the cloud list while the personal room is set separately; the result
        // must still put the personal room first.
        Engine.CLOUD_VMRS.add(room("vmr-team", "900200"));
        Engine.personalVmr = room("vmr-alice", "900100");
        List<String> rooms = new ArrayList<>();
        BizApiRegistry.getBizOpenApi().getVmrList(new FailureCallback<List<VmrInfoModel>>() {
            @Override
            public void onFailed(int errorCode, String errorDesc) {
                rooms.add("failed " + errorCode);
            }

            @Override
            public void onSuccess(List<VmrInfoModel> result) {
                result.forEach(vmr -> rooms.add(vmr.getVmrId() + " " + vmr.vmrConferenceId));
            }
        });
        settle(() -> !rooms.isEmpty());
        // Both are reset inside the test itself, since the teardown does not clear them.
        Engine.personalVmr = null;
        Engine.CLOUD_VMRS.clear();

        assertEquals(List.of("vmr-alice 900100", "vmr-team 900200"), rooms);
    }

    /** The caller's default virtual backgrounds: a real JPEG is handed to the meeting UI; a PNG is refused. */
    @Test
    @Config(shadows = DecodingBitmapFactory.class)
    public void keepsTheDefaultVirtualBackgroundsThatAreJpegs() throws Exception {
        if (!MeetingSdkInitializer.initialized) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        List<TextPair> images = new ArrayList<>();
        // Writes one 640x480 bitmap file per format at quality 90; the file name ends in the
        // format's enum name.
        for (Bitmap.CompressFormat format : List.of(Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.PNG)) {
            TextPair image = new TextPair();
            image.first = new File(RuntimeEnvironment.getApplication().getFilesDir(), "office." + format).getPath();
            try (FileOutputStream out = new FileOutputStream(image.first)) {
                Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(format, 90, out);
            }
            images.add(image);
        }
        // Both files are offered in append mode; the assertion below requires that only the JPEG
        // pair reaches the meeting UI's provider.
        VrbkSettingConfig config = new VrbkSettingConfig().setItems(images);
        config.vrbkImageMode = HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeAppend;

        BizApiRegistry.getBizOpenApi().setVirtualBackgroundDefaultImages(config);

        assertEquals(List.of(images.get(0)), ConfUI.getShareContactProvider().getItems());
    }
}

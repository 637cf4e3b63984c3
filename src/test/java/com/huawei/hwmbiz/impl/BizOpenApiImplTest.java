package com.huawei.hwmbiz.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.LoginAuthType;
import com.huawei.hwmbiz.IBizOpenApi;
import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.SDKERR;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.CreateConfResult;

import standin.Engine;
import unnamed.BaseModel2;
import unnamed.ConfDetailModel;
import unnamed.MeetingParamsBuilder;
import unnamed.BizApiRegistry;
import unnamed.ConfJoinHelper;
import unnamed.FailureCallback;
import unnamed.LoginStatusCache;
import unnamed.OpenApiLoginParam;
import unnamed.SdkInitializer2;

/**
 * S8: the business facade as the SDK's start registers it (BizApiRegistry), over the engine's stand-in;
 * and what it refuses before the engine or a server is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class BizOpenApiImplTest {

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
        IBizOpenApi api = BizOpenApiImpl.getInstance(RuntimeEnvironment.getApplication());
        List<Integer> codes = new ArrayList<>();

        api.editConf(null, recordInto(codes));
        LoginStatusCache.loginData = null;
        api.uploadSelfAvatar("/sdcard/me.png", recordInto(codes));

        assertEquals(List.of(Error.Common_Api_ArgsError.getCode(), SDKERR.UISDK_UNLOGIN_ERROR.getValue()), codes);
    }

    @Test
    public void mirrorsTheFrontCameraAndRefusesAnAvatarOverTheSizeLimit() throws Exception {
        if (!SdkInitializer2.initialized) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        ICloudLinkOpenApi openApi = SdkInitializer2.createCloudLinkApi(RuntimeEnvironment.getApplication());
        List<Integer> codes = new ArrayList<>();
        openApi.login(new OpenApiLoginParam("carol", "secret", LoginAuthType.Account_And_Password), recordInto(codes));
        shadowOf(Looper.getMainLooper()).idle();
        File avatar = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        Files.write(avatar.toPath(), new byte[200 * 1024 + 1]);

        IBizOpenApi api = BizApiRegistry.getBizOpenApi();
        api.setLocalVideoMirrorType(MirrorType.MIRROR_LEFT_RIGHT);
        api.uploadSelfAvatar(avatar.getPath(), recordInto(codes));
        openApi.logout(recordInto(codes));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CameraMirrorType.MIRROR_LEFT_RIGHT, Engine.cameraMirror.get(CameraPosition.CAMERA_POSITION_FRONT));
        assertEquals(List.of(0, SDKERR.CMS_FILE_EXCEEDS_MAXIMUM_SIZE.getValue(), 0), codes);
    }

    /** Logs in through the open API and books a meeting on the engine, as the booking screen does; its ID. */
    private static String loginAndBook(String subject) {
        if (!SdkInitializer2.initialized) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        SdkInitializer2.createCloudLinkApi(RuntimeEnvironment.getApplication()).login(
            new OpenApiLoginParam("erin", "secret", LoginAuthType.Account_And_Password), recordInto(new ArrayList<>()));
        com.huawei.hwmsdk.model.param.BookConfParam book = new com.huawei.hwmsdk.model.param.BookConfParam();
        book.confCommonParam = new ConfCommonParam().setSubject(subject);
        book.confCommonParam.confAllowJoinUser = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE;
        book.confCommonParam.vmrIdType = com.huawei.hwmsdk.enums.VmrIdType.RANDOM_ID;
        book.confLen = 30;
        String[] id = new String[1];
        NativeSDK.getConfMgrApi().bookConf(book, new SdkCallback<CreateConfResult>() {
            @Override
            public void onSuccess(CreateConfResult result) {
                id[0] = result.getConfId();
            }

            @Override
            public void onFailed(SDKERR error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return id[0];
    }

    @After
    public void logOutAndForgetMeetings() {
        if (LoginStatusCache.hasLoginData()) {
            SdkInitializer2.createCloudLinkApi(RuntimeEnvironment.getApplication()).logout(recordInto(new ArrayList<>()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Engine.MEETINGS.clear();
    }

    @Test
    public void listsTheBookedMeetingAndItsDetails() {
        String confId = loginAndBook("Planning");
        IBizOpenApi api = BizApiRegistry.getBizOpenApi();
        List<ConfDetailModel> details = new ArrayList<>();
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

        List<BaseModel2> list = api.getConfList();
        assertEquals(List.of(confId + " Planning"), List.of(list.get(0).getConfId() + " " + list.get(0).getConfSubject()));
        assertEquals("Planning", details.get(0).getConfSubject());
    }

    @Test
    public void editsABookedMeetingsSubject() {
        String confId = loginAndBook("Planning");
        MeetingParamsBuilder edit = new MeetingParamsBuilder();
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
    public void cancelsABookedMeetingAndRefusesAnUnknownOne() {
        String confId = loginAndBook("Planning");
        List<Integer> codes = new ArrayList<>();
        BizApiRegistry.getBizOpenApi().cancelConf(confId, recordInto(codes));
        shadowOf(Looper.getMainLooper()).idle();
        BizApiRegistry.getBizOpenApi().cancelConf(confId, recordInto(codes));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, (int) codes.get(0));
        assertEquals(1, codes.size() - 1);
        assertTrue(codes.get(1) != 0);
        assertTrue(Engine.MEETINGS.isEmpty());
    }
}

package com.huawei.hwmbiz.impl;

import static org.junit.Assert.assertEquals;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.Engine;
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
}

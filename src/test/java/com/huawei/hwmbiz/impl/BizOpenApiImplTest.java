package com.huawei.hwmbiz.impl;

import static org.junit.Assert.assertEquals;

import com.huawei.hwmbiz.IBizOpenApi;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmsdk.enums.SDKERR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.FailureCallback;
import unnamed.LoginStatusCache;

/**
 * S8: the business facade refuses, before the native engine or a server is asked, what it can
 * judge itself. Everything past these checks needs the engine (NativeSDK), which has no stand-in.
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
}

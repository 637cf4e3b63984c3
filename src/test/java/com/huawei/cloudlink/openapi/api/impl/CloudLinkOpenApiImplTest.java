package com.huawei.cloudlink.openapi.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.LoginAuthType;
import com.huawei.cloudlink.openapi.api.param.LanguageType;
import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmsdk.enums.SDKERR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.Engine;

import unnamed.ConfJoinHelper;
import unnamed.FailureCallback;
import unnamed.LoginResultInfo;
import unnamed.LoginStatusCache;
import unnamed.OpenApiLoginParam;
import unnamed.SdkInitializer2;
import unnamed.StringTriple;
import unnamed.ThirdPartyAuthInfo;

/**
 * A1: the open API as a caller gets it from SdkInitializer2.createCloudLinkApi after the app's own SDK start
 * (ConfJoinHelper.initWeMeetingSdk), answered by the engine's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudLinkOpenApiImplTest {
    private final List<String> results = new ArrayList<>();
    private ICloudLinkOpenApi api;

    /** Records each outcome as "ok VALUE" or "failed CODE MESSAGE". */
    private <T> FailureCallback<T> record() {
        return new FailureCallback<T>() {
            @Override
            public void onFailed(int code, String message) {
                results.add("failed " + code + " " + message);
            }

            @Override
            public void onSuccess(T value) {
                results.add("ok " + (value instanceof LoginResultInfo ? ((LoginResultInfo) value).userUuid
                        : value instanceof StringTriple ? ((StringTriple) value).first : value));
            }
        };
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startSdk() {
        if (!SdkInitializer2.initialized) {
            ConfJoinHelper.initWeMeetingSdk(RuntimeEnvironment.getApplication());
        }
        api = SdkInitializer2.createCloudLinkApi(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() {
        if (LoginStatusCache.hasLoginData()) {
            api.logout(record());
            settle();
        }
    }

    @Test
    public void logsInWithAccountAndPasswordThenLogsOut() {
        api.login(new OpenApiLoginParam("alice", "secret", LoginAuthType.Account_And_Password), record());
        settle();
        assertTrue(SdkInitializer2.isLoggedIn());

        api.logout(record());
        settle();

        assertEquals(List.of("ok alice", "ok alice"), results);
        assertFalse(SdkInitializer2.isLoggedIn());
    }

    @Test
    public void logsInByAppIdAndRefusesAShortNonce() {
        ThirdPartyAuthInfo auth = new ThirdPartyAuthInfo();
        auth.thirdUserId = "u-1001";
        auth.signature = "signed-by-the-caller";
        auth.nonce = "0123456789abcdef0123456789abcde";
        api.loginByAppId(auth, record());
        auth.nonce += "f";
        api.loginByAppId(auth, record());
        settle();

        assertEquals(List.of("failed " + Error.Common_Api_ArgsError.getCode() + " nonce长度不合法", "ok u-1001"), results);
        assertTrue(SdkInitializer2.isLoggedIn());
    }

    @Test
    public void setsLanguageAndRefusesTheIncomingNoticeLoggedOut() {
        api.setLanguage(LanguageType.LANGUAGE_TYPE_EN, null);
        api.changeInComingNotice(true, false, record());

        assertEquals("en-US", Engine.language);
        assertEquals(HWMUserState.HWM_STATE_IDLE, api.getHWMUserState());
        assertEquals(List.of("failed " + SDKERR.UISDK_UNLOGIN_ERROR.getValue() + " "
                + SDKERR.UISDK_UNLOGIN_ERROR.getDescription()), results);
    }
}

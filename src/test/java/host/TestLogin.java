package host;

import com.huawei.cloudlink.openapi.api.param.LoginAuthType;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConfJoinHelper;
import unnamed.FailureCallback;
import unnamed.LoginResultInfo;
import unnamed.LoginSettingCache;
import unnamed.OpenApiLoginParam;
import unnamed.MeetingSdkInitializer;

/** The login that the tests needing a logged-in user share, and the callback whose answer they don't look at. */
public final class TestLogin {
    private TestLogin() {
    }

    /**
     * Logs in as alice through the open API, on the server the app was configured with (as a join config sets it)
     * and saved in its login settings (as a server it learns is saved); returns once the login has answered (at most
     * 30 s on a slow machine), its follow-ups come after the caller settles.
     */
    public static void logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!MeetingSdkInitializer.initialized) {
            ConfJoinHelper.initWeMeetingSdk(app);
        }
        MeetingSdkInitializer.getConfig().setServerInfo("meeting.invalid", "8443");
        LoginSettingCache.getInstance(app).updateLoginSettings(new JSONArray()
            .put(new JSONObject().put("key", "serverAddress").put("value", "meeting.invalid"))).subscribe();
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        MeetingSdkInitializer.createCloudLinkApi(app).login(new OpenApiLoginParam("alice", "secret",
            LoginAuthType.Account_And_Password), new FailureCallback<LoginResultInfo>() {
                @Override
                public void onFailed(int code, String message) {
                    answered.set(true);
                }

                @Override
                public void onSuccess(LoginResultInfo value) {
                    answered.set(true);
                }
            });
        TestMeeting.settle(answered::get);
    }

    public static <T> FailureCallback<T> ignored() {
        return new FailureCallback<T>() {
            @Override
            public void onFailed(int code, String message) {
            }

            @Override
            public void onSuccess(T value) {
            }
        };
    }
}

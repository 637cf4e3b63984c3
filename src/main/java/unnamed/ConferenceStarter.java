/*
 * Starts a simple conference join. It registers a result listener and the caller's JoinCallback
 * with AppContextProvider, resets the local user provider's access token, stores the password as
 * room name and join parameter, then calls joinConferenceSimple and forwards its response code and
 * conference info to the callback.
 */
package unnamed;

import android.app.Activity;

import com.huawei.cloudservice.mediasdk.common.api.LocalUserInfoProvider;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;

public class ConferenceStarter {
    public static void startConference(Activity activity, String confId, String confPassword,
                                       String joinToken, boolean mute, boolean audioOnly,
                                       JoinCallback callback) {
        AppContextProvider.getInstance().addCallback(new BoolResultListener() {
            @Override
            public void onResult(boolean success) {
                // On success JoinResultHandler is told; on failure status 7 is sent only when
                // SessionManager reports video allowed, and otherwise nothing happens.
                if (success) {
                    JoinResultHandler.handleSuccess();
                } else if (SessionManager.getInstance().isVideoAllowed()) {
                    SessionManager.getInstance().notifyConfStatus(7);
                }
            }
        });
        AppContextProvider.getInstance().setCallback(callback);
        LocalUserInfoProvider info = ConferenceDataManager.getInstance().getLocalUserInfoProvider();
        // An existing provider of this type is kept with its token reset; any other provider, or
        // none, is replaced by a new one.
        if (info instanceof ConferenceUserInfoProvider) {
            ((ConferenceUserInfoProvider) info).setAccessToken("");
        } else {
            ConferenceDataManager.getInstance().setLocalUserInfoProvider(
                    new ConferenceUserInfoProvider("", "empty token"));
        }
        ConferenceDataManager.getInstance().setRoomName(confPassword);
        ConferenceJoiner.getInstance().setJoinParam(confPassword);
        ConferenceJoiner.getInstance().joinConferenceSimple(activity, confId,
                joinToken, mute, audioOnly, true, confPassword,
                (responseCode, conferenceInfo) -> {
                    notifyConferenceResult(callback, responseCode, conferenceInfo);
                });
    }

    public static void notifyConferenceResult(final JoinCallback callback, int responseCode,
                                              ConferenceInfo conferenceInfo) {
        // With a null callback the result is dropped without notice.
        if (callback != null) {
            callback.onResult(responseCode, conferenceInfo);
        }
    }
}

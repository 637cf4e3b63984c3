/*
 * Declares the operations for picking conference participants from an activity, launching a
 * conference from its info, and forwarding activity results to the handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;

import java.util.List;

public interface ConferenceInviteHandler {
    void selectParticipants(Activity activity, List<ConferenceParticipant> preselected, SuccessCallback<List<ConferenceParticipant>> callback);
    void launchConference(ConferenceInfo conferenceInfo, Context context);
    void onActivityResult(int requestCode, int resultCode, Intent data);
}

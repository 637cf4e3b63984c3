package unnamed;

import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;

// A service slot of ServiceRegistry: the host's listener for the outcome of a join.
public interface ExternalCallback {
    void onJoinResult(int result, ConferenceInfo conferenceInfo);
}

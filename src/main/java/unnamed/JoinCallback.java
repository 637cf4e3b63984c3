package unnamed;

import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;

/**
 * Outcome of ConferenceJoiner's join: the result code (0 on success) and the conference info,
 * which is null on most failures.
 */
public interface JoinCallback {
    void onResult(int resultCode, ConferenceInfo conferenceInfo);
}

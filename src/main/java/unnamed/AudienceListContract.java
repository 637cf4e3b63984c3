package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;

/**
 * The audience page of a webinar's participant list, as the list screen drives it: reload the
 * sorted audience, show search results, and refresh counts, rows and the host's controls.
 */
public interface AudienceListContract {
    void onAudienceListChanged();

    void onAudienceAdded(List<ConfUserInfo> audience);

    void updateSearchResultList();

    void onAudienceCountChanged();

    void onAudienceInfoChanged();

    void onWebinarStateChanged();
}

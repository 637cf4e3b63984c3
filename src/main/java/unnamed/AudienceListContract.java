package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;

/**
 * The audience page of the participant list (pager slot 1 of UserAndWaitListFragment), as the
 * list dialog drives it.
 */
public interface AudienceListContract {
    /** Reloads the sorted audience into the list and updates the count. */
    void onAudienceListChanged();

    /** Takes the audience list the server sent. */
    void onAudienceAdded(List<ConfUserInfo> audienceList);

    /** Shows the audience matching the current search. */
    void updateSearchResultList();

    void onAudienceCountChanged();

    /** Redraws the rows after audience details changed. */
    void onAudienceInfoChanged();

    /** Webinar started, paused or its host changed: refreshes the host's controls. */
    void onWebinarStateChanged();
}

package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;

/**
 * The participant page of the participant list (pager slot 0 of UserAndWaitListFragment), as the
 * list dialog drives it.
 */
public interface UserListContract {
    /** Refreshes the bottom bar and the waiting section after the local user's role changed. */
    void onStateRefresh(boolean isAttendeeRole);

    /** Reloads the participants unless the list is disposed. */
    void onResumeRefresh();

    void onRemoveSingleUser(ConfUserInfo data);

    void onWaitingStatusChanged(boolean conferenceInWaitingStatus);

    /** Shows the participants matching the current search, or the empty hint. */
    void onSearchResultUpdate();

    void updateWaitingList(List<ConfUserInfo> newUserList);

    /** A null list stands for the session's pending users. */
    void updateWaitingAdapter(List<ConfUserInfo> newUserList);

    /** Redraws the participant rows. */
    void onListRefresh();

    void onRaiseHand(boolean isLocalRaiseHand);
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The webinar participant screen as its presenter sees it: counts on the tabs and title, the
 * share and add menu entries, bottom tips, the share-type popup and the way back to the meeting.
 */
public interface WebinarParticipantView extends MeetingView {
    /**
     * state is a View visibility constant for the share menu entry.
     */
    void updateShareState(int state);

    /**
     * state is a View visibility constant for the add menu entry.
     */
    void updateAddState(int state);

    void showOnlineCount(int count);

    void showAttendeeCount(int attendCount);

    void showPanelistCount(int panelistCount);

    void showTips(String tips, int tipType, int showPeriod);

    boolean shouldShowToolbar();

    int getTabIndex();

    void reloadData();

    void setupToolbar();

    /**
     * Leaves this screen; isWatch is handed to the meeting screen when one is still running.
     */
    void returnToMeeting(boolean isWatch);

    void showPopup(View anchorView, List<ViewGroup> items, OnSelectionListener selectionListener);
}

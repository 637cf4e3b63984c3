package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * The dialog side of the participant list: shown and dismissed by the meeting screen.
 */
public interface ParticipantListDialog {
    boolean isShowing();

    void show(FragmentManager fragmentManager, String tag);

    void showAllowingStateLoss(FragmentManager fragmentManager, String tag);

    void dismiss();

    void dismissAllowingStateLoss();
}

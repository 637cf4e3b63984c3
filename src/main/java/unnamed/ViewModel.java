package unnamed;

import android.view.View;

/**
 * Click handlers of the participant dialog's title and search bar (UserListBinding): the share
 * icon, the invite icon on the right and the search bar's cancel.
 */
public interface ViewModel {

    void onShareClick(View view);

    void onInviteClick(View view);

    void onCancelClick(View view);
}

package unnamed;

import android.view.View;

/**
 * The click handlers that the participant list's binding wires to its views.
 */
public interface ViewModel {
    void onShareClick(View view);

    void onInviteClick(View view);

    void onCancelClick(View view);
}

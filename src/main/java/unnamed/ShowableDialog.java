/*
 * Dialog contract for showing via a FragmentManager, hiding, closing and querying visibility.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public interface ShowableDialog {
    void close();

    void hideDialog();

    boolean isShowing();

    void show(FragmentManager fragmentManager, String tag);
}

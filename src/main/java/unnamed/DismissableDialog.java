/*
 * Dialog contract for showing via a FragmentManager, dismissing, querying visibility and
 * releasing.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public interface DismissableDialog {
    void dismiss();

    boolean isShowing();

    void release();

    void show(FragmentManager fragmentManager, String tag);
}

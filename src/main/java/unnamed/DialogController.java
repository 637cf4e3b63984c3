/*
 * Contract for a dialog shown under a tag, reporting results, confirmation and cancellation.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public interface DialogController {

    void show(FragmentManager fm, String tag);

    boolean isShowing();

    void dismiss();

    void onResult(boolean b, int id);

    void onConfirm();

    void onCancel();
}

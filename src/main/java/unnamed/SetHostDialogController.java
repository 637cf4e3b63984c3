/*
 * Contract for a host-setting dialog: binding its view, showing it under a fragment tag, and
 * dismissing it.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public interface SetHostDialogController {

    void dismiss();

    void attachView(View view);

    void show(FragmentManager supportFragmentManager, String tag);
}

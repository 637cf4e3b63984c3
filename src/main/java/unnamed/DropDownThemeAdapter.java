package unnamed;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

/**
 * Spinner adapter whose drop-down views can use their own theme.
 */
public interface DropDownThemeAdapter extends SpinnerAdapter {

    /**
     * Only the theme accessors are declared here; drop-down view creation stays with
     * SpinnerAdapter.
     */
    void setDropDownViewTheme(Resources.Theme theme);

    Resources.Theme getDropDownViewTheme();
}

package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    /**
     * Receives the insets for view and returns the insets to apply.
     */
    o51 onApplyWindowInsets(View view, o51 insets);
}

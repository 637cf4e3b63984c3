/*
 * Lets callers apply window layout params and read the view's width and height.
 */
package unnamed;

import android.view.WindowManager;

public interface WindowLayoutHost {

    void setParams(WindowManager.LayoutParams params);

    int getViewWidth();

    int getViewHeight();
}

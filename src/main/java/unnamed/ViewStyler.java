package unnamed;

import android.widget.TextView;

/**
 * Lets the app restyle the meeting's text views (for example a name label's font): a style id and
 * the styling of one view.
 */
public interface ViewStyler {
    int getStyleId();

    void applyStyle(TextView textView);
}

/*
 * Adds a row's root view and title text view as public fields to ConferenceViewHolder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class ItemViewHolder extends ConferenceViewHolder {
    public View itemView;
    public TextView titleView;
}

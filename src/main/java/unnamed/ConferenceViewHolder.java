/*
 * Holds references to the views of one conference-style list item. It adds title, subtitle, time,
 * count, status, progress, name, role and private-section views to those inherited from
 * PromptDateViewHolder. Nothing here assigns them, so they stay null until set by the code that
 * inflates the item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ConferenceViewHolder extends PromptDateViewHolder {
    public View container;
    public View contentView;
    public TextView subtitleText;
    public TextView titleText;
    public TextView timeText;
    public TextView countText;
    public ImageView imageView;
    public View divider;
    public TextView statusText;
    public ProgressBar progressBar;
    public View messageBody;
    public TextView nameText;
    public TextView roleView;
    public TextView externalView;
    public View privateLayout;
    public TextView privateText;
}

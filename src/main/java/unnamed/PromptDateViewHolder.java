package unnamed;

import android.widget.TextView;

/**
 * Views of a chat list row, kept as the row's tag. This base holds the date prompt row; message
 * rows extend it.
 */
public class PromptDateViewHolder {
    public TextView dateText;
}

package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows the configured end icon without any click handlers.
 */
public class gd1 extends eu1 {

  public gd1(TextInputLayout layout, int i) {
    super(layout, i);
  }

  @Override
  public void a() {
    a.setEndIconDrawable(d);
    // Passing null replaces any listener set earlier on this layout, including the long-press one.
    a.setEndIconOnClickListener(null /* endIconOnClickListener */);
    a.setEndIconOnLongClickListener(null /* endIconOnLongClickListener */);
  }
}

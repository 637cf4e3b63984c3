package com.google.android.material.textfield;

/**
 * Shows the configured end icon without any click handlers.
 */
public class gd1 extends EndIconDelegate {
  private final int d;

  public gd1(TextInputLayout layout, int i) {
    super(layout);
    d = i;
  }

  @Override
  public void initialize() {
    textInputLayout.setEndIconDrawable(d);
    // Passing null replaces any listener set earlier on this layout, including the long-press one.
    textInputLayout.setEndIconOnClickListener(null /* endIconOnClickListener */);
    textInputLayout.setEndIconOnLongClickListener(null /* endIconOnLongClickListener */);
  }
}

package com.google.android.material.textfield;

/**
 * Shows the configured end icon without any click handlers.
 */
public class gd1 extends EndIconDelegate {
  private final int customEndIcon;

  public gd1(TextInputLayout layout, int customEndIcon) {
    super(layout);
    this.customEndIcon = customEndIcon;
  }

  @Override
  public void initialize() {
    textInputLayout.setEndIconDrawable(customEndIcon);
    // Passing null replaces any listener set earlier on this layout, including the long-press one.
    textInputLayout.setEndIconOnClickListener(null /* endIconOnClickListener */);
    textInputLayout.setEndIconOnLongClickListener(null /* endIconOnLongClickListener */);
  }
}

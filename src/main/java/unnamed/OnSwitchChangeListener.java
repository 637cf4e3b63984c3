package unnamed;

/**
 * Told when a settings switch is turned on or off.
 */
public interface OnSwitchChangeListener {
    void onSwitchChanged(boolean checked);
}

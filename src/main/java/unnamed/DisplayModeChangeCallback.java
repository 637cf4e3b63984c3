package unnamed;

/**
 * A display-mode listener that takes the change in onModeChanged, as the fragment presenters do;
 * presenters that do not follow the mode keep the empty default.
 */
public interface DisplayModeChangeCallback extends DisplayModeListener {
    default void onModeChanged(LargeViewDisplayMode preMode, LargeViewDisplayMode curMode) {
    }

    @Override
    default void onDisplayModeChanged(LargeViewDisplayMode preMode, LargeViewDisplayMode curMode) {
        onModeChanged(preMode, curMode);
    }
}

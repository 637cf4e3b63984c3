package unnamed;

/**
 * Told by a display strategy when the large-view display mode changes: the previous mode (null
 * after a reset) and the new one.
 */
public interface DisplayModeListener {
    void onDisplayModeChanged(LargeViewDisplayMode preMode, LargeViewDisplayMode curMode);
}

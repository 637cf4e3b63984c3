package unnamed;

/**
 * Listener interface for observers who want to be notified about rectangle bounds changes.
 *
 */
public interface FloatBoundsListener {
    /**
     * Called when the source's rectangle has changed
     *
     * @param rectLeft   The left edge of the rectangle's bounds.
     * @param rectTop    The top edge of the rectangle's bounds.
     * @param rectRight  The right edge of the rectangle's bounds.
     * @param rectBottom The bottom edge of the rectangle's bounds.
     */
    void onBoundsChanged(float rectLeft, float rectTop, float rectRight, float rectBottom);
}

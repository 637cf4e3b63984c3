package unnamed;

/**
 * One layer's display mode for the large view and for the small view.
 */
public class LayerModeHolder<T> {
    private T largeViewMode;
    private T smallViewMode;

    public T getLargeViewMode() {
        return largeViewMode;
    }

    public void setLargeViewMode(T largeViewMode) {
        this.largeViewMode = largeViewMode;
    }

    public T getSmallViewMode() {
        return smallViewMode;
    }

    public void setSmallViewMode(T smallViewMode) {
        this.smallViewMode = smallViewMode;
    }
}

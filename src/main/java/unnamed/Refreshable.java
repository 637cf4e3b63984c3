package unnamed;

/**
 * 支持刷新
 */
public interface Refreshable {
    /**
     * 刷新
     */
    void refresh();
}

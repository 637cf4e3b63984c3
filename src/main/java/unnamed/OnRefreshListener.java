package unnamed;

/**
 * Asked to load the content again (the page's refresh control).
 */
public interface OnRefreshListener {
    void onRefresh();
}

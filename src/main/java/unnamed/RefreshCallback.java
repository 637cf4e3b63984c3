/*
 * Callback pairing a refresh request with a query for the current item count.
 */
package unnamed;

public interface RefreshCallback {
    /* 刷新 */
    void onRefresh();

    /* 返回Item数目 */
    int getItemCount();
}

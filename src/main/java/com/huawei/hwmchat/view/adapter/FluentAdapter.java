/*
 * Controls list refreshes according to the scroll state of the bound SoftDownListView. setListView
 * stores the list and wraps any scroll listener it already had inside a ScrollListener. That
 * ScrollListener records the first visible item and the scroll state, forwards each callback, and
 * runs a pending refresh once scrolling is idle again. notifyDataSetChanged always refreshes at
 * once. While scrolling with matching counts, it also sets needNotifyDataSetChanged so that one
 * more refresh follows when scrolling stops. On each switch to idle, onLoadForEach calls the
 * onLoadForView hook for each visible data row.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;

import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;
import com.huawei.hwmlogger.HCLog;

public abstract class FluentAdapter extends SingleUpdateAdapter {

    public static final String TAG = "FluentAdapter";

    public SoftDownListView mListView;

    public OnScrollListener childScrollListener;

    /**
     * True when a refresh arrived during scrolling and one more is owed when the state becomes
     * idle.
     */
    public boolean needNotifyDataSetChanged = false;

    /**
     * Written by ScrollListener.onScroll and read only by isStateException.
     */
    public int mFirstVisibleItem = 0;

    public int lastScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public final void addOnScrollListener() {
        if (mListView == null)
            return;

        // Any listener already set is kept as the child, so it still gets every scroll callback.
        childScrollListener = mListView.getOnScrollListener();
        mListView.setOnScrollListener(new ScrollListener());
    }

    public int getPositionForView(View view) {
        if (mListView != null) {
            return mListView.getPositionForView(view);
        } else {
            // -1 means no list is bound.
            return -1;
        }
    }

    public boolean isLocatedAtBottom() {
        if (mListView == null) return false;

        int headViewNum = mListView.getHeaderViewsCount();
        int footViewNum = mListView.getFooterViewsCount();

        // getCount includes header and footer rows. For example, with 20 data rows and 1 header
        // the count is 21: a last visible position of 20 gives 21 <= 21 (bottom), and 19 gives 21
        // <= 20 (not bottom).
        return mListView.getCount() <= mListView.getLastVisiblePosition() + headViewNum + footViewNum;
    }

    public boolean isLocatedAtTop() {
        if (mListView == null) return false;

        return mListView.getFirstVisiblePosition() == 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // With no list, or with the list idle, nothing needs to be repeated later.
        if (mListView == null || isScrollIdle()) {
            needNotifyDataSetChanged = false;
        } else {
            Adapter listAdapter = mListView.getAdapter();
            // Without a list adapter there is nothing to compare counts against, so a plain
            // refresh runs and the method returns.
            if (listAdapter == null) {
                needNotifyDataSetChanged = false;
                // 找不到原数据集，执行父类操作
                super.notifyDataSetChanged();
                return;
            }
            // If the list's count differs from its adapter's count, no extra refresh is queued.
            if (mListView.getCount() != listAdapter.getCount())
                needNotifyDataSetChanged = false;
            else {
                // A touch-scroll state while the list shows its first item is treated as stale.
                // The state is reset to idle and no extra refresh is queued.
                if (isStateException()) {
                    // 重置为idle，直接刷新
                    lastScrollState = OnScrollListener.SCROLL_STATE_IDLE;
                    needNotifyDataSetChanged = false;
                } else {
                    needNotifyDataSetChanged = true;
                }
            }
        }

        // Every path except the early return reaches this call. The flag only asks for an
        // additional refresh on idle.
        super.notifyDataSetChanged();
    }

    public final void onLoadForEach() {
        if (mListView == null) return;

        int firstIndex = mListView.getFirstVisiblePosition();
        int headerNum = mListView.getHeaderViewsCount();
        int len = getCount();
        View child;

        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (child == null) continue;

            // Child i sits at adapter position firstIndex + i. With firstIndex 0 and 1 header,
            // child 0 is skipped and child 1 maps to data row 0.
            int caseFinalPosition = firstIndex + i;
            // 过滤header
            if (caseFinalPosition < headerNum) continue;

            // Positions past the data (for example footers) end the loop.
            if (len <= caseFinalPosition - headerNum) break;

            onLoadForView(child, caseFinalPosition - headerNum);

            // 每处理一个，若已不是idle状态就跳出
            if (!isScrollIdle()) break;
        }
    }

    /**
     * Hook for subclasses. By default it only logs.
     */
    public void onLoadForView(View child, int pos) {
        HCLog.debug(TAG, " onLoadForView ");
    }

    public void onScrollStateChange() {
        if (!isScrollIdle())
            return;
        onLoadForEach();
    }

    public final View getChildAt(int index) {
        if (mListView == null) return null;
        return mListView.getChildAt(index);
    }

    public final int getChildCount() {
        if (mListView == null) return 0;
        return mListView.getChildCount();
    }

    /**
     * Skips every scroll-state check.
     */
    public void forceNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setListView(SoftDownListView listView) {
        this.mListView = listView;
        needNotifyDataSetChanged = false;
        addOnScrollListener();
    }

    public boolean isScrollFling() {
        return OnScrollListener.SCROLL_STATE_FLING == lastScrollState;
    }

    public boolean isScrollIdle() {
        return lastScrollState == OnScrollListener.SCROLL_STATE_IDLE;
    }

    public boolean isScrollTouch() {
        return OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == lastScrollState;
    }

    public final boolean isStateException() {
        // True only for touch scrolling while the first visible item is 0.
        return mFirstVisibleItem == 0 && isScrollTouch();
    }

    public void  updateSingle(int index) {
        // The bound list is passed along. A null list is logged by AttachedState.
        updateSingle(mListView, index);
    }

    public class ScrollListener implements OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mFirstVisibleItem = firstVisibleItem;
            if (childScrollListener != null) {
                childScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The state is stored before the hook runs, so onScrollStateChange sees the new value.
            lastScrollState = scrollState;
            onScrollStateChange();
            if (childScrollListener != null) {
                childScrollListener.onScrollStateChanged(view, scrollState);
            }
            if (needNotifyDataSetChanged && isScrollIdle()) {
                needNotifyDataSetChanged = false;
                // Calling the BaseAdapter method directly skips this class's override and its
                // scroll checks.
                FluentAdapter.super.notifyDataSetChanged();
            }
        }
    }
}

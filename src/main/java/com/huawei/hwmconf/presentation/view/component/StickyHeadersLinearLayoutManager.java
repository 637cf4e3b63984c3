package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that keeps the header of the section at the top of the list
 * pinned while the section scrolls under it (participant lists: "in meeting", "waiting" ...).
 * Headers are the positions for which an adapter that implements {@link StickyHeaders} answers
 * true; with any other adapter the list scrolls as a plain LinearLayoutManager. The pinned copy
 * is detached while LinearLayoutManager lays out or scrolls, so it never counts as an item.
 *
 * @param <T> the adapter type
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter> extends LinearLayoutManager {
    /**
     * Implemented by an adapter whose items include section headers.
     */
    public interface StickyHeaders {
        boolean isStickyHeader(int position);
    }

    private StickyHeaders headers;

    private View stickyView;

    private int stickyPosition = RecyclerView.NO_POSITION;

    private boolean stickyDetached;

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // The list has already recycled its views, the pinned header among them.
        stickyView = null;
        stickyDetached = false;
        setAdapter(newAdapter);
    }

    private void setAdapter(RecyclerView.Adapter adapter) {
        headers = adapter instanceof StickyHeaders ? (StickyHeaders) adapter : null;
        stickyPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachStickyView();
        super.onLayoutChildren(recycler, state);
        attachStickyView();
        if (!state.isPreLayout()) {
            updateStickyView(recycler, true);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachStickyView();
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        attachStickyView();
        if (scrolled != 0) {
            updateStickyView(recycler, false);
        }
        return scrolled;
    }

    @Override
    public int findFirstVisibleItemPosition() {
        detachStickyView();
        int position = super.findFirstVisibleItemPosition();
        attachStickyView();
        return position;
    }

    @Override
    public int findLastVisibleItemPosition() {
        detachStickyView();
        int position = super.findLastVisibleItemPosition();
        attachStickyView();
        return position;
    }

    private void detachStickyView() {
        if (stickyView != null && !stickyDetached) {
            detachView(stickyView);
            stickyDetached = true;
        }
    }

    private void attachStickyView() {
        if (stickyView != null && stickyDetached) {
            attachView(stickyView);
            stickyDetached = false;
        }
    }

    /**
     * Pins the header of the section that holds the first visible item, pushed up by the next
     * header when that one reaches it; nothing is pinned while the section's own header is
     * still in view at the top.
     */
    private void updateStickyView(RecyclerView.Recycler recycler, boolean layout) {
        int childCount = getChildCount();
        if (headers == null || childCount == 0) {
            removeStickyView(recycler);
            return;
        }
        View first = null;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != stickyView && getDecoratedBottom(child) > 0) {
                first = child;
                break;
            }
        }
        int firstPosition = first == null ? RecyclerView.NO_POSITION : getPosition(first);
        int headerPosition = RecyclerView.NO_POSITION;
        for (int p = firstPosition; p >= 0; p--) {
            if (headers.isStickyHeader(p)) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION
                || (headerPosition == firstPosition && getDecoratedTop(first) >= 0)) {
            removeStickyView(recycler);
            return;
        }
        if (stickyView == null || stickyPosition != headerPosition || layout) {
            removeStickyView(recycler);
            stickyView = recycler.getViewForPosition(headerPosition);
            addView(stickyView);
            stickyDetached = false;
            measureChildWithMargins(stickyView, 0, 0);
            stickyPosition = headerPosition;
        }
        int height = getDecoratedMeasuredHeight(stickyView);
        int top = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == stickyView) {
                continue;
            }
            int position = getPosition(child);
            if (position > headerPosition && headers.isStickyHeader(position)) {
                top = Math.min(0, getDecoratedTop(child) - height);
                break;
            }
        }
        layoutDecoratedWithMargins(stickyView, getPaddingLeft(), top, getWidth() - getPaddingRight(), top + height);
    }

    private void removeStickyView(RecyclerView.Recycler recycler) {
        if (stickyView != null) {
            removeAndRecycleView(stickyView, recycler);
            stickyView = null;
            stickyPosition = RecyclerView.NO_POSITION;
        }
    }
}

/*
 * Implements a list that adds a collapsible header and footer and starts a refresh when the user
 * drags downward at the top of the list. Touch moves in onTouchEvent and scroll-state changes both
 * call startRefresh, which checks canRefresh against the last drag distance, the header height and
 * the refreshing flag before marking the list refreshing and switching the header state. The list
 * registers itself as its own scroll listener and forwards events to an optional XScrollListener
 * with header-adjusted positions, while onSizeChanged reports large height jumps to a
 * SizeChangeListener. The footer is attached once, on the first setAdapter call.
 */
package com.huawei.hwmchat.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.huawei.hwmsdk.R;

public class SoftDownListView extends ListView implements AbsListView.OnScrollListener {
    public OnScrollListener scrollListener;

    public SoftDownListViewHeader header;

    public ViewGroup headerContent;

    public SoftFooter footer;

    public boolean footerAdded;

    public boolean footerLoadEnabled;

    public boolean loadingMore;

    public boolean pullRefreshEnabled;

    public int headerContentHeight;

    /**
     * Vertical distance of the latest move event in raw screen pixels, positive when the finger
     * moves down; reset to 0 once a refresh starts.
     */
    public float pullDistance;

    /**
     * The value -1 marks that no touch position has been recorded yet; onTouchEvent tests for it.
     */
    public float lastRawY = -1;

    public int headerState;

    public Scroller scroller;

    /**
     * Height recorded on the first size change from zero, used as the baseline in onSizeChanged.
     */
    public int oldHeight;

    /**
     * Adapter item count including header and footer views, as reported by the last onScroll call.
     */
    public int totalItemCount;

    public boolean refreshing;

    public int touchSlop;

    public XScrollListener xScrollListener;

    public SizeChangeListener sizeChangeListener;

    public Context context;

    public SoftDownListView(Context context) {
        super(context);
        init(context);
    }

    public SoftDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SoftDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        scroller = new Scroller(context, new DecelerateInterpolator());
        scrollListener = this;
        // Registering this instance routes the list's scroll events to onScroll and
        // onScrollStateChanged here; other code listens through setOnXScrollListener.
        super.setOnScrollListener(this);

        // init header
        header = new SoftDownListViewHeader(context);
        headerContent = (ViewGroup) header.findViewById(R.id.softdown_listview_header_content);
        addHeaderView(header);
        // init header height
        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                // The content height is only known after the first layout pass, so it is read here
                // and the listener is removed so that it runs once.
                headerContentHeight = headerContent.getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // init footer
        footer = new SoftFooter(context);
        footerAdded = false;
        loadingMore = false;
        footerLoadEnabled = false;
    }

    @Override
    public void computeScroll() {
        // While the scroller animates, each frame sets the header height to the scroller's current
        // Y and requests another redraw until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            if (headerState == 0) {
                header.setVisibleHeight(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    public final boolean canRefresh() {
        if (getFirstVisiblePosition() == 0) {// first item
            // A refresh needs a downward move of at least a third of the touch slop (8 px for a
            // slop of 24 px), a fully collapsed header and no refresh in progress.
            if (pullDistance >= touchSlop / 3.0F && header.getVisibleHeight() == 0 && !refreshing) {
                return true;
            }
        }
        return false;
    }

    public final void startRefresh() {
        if (canRefresh()) {
            markRefreshing();
            // Clearing the distance means a later call needs a fresh drag before canRefresh can
            // pass again.
            pullDistance = 0;
            header.setState(2);
        }
    }

    public final void markRefreshing() {
        refreshing = true;
    }

    @Override
    public void onScroll(AbsListView view, int position, int itemCount, int remaining) {
        if (null != xScrollListener) {
            // fix the position
            int position_tmp = Math.max(0, position - getHeaderViewsCount());
            xScrollListener.onListScroll(view, position_tmp, itemCount, remaining);
        }
        // The fourth argument is the adapter's total item count, which includes header and footer
        // views.
        totalItemCount = remaining;
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        if (pullRefreshEnabled) {
            startRefresh();
        }

        if (null != xScrollListener) {
            xScrollListener.onListScrollStateChanged(listView, scrollState);
        }

        if (!footerLoadEnabled) {
            return;
        }
        // Loading more is considered only when the last visible position is the final item, e.g.
        // position 19 when 20 items are counted, and no load is already running.
        if (getLastVisiblePosition() == totalItemCount - 1 && !loadingMore) {
            loadMore();
        }
    }

    public final void loadMore() {
    }

    public OnScrollListener getOnScrollListener() {
        return scrollListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setFooterLoadEnable(boolean enabled) {
        this.footerLoadEnabled = enabled;
    }

    public void setFooterLoadListener(FooterLoadListener l) {
    }

    public void setOnSizeChangeListener(SizeChangeListener l) {
        sizeChangeListener = l;
    }

    public void setOnXScrollListener(XScrollListener xScrollListener) {
        this.xScrollListener = xScrollListener;
    }

    /**
     * 窗口高度变化较大时通知监听者
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (oldh == 0) {
            oldHeight = h;
            return;
        }

        // If the stored baseline matches neither the old nor the new height, the change is
        // measured from the baseline, otherwise from oldh; for a baseline of 1000, oldh 1000 and h
        // 600 the diff is 400.
        int diff = (oldHeight != oldh) && (oldHeight != h) ? oldHeight - h : oldh - h;
        // Changes smaller than 165 px in either direction are ignored.
        if (Math.abs(diff) < 165) {
            return;
        }

        notifySizeChanged();
    }

    public void notifySizeChanged() {
        // Posting the callback makes the listener run after the current layout pass instead of
        // inside onSizeChanged.
        post(new Runnable() {
            @Override
            public void run() {
                if (null != sizeChangeListener) {
                    sizeChangeListener.onSizeChange();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // lastRawY + 1 is near zero only while lastRawY still holds the -1 marker, so the first
        // event seeds the position and a first move without a down reads zero distance.
        float diffRawY = lastRawY + 1;
        if (Math.abs(diffRawY) < 0.001F) {
            lastRawY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured per move event, not from the down point, so canRefresh sees
                // only the latest step.
                pullDistance = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
                if (pullRefreshEnabled) {
                    startRefresh();
                }
                break;
            default:
                break;
        }
        // The superclass still handles every event here, so normal list scrolling continues
        // alongside the refresh check.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added only once, before the adapter is set, and collapsed so it takes
        // almost no space; later setAdapter calls reuse it.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
            footer.collapse();
        }
        super.setAdapter(adapter);
    }

    public interface SizeChangeListener {
        void onSizeChange();
    }

    public interface FooterLoadListener {
    }

    /**
     * Receives scroll callbacks forwarded by onScroll and onScrollStateChanged; positions passed
     * to onListScroll exclude header views.
     */
    public interface XScrollListener {
        void onListScrollStateChanged(AbsListView view, int scrollState);

        void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}

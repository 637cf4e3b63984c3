/*
 * Keeps an ordered list of crumbs and draws each one as a BreadCrumbsItem inside a horizontal
 * scroller, with the last crumb marked selected. Callers change the trail through crumbs, and only
 * pushCrumb, appendTab and a click handled in onSuccess schedule a redraw. The redraw runs on the
 * main thread, rebuilds every item, stamps each crumb with its position, then adds padding and
 * scrolls the row. A click cuts the list back to the clicked crumb and reports that crumb to the
 * OnTabListener.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DeptSelectCallback;

public class BreadCrumbsView extends FrameLayout implements DeptSelectCallback {
    public static final String TAG = BreadCrumbsView.class.getSimpleName();

    public HorizontalScrollView scrollView;

    public LinearLayout crumbsLayout;

    public OnTabListener tabListener;

    /**
     * The trail runs from first to last crumb. A crumb's position in this list becomes its index
     * at the next render, and onSuccess can replace the list with a sublist of itself.
     */
    public List<Crumb> crumbs = new ArrayList<>();

    public BreadCrumbsView(Context context) {
        super(context);
        initView(context);
    }

    public BreadCrumbsView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BreadCrumbsView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BreadCrumbsView(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Runs renderCrumbs later on the Android main thread through RxJava, so callers can change
     * crumbs first. Any exception thrown while rendering is only logged.
     */
    public final void scheduleRender() {
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(this::renderCrumbs,
            (Throwable throwable) -> HCLog.error(TAG, throwable.toString()));
    }

    /**
     * 通知面包屑的变化
     * @param object 被点击的面包屑
     */
    @Override
    public void onSuccess(Object object) {
        if (!(object instanceof Crumb)) {
            return;
        }

        Crumb crumb = (Crumb)object;
        int index = crumb.getIndex();
        // Rejects indices outside the list. With 3 crumbs only indices 0, 1 and 2 pass, because
        // index + 1 must not exceed 3.
        if (index < 0 ||  index + 1 > crumbs.size()) {
            return;
        }
        // Keeps the clicked crumb and every crumb before it. With 4 crumbs and index 1, crumbs 0
        // and 1 remain, and the next render marks crumb 1 as selected.
        crumbs = crumbs.subList(0, index + 1);
        scheduleRender();
        // The listener is called at once, before the scheduled render has run.
        tabListener.onTabSelected(crumb);
    }

    @Override
    public void onFailed(int code, String errorMsg) {
        // failures are ignored
    }

    public interface OnTabListener {
        /**
         * 面包屑的事件
         * @param crumb 被选中的面包屑
         */
        void onTabSelected(final Crumb crumb);
    }

    public Context context;

    private void renderCrumbs(Boolean b) throws Throwable {
        // Each render starts from an empty row, which also drops the spacer views added by the
        // previous updateScrollPosition.
        crumbsLayout.removeAllViews();
        int size = crumbs.size();
        for (int i = 0; i < size; i++) {
            Crumb crumb = crumbs.get(i);
            BreadCrumbsItem item = new BreadCrumbsItem(context);
            // Index and selected state are rewritten on every render, so a crumb's index only has
            // meaning after it has been drawn. onSuccess relies on that index.
            crumb.setIndex(i);
            crumb.setSelected(i == size - 1);
            item.setTabDept(crumb);
            // Each item gets this view as its callback, which is how a clicked crumb reaches
            // onSuccess.
            item.setBreadCrumbsItemCallback(this);
            item.measure(0, 0);
            crumbsLayout.addView(item);
        }
        updateScrollPosition();
    }

    /**
     * 添加面包屑
     * @param key1
     * @param label
     */
    public void pushCrumb(String key1, String label) {
        Crumb crumb = new Crumb();
        crumb.setKey(key1);
        crumb.setLabel(label);
        appendTab(crumb);
    }

    // 添加左右留白，并在面包屑超出屏幕宽度时滚动到最后一个面包屑
    public final void updateScrollPosition() {
        // count is taken before the two spacer views are added, so it counts crumb items only.
        int count = crumbsLayout.getChildCount();
        int width = 0;
        for (int i = 0; i < count; i++) {
            View child = crumbsLayout.getChildAt(i);
            // Calculate width of every child
            child.measure(0, 0);
            width += child.getMeasuredWidth();
        }
        // 32dp for padding, accumulative width for all childviews
        width += 32 * LayoutUtil.getSystemDensity();
        // Get the screen display width
        int screenWidth = LayoutUtil.getRealScreenWidth(context);
        View rightPadView = new View(context);
        ViewGroup.LayoutParams rightPadParam = new ViewGroup.LayoutParams(-1, -1);
        rightPadParam.width = (int) (16 * LayoutUtil.getSystemDensity());
        rightPadView.setLayoutParams(rightPadParam);
        View firstView = new View(context);
        ViewGroup.LayoutParams leftPadParam = new ViewGroup.LayoutParams(-1, -1);
        leftPadParam.width = (int) (16 * LayoutUtil.getSystemDensity());
        firstView.setLayoutParams(leftPadParam);
        // A 16 dp spacer is always inserted in front of the first item.
        crumbsLayout.addView(firstView, 0);
        if (rightPadParam.width > 0) {
            // With a single crumb the method stops here, leaving only the left spacer and no
            // scroll.
            if (count == 1) {
                // 只有一个面包屑时无需添加右侧留白和滚动
                return;
            }
            crumbsLayout.addView(rightPadView);
        }
        // Example: at density 3, with items 400, 500 and 300 px wide, the total is 1200 + 96 =
        // 1296. On a 1080 px screen the row then scrolls by 216.
        if (screenWidth < width) {
            final int scrollDistance = width - screenWidth;
            // Posting the scroll queues it on the view's message queue, so it runs after this
            // render returns.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(scrollDistance, 0);
                }
            }, 0);
        }
    }

    /**
     * Called from every constructor. The inflated container becomes this frame's child, and its
     * scrollbar is given zero size.
     */
    public final void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.hwmconf_breadcrumbs_container, null);
        crumbsLayout = view.findViewById(R.id.hwmconf_breadcrombs_layout);
        scrollView = view.findViewById(R.id.horizontalscrollview);
        scrollView.setScrollBarSize(0);
        addView(view);
    }

    /**
     * Appends without scheduling a render, so several crumbs can be queued and then drawn by a
     * later pushCrumb or appendTab.
     */
    public void addCrumbSilently(String key1, String what) {
        Crumb crumb = new Crumb();
        crumb.setKey(key1);
        crumb.setLabel(what);
        crumbs.add(crumb);
    }

    /**
     * Does not render, so the old items stay on screen until the next scheduled render.
     */
    public void clearCrumbs() {
        crumbs.clear();
    }

    public final void appendTab(Crumb crumb) {
        crumbs.add(crumb);
        scheduleRender();
    }

    /**
     * Reverses the order in place without rendering. Indices and selection follow the new order
     * only after the next render.
     */
    public void reverseCrumbs() {
        if (crumbs != null) {
            Collections.reverse(crumbs);
        }
    }

    /**
     * Crumb
     */
    public static class Crumb {
        /**
         * 属性key
         */
        public String key;

        /**
         * lable
         */
        public String label;

        /**
         * index
         */
        public int index;

        /**
         * isSelected
         */
        public boolean selected = false;

        public String getLabel() {
            return label;
        }

        public String getKey() {
            return key;
        }

        public int getIndex() {
            return index;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Must be set before any crumb is clicked, because onSuccess calls it directly.
     */
    public void setOnTabListener(OnTabListener listener) {
        this.tabListener = listener;
    }
}

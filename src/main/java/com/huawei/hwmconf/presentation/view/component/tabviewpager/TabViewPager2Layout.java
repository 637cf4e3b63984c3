/*
 * Combines a TabLayout, a divider line and a ViewPager2 from one layout, linked by a
 * TabLayoutMediator whose tabs are configured by the pager's TabPagerAdapter. The mediator is
 * attached when the view enters the window and detached when it leaves, so setAdapter must be
 * called before attachment, since the mediator needs an adapter to attach. Page changes reach the
 * PageChangeListener in two ways: a tab click reports its index directly, and a page selected
 * during a user drag is forwarded from the pager callback. Programmatic setCurrentItem calls made
 * while no drag is in progress are not reported.
 */
package com.huawei.hwmconf.presentation.view.component.tabviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hwmsdk.R;

import unnamed.TabPagerAdapter;

public class TabViewPager2Layout extends LinearLayout {

    public TabLayout tabLayout;

    public View splitLine;

    public ViewPager2 viewPager;

    public TabLayoutMediator tabLayoutMediator;

    public PageChangeListener pageChangeListener;

    /**
     * True from the start of a drag until the pager is idle again, so it also covers the settling
     * after a swipe.
     */
    public boolean userScrolling;

    public interface PageChangeListener {
        /**
         * 页面切换回调
         * @param position 位置信息
         */
        void onPageSelected(int position);
    }

    public TabViewPager2Layout(Context context) {
        super(context);
        initViews();
    }


    public TabViewPager2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TabViewPager2Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // Tabs are customised, and get the click listener, only when the adapter is a
        // TabPagerAdapter.
        if(viewPager.getAdapter() instanceof TabPagerAdapter){
            ((TabPagerAdapter) viewPager.getAdapter()).configureTab(tab, position);
            // The position is captured when the tab is configured, and each click reports it to
            // the listener.
            tab.view.setOnClickListener(view -> onTabClicked(position, view));
        }
    }

    private void onTabClicked(int index, View view) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(index);
        }
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.hwmconf_view_pager_tabs_layout, this);

        tabLayout        = findViewById(R.id.pager_tabs_layout);
        splitLine        = findViewById(R.id.splitting_line);
        viewPager        = findViewById(R.id.ViewPager2_layout);
        // configureTab reads viewPager, so the pager has to be found before the mediator can call
        // it on attach.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, this::configureTab);
        registerPageCallback();
    }


    public final void registerPageCallback() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager2.SCROLL_STATE_IDLE:
                        // 未在滑动
                        userScrolling = false;
                        break;
                    // Dragging sets the flag and then reaches the same break as the settling and
                    // default cases.
                    case ViewPager2.SCROLL_STATE_DRAGGING:
                        // 正在滑动
                        userScrolling = true;
                    case ViewPager2.SCROLL_STATE_SETTLING:
                        // 滑动结束，开始惯性滚动
                    default:
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selections made while idle, such as those from setCurrentItem, are not
                // forwarded.
                if (userScrolling && pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        });
        disableOverScroll();
    }

    private void setCurrentItemInternal(int positionInList, boolean isSmoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(positionInList, isSmoothScroll);
        }
    }

    /**
     * 设置页面位置
     *
     * @param positionInList  位置信息
     * @param isSmoothScroll  是否平滑移动
     */
    public void setCurrentItem(int positionInList, boolean isSmoothScroll) {
        if (viewPager == null) {
            return;
        }
        // Posted to the pager's message queue, so the change runs after work already queued
        // instead of inside the caller.
        viewPager.post(()-> setCurrentItemInternal(positionInList, isSmoothScroll));
    }

    /**
     * 关闭ViewPager的overScroll
     */
    public final void disableOverScroll() {
        if (viewPager == null) {
            return;
        }
        // ViewPager2 holds its pages in an internal RecyclerView as its first child, and
        // overscroll is turned off on that view.
        View layout = viewPager.getChildAt(0);
        if (layout instanceof RecyclerView) {
            layout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return viewPager.getAdapter();
    }

    /**
     * 更新tab中的可视化
     */
    public void updateTabVisibility() {
        if (viewPager.getAdapter() == null) {
            return;
        }
        int tabCount = viewPager.getAdapter().getItemCount();
        // With zero or one page, the tab strip and divider are hidden.
        boolean isTab1Visible = tabCount > 1;
        tabLayout.setVisibility(isTab1Visible ? View.VISIBLE : View.GONE);
        splitLine.setVisibility(isTab1Visible ? View.VISIBLE : View.GONE);
        // Keeps every page alive offscreen; Math.max covers an empty adapter, since ViewPager2
        // rejects a limit of 0.
        viewPager.setOffscreenPageLimit(Math.max(1, viewPager.getAdapter().getItemCount()));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tabLayoutMediator != null) {
            // Attach fails if the pager has no adapter yet; detaching when the view leaves the
            // window pairs with it.
            tabLayoutMediator.attach();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }

    public void setAdapter(TabPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Refreshes tab visibility and the offscreen limit for the new page count; later changes
        // to the adapter's count do not rerun this.
        updateTabVisibility();
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }
}

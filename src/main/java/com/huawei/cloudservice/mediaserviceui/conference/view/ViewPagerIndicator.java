/*
 * Draws a row of page dots for a ViewPager2: other pages are circles and the current page is a
 * wider rounded bar. setViewPager registers a page callback that moves the selection and forwards
 * it to the listener. onDraw first compares the page count and current item with the pager; if
 * either differs, it updates that value and skips the frame. Width and height are measured from
 * dot sizes and padding, limited by the measure spec, and RTL layout mirrors the dot positions.
 * detachPager removes the callback.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.cloudservice.mediasdk.common.Logger;

import unnamed.ConfPagerAdapter;
import unnamed.DensityUtil;
import unnamed.StyleableIds;

/**
 * 分页指示的
 *
 */
public class ViewPagerIndicator extends AppCompatTextView {
    /**
     * Only onPageSelected adds behaviour. It calls listener without a null check, so setViewPager
     * must set the listener before the first page change.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            Logger.i("onPageSelected", "onPageSelected");
            setCurrentIndex(position);
            listener.onPageSelected(position);
        }
    };

    public int selectedColor;

    public int unselectedColor;

    /**
     * Half the height of the selected bar; the bar is four of these wide.
     */
    public int selectedRadius;

    /**
     * Radius of each unselected dot in pixels, 3dp.
     */
    public int dotRadius;

    /**
     * Horizontal gap between dots, 8dp.
     */
    public int dotSpacing;

    /**
     * Number of dots drawn. It starts at 0 and changes only through setTotalIndex or the shrink
     * case there.
     */
    public int totalCount;

    /**
     * Selected entry. setCurrentIndex clamps it between 0 and totalCount - 1, and it is 0 when
     * totalCount is 0.
     */
    public int currentIndex;

    public Paint paint;

    /**
     * One rectangle reused for every dot in onDraw, so drawing allocates nothing.
     */
    public RectF dotBounds = new RectF();

    public ViewPager2 viewPager;

    public ConfPagerAdapter.PageSelectListener listener;

    /**
     * constructor
     *
     * @param context Context
     */
    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    /**
     * constructor
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * constructor
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr int
     */
    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the selected and unselected colours from theme attributes, defaulting to white and
        // gray, and recycles the array once both are read.
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableIds.Indicator, defStyleAttr, 0);
        selectedColor = a.getColor(StyleableIds.Indicator_selectedColor, Color.WHITE);
        unselectedColor = a.getColor(StyleableIds.Indicator_unselectedColor, Color.GRAY);
        a.recycle();
        paint = new Paint();
        selectedRadius = DensityUtil.dp2px(context, 3f);
        dotRadius = DensityUtil.dp2px(context, 3f);
        dotSpacing = DensityUtil.dp2px(context, 8f);
    }

    /**
     * setViewPager
     *
     * @param viewPager ViewPager2
     * @param listener PageSelectListener
     */
    public void setViewPager(ViewPager2 viewPager, ConfPagerAdapter.PageSelectListener listener) {
        this.viewPager = viewPager;
        this.listener = listener;
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        // Selection resets to the first page; syncWithPager fills in totalCount during the first
        // draw.
        setCurrentIndex(0);
    }

    /**
     * EXACTLY takes the larger of the desired size and the spec size, AT_MOST the smaller, and
     * UNSPECIFIED the desired size. For example, an AT_MOST spec of 100 with a desired 148 gives
     * 100.
     */
    public final int resolveSize(int spec, int measureSpec, int measure) {
        int result;
        switch (spec) {
            case MeasureSpec.EXACTLY:
                result = Math.max(measure, measureSpec);
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(measure, measureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = measure;
                break;
        }
        return result;
    }

    /**
     * Returns true when it changed the count or index, each of which requests a redraw or layout.
     * The count is checked before the index. A pager without an adapter yields -1, which
     * setTotalIndex ignores without changing totalCount.
     */
    public final boolean syncWithPager() {
        if (viewPager != null) {
            int adapterCount = -1;
            if (viewPager.getAdapter() != null) {
                adapterCount = viewPager.getAdapter().getItemCount();
            }

            if (totalCount != adapterCount) {
                setTotalIndex(adapterCount);
                return true;
            }

            if (viewPager.getCurrentItem() != currentIndex) {
                setCurrentIndex(viewPager.getCurrentItem());
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是布局反转
     *
     * @return 判断
     */
    public final boolean isLayoutRtl() {
        if (viewPager == null) {
            return false;
        }

        return viewPager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Desired height is the selected bar's height plus vertical padding. For example, a 3dp radius
     * at 3x density gives 9 * 2 = 18px plus padding.
     */
    public final int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        result = resolveSize(specMode, specSize,
                selectedRadius * 2 + getPaddingBottom() + getPaddingTop());
        return result;
    }

    /**
     * Desired width is totalCount - 1 steps of spacing plus diameter, plus one bar of 4 *
     * selectedRadius. With 3 pages, a 9px radius and 24px spacing: 2 * (24 + 18) + 36 = 120px plus
     * horizontal padding.
     */
    public final int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        result = resolveSize(specMode, specSize,
                Math.max(0, totalCount - 1) * (dotSpacing + dotRadius * 2) + selectedRadius * 4
                        + getPaddingLeft() + getPaddingRight());
        return result;
    }

    /**
     * 取消关联
     */
    public void detachPager() {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // If syncing changed the count or index, this frame is skipped, because the change already
        // asked for another draw or layout.
        if (syncWithPager()) {
            return;
        }
        super.onDraw(canvas);
        Logger.d("ViewPagerIndicator",
                "on Draw: total index " + totalCount + ", selector position " + currentIndex + ", is rtl "
                        + isLayoutRtl());
        // Dots and bar are centred vertically, each top edge being half the height minus that
        // shape's radius.
        int top = getHeight() / 2 - dotRadius;
        int highLightTop =
                getHeight() / 2 - selectedRadius;
        paint.setAntiAlias(true);
        paint.setColor(unselectedColor);

        boolean isRtl = isLayoutRtl();
        for (int i = 0; i < totalCount; i++) {
            float left;
            float right;
            float rectTop;
            float bottom;

            // In LTR, each step is dotRadius + dotSpacing. With radius 9, spacing 24 and page 1 of
            // 3 selected, dot 0 sits at 0, the bar at 33 and 36px wide, and dot 2 at 1 * 33 + 27 +
            // 24 = 84.
            if (i < currentIndex) {
                if (isRtl) {
                    left = (dotRadius + dotSpacing) * (totalCount - i - 2) + selectedRadius * 3
                            + dotSpacing;
                } else {
                    left = (dotRadius + dotSpacing) * i;
                }
                right = left + dotRadius * 2;
                rectTop = top;
                bottom = top + dotRadius * 2;
            } else if (i == currentIndex) {
                // Only the selected entry switches the paint colour; it is drawn as a bar 4 *
                // selectedRadius wide with corners of selectedRadius.
                paint.setColor(selectedColor);
                if (isRtl) {
                    left = (totalCount - i - 1) * (dotRadius + dotSpacing);
                } else {
                    left = (dotRadius + dotSpacing) * i;
                }
                right = left + selectedRadius * 4;
                rectTop = highLightTop;
                bottom = highLightTop + selectedRadius * 2;
            } else {
                if (isRtl) {
                    // In RTL, entries after the selection sit totalCount - i - 1 steps from the
                    // left, so the last page is leftmost.
                    left = (totalCount - i - 1) * (dotRadius + dotSpacing);
                } else {
                    left = (i - 1) * (dotRadius + dotSpacing) + selectedRadius * 3 + dotSpacing;
                }
                right = left + dotRadius * 2;
                rectTop = top;
                bottom = top + dotRadius * 2;
            }
            dotBounds.set(left, rectTop, right, bottom);
            if (i == currentIndex) {
                canvas.drawRoundRect(dotBounds, selectedRadius, selectedRadius, paint);
            } else {
                canvas.drawOval(dotBounds, paint);
            }
            // Switches back to the unselected colour after the bar, so later dots are drawn
            // unselected.
            if (paint.getColor() == selectedColor) {
                paint.setColor(unselectedColor);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the text view's own measurement with the dot-based size.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * setCurrentIndex
     *
     * @param index int
     */
    public void setCurrentIndex(int index) {
        // Clamps to the last page first and then to 0. With totalCount 0, min gives -1 and max
        // then gives 0.
        currentIndex = Math.min(totalCount - 1, index);
        currentIndex = Math.max(0, currentIndex);
        invalidate();
    }

    /**
     * 展会页面数量
     *
     * @param total int
     */
    public void setTotalIndex(int total) {
        Logger.i("ViewPagerIndicator", "set Total Index:" + total);

        int prevTotalCount = totalCount;
        // A single page hides the indicator and leaves totalCount unchanged, and a negative count
        // is ignored. Any other count makes a hidden indicator visible again.
        if (total == 1) {
            setVisibility(View.GONE);
            return;
        } else if (total < 0) {
            return;
        } else {
            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
            }
        }
        // When the page count shrinks, only a selection equal to the new count moves to the new
        // last page. An unchanged count returns without asking for layout.
        if (total < prevTotalCount) {
            if (currentIndex == total) {
                currentIndex = total - 1;
            }
        } else if (total == prevTotalCount) {
            return;
        }
        totalCount = total;
        // A new count changes the measured width, so this asks for a layout pass and not just a
        // redraw.
        requestLayout();
    }
}

/*
 * Lays its visible children out in one horizontal row and gives them one common size. onMeasure
 * splits the inner width evenly among visible children, measures each against that share, then
 * settles a single cell size and hands it to measureChildrenExactly so every visible child ends up
 * the same width and height. onLayout then places children left to right from the left padding at
 * their measured widths and stretches the last visible child to the right padding edge, so any
 * leftover width goes to it. Children that are GONE are skipped in every pass and take no space.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmlogger.HCLog;

public class ConfToolbarLayout extends ViewGroup {
    public static final String TAG = ConfToolbarLayout.class.getSimpleName();

    public ConfToolbarLayout(Context context) {
        super(context);
    }

    public ConfToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfToolbarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Forces each visible child among the first count children to exactly childWidth by
     * childHeight. If measuring one child fails, the error is logged and the loop goes on, so that
     * child keeps whatever measured size it had before.
     */
    public final void measureChildrenExactly(int count, int childWidth, int childHeight) {
        for (int i = 0; i <  count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            try {
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            } catch (Exception e) {
                HCLog.error(TAG, "[onMeasure]: " + e.toString());
            }

        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop();
        final int availWidth = getWidth() - getPaddingRight();
        // Walks back from the end to find the last child that is not GONE. It stays -1 when every
        // child is GONE, so no child gets stretched.
        int lastVisibleIndex = count - 1;
        while (lastVisibleIndex >= 0) {
            final View check = getChildAt(lastVisibleIndex);
            if (check.getVisibility() != GONE) {
                break;
            }
            lastVisibleIndex--;
        }
        // The last visible child stretches to the right edge
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() == GONE) {
                continue;
            }
            final int childRight = childLeft + v.getMeasuredWidth();
            // Example: width 400 with 10 padding on each side and three children measured 80 wide.
            // They span 10-90, 90-170 and 170-390, so the last one is widened from 80 to 220.
            if (lastVisibleIndex == i) {
                v.layout(childLeft, childTop, availWidth, childTop + v.getMeasuredHeight());
            } else {
                v.layout(childLeft, childTop, childRight, childTop + v.getMeasuredHeight());
            }

            childLeft = childRight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        final int iconMode = MeasureSpec.getMode(widthMeasureSpec);
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft
                - paddingRight;
        final int childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int measureHeight =MeasureSpec.getSize(heightMeasureSpec) - paddingTop
                - paddingBottom;
        final int count = getChildCount();
        int maxChildWidth = 0;
        int maxChildHeight = 0;
        int visibleCount = 0;

        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() == GONE) {
                continue;
            }
            visibleCount++;
        }
        // Even share of the inner width. With no visible children it is the whole inner width,
        // which also avoids dividing by zero. Example: an EXACTLY spec of 400 with 10 padding on
        // each side gives 380, and four visible children get 95 each.
        final int avgWidth = visibleCount == 0 ? measuredWidth : measuredWidth / visibleCount;

        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() == GONE) {
                continue;
            }
            try {
                measureChild(v, MeasureSpec.makeMeasureSpec(avgWidth, iconMode),
                        MeasureSpec.makeMeasureSpec(measureHeight, childHeightMode));
            } catch (Exception e) {
                HCLog.error(TAG, "[onMeasureChild]: " + e.toString());
            }

            final int childWidth = v.getMeasuredWidth();
            maxChildWidth = (maxChildWidth <= childWidth) ? childWidth : maxChildWidth;
            final int childHeight = v.getMeasuredHeight();
            maxChildHeight = (maxChildHeight <= childHeight) ? childHeight : maxChildHeight;
        }
        // An exact width spec fixes the cell at the even share; otherwise the widest child sets
        // it. For example, children measuring 60, 80 and 70 under AT_MOST all become 80 wide, and
        // the row reports 240 plus padding.
        maxChildWidth = iconMode == MeasureSpec.EXACTLY ? avgWidth : maxChildWidth;
        maxChildHeight = childHeightMode == MeasureSpec.EXACTLY ? measureHeight : maxChildHeight;

        measureChildrenExactly(count, maxChildWidth, maxChildHeight);
        setMeasuredDimension(
                paddingLeft + (iconMode == MeasureSpec.EXACTLY
                        ? measuredWidth
                        : visibleCount * maxChildWidth)
                        + paddingRight,
                paddingTop + (childHeightMode
                        == MeasureSpec.EXACTLY
                        ? measureHeight
                        : maxChildHeight)
                        + paddingBottom);
    }
}

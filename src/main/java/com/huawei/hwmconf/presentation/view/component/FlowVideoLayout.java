/*
 * Arranges video tiles in a grid of equal cells and centres a partly filled last row.
 * setVideoCount picks the smallest column count n with n*n at least the video count and derives
 * the rows from it. updateLayoutForOrientation then measures the usable screen area, derives a
 * cell size capped by a 1.75 ratio, resizes this view to exactly columns by rows cells and gives
 * each child that cell size. onLayout places the measured children row by row, so setVideoCount
 * must run before updateLayoutForOrientation for the cells to match the new grid.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.MultiWindowModeUtils;

/**
 * 视频层按照流式布局进行排列
 */
public class FlowVideoLayout extends ViewGroup {
    public static final String TAG = "FlowVideoLayout";

    /**
     * Usable area in pixels, written by initParentSize or measureParentInMultiWindow and read to
     * derive the cell size and compactLayout.
     */
    public int parentHeight;

    public int parentWidth;

    public int maxVideoCount = 8;

    public int rowNum = 4;

    public int columnNum = 4;

    /**
     * Children in the final row, set by setVideoCount; onLayout recomputes its own value from
     * maxVideoCount and columnNum.
     */
    public int lastRowCount = 4;

    /**
     * Cell size in pixels given to every visible child; stays 0 until updateLayoutForOrientation
     * runs.
     */
    public int childWidth = 0;

    public int childHeight = 0;

    public boolean compactLayout = true;

    public final int[] location = new int[2];

    public FlowVideoLayout(Context context) {
        super(context);
    }

    public FlowVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重置布局
     *
     * @param activity 当前Activity
     * @param isLandscape 是否横屏
     * @param videoContainer videoContainer
     * @param childPipViewIndexMap childPipViewIndexMap
     */
    public void updateLayoutForOrientation(Activity activity, boolean isLandscape,
            View videoContainer, Map<Integer, Integer> childPipViewIndexMap) {
        if (activity == null) {
            HCLog.error(TAG, "activity is null");
            return;
        }
        // The status bar height is kept as top padding only for a square grid in portrait outside
        // multi-window; in every other case the grid starts at the top of the parent.
        int heightOffset = LayoutUtil.getStatusBarHeight(AppContextHolder.getAppContext());
        if (isLandscape || columnNum != rowNum || MultiWindowModeUtils.isInMultiWindowMode()) {
            heightOffset = 0;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        initParentSize(isLandscape, heightOffset, outMetrics);

        // Example in portrait with a 1080 x 2000 area and a 2 x 2 grid: cells start at 540 x 1000,
        // then the height is capped at 540 * 1.75 = 945. In landscape a square grid caps the width
        // at 1.75 times the height, and any other grid caps the height at the width divided by
        // 1.75.
        childWidth = parentWidth / columnNum;
        childHeight = parentHeight / rowNum;
        if (isLandscape) {
            if (columnNum != rowNum) {
                childHeight = (int)Math.min(childWidth / 1.75, childHeight);
            } else {
                childWidth = (int)Math.min(childHeight * 1.75, childWidth);
            }
        } else {
            childHeight = (int)Math.min(childWidth * 1.75, childHeight);
        }
        HCLog.info(TAG, " initChildViewSize childWidth : " + childWidth
                + " , childHeight : " + childHeight);

        // True in landscape, or when 1.75 times the width plus the hwmconf_dp_50 dimension exceeds
        // the height.
        compactLayout = isLandscape || parentWidth * 1.75
                + getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50) > parentHeight;
        // The cast requires the parent to be a RelativeLayout. The size is an exact multiple of
        // the cell, so onLayout wraps after exactly columnNum children.
        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams)getLayoutParams();
        parentParams.width = childWidth * columnNum;
        parentParams.height = childHeight * rowNum;
        setLayoutParams(parentParams);

        ViewGroup viewGroup = (ViewGroup)getParent();
        viewGroup.setPadding(0, heightOffset, 0, 0);

        updateChildViewSize(videoContainer, childPipViewIndexMap);
    }

    /**
     * Looks up each child by the view id stored under keys 0 to size minus 1. The first
     * maxVideoCount children get the cell size and are shown, later ones are hidden, and ids with
     * no view are skipped.
     */
    public final void updateChildViewSize(View videoContainer, Map<Integer, Integer> childPipViewIndexMap) {
        for (int i = 0; i < childPipViewIndexMap.size(); i++) {
            final View childView = videoContainer.findViewById(childPipViewIndexMap.get(i));
            if (childView == null) {
                continue;
            }

            if (i < maxVideoCount) {
                ViewGroup.LayoutParams childParams = new ViewGroup.LayoutParams(childWidth, childHeight);
                childView.setLayoutParams(childParams);
                childView.setVisibility(View.VISIBLE);
            } else {
                childView.setVisibility(View.GONE);
            }
        }
    }

    public final boolean measureParentInMultiWindow(boolean isLandScape) {
        // Reads the measured content view of the resumed in-meeting activity and assigns the
        // longer side to the width in landscape and to the height in portrait.
        final Activity activity = ActivityTracker.getInstance().getResumeActivity();
        if (!(activity instanceof InMeetingActivity) || activity.getWindow() == null) {
            return false;
        }

        final View content = activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        if (content != null) {
            if (isLandScape) {
                parentHeight = Math.min(content.getMeasuredHeight(), content.getMeasuredWidth());
                parentWidth = Math.max(content.getMeasuredHeight(), content.getMeasuredWidth());
            } else {
                parentHeight = Math.max(content.getMeasuredHeight(), content.getMeasuredWidth());
                parentWidth = Math.min(content.getMeasuredHeight(), content.getMeasuredWidth());
            }
            HCLog.info(TAG, " initParentInMultiWindow isLandScape : " + isLandScape
                    + " ,  parentHeight : " + parentHeight + " , parentWidth : " + parentWidth);
        }
        // When the content view is absent, the fields keep their earlier values, so the result
        // depends on those.
        return parentHeight != 0 && parentWidth != 0;
    }

    public final void initParentSize(boolean isLandScape, int heightOffset, DisplayMetrics outMetrics) {
        // In multi-window the content view size is used when it is non-zero. Otherwise the real
        // display size is used, minus the height offset and, when it is shown, the navigation bar.
        if (MultiWindowModeUtils.isInMultiWindowMode() && measureParentInMultiWindow(isLandScape)) {
            return;
        }

        if (LayoutUtil.isNavigationBarShow(AppContextHolder.getAppContext())) {
            int navigationBarHeight = LayoutUtil.getNavigationBarHeight(AppContextHolder.getAppContext());
            if (isLandScape) {
                parentHeight = outMetrics.heightPixels - heightOffset;
                parentWidth = outMetrics.widthPixels;
                // In landscape, a navigation bar at the bottom reduces the height and one at the
                // side reduces the width.
                if (LayoutUtil.isNavigationBarOnBottom(getContext())) {
                    parentHeight -= navigationBarHeight;
                } else {
                    parentWidth -= navigationBarHeight;
                }
            } else {
                parentHeight = outMetrics.heightPixels - heightOffset - navigationBarHeight;
                parentWidth = outMetrics.widthPixels;
            }
        } else {
            parentWidth = outMetrics.widthPixels;
            parentHeight = outMetrics.heightPixels - heightOffset;
        }
    }

    /**
     * 根据视频路数更新行列数
     *
     * @param videoCount 视频路数
     */
    public void setVideoCount(int videoCount) {
        // Example: 5 videos give 3 columns (1 and 4 are below 5, 9 is not), 5 % 3 = 2 in the last
        // row and (5 - 2) / 3 + 1 = 2 rows. 6 videos give 3 columns and 2 full rows. A count of 0
        // or less leaves a 1 x 1 grid.
        maxVideoCount = videoCount;
        lastRowCount = 1;
        columnNum = 1;
        rowNum = 1;
        if (videoCount <= 0) {
            return;
        }

        while (videoCount > columnNum * columnNum) {
            ++columnNum;
        }

        int lastRows = videoCount % columnNum;
        if (lastRows == 0) {
            lastRowCount = columnNum;
            rowNum = videoCount / columnNum;
        } else {
            lastRowCount = lastRows;
            rowNum = (videoCount - lastRowCount) / columnNum + 1;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children carry fixed cell-size LayoutParams from updateChildViewSize, so measuring them
        // with this view's specs gives each one its cell size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childTop = 0, childLeft = 0;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            // A row wraps once the next left edge reaches the view width. Rows before the last
            // start at 0, and the last row is shifted right by half the empty width to centre it.
            // Example: with 5 videos in 3 columns of width w, child 3 opens the last row of 2 and
            // starts at w * (3 - 2) / 2 = w / 2.
            if (childLeft >= getWidth()) {
                int lastRowCount = maxVideoCount % columnNum;
                if (lastRowCount == 0) {
                    lastRowCount = columnNum;
                }

                if (i < maxVideoCount - lastRowCount) {
                    childLeft = 0;
                } else {
                    childLeft = childWidth * (columnNum - lastRowCount) / 2;
                }
                childTop += childHeight;
            }

            int childRight = childLeft + childWidth;
            int childBottom = childTop + childHeight;
            child.layout(childLeft, childTop, childRight, childBottom);
            childLeft += childWidth;
        }
    }

    public boolean isCompactLayout() {
        return compactLayout;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public int getRowNum() {
        return rowNum;
    }
}

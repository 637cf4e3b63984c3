/*
 * Lets a ViewPager page through video pages only while the current page reports content and the
 * user is dragging. It also sizes itself square unless given an exact height. shouldInterceptTouch
 * refreshes the cached page and flags on every event. Both onInterceptTouchEvent and onTouchEvent
 * run it before passing the event to ViewPager. An IllegalArgumentException from ViewPager's touch
 * handling is logged, and the event is reported as unhandled.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.CpuLevel;

import unnamed.ConfShareUtil;
import unnamed.ConfUiConfig;
import unnamed.CpuLevelChecker;
import unnamed.LoginStateChecker;
import unnamed.VideoPageAdapter;

public class ZoomViewPager extends ViewPager {

    public static final String TAG = ZoomViewPager.class.getSimpleName();

    public LoginStateChecker currentPage = null;

    public boolean isDragging = false;

    public boolean hasVideoContent = false;

    public boolean hasShareContent = false;

    public boolean hasAnnotation = false;

    public boolean isAudienceLimited = false;

    public ZoomViewPager(Context context) {
        super(context);
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true when the pager may handle the event. Any of the three page flags counts as
     * content, and a true isUnlocked result blocks handling.
     */
    public final boolean shouldInterceptTouch(MotionEvent ev) {
        // Without a VideoPageAdapter or a current page, the pager always handles touches itself.
        if (!(getAdapter() instanceof VideoPageAdapter)) {
            return true;
        }
        LoginStateChecker page = ((VideoPageAdapter) getAdapter()).getFragmentAt(getCurrentItem());
        if (page == null) {
            return true;
        }
        currentPage = page;

        hasVideoContent = currentPage.isSliderRequired();
        hasShareContent = currentPage.canRetry();
        hasAnnotation = currentPage.isCountryCodeRequired();
        isAudienceLimited = ConfUiConfig.getInstance().isUnlocked();
        // isDragging carries over between events. The event where a second finger lands clears it,
        // while UP and other actions keep the value from the previous event.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                isDragging = false;
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                break;
            default:
                break;
        }

        boolean hasContent = hasVideoContent || hasShareContent || hasAnnotation;
        boolean shouldInterceptTouch = !isAudienceLimited && hasContent && isDragging;
        return shouldInterceptTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On devices whose CPU level is not above super low, touches are never intercepted while a
        // share is being watched.
        if (!CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            if (ConfShareUtil.isWatchingShare()) {
                return false;
            }
        }
        try {
            // Because of short-circuiting, ViewPager never sees events that shouldInterceptTouch
            // rejects.
            return shouldInterceptTouch(event) && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            HCLog.error(TAG, e.toString());
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return shouldInterceptTouch(ev) && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            HCLog.error(TAG, e.toString());
        }

        return false;
    }

    // 高度未指定为精确值时，高度与宽度相同
    @TimeConsume(limit = 500)
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a width of 720 px with an AT_MOST or UNSPECIFIED height gives a 720 by 720
        // view. An EXACTLY height keeps the parent's measurement.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            return;
        }
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

}

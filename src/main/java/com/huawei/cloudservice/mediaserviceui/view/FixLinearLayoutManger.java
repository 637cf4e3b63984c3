/*
 * A LinearLayoutManager whose layout pass survives exceptions. An index error is only logged. Any
 * other Throwable is logged, and if the layout manager was built with an InMeetingActivity, it
 * asks that activity to refresh its user list.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivity;

public class FixLinearLayoutManger extends LinearLayoutManager {
    /**
     * The context from construction, checked at error time to decide whether a user list refresh
     * can be requested.
     */
    public Context mContext;

    /**
     * When the layout fails, the exception is not thrown again, so the frame keeps whatever
     * children had been laid out before it failed.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e("FixLinearLayoutManger", "onLayoutChildren error," + e.getClass().getSimpleName());
        } catch (Throwable e) {
            Logger.e("FixLinearLayoutManger", "onLayoutChildren error," + e.getClass().getSimpleName());
            if (mContext instanceof InMeetingActivity) {
                ((InMeetingActivity)mContext).refreshUserList();
            }
        }
    }

    public FixLinearLayoutManger(Context context) {
        super(context);
        mContext = context;
    }

    public FixLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mContext = context;
    }

    public FixLinearLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }
}

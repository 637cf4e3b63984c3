/*
 * Redraws one row in place rather than the whole list. updateSingle hands the request to
 * stateCurrent. That is the adapter's AttachedState after construction or onAttachedToWindow, and
 * the shared DetachedState after onDetachedToWindow, which ignores requests. AttachedState finds
 * the visible child for a data index and rebinds it through the adapter's getView.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.huawei.hwmlogger.HCLog;

public abstract class SingleUpdateAdapter extends BaseAdapter {

    public static final String TAG = SingleUpdateAdapter.class.getSimpleName();

    /**
     * Holds no state, so one static instance serves every adapter.
     */
    public static UpdateState stateDetach = new DetachedState();
    public UpdateState stateAttach;
    public UpdateState stateCurrent;

    public SingleUpdateAdapter() {
        stateAttach = new AttachedState(this);
        stateCurrent = stateAttach;
    }

    public void onAttachedToWindow() {
        stateCurrent = stateAttach;
    }

    public void onDetachedToWindow() {
        stateCurrent = stateDetach;
    }

    public void updateSingle(ListView listView, int index) {
        stateCurrent.updateItemView(listView, index);
    }

    public interface UpdateState {
        void updateItemView(ListView listView, int index);
    }

    public static class AttachedState implements UpdateState {
        public BaseAdapter adapter;

        public AttachedState(BaseAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void updateItemView(ListView listView, int index) {
            if (listView == null) {
                HCLog.error(TAG, " no available ListView ");
                return;
            }

            // Any negative index is rejected.
            if (-1 >= index) {
                HCLog.error(TAG, " no item ");
                return;
            }

            // Subtracting the headers turns list positions into data indices. With first visible
            // 3, last visible 10 and 1 header, data rows 2 to 9 are on screen, and index 5 maps to
            // child 3.
            int positionFirst = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
            int positionLast = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
            if (index >= positionFirst && index <= positionLast) {
                int pos = index - positionFirst;
                int count = listView.getChildCount();
                // If the computed child index is past the end, the last child is used instead.
                if (count <= pos) {
                    pos = count - 1;
                }
                View view = listView.getChildAt(pos);
                if (view != null) {
                    // The existing child is passed as convertView so the adapter rebinds it. The
                    // returned view is not used.
                    adapter.getView(index, view, listView);
                }
            } else {
                HCLog.info(TAG, " not visible ");
            }
        }
    }

    public static class DetachedState implements UpdateState {

        @Override
        public void updateItemView(ListView listView, int index) {
            // do nothing
        }
    }

}

/*
 * Grid of selected contacts that turns touches into taps and vertical swipes. A press records
 * where it starts, and on release a vertical travel over 50 px is reported to viewScrollCallback.
 * While disableScroll is set, move events are swallowed so the grid stays still. Item clicks go to
 * itemClickCallback with the adapter's item, unless the gesture moved first.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.huawei.contact.adapter.AddContactItemAdapter;

import unnamed.FailureCallback;

/**
 * 已添加的联系人gridview
 */
public class AddContactGridView extends GridView {
    public boolean disableScroll = true;

    public FailureCallback itemClickCallback;

    public FailureCallback viewScrollCallback;

    public float downX;

    public float downY;

    public float moveX;

    public float moveY;

    public boolean moved;

    public int firstVisiblePosition = 0;

    /**
     * Set true in onMeasure and cleared in onLayout, so it is true only between a measure pass and
     * the layout that follows it.
     */
    public boolean measured;

    public float upY;

    public AddContactItemAdapter adapter;

    public boolean isMeasured() {
        return measured;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        measured = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measured = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    public AddContactGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AddContactGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AddContactGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddContactGridView(Context context) {
        super(context);
    }

    public void setOnItemClickCallBack(FailureCallback callback){
        this.itemClickCallback = callback;
    }

    public void setViewScrollCallback(FailureCallback callback){
        this.viewScrollCallback = callback;
    }

    @Override
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        // The listener argument is ignored; any call, even with null, installs the internal
        // handler that forwards to itemClickCallback.
        super.setOnItemClickListener((parent, view, position, id) -> handleItemClick(parent, view, position, id));
    }

    private void handleItemClick(AdapterView parent, View view, int position, long id) {
        // A drag over 10 px counts as a move, not a tap. moved is cleared afterwards so the next
        // tap is not lost.
        if(!moved){
            if(null != adapter) {
                itemClickCallback.onSuccess(adapter.getItem(position));
            }
        }
        moved = false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if(adapter instanceof AddContactItemAdapter){
            this.adapter = (AddContactItemAdapter) adapter;
        }
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if(MotionEvent.ACTION_DOWN == action) {
            firstVisiblePosition = getFirstVisiblePosition();
            moved = false;
            downX = ev.getX();
            downY = ev.getY();
        }else if(MotionEvent.ACTION_UP == action) {
            upY = ev.getY();
            // Example: down at y=400 and up at y=320 gives 80 > 50, reported as true. A downward
            // swipe is reported as false only when fewer than five items were above the top at
            // press time.
            if (downY - upY > 50) {
                viewScrollCallback.onSuccess(true);
            } else if (upY - downY > 50 && firstVisiblePosition < 5) {
                viewScrollCallback.onSuccess(false);
            }
        }
        if(disableScroll && action == MotionEvent.ACTION_MOVE) {
            moveX = ev.getX();
            moveY = ev.getY();
            // Returning true consumes the move so the grid cannot scroll. A drift over 10 px on
            // either axis, such as x going from 100 to 112, marks the gesture as moved.
            if(Math.abs(downX - moveX) > 10 || Math.abs(downY - moveY) > 10){
                moved = true;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}

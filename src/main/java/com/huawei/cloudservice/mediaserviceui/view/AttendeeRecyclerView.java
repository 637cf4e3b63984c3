/*
 * Replaces RecyclerView's touch handling with a GestureDetector so that single and double taps are
 * reported as taps on the child item under the finger. Each tap is mapped to a child view and its
 * adapter position and handed to an OnTapListener set through setTapListener. A double tap only
 * reaches the listener when it lands on a child, while a confirmed single tap is always reported
 * to a set listener, with null and -1 for empty space.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.common.Logger;

import unnamed.AttrIds;

public class AttendeeRecyclerView extends RecyclerView {

    public GestureDetector gestureDetector;
    public OnTapListener tapListener;

    public AttendeeRecyclerView(Context context) {
        this(context, null);
    }

    public AttendeeRecyclerView(Context context, AttributeSet attrs) {
        // Uses the recyclerViewStyle attribute as the default style, as the two shorter
        // constructors chain here.
        this(context, attrs, AttrIds.recyclerViewStyle);
    }

    public AttendeeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes onTouchEvent return true, so the view
                // keeps receiving the rest of the gesture; otherwise no tap would ever be
                // detected.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Logger.d("AttendeeRecyclerView", "onDoubleTap " + e.getAction());

                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && tapListener != null) {
                    // The position comes from getChildAdapterPosition and can be
                    // RecyclerView.NO_POSITION (-1) if the child is not bound to an adapter item.
                    return tapListener.onDoubleTap2(child, getChildAdapterPosition(child));
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Logger.d("AttendeeRecyclerView", "onSingleTapConfirmed " + e.getAction());

                View child = findChildViewUnder(e.getX(), e.getY());
                // Without a listener the default (unhandled) result is returned.
                if (tapListener == null) {
                    return super.onSingleTapConfirmed(e);
                }
                if (child != null) {
                    return tapListener.onSingleTap(child, getChildAdapterPosition(child));
                }
                // A tap on empty space is still reported, as a null view and position -1, unlike a
                // double tap.
                return tapListener.onSingleTap(null, -1);
            }
        });
    }


    public void setTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only the gesture detector sees events; RecyclerView's own onTouchEvent is not called
        // from here.
        return gestureDetector.onTouchEvent(e);
    }

    public interface OnTapListener {
        boolean onSingleTap(View item, int position);

        boolean onDoubleTap2(View item, int position);
    }
}

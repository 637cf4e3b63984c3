/*
 * A ConstraintLayout with exactly two children that gives the right-hand child its full width
 * first. If the first child is a TextView, the second child is measured and the text's max width
 * is capped to the remaining space before the normal constraint measure runs.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RightFirstConstraintLayout extends ConstraintLayout {
    public RightFirstConstraintLayout(Context context) {
        super(context);
    }

    public RightFirstConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightFirstConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextView firstTv = null;
        View lastView = null;
        // Checked on every measure pass, so adding or removing a child later throws as well.
        if (getChildCount() != 2) {
            throw new IllegalArgumentException("must have two child");
        }

        View firstView = getChildAt(0);
        if (firstView instanceof TextView) {
            firstTv = (TextView)firstView;
            lastView = getChildAt(1);
            // The second child is measured against the parent's own specs so its width is known
            // before the text is capped.
            measureChild(lastView, widthMeasureSpec, heightMeasureSpec);
            if (lastView.getVisibility() != View.VISIBLE) {
                firstTv.setMaxWidth(MeasureSpec.getSize(widthMeasureSpec));
            } else {
                // For example, a spec size of 400 with a 120 px second child caps the text at 280.
                // A second child wider than the parent gives 0, not a negative width.
                firstTv.setMaxWidth(Math.max(MeasureSpec.getSize(widthMeasureSpec) - lastView.getMeasuredWidth(), 0));
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Small counter label placed over the corner of another view. Construction runs applyDefaults,
 * which gives the badge wrap-content FrameLayout params aligned top-end, white 10 sp text, a
 * rounded colored background and a count of zero, which hides it. setBadgeNumber turns a count
 * into the shown text and visibility. attachTo adds the badge next to a target view, wrapping the
 * target in a new FrameLayout when its parent is another kind of ViewGroup. setBadgeMargins and
 * setBadgeGravity cast the current layout params to FrameLayout.LayoutParams.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.hwmlogger.HCLog;

public class BadgeView extends AppCompatTextView {
    public static final String TAG = "BadgeView";

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaults();
    }

    public final void applyDefaults() {
        // Layout params that are already FrameLayout params are kept; otherwise the badge gets
        // wrap-content params with END|TOP gravity, so it sits in the top-end corner of a
        // FrameLayout.
        if (!(this.getLayoutParams() instanceof FrameLayout.LayoutParams)) {

            // the third argument is the gravity
            FrameLayout.LayoutParams lps =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
            this.setLayoutParams(lps);
        }

        this.setTextColor(Color.WHITE);
        this.setTypeface(Typeface.DEFAULT);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        // Corner radius of 9 dp, converted to pixels in setCornerBackground.
        this.setCornerBackground(9, Color.parseColor("#F34B4B"));

        this.setGravity(Gravity.CENTER);

        this.setHideOnNull(true);
        // Starting at zero leaves the badge GONE until a positive count is set.
        this.setBadgeNumber(0);
    }

    public void setCornerBackground(int cornerRadius, int backgroundColor) {
        float radius = dpToPx(cornerRadius);
        // All eight values (an x and a y radius for each of the four corners) use the same radius;
        // the null inset and inner radii give a filled rounded rectangle.
        RoundRectShape rect = new RoundRectShape(new float[] { radius, radius, radius, radius,
                radius, radius, radius, radius }, null, null);
        ShapeDrawable bgDrawable = new ShapeDrawable(rect);
        bgDrawable.getPaint()
                .setColor(backgroundColor);
        setBackground(bgDrawable);
    }

    /**
     * Counts above 99 show "99+"; zero or below shows "0" and hides the view; other counts show
     * the number, so 5 shows "5" and 150 shows "99+". Returns this for chaining.
     */
    public BadgeView setBadgeNumber(int num) {
        if (num > 99) {
            this.setText("99+");
            this.setVisibility(View.VISIBLE);
        } else if (num <= 0) {
            this.setText("0");
            this.setVisibility(View.GONE);
        } else {
            this.setText(String.valueOf(num));
            this.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public void setBadgeMargin(int badgeMargin) {
        setBadgeMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
    }

    public void setBadgeMargins(int leftDp, int topDp, int rightDp, int bottomDp) {
        // Requires FrameLayout params; any other params type makes this cast throw.
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) this.getLayoutParams();
        lps.leftMargin = dpToPx(leftDp);
        lps.topMargin = dpToPx(topDp);
        lps.rightMargin = dpToPx(rightDp);
        lps.bottomMargin = dpToPx(bottomDp);
        // Setting the params again makes the new margins take effect.
        this.setLayoutParams(lps);
    }

    public BadgeView setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) this.getLayoutParams();
        lps.gravity = gravity;
        this.setLayoutParams(lps);

        return this;
    }

    public void setHideOnNull(boolean hideOnNull) {
        this.setText(this.getText());
    }

    public BadgeView attachTo(View target) {
        // Detaches the badge from any previous parent first, so calling attachTo again moves the
        // badge rather than adding it a second time.
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
        }

        if (target == null) {
            return this;
        }

        // A target with no parent leaves the badge detached; only an error is logged.
        if (target.getParent() == null) {
            HCLog.error(TAG, "ParentView is needed");
            return this;
        }

        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {

            // For other parents, a new FrameLayout takes the target's params and its index, the
            // target is set to fill the container, and the badge is added after the target so it
            // draws on top.
            FrameLayout container = new FrameLayout(this.getContext());
            ViewGroup.LayoutParams tlp = target.getLayoutParams();

            ViewGroup parent = (ViewGroup) target.getParent();
            int targetIndex = parent.indexOfChild(target);

            container.setLayoutParams(tlp);
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            parent.removeView(target);
            parent.addView(container, targetIndex, tlp);
            container.addView(target);
            container.addView(this);
        }
        return this;
    }

    public BadgeView setBadgePadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.setPadding(dpToPx(paddingLeft), dpToPx(paddingTop), dpToPx(paddingRight), dpToPx(paddingBottom));
        return this;
    }

    public final int dpToPx(final float dp) {
        final float scale = getContext().getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 9 dp at density 2.75 is 24.75,
        // which gives 25.
        return (int) (dp * scale + 0.5f);
    }
}
